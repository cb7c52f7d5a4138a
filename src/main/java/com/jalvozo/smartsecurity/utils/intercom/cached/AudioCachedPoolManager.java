/*
 * Lazily creates the intercom's two shared pools and hands them out from one process-wide
 * instance, with every method synchronized on it. An init uses its size only when the pool is
 * first created; later inits reset the existing pool and ignore the size. Both getters return null
 * until the matching init has run.
 */
package com.jalvozo.smartsecurity.utils.intercom.cached;

/**
 * The intercom's two pools: input (device audio to play) and output (captured audio to send). An
 * init empties a pool that exists, so whoever holds it keeps being fed.
 */
public class AudioCachedPoolManager {

    private AudioCachedPool inputPool;
    private AudioCachedPool outputPool;

    private AudioCachedPoolManager() {
    }

    private static class AudioCachedPoolManagerMaker {
        private static final AudioCachedPoolManager instance = new AudioCachedPoolManager();
    }

    public static AudioCachedPoolManager singleton() {
        return AudioCachedPoolManagerMaker.instance;
    }

    public synchronized void initInputPool(int size) {
        if (inputPool == null) {
            inputPool = new AudioCachedPool(size);
        } else {
            inputPool.reset();
        }
    }

    public synchronized void initOutputPool(int size) {
        if (outputPool == null) {
            outputPool = new AudioCachedPool(size);
        } else {
            outputPool.reset();
        }
    }

    public synchronized AudioCachedPool getInputPool() {
        return inputPool;
    }

    public synchronized AudioCachedPool getOutputPool() {
        return outputPool;
    }
}

package com.jalvozo.smartsecurity;

import com.blankj.utilcode.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.lang.reflect.Field;

import platform.TestPlatform;

/**
 * Robolectric with the in-process platform server: the server starts before the app is created, so App's
 * clients send every request to it.
 */
public class PlatformTestRunner extends RobolectricTestRunner {
    public PlatformTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        TestPlatform.server();
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return FreshStart.class;
    }

    /** Each test starts as a fresh install: no saved preferences, no subscribers left from earlier screens. */
    public static class FreshStart extends DefaultTestLifecycle {
        @Override
        public void prepareTest(Object test) {
            super.prepareTest(test);
            SPUtils.getInstance().clear(true);
            try {
                Field bus = EventBus.class.getDeclaredField("defaultInstance");
                bus.setAccessible(true);
                bus.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("platform")
                .doNotAcquirePackage("vvroomstub")
                .build();
    }
}

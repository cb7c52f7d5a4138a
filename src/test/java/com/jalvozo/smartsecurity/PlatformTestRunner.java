package com.jalvozo.smartsecurity;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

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
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("platform")
                .build();
    }
}

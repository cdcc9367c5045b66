package com.ac.englishtomalayalamtranslator;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * The host's part: each test is a new process on a device, but Robolectric keeps a JVM's statics.
 * Before each test's application is created, ProcessLifecycleOwner gets the state of a new process
 * (no observers, no started activities).
 */
public class NewProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            Object owner = ProcessLifecycleOwner.get();
            set(owner, "mRegistry", new LifecycleRegistry(ProcessLifecycleOwner.get()));
            set(owner, "mStartedCounter", 0);
            set(owner, "mResumedCounter", 0);
            set(owner, "mPauseSent", true);
            set(owner, "mStopSent", true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void set(Object owner, String name, Object value) throws ReflectiveOperationException {
        Field field = ProcessLifecycleOwner.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }
}

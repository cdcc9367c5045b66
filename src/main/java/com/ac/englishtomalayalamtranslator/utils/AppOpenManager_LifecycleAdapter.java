/*
 * Routes process lifecycle events to AppOpenManager, reacting only to ON_START by calling its
 * onStart; catch-all passes return at once. When a logger is supplied it must approve the call
 * first, otherwise onStart runs on each ON_START.
 */
package com.ac.englishtomalayalamtranslator.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards lifecycle events to AppOpenManager.
 */
public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    final AppOpenManager appOpenManager;

    AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
            boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                appOpenManager.onStart();
            }
        }
    }
}

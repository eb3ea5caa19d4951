package com.brabelia.testsdkapp;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of the app's process start that Robolectric leaves out: the manifest's start-up provider, which
 * initializes WorkManager before any activity. Robolectric keeps library singletons from one test to the next in the
 * same JVM, so those of an earlier test's process are let go first.
 */
public final class AppHost {
    private AppHost() {
    }

    public static void startProviders() {
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        WorkManagerImpl.setDelegate(null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        Robolectric.setupContentProvider(InitializationProvider.class, "com.brabelia.testsdkapp.androidx-startup");
    }
}

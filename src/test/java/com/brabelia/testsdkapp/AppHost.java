package com.brabelia.testsdkapp;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of the app's process start that Robolectric leaves out: the manifest's start-up provider, which
 * initializes WorkManager before any activity. Robolectric keeps library singletons from one test to the next in the
 * same JVM, so those of an earlier test's process are let go first.
 */
public final class AppHost {
    static final List<ActivityController<MainActivity>> started = new ArrayList<>();

    private AppHost() {
    }

    public static void startProviders() {
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        WorkManagerImpl.setDelegate(null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        Robolectric.setupContentProvider(InitializationProvider.class, "com.brabelia.testsdkapp.androidx-startup");
    }

    /** The app's start: the start-up provider, then MainActivity created, started and resumed. */
    public static MainActivity launch() {
        startProviders();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(controller);
        return controller.get();
    }

    /** The host closes what it started, so no activity stays subscribed to the app's events. */
    public static void closeActivities() {
        for (ActivityController<MainActivity> controller : started) {
            controller.pause().stop().destroy();
        }
        started.clear();
    }
}

/*
 * Process-wide singleton list of activities. Screens register and unregister with addActivity and
 * removeActivity, and finishActivity closes those of one class.
 */
package com.zenvafen.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live SimpleActivity screens, in the order they were created.
 */
public class AppManager {
    private static AppManager instance;
    private final List<Activity> activities = new ArrayList<>();

    /**
     * Synchronized, so two threads calling at once still get a single instance.
     */
    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every live screen of this class.
     */
    public void finishActivity(Class<?> cls) {
        // Iterates a copy, so a removeActivity during the loop cannot cause a
        // ConcurrentModificationException. isFinishing skips screens already closing.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}

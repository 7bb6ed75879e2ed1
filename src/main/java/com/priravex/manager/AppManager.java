/*
 * Lazily created singleton that tracks the live activities. It can finish every activity of one
 * class, or all of them. The list has no locking, so all callers share one unsynchronised list.
 */
package com.priravex.manager;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the open activities; BaseActivity adds itself in onCreate and leaves in onDestroy.
 */
public class AppManager {
    private static AppManager instance;
    /**
     * Has no duplicates, because addActivity checks before adding.
     */
    private final List<Activity> activityStack = new ArrayList<>();

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Removes the activity before finishing it, so the later onDestroy call to removeActivity
     * finds nothing left to remove.
     */
    public void finishActivity(Activity activity) {
        activityStack.remove(activity);
        activity.finish();
    }

    public void finishActivity(Class<?> cls) {
        // Iterates a copy, because finishActivity removes from the live list, and changing that
        // list mid-loop would throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Leaves the app by finishing every open activity; the process is left to the system.
     */
    public void finishAllActivityAndExit(Context context) {
        // Iterates a copy for the same reason; the clear below empties the list at once instead of
        // waiting for each onDestroy.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }
}

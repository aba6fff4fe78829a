package com.synelio.repository.base.page.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live pages in the order they were created. PageBaseActivity adds itself in onCreate
 * and removes itself in onDestroy. Used on the main thread only.
 */
public class PageManager {

    private static final PageManager INSTANCE = new PageManager();

    private final List<Activity> pages = new ArrayList<>();

    private PageManager() {
    }

    public static PageManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        pages.add(activity);
    }

    public void removeActivity(Activity activity) {
        pages.remove(activity);
    }

    /**
     * The newest page that is not finishing, or null when there is none.
     */
    public Activity getTopActivity() {
        for (int i = pages.size() - 1; i >= 0; i--) {
            Activity activity = pages.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }
}

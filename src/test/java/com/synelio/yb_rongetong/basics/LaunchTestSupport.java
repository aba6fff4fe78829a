package com.synelio.yb_rongetong.basics;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.synelio.yb_rongetong.AppTestSupport;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the pages the launch asks for as Android does and ends them after the test (a live
 * MainActivity stays subscribed to EventBus, which outlives the test).
 */
public abstract class LaunchTestSupport extends AppTestSupport {

    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    private Intent started;

    /** The launcher's MAIN/LAUNCHER intent for the app. */
    protected static Intent launcher() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> ActivityController<T> open(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller;
    }

    /** Runs the main looper until the app starts an activity, and checks that it is of this class. */
    protected Intent awaitStarted(Class<? extends Activity> cls) {
        waitFor(cls.getSimpleName(), () -> (started = nextStarted()) != null);
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return started;
    }

    @After
    public void endActivities() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) {
                opened.get(i).pause().stop().destroy();
            }
        }
    }
}

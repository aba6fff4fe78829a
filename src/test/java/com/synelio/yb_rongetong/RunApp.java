package com.synelio.yb_rongetong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * Starts the app as Android does, with Robolectric as its host: the manifest's application class, then the
 * launcher activity from a MAIN/LAUNCHER intent, each activity the app starts, and the main looper. It prints
 * every screen it reaches. Not a test (surefire skips the name); the README gives its command.
 * -Dret.baseUrl: the backend to use (default: the replacement in stubs/backend, started here);
 * -Dconsent=granted: start in the state a user who agreed and saw the guide left; -Drun.seconds: how long (default 30).
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        BackendServer server = null;
        if (System.getProperty("ret.baseUrl", "").isEmpty()) {
            server = BackendServer.start(0);
            System.setProperty("ret.baseUrl", server.baseUrl());
        }
        if ("granted".equals(System.getProperty("consent"))) {
            AppSpecializedInfoStoreManager.setFirstUseApp(false);
            AppSpecializedInfoStoreManager.setGrantedUserPrivacyPolicy(true);
            AppSpecializedInfoStoreManager.setFirstGuide(false);
        }
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<ActivityController<? extends Activity>> running = new ArrayList<>();
        String shown = "";
        long end = System.currentTimeMillis() + 1000L * Long.getLong("run.seconds", 30);
        while (System.currentTimeMillis() < end) {
            if (intent != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                running.add(Robolectric.buildActivity(cls, intent).setup());
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(running)) {
                if (c.get().isFinishing()) {
                    running.remove(c);
                    c.pause().stop().destroy();
                }
            }
            if (!running.isEmpty()) {
                Activity top = running.get(running.size() - 1).get();
                Dialog dialog = ShadowDialog.getLatestDialog();
                String screen = "Screen: " + top.getClass().getName() + "\n  texts: " + AppTestSupport.visibleTexts(top)
                        + (dialog != null && dialog.isShowing()
                        ? "\n  dialog: " + AppTestSupport.visibleTexts(dialog.getWindow().getDecorView()) : "");
                if (!screen.equals(shown)) {
                    System.out.println(shown = screen);
                }
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            intent = shadowOf(app).getNextStartedActivity();
        }
        if (server != null) {
            server.stop();
        }
    }
}

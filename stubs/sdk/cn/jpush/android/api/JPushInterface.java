/*
 * Stand-in for the JPush client SDK (cn.jpush.android.api.JPushInterface), which no registry serves. There is no
 * push server: the stand-in keeps the stopped/resumed state (in its own preferences, so it outlives the process like
 * the SDK's) and hands pushes to the app's receiver with deliver(...), as the broadcasts the SDK sends.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

public class JPushInterface {

    private static final String PREFS = "lib_jpush_stand_in";
    private static final String KEY_STOPPED = "stopped";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_STOPPED, false);
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).apply();
    }

    /** No device is ever registered here; the SDK answers "" before registration. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    /**
     * Stand-in only (the push channel): sends {@code action} (e.g. "cn.jpush.android.intent.MESSAGE_RECEIVED") with
     * {@code extras} (e.g. "cn.jpush.android.MESSAGE", "cn.jpush.android.EXTRA") to this app's receivers, in the app's
     * package category, as the SDK does. Nothing is sent while push is stopped; returns whether it was sent.
     */
    public static boolean deliver(Context context, String action, Bundle extras) {
        if (isPushStopped(context)) {
            return false;
        }
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.addCategory(context.getPackageName());
        intent.putExtras(extras);
        context.sendBroadcast(intent);
        return true;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

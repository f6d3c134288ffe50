/*
 * Application subclass that, when the process starts, sets a hidden ActivityThread flag through
 * reflection and then initializes the ad SDK singleton with this context. It also offers a static
 * lookup of the current process name, found by matching this process's pid against the
 * running-process list.
 */
package com.WelviNia.AceStrikeFree;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before SDK init, and any reflection failure inside is caught and printed, so
        // startup goes on either way.
        closeAndroidPDialog();
        MyVivoSdk.getInstance().initSDK(this);
    }

    // Marks the hidden API warning as already shown so the system dialog is suppressed
    private void closeAndroidPDialog() {
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = cls.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            // The target is null because currentActivityThread is a static method.
            Object activityThread = currentActivityThread.invoke(null);
            Field hiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            hiddenApiWarningShown.setAccessible(true);
            hiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns null when no running entry carries this pid, so callers must handle null.
     */
    public static String getProcessName(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : activityManager.getRunningAppProcesses()) {
            if (runningAppProcessInfo.pid == android.os.Process.myPid()) {
                return runningAppProcessInfo.processName;
            }
        }
        return null;
    }
}

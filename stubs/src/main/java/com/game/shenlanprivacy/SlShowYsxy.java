/*
 * Replacement for the privacy-agreement library that the game shows at start. It asks once, in a
 * dialog that cannot be cancelled: Agree keeps the answer, so later starts skip it; Disagree
 * closes the game.
 */
package com.game.shenlanprivacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public class SlShowYsxy {
    private static final String PREFS = "privacy";
    private static final String AGREED = "agreed";
    private static final SlShowYsxy instance = new SlShowYsxy();

    public static SlShowYsxy getInstance() {
        return instance;
    }

    public void initView(final Activity activity) {
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(AGREED, false)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Privacy agreement")
                .setMessage("This game shows ads and keeps your settings on this device. "
                        + "Please read and agree to the privacy agreement to play.")
                .setCancelable(false)
                .setPositiveButton("Agree", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(AGREED, true).apply();
                    }
                })
                .setNegativeButton("Disagree", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .show();
    }
}

/*
 * Launches UnityPlayerActivity as the launcher would and prints a text picture of the result to
 * standard output. It prints the application class, the activity class and any alert dialog that
 * is showing. It then prints the view tree under the content area once six seconds of main-looper
 * time have passed.
 */
package com.WelviNia.AceStrikeFree;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * Runs the app in its host here, Robolectric; only the README's start command runs it. It starts
 * the launcher activity, runs the main looper past the banner's delay and prints what is on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class, launch).setup().get();
        System.out.println("activity: " + activity.getClass().getName());

        // Only the latest dialog is checked, and only while it is still showing. Both button texts
        // are read, so that dialog must have a positive and a negative button.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage()
                    + " [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText()
                    + "] [" + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
        }

        // Advances the main looper's virtual clock, so delayed posts due within six seconds run
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        System.out.println("on screen after 6 seconds:");
        print(activity.findViewById(android.R.id.content), "  ");
    }

    /**
     * Walks the tree depth first, each level two spaces deeper. A TextView adds its text in
     * quotes, so an ad under the content prints as a TextView line followed by its label, such as
     * "Video ad".
     */
    private static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}

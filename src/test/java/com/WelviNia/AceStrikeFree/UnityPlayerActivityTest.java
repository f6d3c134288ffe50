/*
 * Drives UnityPlayerActivity under Robolectric and checks it through three signs: log lines under
 * the UnityPlayer, AdSdk and MyVivoSdk tags, the views stacked in the content area, and the alert
 * dialogs shown. Before each test the activity is started as the launcher would start it and taken
 * through setup. Tests that list player calls clear the log first, because setup has already
 * written lines to it. Timed steps advance the main looper's clock with idleMillis instead of
 * waiting.
 */
package com.WelviNia.AceStrikeFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.standin.ads.AdSdk;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;
    private ViewGroup content;

    @Before
    public void startAsLauncher() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        controller = Robolectric.buildActivity(UnityPlayerActivity.class, launch).setup();
        activity = controller.get();
        // Child 0 of this container is the UnityPlayer; anything added later, such as an ad,
        // follows it.
        content = activity.findViewById(android.R.id.content);
    }

    private List<String> playerCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            // Keeps only the first word of each line, so "configurationChanged 2" becomes
            // "configurationChanged" and the argument is dropped.
            calls.add(item.msg.split(" ")[0]);
        }
        return calls;
    }

    private List<String> adsOnScreen() {
        List<String> ads = new ArrayList<>();
        // Starts at 1 to skip the UnityPlayer at index 0. Every later child is cast to TextView,
        // which is the view type AdSdk hands back for an ad.
        for (int i = 1; i < content.getChildCount(); i++) {
            ads.add(((TextView) content.getChildAt(i)).getText().toString());
        }
        return ads;
    }

    private void idleMillis(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void appStartCreatesMyApplicationAndInitialisesTheAdSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // The first AdSdk line must be the init message carrying the media id.
        assertEquals("initialised for media " + Constans.MediaID, ShadowLog.getLogsForTag("AdSdk").get(0).msg);
    }

    @Test
    public void gameScreenShowsPlayerAndPrivacyAgreementThenBannerAfterFiveSeconds() {
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Privacy agreement", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        // At 4.9 seconds nothing is shown, and 100 ms later the banner is there, so it appears at
        // the five second mark.
        idleMillis(4900);
        assertTrue(adsOnScreen().isEmpty());
        idleMillis(100);
        View banner = content.getChildAt(1);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, banner.getLayoutParams().width);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
    }

    @Test
    public void lifecycleReachesThePlayer() {
        ShadowLog.clear();
        controller.pause().resume();
        activity.onWindowFocusChanged(true);
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The manifest's configChanges hand this change to the running activity.
        activity.onConfigurationChanged(landscape);
        controller.pause().stop().destroy();

        // stop adds no player call, and destroy shows up as quit after the second pause.
        assertEquals(List.of("pause", "resume", "windowFocusChanged", "configurationChanged", "pause", "quit"),
                playerCalls());
    }

    @Test
    public void inputReachesThePlayer() {
        ShadowLog.clear();
        long now = SystemClock.uptimeMillis();
        MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
        MotionEvent scroll = MotionEvent.obtain(now, now, MotionEvent.ACTION_SCROLL, 1, 1, 0);
        scroll.setSource(InputDevice.SOURCE_MOUSE);

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        assertTrue(activity.onTouchEvent(touch));
        assertTrue(activity.onGenericMotionEvent(scroll));

        // One injectEvent each for key down, key up, touch and mouse scroll, in that order.
        assertEquals(List.of("injectEvent", "injectEvent", "injectEvent", "injectEvent"), playerCalls());
        // Index 3 is the scroll. MotionEvent's text form names its action, so this shows the
        // generic motion event itself was passed on.
        assertTrue(ShadowLog.getLogsForTag("UnityPlayer").get(3).msg.contains("ACTION_SCROLL"));
    }

    @Test
    public void backKeyIsConsumedAndItsUpAsksWhetherToLeave() {
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        ShadowLog.clear();

        // The down event is consumed without showing anything, because the latest dialog is still
        // the privacy one.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertSame(privacy, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertTrue(playerCalls().isEmpty());

        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(privacy, exit);
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Dialog button clicks are delivered through a message on the main looper, so it must be
        // idled before the activity's state is checked.
        idleMillis(0);
        assertFalse(activity.isFinishing());

        // A second back up opens a new exit dialog, and its Yes button calls finish through
        // MyVivoSdk.doExit.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleMillis(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screenAdShowsAtMostOneAWindowAndClosesWhenTapped() throws InterruptedException {
        // Both the call with an argument and the one without ask for a screen ad, yet only one "Ad
        // ×" view ends up on screen.
        activity.TableScreenAd("fd");
        activity.TableScreenAd();
        assertEquals(List.of("Ad  \u00d7"), adsOnScreen());

        // Tapping the ad makes AdSdk report it closed, and AdListener then removes it from its
        // parent.
        content.getChildAt(1).performClick();
        assertTrue(adsOnScreen().isEmpty());

        Thread.sleep(2000); // isCanShowFixedAd reads the wall clock
        activity.TableScreenAd();
        assertEquals(1, adsOnScreen().size());
    }

    @Test
    public void rewardVideoPlaysFullScreenThenRewards() {
        activity.PlayVideo();
        assertEquals(List.of("Video ad"), adsOnScreen());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, content.getChildAt(1).getLayoutParams().height);
        // There is no MyVivoSdk line yet, because the reward is reported only once the video time
        // has passed.
        assertTrue(ShadowLog.getLogsForTag("MyVivoSdk").isEmpty());

        // Advancing by AdSdk.VIDEO_MILLIS runs the delayed reward and close together.
        idleMillis(AdSdk.VIDEO_MILLIS);
        assertEquals("reward from video " + Constans.VIDEO_ID, ShadowLog.getLogsForTag("MyVivoSdk").get(0).msg);
        assertFalse(adsOnScreen().contains("Video ad"));
    }

    @Test
    public void adThatFailsToLoadIsLoggedAndTheGameGoesOn() {
        String banner = Constans.SDK_BANNER_ID;
        // An empty position id makes AdSdk.load fail with "no position id". The banner request
        // fires during the five seconds idled below.
        Constans.SDK_BANNER_ID = "";
        try {
            idleMillis(5000);
        } finally {
            // Constans fields are static, so the original id is put back even if idling throws.
            Constans.SDK_BANNER_ID = banner;
        }
        assertTrue(adsOnScreen().isEmpty());
        // The two spaces come from the empty position id that sits between them.
        assertEquals("ad  failed: no position id", ShadowLog.getLogsForTag("MyVivoSdk").get(0).msg);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void processNameIsThisAppsOrNullWhenNoProcessHasItsPid() {
        // With the default process list, this app's own pid maps to its package name.
        assertEquals(activity.getPackageName(), MyApplication.getProcessName(activity));

        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo();
        other.processName = "other";
        // The only listed process has a different pid, so no entry matches and the lookup returns
        // null.
        other.pid = Process.myPid() + 1;
        shadowOf(activity.getSystemService(ActivityManager.class)).setProcesses(List.of(other));
        assertNull(MyApplication.getProcessName(activity));
    }
}

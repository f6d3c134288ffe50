/*
 * Wraps AdSdk for the game through one shared MyVivoSdk that keeps the Activity over which ads and
 * the exit question appear. initSDK must run first so AdSdk has a media id. initAllVivoSDK must
 * run before any ad or doExit call, because each of them uses mActivity. Every ad request passes
 * an AdListener that lays the ready ad view over the activity's content and removes it when AdSdk
 * reports it closed.
 */
package com.WelviNia.AceStrikeFree;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.standin.ads.AdSdk;

// 广告 SDK 与退出询问
public class MyVivoSdk {
    private static final String TAG = "MyVivoSdk";
    /**
     * Created on the first getInstance call; after that every caller shares the same mActivity.
     */
    private static MyVivoSdk instance;

    // 广告和退出询问所显示的 Activity
    private Activity mActivity;

    public static MyVivoSdk getInstance() {
        if (instance == null) {
            instance = new MyVivoSdk();
        }
        return instance;
    }

    public void initSDK(Application application) {
        // Until this runs, AdSdk.load answers every request with onAdFailed instead of a view.
        AdSdk.init(application, Constans.MediaID);
    }

    public void initAllVivoSDK(Activity activity) {
        mActivity = activity;
    }

    // 底部横幅
    public void showBannerAd() {
        // Full width, its own height, pinned to the bottom edge of the content.
        AdSdk.load(mActivity, AdSdk.Kind.BANNER, Constans.SDK_BANNER_ID,
                new AdListener(Constans.SDK_BANNER_ID, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    // 原生模板广告，玩家关闭前一直盖在游戏上
    public void LoadNativeExpressAd() {
        AdSdk.load(mActivity, AdSdk.Kind.NATIVE_EXPRESS, Constans.SDK_NATIVE_ID,
                new AdListener(Constans.SDK_NATIVE_ID, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    // 激励视频
    public void ShowRewardVideo() {
        // A MATCH_PARENT height makes the video cover the whole content area until AdSdk closes
        // it.
        AdSdk.load(mActivity, AdSdk.Kind.REWARD_VIDEO, Constans.VIDEO_ID,
                new AdListener(Constans.VIDEO_ID, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    // 询问是否退出游戏
    public void doExit() {
        // Yes finishes the activity; No has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(mActivity)
                .setMessage("Leave the game?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mActivity.finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    // Shows a loaded ad over the game and removes it once closed; a failed ad is only logged.
    private class AdListener implements AdSdk.Listener {
        private final String positionId;
        private final int height;
        private final int gravity;

        AdListener(String positionId, int height, int gravity) {
            this.positionId = positionId;
            this.height = height;
            this.gravity = gravity;
        }

        public void onAdReady(View ad) {
            // addContentView stacks the ad above the views already in the content area, so the
            // game stays beneath it.
            mActivity.addContentView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, gravity));
        }

        public void onAdFailed(String reason) {
            // The game carries on, and this log line is the only record of the failure.
            Log.e(TAG, "ad " + positionId + " failed: " + reason);
        }

        public void onAdClosed(View ad) {
            ((ViewGroup) ad.getParent()).removeView(ad);
        }

        public void onReward() {
            // The reward is only logged, and nothing else is told about it.
            Log.i(TAG, "reward from video " + positionId);
        }
    }
}

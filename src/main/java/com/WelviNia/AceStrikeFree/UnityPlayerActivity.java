/*
 * Hosts a Unity player as the activity's whole content and passes lifecycle, focus, configuration
 * and input events to it. It also exposes public entry points that show ads or rewarded video
 * through the MyVivoSdk singleton, plus switch getters that return 0. onCreate must run first: it
 * sets mUnityPlayer, publishes the instance in mActivity, initialises the SDK and privacy view,
 * and schedules a banner five seconds later. Native express ads are throttled by a per-second
 * timestamp kept in recordFixedDelay.
 */
package com.WelviNia.AceStrikeFree;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.game.shenlanprivacy.SlShowYsxy;
import com.unity3d.player.UnityPlayer;

import java.util.Date;

public class UnityPlayerActivity extends Activity {
    // unity脚本所依附的主程对象
    protected UnityPlayer mUnityPlayer;
    /**
     * Static handle to the most recently created instance, assigned in onCreate.
     */
    public static UnityPlayerActivity mActivity;

    /**
     * Epoch-seconds threshold that the current second must exceed before a fixed ad may show; it
     * starts at 0, so the first check passes.
     */
    private int recordFixedDelay;

    private static final int SHOW_INSTL = 3;// InersitialAd

    private static final int GET_SWITCH = 4;

    private static final int SHOW_YSZC = 10;

    private static Handler mHandler;

    private static final int Video = 9;

    private static final int SHOW_MoreGame = 11;

    /**
     * Ad type from the latest TableScreenAd call; the no-argument overload stores "fd".
     */
    private static String mType;

    // 初始化 Unity 的 Activity 环境
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mActivity = this;
        getWindow().setFormat(PixelFormat.RGBX_8888);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        // Gives the player focus so it receives key input.
        mUnityPlayer.requestFocus();

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SHOW_INSTL:
                        break;

                    default:
                        break;
                }
            }
        };
        // The SDK is initialised before the privacy view and before the delayed banner uses it.
        MyVivoSdk.getInstance().initAllVivoSDK(this);

        SlShowYsxy.getInstance().initView(this);

        // Posts to the main looper, so the banner call runs on the UI thread 5000 ms after
        // creation.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                MyVivoSdk.getInstance().showBannerAd();
            }
        }, 5 * 1000L);
    }

    public boolean isCanShowFixedAd() {
        Log.e("", "==========" + "isCanShowFixedAd");
        // At second 1000 the threshold becomes 1001, so a call at 1001 fails (not greater) and one
        // at 1002 passes, giving one success per two seconds at most.
        if (getSecondTimestamp() > recordFixedDelay) { // 当前秒数和上次记录的秒数相比较，超过时间间隔之后才出现
            recordFixedDelay = getSecondTimestamp() + 1;
            return true;
        }
        Log.e("", "==========" + "NNNNNNN0");
        return false;
    }

    private int getSecondTimestamp() {
        Date date = new Date();
        // Milliseconds divided by 1000 yield whole epoch seconds, then parsed back into an int.
        String timestamp = String.valueOf(date.getTime() / 1000);// 秒数为单位的时间戳
        return Integer.valueOf(timestamp);
    }

    // 获取方舟行为开关
    private static int adSwitch;

    /**
     * Ignores str and always resets the switch to 0 before returning it.
     */
    public static int getAdSwitch(String str) {
        adSwitch = 0;
        Log.i("新开关", "======================= 新开关 adswitch: " + adSwitch);
        return adSwitch;
    }

    private static int darkSwitch;

    /**
     * Returns 0 whatever str holds; darkSwitch is only logged.
     */
    public static int getDarkSwitch(String str) {
        Log.i("switch", "=================start get dark switch" + darkSwitch);
        return 0;
    }

    // 华为付费（仅记录日志）
    public static void dark_payHuaWei(String json) {
        Log.e(" ad", "========================发消息");
    }

    // star+华为支付（空实现）
    public static void dark_payStar(String json) {
    }

    // 登陆（空实现）
    public static void SignIn() {
    }

    // 退出应用
    @Override
    protected void onDestroy() {
        // Exceptions from quit are swallowed so super.onDestroy still runs.
        try {
            mUnityPlayer.quit();
        } catch (Exception e) {

        }

        super.onDestroy();
    }

    public static void hidePushAd() {
    }

    public static void showPushAd() {
    }

    // 暂停退出程序时处理
    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the player after the framework pause; failures are ignored.
        try {
            mUnityPlayer.pause();
        } catch (Exception e) {

        }
    }

    // 回到前台时恢复 Unity
    @Override
    protected void onResume() {
        super.onResume();
        try {
            mUnityPlayer.resume();
        } catch (Exception e) {

        }
    }

    protected void onStop() {
        super.onStop();
    }

    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            mUnityPlayer.configurationChanged(newConfig);
        } catch (Exception e) {

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        try {
            mUnityPlayer.windowFocusChanged(hasFocus);
        } catch (Exception e) {

        }
    }

    // 返回键交给 SDK 的退出流程处理
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed on both press and release, so it never reaches Unity; exit runs only on
        // release, once per press.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                MyVivoSdk.getInstance().doExit();
            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }

    }

    // 输入事件转交给 Unity
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every other key goes to Unity, and its result decides whether the event counts as
        // handled.
        return mUnityPlayer.injectEvent(event);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    public boolean onGenericMotionEvent(MotionEvent motionEvent) {
        return mUnityPlayer.injectEvent(motionEvent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Loads a native express ad only when the throttle allows it.
     */
    public void TableScreenAd(String type) {
        mType = type;
        if (isCanShowFixedAd())
            MyVivoSdk.getInstance().LoadNativeExpressAd();
    }

    public void TableScreenAd() {
        mType = "fd";
        if (isCanShowFixedAd())
            MyVivoSdk.getInstance().LoadNativeExpressAd();
    }

    public void PlayVideo() {
        Log.e(" ======PlayVideo===", "========================" + "PlayVideo");
        // Rewarded video has no throttle, unlike TableScreenAd.
        MyVivoSdk.getInstance().ShowRewardVideo();
    }

    public void YSZC() {
        Log.e(" ======YSZC===", "========================" + "YSZC");
    }

    public void MoreGame() {
        Log.e(" ======MoreGame===", "========================" + "MoreGame");
    }


}

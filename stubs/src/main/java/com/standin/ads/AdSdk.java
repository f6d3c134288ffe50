/*
 * Stand-in for the ad network's SDK, an ad service that is not rebuilt here. It is initialised with
 * a media id and loads an ad for a position id, handing back a plain placeholder view, one solid
 * colour per kind with a readable word on it. A banner or native express ad closes when it is
 * tapped; a rewarded video plays for VIDEO_MILLIS, then reports the reward and closes. An ad asked
 * for before init, or for an empty position id, fails through the listener.
 */
package com.standin.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class AdSdk {
    private static final String TAG = "AdSdk";
    public static final long VIDEO_MILLIS = 15 * 1000L;

    public enum Kind {
        BANNER(Color.rgb(21, 101, 192), "Ad  \u00d7"),
        NATIVE_EXPRESS(Color.rgb(46, 125, 50), "Ad  \u00d7"),
        REWARD_VIDEO(Color.BLACK, "Video ad");

        final int colour;
        final String label;

        Kind(int colour, String label) {
            this.colour = colour;
            this.label = label;
        }
    }

    public interface Listener {
        void onAdReady(View ad);

        void onAdFailed(String reason);

        void onAdClosed(View ad);

        void onReward();
    }

    private static String mediaId;

    private AdSdk() {
    }

    public static void init(Context context, String mediaId) {
        AdSdk.mediaId = mediaId;
        Log.i(TAG, "initialised for media " + mediaId);
    }

    public static void load(Context context, Kind kind, String positionId, final Listener listener) {
        if (mediaId == null) {
            listener.onAdFailed("the SDK is not initialised");
            return;
        }
        if (positionId.isEmpty()) {
            listener.onAdFailed("no position id");
            return;
        }
        final TextView ad = new TextView(context);
        ad.setText(kind.label);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(kind.colour);
        ad.setGravity(Gravity.CENTER);
        ad.setPadding(32, 32, 32, 32);
        Log.i(TAG, kind + " loaded for position " + positionId);
        listener.onAdReady(ad);
        if (kind == Kind.REWARD_VIDEO) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                public void run() {
                    listener.onReward();
                    listener.onAdClosed(ad);
                }
            }, VIDEO_MILLIS);
        } else {
            ad.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    listener.onAdClosed(ad);
                }
            });
        }
    }
}

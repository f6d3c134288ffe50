/*
 * Holds public static, non-final strings for ad unit IDs, a media ID, an app ID and an analytics
 * app key; since none is final, any code in the app can reassign them at runtime.
 */
package com.WelviNia.AceStrikeFree;

public class Constans {

    public static String Switch_ID = "";

    public static String SDK_NATIVE_ID = "YOUR_NATIVE_AD_ID";

    public static String SPLASH_POSITION_ID = "YOUR_SPLASH_POSITION_ID";

    public static String VIDEO_ID = "YOUR_VIDEO_AD_ID";
    public static String SDK_BANNER_ID = "YOUR_BANNER_AD_ID";
    public static String SDK_ICON_ID = "";
    public static String SDK_INTERSTIAL_ID = "";
    public static String MediaID = "YOUR_MEDIA_ID";
    public static String APPID = "YOUR_APP_ID";
    public static String umengId = "YOUR_UMENG_APP_KEY";
}

package photo.editor.core.utils;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * Stand-in for the ad service, which is not rebuilt here: no ad loads, so the banner area stays
 * empty and interstitialLoaded stays false.
 */
public class AdsHelper {
    public static boolean initialized;
    public static boolean interstitialLoaded;

    public static void initialize(Activity activity) {
        initialized = true;
    }

    public static void loadInterstitial(Activity activity, String adUnit) {
    }

    public static void showInterstitial(Activity activity) {
    }

    public static void loadBanner(Activity activity, String adUnit, RelativeLayout bannerArea) {
    }
}

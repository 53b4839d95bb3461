package app.selfie.ui;

import android.content.Intent;
import android.view.View;

import app.selfie.ui.common.DialogState;
import app.selfie.ui.common.InterstitialAds;
import main.javafile.classes.SelectImageActivity;
import main.javafile.classes.StartViewActivity;

/**
 * Opens image selection from the start screen, showing an interstitial first when ads are enabled.
 */
public class StartActivityClickListener extends DialogState {
    public final StartViewActivity activity;

    public StartActivityClickListener(StartViewActivity startViewActivity) {
        activity = startViewActivity;
    }

    @Override
    public void openSelectImage(View view) {
        if(InterstitialAds.enabled)
        {
            InterstitialAds.show(activity);
        }
        activity.startActivity(new Intent(activity, SelectImageActivity.class));
        // Must come right after startActivity so the slide animation applies to that transition.
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}

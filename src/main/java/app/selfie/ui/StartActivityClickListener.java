/*
 * Starts SelectImageActivity from the start screen by overriding openSelectImage from DialogState,
 * with slide animations for the change.
 */
package app.selfie.ui;

import android.content.Intent;
import android.view.View;

import app.selfie.ui.common.DialogState;
import photo.editor.core.utils.AdsHelper;
import main.javafile.classes.SelectImageActivity;
import main.javafile.classes.StartViewActivity;

/**
 * Opens image selection from the start screen, showing an interstitial first when one is loaded.
 */
public class StartActivityClickListener extends DialogState {
    public final StartViewActivity activity;

    public StartActivityClickListener(StartViewActivity startViewActivity) {
        activity = startViewActivity;
    }

    @Override
    public void openSelectImage(View view) {
        if(AdsHelper.interstitialLoaded)
        {
            AdsHelper.showInterstitial(activity);
        }
        activity.startActivity(new Intent(activity, SelectImageActivity.class));
        // Must follow startActivity to replace the default transition: the new screen slides in
        // from the left while the old one slides out to the right.
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}

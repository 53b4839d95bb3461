package app.selfie.ui;

import android.view.View;

import app.selfie.ui.common.InterstitialAds;
import main.javafile.classes.SavedWorkActivity;

/**
 * Closes the saved-work screen. An interstitial is shown first, but only when ads are enabled.
 */
public class SavedWorkFinishListener implements View.OnClickListener {
    public final SavedWorkActivity activity;

    public SavedWorkFinishListener(SavedWorkActivity savedWorkActivity) {
        activity = savedWorkActivity;
    }

    @Override
    public void onClick(View v) {
        if(InterstitialAds.enabled)
        {
            InterstitialAds.show(activity);
        }
        // Runs whether or not an ad was shown.
        activity.finish();
    }
}

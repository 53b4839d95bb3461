package app.selfie.ui;

import android.view.View;

import photo.editor.core.utils.AdsHelper;
import main.javafile.classes.SavedWorkActivity;

/**
 * Closes the saved-work screen. An interstitial is shown first, but only when one is loaded.
 */
public class SavedWorkFinishListener implements View.OnClickListener {
    public final SavedWorkActivity activity;

    public SavedWorkFinishListener(SavedWorkActivity savedWorkActivity) {
        activity = savedWorkActivity;
    }

    @Override
    public void onClick(View v) {
        if(AdsHelper.interstitialLoaded)
        {
            AdsHelper.showInterstitial(activity);
        }
        // Runs whether or not an ad was shown.
        activity.finish();
    }
}

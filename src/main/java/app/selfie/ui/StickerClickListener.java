/*
 * Shows the sticker picked by the clicked view on the editing screen, just offset from the main
 * image, and reveals the animated done button.
 */
package app.selfie.ui;

import android.view.View;

import java.util.Random;

import main.javafile.classes.SelfieEditingActivity;

public class StickerClickListener implements View.OnClickListener {
    public final SelfieEditingActivity activity;

    public StickerClickListener(SelfieEditingActivity selfieEditingActivity) {
        activity = selfieEditingActivity;
    }

    @Override
    public void onClick(View v) {

        // e.g. a main image translated to (0, 40) puts the sticker at (10, 50).
        activity.selectedImage.setTranslationX(activity.mainImage.getTranslationX()+10);
        activity.selectedImage.setTranslationY(activity.mainImage.getTranslationY()+10);
        activity.selectedImage.setVisibility(android.view.View.VISIBLE);
        // The view's tag must be an Integer index into starImages; an entry with no resource gives
        // 0.
        activity.selectedImage.setImageResource(activity.starImages.getResourceId((Integer) v.getTag(), 0));

        activity.doneButton.setVisibility(android.view.View.VISIBLE);
        activity.doneButton.startAnimation(activity.enterAnimation);
        activity.saved = false;
        Random rand = new Random();
        rand.nextInt(activity.starImages.length() - 1);
    }
}

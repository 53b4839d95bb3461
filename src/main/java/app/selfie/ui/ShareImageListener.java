/*
 * Saves the bitmap through the activity and opens the system share chooser with a JPEG send
 * intent, attaching the saved image when a path came back.
 */
package app.selfie.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import main.javafile.classes.SavedWorkActivity;

public class ShareImageListener implements View.OnClickListener {
    public final SavedWorkActivity activity;
    public final Bitmap bitmap;

    public ShareImageListener(SavedWorkActivity savedWorkActivity, Bitmap bitmap) {
        activity = savedWorkActivity;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(View view) {
        Uri uri = null;
        // saveBitmap signals failure with the string "noPath"; in that case, or if parsing throws,
        // the chooser still opens but without EXTRA_STREAM.
        if (!activity.saveBitmap(activity.getApplicationContext(), this.bitmap).equals("noPath")) {
            try {
                uri = Uri.parse(this.activity.saveBitmap(this.activity.getApplicationContext(), this.bitmap));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        try {
            if (uri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            }
            // Exceptions from building or launching the chooser are only logged.
            this.activity.startActivity(Intent.createChooser(intent, "Share image using"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Sets the given bitmap as the device wallpaper when clicked, and on Android N and later also as
 * the lock-screen wallpaper, reporting the outcome in a toast.
 */
package app.selfie.ui;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;

import main.javafile.classes.SavedWorkActivity;

public class SetWallpaperListener implements View.OnClickListener {
    public final SavedWorkActivity activity;
    public final Bitmap bitmap;

    public SetWallpaperListener(SavedWorkActivity savedWorkActivity, Bitmap bitmap) {
        activity = savedWorkActivity;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(View view) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity.getApplicationContext());
        try {
            wallpaperManager.setBitmap(bitmap);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // A null crop hint uses the whole bitmap and true allows backup; if this second
                // call throws, the wallpaper set above stays but the failure toast appears.
                wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
            }
            Toast.makeText(activity.getApplicationContext(), "Wallpaper set successfully!", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), "Wallpaper could not be set!", Toast.LENGTH_SHORT).show();
        }
    }
}

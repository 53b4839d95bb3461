/*
 * Opens a title-less dialog showing a saved image at full size, with share, set-wallpaper and
 * delete buttons; nothing happens when the item's path is null or empty.
 */
package app.selfie.ui;

import andro.technologies.lion.selfiewithtiger.wallpapers.jungle.photoeditor.R;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Window;
import android.widget.ImageView;

import app.selfie.ui.common.GalleryItem;
import main.javafile.classes.SavedWorkActivity;

public class ZoomDialogRunner implements Runnable {
    public final SavedWorkActivityHost host;
    public final GalleryItem item;

    public ZoomDialogRunner(SavedWorkActivityHost activityHost, GalleryItem galleryItem) {
        host = activityHost;
        item = galleryItem;
    }

    @Override public void run() {
        final String imagePath = item.imagePath;
        if (imagePath != null && !imagePath.equals("")) {
            SavedWorkActivity activity = host.activity;
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.image_zoomdialog);
            ImageView imageView = dialog.findViewById(R.id.imageView1);
            // decodeFile returns null when the file can't be decoded, and the same bitmap, or
            // null, goes to both the share and the wallpaper listeners.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            imageView.setImageBitmap(bitmap);
            dialog.findViewById(R.id.btnzoomShare).setOnClickListener(new ShareImageListener(activity, bitmap));
            dialog.findViewById(R.id.btnwallpaper).setOnClickListener(new SetWallpaperListener(activity, bitmap));
            // The delete listener gets this dialog so it can close it once the file is removed.
            dialog.findViewById(R.id.btnzoomDelete).setOnClickListener(new DeleteImageListener(activity, imagePath, dialog));
            dialog.show();
        }
    }
}

/*
 * Handles a click in the image-source dialog: when the activity's permission check passes it
 * starts the cropper's CropImageActivity for a result, otherwise it requests those permissions;
 * either way the dialog is then dismissed.
 */
package app.selfie.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import main.javafile.classes.SelectImageActivity;

public class CropImageListener implements View.OnClickListener {
    public final SelectImageActivity activity;
    public final Dialog dialog;

    public CropImageListener(SelectImageActivity selectImageActivity, Dialog dialog) {
        activity = selectImageActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (SelectImageActivity.hasPermissions(activity, activity.permissions))
        {
            try
            {
                final c.e.a.a.f options = new c.e.a.a.f();
                options.a();
                Intent intent = new Intent();
                intent.setClass(activity, CropImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                // The cropped image returns through the activity's onActivityResult with request
                // code 203.
                activity.startActivityForResult(intent, 203);
            } catch (final Exception exception) {
                // Any failure while building or starting the intent only shows this toast.
                Toast.makeText(activity.getApplicationContext(), "Error! Please Select Any Other Image",
                        Toast.LENGTH_SHORT).show();
            }
        }
        else {
            // The reply arrives in onRequestPermissionsResult with request code 2; the cropper is
            // not started on this click.
            ActivityCompat.requestPermissions(activity, activity.permissions, 2);
        }
        dialog.dismiss();
    }
}

/*
 * Runs the pick-and-crop flow that supplies the editor's photo. A tap on choose opens a dialog
 * whose gallery button is handled by CropImageListener. A permission answer with request code 2
 * replays that listener. A crop result with code 203 is decoded into the static selectedBitmap,
 * which the editor reads once this screen starts it. The static DialogState.openCount blocks a
 * second dialog until DialogResetListener runs on dismiss.
 */
package main.javafile.classes;

import andro.technologies.lion.selfiewithtiger.wallpapers.jungle.photoeditor.R;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.io.InputStream;

import app.selfie.ui.CropImageListener;
import app.selfie.ui.DialogResetListener;
import app.selfie.ui.common.DialogState;

/**
 * Lets a photo be chosen and cropped, then opens the editor with it.
 */
public class SelectImageActivity extends AppCompatActivity {
    /**
     * Static so that SelfieEditingActivity can read it after startActivity; each crop result with
     * code 203 and RESULT_OK replaces it, and it is null when decoding fails.
     */
    public static Bitmap selectedBitmap;
    /**
     * Both permissions are checked together by hasPermissions, and the tests grant this same
     * array.
     */
    public String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public Dialog dialog;

    /**
     * True only when every one of the permissions is granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // Returns false at the first permission not granted; an empty list passes the loop
        // untouched and returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_image);
        findViewById(R.id.btn_choose).setOnClickListener(new DialogState() {
            @Override
            public void openSelectImage(View view) {
                // Only one choose dialog at a time; dismissing it resets the count.
                if (openCount == 0) {
                    openCount = 1;
                    showChooseDialog();
                }
            }
        });
    }

    public void showChooseDialog() {
        // A new Dialog is made each time, and the field keeps the latest one so
        // onRequestPermissionsResult can pass it to CropImageListener.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_choose_image);
        dialog.findViewById(R.id.btn_gallery).setOnClickListener(new CropImageListener(this, dialog));
        // The dismiss listener lets a later tap on choose open a new dialog.
        dialog.setOnDismissListener(new DialogResetListener(this));
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 2 is the permission request the gallery path makes when a permission is missing; an
        // empty result array is ignored.
        if (requestCode == 2 && grantResults.length > 0) {
            // Any single denial returns with no crop, e.g. results {0, -1} stop on the second
            // entry.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            // Once every result is granted, the gallery click is replayed by calling the listener
            // directly with no view; the tests then see crop request 203 start.
            new CropImageListener(this, dialog).onClick(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 203 is the crop request; a cancelled crop or any other request code falls through, and
        // this screen stays as it is.
        if (requestCode == 203 && resultCode == RESULT_OK) {
            // The stream is closed by try-with-resources, and a failed open or an undecodable
            // stream both leave selectedBitmap null.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                selectedBitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                selectedBitmap = null;
            }
            if (selectedBitmap == null) {
                Toast.makeText(this, "Error! Please Select Any Other Image", Toast.LENGTH_SHORT).show();
                return;
            }
            // The editor starts only after a bitmap has decoded.
            startActivity(new Intent(this, SelfieEditingActivity.class));
        }
    }
}

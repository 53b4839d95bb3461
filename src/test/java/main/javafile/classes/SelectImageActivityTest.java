/*
 * Exercises SelectImageActivity's choose dialog, permission request and crop result. openCount and
 * selectedBitmap are static, so @Before resets both before it builds a new activity; otherwise a
 * dialog left open or a bitmap from another test would change the outcome. chooseFromGallery taps
 * choose and then the dialog's gallery button, and returns the activity request that followed:
 * code 2 when permissions are missing, 203 when cropping starts.
 */
package main.javafile.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import andro.technologies.lion.selfiewithtiger.wallpapers.jungle.photoeditor.R;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.selfie.ui.common.DialogState;

@RunWith(RobolectricTestRunner.class)
public class SelectImageActivityTest {
    private SelectImageActivity activity;

    @Before
    public void start() {
        DialogState.openCount = 0;
        SelectImageActivity.selectedBitmap = null;
        activity = Robolectric.buildActivity(SelectImageActivity.class).setup().get();
    }

    private void grant(String... permissions) {
        // Permissions are granted on the application shadow, and checkSelfPermission for this
        // activity reads them from there.
        shadowOf(activity.getApplication()).grantPermissions(permissions);
    }

    private ShadowActivity.IntentForResult chooseFromGallery() {
        activity.findViewById(R.id.btn_choose).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery).performClick();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void chooseOpensOneDialogAtATime() {
        View choose = activity.findViewById(R.id.btn_choose);
        choose.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(1, DialogState.openCount);
        // While openCount is 1 a second tap opens nothing, so the latest dialog is still the same
        // object.
        choose.performClick();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        dialog.dismiss();
        // The dismiss listener runs through the main looper, so the looper is idled before the
        // count can be back at 0.
        shadowOf(Looper.getMainLooper()).idle();
        choose.performClick();
        // A different dialog shows that dismissing the first one reset the count.
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theCroppedPhotoOpensTheEditor() throws Exception {
        grant(activity.permissions);
        ShadowActivity.IntentForResult cropRequest = chooseFromGallery();
        assertEquals(203, cropRequest.requestCode);
        // The crop library's own activity is built from the recorded intent, so the real crop
        // screen runs; its first step is an ACTION_GET_CONTENT pick.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest.intent).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(crop).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File photo = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returning the pick with a 30 by 20 PNG lets the crop screen finish and set its result.
        shadowOf(crop).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(crop.isFinishing());
        // The crop result is handed to this activity under the original request, code 203, just as
        // the system would hand it on.
        shadowOf(activity).receiveResult(cropRequest.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // 30 by 20 matches the PNG that was picked.
        assertEquals(30, SelectImageActivity.selectedBitmap.getWidth());
        assertEquals(20, SelectImageActivity.selectedBitmap.getHeight());
        assertEquals(SelfieEditingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutBothPermissionsItAsksAndCropsOnceGranted() {
        // With only READ granted, hasPermissions is false and the gallery tap asks for permissions
        // with code 2 instead of cropping.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertFalse(SelectImageActivity.hasPermissions(activity, activity.permissions));
        assertEquals(2, chooseFromGallery().requestCode);
        // {0, -1} is one grant and one denial; the denial stops the loop, so no crop request
        // follows.
        activity.onRequestPermissionsResult(2, activity.permissions, new int[]{0, -1});
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        grant(activity.permissions);
        // With both results 0, the listener is replayed and crop request 203 appears.
        activity.onRequestPermissionsResult(2, activity.permissions, new int[]{0, 0});
        assertEquals(203, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void anUndecodableOrCancelledCropStaysHere() throws Exception {
        File notAnImage = new File(activity.getCacheDir(), "note.jpg");
        try (FileOutputStream out = new FileOutputStream(notAnImage)) {
            // Text bytes under a .jpg name make decodeStream return null, which leads to the error
            // toast.
            out.write("not an image".getBytes());
        }
        activity.onActivityResult(203, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notAnImage)));
        assertEquals("Error! Please Select Any Other Image", ShadowToast.getTextOfLatestToast());
        // A cancelled crop with null data fails the resultCode check before data is touched, and
        // neither call starts the editor.
        activity.onActivityResult(203, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

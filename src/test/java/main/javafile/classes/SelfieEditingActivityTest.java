/*
 * Tests the editor screen with a plain photo placed in SelectImageActivity.selectedBitmap before
 * each launch, since the editor reads its photo from there. open() also gives the window focus
 * before any check runs. The helpers answer the newest alert dialog and return its message, build
 * multi-finger MotionEvents, and list the files in the Pictures subfolder so that saving and
 * sharing can be checked on disk.
 */
package main.javafile.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import andro.technologies.lion.selfiewithtiger.wallpapers.jungle.photoeditor.R;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;

import app.selfie.ui.filters.FilterRegistry;

@RunWith(RobolectricTestRunner.class)
public class SelfieEditingActivityTest {
    private SelfieEditingActivity open() {
        // The default photo is 200 by 100, a 2:1 ratio that the fitting test depends on.
        return open(200, 100);
    }

    private SelfieEditingActivity open(int width, int height) {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A solid opaque colour lets later checks tell an untouched pixel from a filtered one.
        photo.eraseColor(0xFF806040);
        SelectImageActivity.selectedBitmap = photo;
        // Window focus is delivered after setup, so any code that waits for focus has run before a
        // test reads the editor.
        return Robolectric.buildActivity(SelfieEditingActivity.class).setup().windowFocusChanged(true).get();
    }

    private static String answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message is read before the click, since the button press dismisses the dialog.
        String message = shadowOf(dialog).getMessage().toString();
        dialog.getButton(button).performClick();
        // Idling runs whatever the button queued on the main thread before the caller checks its
        // results.
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    private static Bitmap shown(SelfieEditingActivity activity) {
        return ((BitmapDrawable) activity.mainImage.getDrawable()).getBitmap();
    }

    private File[] savedFiles(SelfieEditingActivity activity) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), activity.getString(R.string.app_name));
        File[] files = dir.listFiles();
        // listFiles gives null when the folder doesn't exist yet, meaning nothing has been saved;
        // an empty array keeps the length checks simple.
        return files == null ? new File[0] : files;
    }

    private String save(SelfieEditingActivity activity) {
        activity.saveButton.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // After the save is confirmed, the newest alert carries the outcome message, and that
        // message is returned.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Builds an event with one pointer per x,y pair, with ids 0, 1 in order; e.g.
     * touch(ACTION_MOVE, 40, 30, 40, 230) gives two pointers, at (40,30) and (40,230).
     */
    private static MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // The down time and event time are 0, meta and button state are 0, the precision is 1 by
        // 1, and the device, edge flags, source and flags are all 0.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void openFitsThePhotoIntoTheEditingArea() {
        SelfieEditingActivity activity = open();
        assertEquals(activity.canvasWidth, activity.currentBitmap.getWidth());
        // Filling the canvas width with a 2:1 photo gives a height of half that width.
        assertEquals(activity.canvasWidth / 2, activity.currentBitmap.getHeight());
        assertSame(activity.currentBitmap, shown(activity));
        // The +h800dp qualifier makes the screen tall, so the canvas is taller than wide; a square
        // photo then fits by width and stays square.
        RuntimeEnvironment.setQualifiers("+h800dp");
        SelfieEditingActivity square = open(200, 200);
        assertTrue(square.canvasHeight > square.canvasWidth);
        assertEquals(square.canvasWidth, square.currentBitmap.getWidth());
        assertEquals(square.canvasWidth, square.currentBitmap.getHeight());
    }

    @Test
    public void aStarTapShowsThatStarWithDone() {
        SelfieEditingActivity activity = open();
        // There is one selection child for each entry in starImages.
        assertEquals(activity.starImages.length(), activity.selectionLayout.getChildCount());
        // Child 1 is expected to show the pink star drawable.
        activity.selectionLayout.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, activity.selectedImage.getVisibility());
        assertEquals(View.VISIBLE, activity.doneButton.getVisibility());
        Bitmap star = ((BitmapDrawable) activity.getDrawable(R.drawable.star_pink)).getBitmap();
        assertTrue(star.sameAs(((BitmapDrawable) activity.selectedImage.getDrawable()).getBitmap()));
    }

    @Test
    public void oneFingerDragsTheStickerAndTwoScaleAndTurnIt() {
        SelfieEditingActivity activity = open();
        activity.selectionLayout.getChildAt(0).performClick();
        View sticker = activity.selectedImage;
        float x = sticker.getTranslationX(), y = sticker.getTranslationY();
        // One finger moves from (10,10) to (40,30), a shift of 30 and 20 that MultiTouchListener
        // adds to the translation.
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30));
        assertEquals(x + 30, sticker.getTranslationX(), 0.01);
        assertEquals(y + 20, sticker.getTranslationY(), 0.01);
        // The pointer index is packed into the action above ACTION_POINTER_INDEX_SHIFT; here
        // pointer 1 lands at (140,30), 100 px to the right of the first finger.
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 40, 30, 140, 30));
        // The second finger moves to (40,230): the gap grows from 100 to 200, giving scale 2, and
        // the angle goes from 0 to 90 degrees; the first finger stays still, so the translation is
        // unchanged.
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30, 40, 230));
        assertEquals(2, sticker.getScaleX(), 0.01);
        assertEquals(90, sticker.getRotation(), 0.01);
        assertEquals(x + 30, sticker.getTranslationX(), 0.01);
    }

    @Test
    public void doneSnapshotsAndUndoStepsBackToTheChosenPhoto() {
        SelfieEditingActivity activity = open();
        // Two stars are placed and committed, and each Done adds one snapshot to History.
        for (int i = 0; i < 2; i++) {
            activity.selectionLayout.getChildAt(i).performClick();
            activity.doneButton.performClick();
        }
        assertEquals(2, activity.History.size());
        assertSame(activity.History.get(1), activity.currentBitmap);
        assertEquals(View.GONE, activity.selectedImage.getVisibility());
        // Undo drops the newest snapshot and shows the one before it.
        activity.change_backBtn.performClick();
        assertEquals(1, activity.History.size());
        assertSame(activity.History.get(0), shown(activity));
        // A second undo brings back a bitmap equal to the chosen photo; a third has nothing left
        // to undo and opens a dialog, answered here with the positive button.
        activity.change_backBtn.performClick();
        assertTrue(activity.currentBitmap.sameAs(SelectImageActivity.selectedBitmap));
        activity.change_backBtn.performClick();
        assertEquals("Edit photo with stars and stickers! Thanks", answer(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void effectsShowSixRoundPreviewsAndATapFiltersACopy() {
        SelfieEditingActivity activity = open();
        activity.effectsButton.performClick();
        assertEquals(View.VISIBLE, activity.effectsLayout.getVisibility());
        // The effects panel replaces the main scroll view while it is open.
        assertEquals(View.GONE, activity.mainScrollView.getVisibility());
        RecyclerView.Adapter adapter = activity.recyclerView.getAdapter();
        assertEquals(6, adapter.getItemCount());
        // Thumbnail 1 is expected to be transparent at its corner and opaque at its centre, as a
        // round preview would be.
        Bitmap preview = FilterRegistry.thumbnailItems.get(1).bitmap;
        assertEquals(0, preview.getPixel(0, 0));
        // The >>> 24 shift keeps only the alpha byte, where 0xFF is fully opaque.
        assertEquals(0xFF, preview.getPixel(preview.getWidth() / 2, preview.getHeight() / 2) >>> 24);
        Bitmap current = activity.currentBitmap;
        for (int i = 0; i < 6; i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(activity.recyclerView, 0);
            adapter.bindViewHolder(holder, i);
            holder.itemView.performClick();
            // Only effect 0, whose Filter is left unchanged, keeps the shown image equal to the
            // current bitmap; every other effect shows a filtered copy.
            assertEquals("effect " + i, i == 0, shown(activity).sameAs(current));
        }
        // currentBitmap itself is neither replaced nor painted on, so its corner keeps the
        // original colour.
        assertSame(current, activity.currentBitmap);
        assertEquals(0xFF806040, current.getPixel(0, 0));
        // The clock moves on one second before the next tap; a listener that, like
        // SafeClickListener, drops taps within a second of the last one would otherwise ignore it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.tikstarsButton.performClick();
        assertEquals(View.VISIBLE, activity.mainScrollView.getVisibility());
        assertEquals(View.GONE, activity.effectsLayout.getVisibility());
    }

    @Test
    public void saveAsksForStorageThenWritesOneJpegAndRefusesASecondWithNoChange() {
        SelfieEditingActivity activity = open();
        activity.saveButton.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Without WRITE granted, confirming the save asks for permission with request code 1 and
        // writes no file.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(0, savedFiles(activity).length);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Granting request 1 lets the save go ahead and show its success message.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        assertEquals("Image saved successfully!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        File[] files = savedFiles(activity);
        assertEquals(1, files.length);
        // The saved name is IMG_ followed by digits and .jpg.
        assertTrue(files[0].getName().matches("IMG_\\d+\\.jpg"));
        activity.saveButton.performClick();
        // A second save with no edit in between is refused with a message.
        assertEquals("You have already saved image!", answer(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void shareSendsTheSavedFileOnlyAfterASave() {
        // Robolectric keeps Pictures apart from the external root, and FileProvider caches roots
        // across tests: both are lined up with this test's folders, as on a device.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        SelfieEditingActivity activity = open();
        activity.shareButton.performClick();
        // Before any save, share shows a prompt and starts no activity.
        assertEquals("Please edit and saved image then click on share!", answer(DialogInterface.BUTTON_POSITIVE));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        save(activity);
        activity.shareButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Uri stream = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("socialinfo.tech.provider", stream.getAuthority());
        // The shared Uri ends with the saved file's name, so share sends outputFile.
        assertTrue(stream.getPath().endsWith(activity.outputFile.getName()));
    }

    @Test
    public void backClosesTheEditorAndAfterASaveOpensSavedWork() {
        SelfieEditingActivity unsaved = open();
        // With nothing saved, back closes the editor once the dialog is confirmed, and starts
        // nothing.
        unsaved.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(unsaved.isFinishing());
        assertNull(shadowOf(unsaved).getNextStartedActivity());
        SelfieEditingActivity activity = open();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        save(activity);
        activity.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        // After a save, confirming back opens SavedWorkActivity as the editor closes.
        assertEquals(SavedWorkActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}

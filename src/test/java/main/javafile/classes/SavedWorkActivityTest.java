/*
 * Drives SavedWorkActivity under Robolectric, using JPEGs written into the Pictures subfolder that
 * the screen lists. Each test starts a new activity, so onCreate reads the files present at that
 * moment. zoomFirst taps the first grid cell and returns the dialog it opened. The share,
 * wallpaper and delete buttons are then checked through shadows of the activity, WallpaperManager,
 * toasts and alert dialogs.
 */
package main.javafile.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import andro.technologies.lion.selfiewithtiger.wallpapers.jungle.photoeditor.R;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import app.selfie.ui.common.gallery.GalleryAdapter;

@RunWith(RobolectricTestRunner.class)
public class SavedWorkActivityTest {
    /**
     * Writes a 40 by 30 JPEG under the given name in the Pictures subfolder named by app_name,
     * then sets its modification time, which the ordering test depends on.
     */
    private File saved(String name, long modified) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), RuntimeEnvironment.getApplication().getString(R.string.app_name));
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        file.setLastModified(modified);
        return file;
    }

    private SavedWorkActivity start() {
        // setup() runs create, start and resume, so the grid is laid out and its child cells exist
        // before a test reads them.
        return Robolectric.buildActivity(SavedWorkActivity.class).setup().get();
    }

    private Dialog zoomFirst(SavedWorkActivity activity) {
        // Child 0 is the first laid-out cell; the drawable check shows its file was decoded before
        // the tap.
        ImageView first = (ImageView) ((RecyclerView) activity.findViewById(R.id.gallery)).getChildAt(0);
        assertNotNull(first.getDrawable());
        first.performClick();
        return ShadowDialog.getLatestDialog();
    }

    private AlertDialog askToDelete(SavedWorkActivity activity) {
        // The delete button in the zoom dialog is expected to raise a confirming AlertDialog,
        // which is returned.
        zoomFirst(activity).findViewById(R.id.btnzoomDelete).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void theGridListsTheSavedJpegsOldestFirst() throws Exception {
        // The first start, with no files yet, covers the empty-folder case: zero items.
        assertEquals(0, start().gallery.getItemCount());
        File newer = saved("IMG_2.jpg", 2_000_000_000L);
        File older = saved("IMG_1.jpg", 1_000_000_000L);
        // The timestamps end at 1e9 ms for IMG_1 and 3e9 ms for IMG_2, so oldest-first puts IMG_1
        // at index 0 even though IMG_2 was written first.
        newer.setLastModified(3_000_000_000L);
        GalleryAdapter gallery = (GalleryAdapter) start().gallery;
        assertEquals(2, gallery.getItemCount());
        assertEquals(older.getPath(), gallery.items.get(0).imagePath);
        assertEquals(newer.getPath(), gallery.items.get(1).imagePath);
    }

    @Test
    public void aTapOpensTheImageInTheZoomDialog() throws Exception {
        saved("IMG_1.jpg", 1_000_000_000L);
        // index is static, so it is seeded with -1 to show that the tap really wrote 0 and no
        // earlier test left that value behind.
        SavedWorkActivity.index = -1;
        Dialog zoom = zoomFirst(start());
        assertEquals(0, SavedWorkActivity.index);
        assertTrue(zoom.isShowing());
        assertNotNull(((ImageView) zoom.findViewById(R.id.imageView1)).getDrawable());
    }

    @Test
    public void shareSendsACachedCopyThroughTheFileProvider() throws Exception {
        // FileProvider keeps its path settings in a static cache across tests; an empty map makes
        // it read them afresh for this test's folders.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        saved("IMG_1.jpg", 1_000_000_000L);
        SavedWorkActivity activity = start();
        zoomFirst(activity).findViewById(R.id.btnzoomShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share intent is wrapped in a chooser; the inner intent's EXTRA_STREAM holds the
        // content Uri.
        Uri stream = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("socialinfo.tech.provider", stream.getAuthority());
        // The Uri's last segment names a file in the cache folder, and a length above zero shows
        // the image really was written there.
        assertTrue(new File(activity.getCacheDir(), stream.getLastPathSegment()).length() > 0);
    }

    @Test
    public void wallpaperSetsHomeAndLockScreens() throws Exception {
        saved("IMG_1.jpg", 1_000_000_000L);
        SavedWorkActivity activity = start();
        zoomFirst(activity).findViewById(R.id.btnwallpaper).performClick();
        WallpaperManager wallpapers = WallpaperManager.getInstance(activity);
        // 40 is the width that saved() gives every image, so both the home slot and the lock slot
        // hold this file's bitmap.
        assertEquals(40, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertEquals(40, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK).getWidth());
        assertEquals("Wallpaper set successfully!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteOkRemovesTheFileAndRestartsTheScreen() throws Exception {
        File file = saved("IMG_1.jpg", 1_000_000_000L);
        SavedWorkActivity activity = start();
        askToDelete(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets queued main-thread work run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(file.exists());
        assertTrue(activity.isFinishing());
        // A restart shows up as this activity finishing and a new SavedWorkActivity being started,
        // whose onCreate lists the folder again.
        assertEquals(SavedWorkActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteCancelKeepsTheFile() throws Exception {
        File file = saved("IMG_1.jpg", 1_000_000_000L);
        SavedWorkActivity activity = start();
        // The negative button leaves both the file and the screen as they were.
        askToDelete(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(file.exists());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closeFinishesTheScreen() {
        SavedWorkActivity activity = start();
        // The close button's SavedWorkFinishListener is expected to finish the activity.
        activity.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
    }
}

/*
 * Lists the JPEGs in the app's folder under the public Pictures directory and shows them three per
 * row through GalleryAdapter. FileDateComparator sets the order, which the tests expect to run
 * from oldest to newest modification time. The static index is written by the adapter when a cell
 * is tapped, so code outside this screen can tell which image was opened. saveBitmap writes a
 * bitmap to one fixed cache file and returns a content Uri string for sharing.
 */
package main.javafile.classes;

import andro.technologies.lion.selfiewithtiger.wallpapers.jungle.photoeditor.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.selfie.ui.FileDateComparator;
import app.selfie.ui.SavedWorkActivityHost;
import app.selfie.ui.SavedWorkFinishListener;
import app.selfie.ui.common.GalleryItem;
import app.selfie.ui.common.gallery.GalleryAdapter;

/**
 * Shows the images the editor saved, oldest first, as a grid.
 */
public class SavedWorkActivity extends AppCompatActivity {
    /**
     * Static and shared by every instance; GalleryAdapter sets it to the tapped cell's adapter
     * position.
     */
    public static int index;
    public RecyclerView.Adapter gallery;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_saved_work);
        // The folder is named by the app_name string resource and sits inside the public Pictures
        // directory.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(com.zomato.photofilters.R.string.app_name));
        List<File> files = new ArrayList<>();
        // listFiles returns null when the folder is missing or can't be read, and the null check
        // turns that into an empty grid.
        File[] listed = dir.listFiles();
        if (listed != null) {
            for (File file : listed) {
                // endsWith is case-sensitive, so a file such as IMG_1.JPG is left out of the grid.
                if (file.getName().endsWith(".jpg")) {
                    files.add(file);
                }
            }
        }
        Collections.sort(files, new FileDateComparator(this));
        List<GalleryItem> items = new ArrayList<>();
        for (File file : files) {
            items.add(new GalleryItem(file.getPath()));
        }
        RecyclerView grid = (RecyclerView) findViewById(R.id.gallery);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter is kept in a field so its item list and count can be read after onCreate
        // returns.
        gallery = new GalleryAdapter(new SavedWorkActivityHost(this), items);
        grid.setAdapter(gallery);
        findViewById(R.id.btn_close).setOnClickListener(new SavedWorkFinishListener(this));
    }

    /**
     * Writes the bitmap as a JPEG into the cache folder and returns its content Uri, or "noPath".
     */
    public String saveBitmap(Context context, Bitmap bitmap) {
        // Every call writes to the same share_image.jpg, so each save replaces the previous shared
        // image.
        File file = new File(context.getCacheDir(), "share_image.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            // getUriForFile throws if no FileProvider with this authority covers the cache folder;
            // the catch then returns noPath instead of a Uri.
            return FileProvider.getUriForFile(context, "socialinfo.tech.provider", file).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "noPath";
        }
    }
}

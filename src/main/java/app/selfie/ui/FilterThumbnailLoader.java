/*
 * Builds the filter previews for the editing screen: one sample drawable decoded at 640×640 is
 * shared by six FilterItem objects, five of them given a library sample filter, and both static
 * lists in FilterRegistry are replaced. Each item is then shrunk to the thumbnail_size dimension,
 * filtered, clipped to a circle and appended to thumbnailItems, which a new FilterAdapter shows in
 * the activity's RecyclerView. Since it ends by setting that adapter, run must execute on the main
 * thread.
 */
package app.selfie.ui;

import andro.technologies.lion.selfiewithtiger.wallpapers.jungle.photoeditor.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.photofilters.SampleFilters;

import java.util.ArrayList;
import java.util.List;

import app.selfie.ui.filters.FilterAdapter;
import app.selfie.ui.filters.FilterItem;
import app.selfie.ui.filters.FilterRegistry;
import main.javafile.classes.SelfieEditingActivity;

public class FilterThumbnailLoader implements Runnable {
    public final Context context;
    public final SelfieEditingActivity activity;

    public FilterThumbnailLoader(SelfieEditingActivity selfieEditingActivity, Context context) {
        activity = selfieEditingActivity;
        this.context = context;
    }

    @Override
    public void run() {
        Bitmap thumbImage = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
                context.getResources(), R.drawable.sample), 640,
                640, false);
        FilterItem item1 = new FilterItem();
        FilterItem item2 = new FilterItem();
        FilterItem item3 = new FilterItem();
        FilterItem item4 = new FilterItem();
        FilterItem item5 = new FilterItem();
        FilterItem item6 = new FilterItem();
        item1.bitmap = thumbImage;
        item2.bitmap = thumbImage;
        item3.bitmap = thumbImage;
        item4.bitmap = thumbImage;
        item5.bitmap = thumbImage;
        item6.bitmap = thumbImage;
        List<FilterItem> previousItems = FilterRegistry.filterItems;
        // New lists keep a second run from appending to an earlier run's entries.
        FilterRegistry.filterItems = new ArrayList<FilterItem>();
        FilterRegistry.thumbnailItems = new ArrayList<FilterItem>();
        // item1 gets no filter here, yet the loop below calls its filter, so FilterItem must
        // supply one.
        FilterRegistry.filterItems.add(item1);
        item2.filter = SampleFilters.getStarLitFilter();
        FilterRegistry.filterItems.add(item2);
        item3.filter = SampleFilters.getBlueMessFilter();
        FilterRegistry.filterItems.add(item3);
        item4.filter = SampleFilters.getAweStruckVibeFilter();
        FilterRegistry.filterItems.add(item4);
        item5.filter = SampleFilters.getLimeStutterFilter();
        FilterRegistry.filterItems.add(item5);
        item6.filter = SampleFilters.getNightWhisperFilter();
        FilterRegistry.filterItems.add(item6);
        for (FilterItem filterItem : FilterRegistry.filterItems) {
            // getDimension gives pixels as a float and the cast truncates, e.g. 72.75 becomes 72.
            int thumbnailSize = (int) activity.getResources().getDimension(R.dimen.thumbnail_size);
            // Each item scales the shared 640×640 source into a new bitmap of its own, so every
            // filter starts from the same picture.
            filterItem.bitmap = Bitmap.createScaledBitmap(filterItem.bitmap, thumbnailSize, thumbnailSize, false);
            Bitmap filtered = filterItem.filter.processFilter(filterItem.bitmap);
            filterItem.bitmap = filtered;
            int w = filtered.getWidth();
            int h = filtered.getHeight();
            // Clip the filtered thumbnail to a circle
            Bitmap clipped = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Path path = new Path();
            // For an s×s thumbnail the radius is min(s, s/2) = s/2, e.g. 100 px gives a circle of
            // radius 50 centred at (50, 50).
            path.addCircle(w / 2, h / 2, Math.min(w, h / 2), Path.Direction.CCW);
            Canvas canvas = new Canvas(clipped);
            canvas.clipPath(path);
            // Pixels outside the clip stay transparent, as the new ARGB_8888 bitmap began, which
            // gives the round look.
            canvas.drawBitmap(filtered, 0, 0, null);
            filterItem.bitmap = clipped;
            FilterRegistry.thumbnailItems.add(filterItem);
        }
        RecyclerView.Adapter adapter = new FilterAdapter(FilterRegistry.thumbnailItems, activity);
        activity.recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}

package app.selfie.ui.filters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

/**
 * One effect thumbnail: its picture and the filter a tap applies. The filter changes nothing until
 * another is set.
 */
public class FilterItem {
    public Bitmap bitmap;
    public Filter filter = new Filter();
}

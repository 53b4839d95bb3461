package photo.editor.core.callbacks;

import com.zomato.photofilters.imageprocessors.Filter;

/**
 * Told which effect thumbnail was tapped.
 */
public interface ThumbnailCallback {
    void onThumbnailClick(Filter filter);
}

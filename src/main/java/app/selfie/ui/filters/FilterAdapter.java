/*
 * Binds FilterItem thumbnails into a list of ImageView cells and passes taps on to a
 * ThumbnailCallback. A tap hands over only the bound item's Filter, so the callback decides which
 * image it is applied to. The adapter keeps no state besides the list and callback given to its
 * constructor.
 */
package app.selfie.ui.filters;

import andro.technologies.lion.selfiewithtiger.wallpapers.jungle.photoeditor.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import photo.editor.core.callbacks.ThumbnailCallback;

/**
 * The effects list: one thumbnail per item; a tap hands that item's filter to the callback.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ThumbnailHolder> {
    public final List<FilterItem> items;
    public final ThumbnailCallback callback;

    public FilterAdapter(List<FilterItem> items, ThumbnailCallback callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout's root must stay an ImageView, since onBindViewHolder casts itemView to
        // one before setting the bitmap.
        return new ThumbnailHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(ThumbnailHolder holder, int position) {
        final FilterItem item = items.get(position);
        ((ImageView) holder.itemView).setImageBitmap(item.bitmap);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the item bound at this moment, so a recycled holder
                // reports the filter of whatever it was last bound to.
                callback.onThumbnailClick(item.filter);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ThumbnailHolder extends RecyclerView.ViewHolder {
        public ThumbnailHolder(View itemView) {
            super(itemView);
        }
    }
}

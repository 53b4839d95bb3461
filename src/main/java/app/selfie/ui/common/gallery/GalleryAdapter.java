/*
 * Binds saved image files into the saved-work grid. SavedWorkActivity builds the item list and a
 * SavedWorkActivityHost and passes both in; the constructor keeps the list itself, not a copy.
 * Each cell is an ImageView loaded from its item's file path. A tap first stores the cell's
 * position in the static SavedWorkActivity.index, then has ZoomDialogRunner show that item, so
 * anything reading index sees the tapped cell.
 */
package app.selfie.ui.common.gallery;

import andro.technologies.lion.selfiewithtiger.wallpapers.jungle.photoeditor.R;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

import app.selfie.ui.SavedWorkActivityHost;
import app.selfie.ui.ZoomDialogRunner;
import app.selfie.ui.common.GalleryItem;
import main.javafile.classes.SavedWorkActivity;

/**
 * The saved-work grid: one image per item; a tap remembers its position and opens the zoom dialog.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ImageHolder> {
    public final SavedWorkActivityHost host;
    public final List<GalleryItem> items;

    public GalleryAdapter(SavedWorkActivityHost host, List<GalleryItem> items) {
        this.host = host;
        this.items = items;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated root must be an ImageView, because onBindViewHolder casts itemView to one;
        // attachToRoot is false so the RecyclerView adds the view itself.
        return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(final ImageHolder holder, int position) {
        final GalleryItem item = items.get(position);
        ((ImageView) holder.itemView).setImageURI(Uri.fromFile(new File(item.imagePath)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens rather than taken from the bind call,
                // so it reflects where the cell sits at that moment; the item shown in the dialog
                // is the one captured at bind time.
                SavedWorkActivity.index = holder.getAdapterPosition();
                new ZoomDialogRunner(host, item).run();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public ImageHolder(View itemView) {
            super(itemView);
        }
    }
}

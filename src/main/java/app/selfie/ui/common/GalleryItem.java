package app.selfie.ui.common;

/**
 * One saved image in the saved-work gallery.
 */
public class GalleryItem {
    public String imagePath;

    public GalleryItem(String imagePath) {
        this.imagePath = imagePath;
    }
}

package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

/**
 * Stand-in for the photo-filter library's filter (no registry serves it): a colour matrix applied
 * to every pixel by the native NativeImageProcessor. A filter made with no matrix changes nothing.
 */
public class Filter {
    private final float[] matrix;

    public Filter() {
        this(null);
    }

    public Filter(float[] matrix) {
        this.matrix = matrix;
    }

    /** Filters a mutable bitmap in place, an immutable one into a copy, and returns the result. */
    public Bitmap processFilter(Bitmap inputImage) {
        if (matrix == null) {
            return inputImage;
        }
        int width = inputImage.getWidth();
        int height = inputImage.getHeight();
        int[] pixels = new int[width * height];
        inputImage.getPixels(pixels, 0, width, 0, 0, width, height);
        NativeImageProcessor.applyColorMatrix(pixels, matrix);
        Bitmap output = inputImage.isMutable() ? inputImage : inputImage.copy(Bitmap.Config.ARGB_8888, true);
        output.setPixels(pixels, 0, width, 0, 0, width, height);
        return output;
    }
}

package com.zomato.photofilters.imageprocessors;

/**
 * Stand-in for the photo-filter library's native image processor (no registry serves it, and its
 * own native code is built for phones). The work is done in NativeImageProcessor.c, which the
 * build compiles for the machine; SelfieEditingActivity loads it.
 */
public class NativeImageProcessor {
    /** Applies a 3x4 colour matrix to each ARGB pixel in place, keeping alpha. */
    public static native void applyColorMatrix(int[] pixels, float[] matrix);
}

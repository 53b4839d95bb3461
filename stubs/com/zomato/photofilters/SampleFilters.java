package com.zomato.photofilters;

import com.zomato.photofilters.imageprocessors.Filter;

/**
 * Stand-in for the photo-filter library's sample filters (no registry serves it): each one is its
 * own colour change, given as a colour matrix (rows red, green, blue; the last column adds).
 */
public class SampleFilters {
    public static Filter getStarLitFilter() {
        return new Filter(new float[]{1.25f, 0, 0, 10, 0, 1.25f, 0, 10, 0, 0, 1.1f, 30});
    }

    public static Filter getBlueMessFilter() {
        return new Filter(new float[]{0.8f, 0, 0, 0, 0, 0.9f, 0, 10, 0, 0, 1.2f, 50});
    }

    public static Filter getAweStruckVibeFilter() {
        return new Filter(new float[]{0.39f, 0.77f, 0.19f, 0, 0.35f, 0.69f, 0.17f, 0, 0.27f, 0.53f, 0.13f, 0});
    }

    public static Filter getLimeStutterFilter() {
        return new Filter(new float[]{0.9f, 0, 0, 0, 0, 1.2f, 0, 40, 0, 0, 0.8f, 0});
    }

    public static Filter getNightWhisperFilter() {
        return new Filter(new float[]{0.2f, 0.4f, 0.1f, 0, 0.2f, 0.4f, 0.1f, 0, 0.25f, 0.45f, 0.15f, 20});
    }
}

package app.selfie.ui.filters;

import java.util.List;

/**
 * The effect items, and the same items once their thumbnails are made.
 */
public class FilterRegistry {
    public static List<FilterItem> filterItems, thumbnailItems;
}

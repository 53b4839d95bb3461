package photo.editor.core.utils;

import android.content.Context;
import android.widget.Scroller;

/**
 * A Scroller whose scrolls all take one fixed duration, whatever duration is asked for.
 */
public class FixedSpeedScroller extends Scroller {
    public static final int DURATION = 600;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}

package photo.editor.core;

import android.view.View;

import app.selfie.ui.StartActivityClickListener;
import main.javafile.classes.StartViewActivity;
import photo.editor.core.utils.SafeClickListener;

/**
 * Moves the intro pager one page on; on the last page it opens image selection.
 */
public class NextClickListener extends SafeClickListener {
    public final StartViewActivity activity;

    public NextClickListener(StartViewActivity startViewActivity) {
        activity = startViewActivity;
    }

    @Override
    public void onSafeClick(View view) {
        int next = activity.viewPager.getCurrentItem() + 1;
        if (next < activity.adapter.getCount()) {
            activity.viewPager.setCurrentItem(next);
        } else {
            new StartActivityClickListener(activity).onClick(view);
        }
    }
}

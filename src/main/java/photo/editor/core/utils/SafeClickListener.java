package photo.editor.core.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Drops a click that comes within one second of the last accepted one, on any SafeClickListener.
 * A lastClickTime of 0 means no click has been accepted yet.
 */
public abstract class SafeClickListener implements View.OnClickListener {
    public static long lastClickTime;

    public abstract void onSafeClick(View view);

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < 1000) {
            return;
        }
        lastClickTime = now;
        onSafeClick(view);
    }
}

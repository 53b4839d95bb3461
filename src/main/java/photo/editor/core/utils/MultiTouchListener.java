package photo.editor.core.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the touched view with one finger, and scales and rotates it with two.
 */
public class MultiTouchListener implements View.OnTouchListener {
    // The fingers' last positions in the parent's frame; null until a gesture (re)starts.
    private float[] last;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int count = Math.min(event.getPointerCount(), 2);
        float[] now = new float[count * 2];
        for (int i = 0; i < count; i++) {
            now[2 * i] = event.getX(i);
            now[2 * i + 1] = event.getY(i);
        }
        // Event positions are in the view's own frame, which moves with it.
        view.getMatrix().mapPoints(now);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                last = now;
                break;
            case MotionEvent.ACTION_MOVE:
                if (last != null && last.length == now.length) {
                    if (count == 1) {
                        view.setTranslationX(view.getTranslationX() + now[0] - last[0]);
                        view.setTranslationY(view.getTranslationY() + now[1] - last[1]);
                    } else {
                        float scale = view.getScaleX() * distance(now) / distance(last);
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                        view.setRotation(view.getRotation() + angle(now) - angle(last));
                    }
                }
                last = now;
                break;
            default:
                // A finger lifted: the next move starts afresh with the fingers that stay.
                last = null;
        }
        return true;
    }

    private static float distance(float[] p) {
        return (float) Math.hypot(p[2] - p[0], p[3] - p[1]);
    }

    private static float angle(float[] p) {
        return (float) Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0]));
    }
}

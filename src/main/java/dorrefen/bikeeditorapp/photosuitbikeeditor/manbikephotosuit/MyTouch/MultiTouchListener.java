/*
 * Each gesture is tracked in the fields. One finger moves the view by the raw-screen change
 * between successive moves. When a second finger comes down, the distance, angle, scale and
 * rotation are recorded. Later moves set absolute values against that record rather than adding up
 * small changes. A lastX of NaN marks that there is no drag baseline yet.
 */
package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.MyTouch;

import android.view.MotionEvent;
import android.view.View;

/**
 * One finger drags the view; two fingers scale it by their change in distance and rotate it by
 * their change in angle, measured from where the second finger came down.
 */
public class MultiTouchListener implements View.OnTouchListener {
    /**
     * NaN means no baseline, so the next one-finger move only records the position instead of
     * making the view jump.
     */
    private float lastX = Float.NaN;
    private float lastY;
    private float startDistance;
    private float startAngle;
    private float startScale;
    private float startRotation;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because the view itself moves and turns, which would
                // shift its local coordinates under a finger that stays still.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(event);
                startAngle = angle(event);
                startScale = view.getScaleX();
                startRotation = view.getRotation();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left behind may be another one, so the drag starts again at its next move.
                lastX = Float.NaN;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // Example: the fingers were 100 px apart on a view at scale 1 and are now 150
                    // px apart, giving scale 1.5. Both axes get the same value, so the aspect
                    // stays.
                    float scale = startScale * distance(event) / startDistance;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    // Rotation is absolute from the record. A start of 10° with the fingers turned
                    // from 30° to 75° gives 10 + 75 − 30 = 55°.
                    view.setRotation(startRotation + angle(event) - startAngle);
                } else {
                    if (!Float.isNaN(lastX)) {
                        view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                        view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    }
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
        }
        return true;
    }

    /**
     * Only the first two pointers count, so a third finger changes nothing.
     */
    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}

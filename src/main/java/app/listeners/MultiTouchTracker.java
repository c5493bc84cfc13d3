/*
 * Turns raw two-pointer touch events into a focus point, a span vector and a per-event scale
 * factor for a TrackerListener. onTouchEvent decides the phase: a second finger going down starts
 * a gesture and calls onGestureStart, and moves during a gesture call onGestureUpdate. Any lift,
 * cancel or drop below two pointers ends the gesture. Listeners read the public fields and
 * getScaleFactor inside those callbacks. Only pointers at indices 0 and 1 are measured, so a third
 * finger is ignored.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

/**
 * Tracks a two-finger gesture: its focus (the midpoint of pointers 0 and 1), its span vector (from
 * pointer 0 to pointer 1) and how much the span grew since the previous event.
 */
public final class MultiTouchTracker {
    public final TrackerListener listener;
    public boolean inProgress;
    public float focusX, focusY;
    public final Vector2 currentSpanVector = new Vector2(Vector2.MODE_DEFAULT);

    private float previousSpan, currentSpan;
    /**
     * -1 never matches a real event time, so the first event always computes fresh spans.
     */
    private long eventTime = -1;

    public MultiTouchTracker(TrackerListener listener) {
        this.listener = listener;
    }

    /**
     * Always returns true, so the view keeps getting the rest of the stream. Lifting one of
     * exactly two fingers ends the gesture, even though that event still reports 2 pointers.
     */
    public final boolean onTouchEvent(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || event.getPointerCount() < 2
                || (action == MotionEvent.ACTION_POINTER_UP && event.getPointerCount() == 2)) {
            inProgress = false;
            return true;
        }
        if (action == MotionEvent.ACTION_POINTER_DOWN) {
            update(event);
            // A new gesture has no previous span, so its first scale factor is 1.
            previousSpan = currentSpan;
            inProgress = true;
            listener.onGestureStart(this);
        } else if (action == MotionEvent.ACTION_MOVE && inProgress) {
            update(event);
            listener.onGestureUpdate(view, this);
        }
        return true;
    }

    /**
     * The span vector is set from the event every time, since listeners normalise it in place. The
     * spans move on only with a new event, so the same event fed twice gives the same scale factor.
     */
    private void update(MotionEvent event) {
        float dx = event.getX(1) - event.getX(0);
        float dy = event.getY(1) - event.getY(0);
        focusX = (event.getX(0) + event.getX(1)) / 2.0F;
        focusY = (event.getY(0) + event.getY(1)) / 2.0F;
        currentSpanVector.set(dx, dy);
        if (event.getEventTime() != eventTime) {
            eventTime = event.getEventTime();
            previousSpan = currentSpan;
            // The span is the distance between the two pointers; for example dx 30 and dy 40 give
            // 50.
            currentSpan = (float) Math.hypot(dx, dy);
        }
    }

    public final float getScaleFactor() {
        // The ratio of this event's span to the last one, so 50 after 40 gives 1.25. A previous
        // span of 0, as before any event, yields 1 instead of dividing by zero.
        return previousSpan > 0.0F ? currentSpan / previousSpan : 1.0F;
    }

    /**
     * Both callbacks have empty bodies, so a listener overrides only the ones it needs.
     */
    public static class TrackerListener {
        public void onGestureStart(MultiTouchTracker tracker) {
        }

        public void onGestureUpdate(View view, MultiTouchTracker tracker) {
        }
    }
}

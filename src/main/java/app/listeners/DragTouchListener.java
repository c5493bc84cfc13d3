/*
 * Lets a view be dragged with one finger and moved, pinched and rotated with two. onTouch passes
 * every event to a MultiTouchTracker built around a ScaleRotateListener, which handles the
 * two-finger transform. It then follows one tracked pointer and, while tracker.inProgress is
 * false, moves the view by that pointer's offset from where it went down. Both paths change only
 * the view's pivot, translation, scale and rotation. translateView turns view-local offsets into
 * parent offsets through the view's matrix.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

public final class DragTouchListener implements View.OnTouchListener {
    public final MultiTouchTracker tracker = new MultiTouchTracker(new ScaleRotateListener());

    /**
     * Between gestures this holds INVALID_POINTER_ID, so findPointerIndex returns -1 and MOVE does
     * nothing.
     */
    public int pointerId = MotionEvent.INVALID_POINTER_ID;

    /**
     * These hold the down position in the view's own coordinates. They are not updated on MOVE
     * because the view moves under the finger, so the finger's local position drifts back toward
     * them.
     */
    public float lastX, lastY;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        // The tracker is fed before the switch so the inProgress check below reads its state after
        // this event.
        tracker.onTouchEvent(v, event);

        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                System.out.println("touch value" + event.getX());
                lastX = event.getX();
                lastY = event.getY();
                pointerId = event.getPointerId(0);
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // The pointer index sits in the action's upper bits, and masking then shifting
                // extracts it. If the lifted pointer is the tracked one, tracking passes to index
                // 1 when index 0 lifts, and to index 0 otherwise.
                int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                if (event.getPointerId(pointerIndex) == pointerId) {
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                    pointerId = event.getPointerId(newPointerIndex);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                final int activePointerIndex = event.findPointerIndex(pointerId);
                if (activePointerIndex != -1) {
                    final float currX = event.getX(activePointerIndex);
                    final float currY = event.getY(activePointerIndex);
                    if (!tracker.inProgress) {
                        // The offset is measured from the down position in view-local coordinates.
                        // It is skipped during a multi-touch gesture so the two handlers do not
                        // both move the view.
                        translateView(v, currX - lastX, currY - lastY);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                pointerId = MotionEvent.INVALID_POINTER_ID;
                break;

            case MotionEvent.ACTION_CANCEL:
                pointerId = MotionEvent.INVALID_POINTER_ID;
                break;
        }
        // Returning true consumes the stream, so MOVE and UP events keep arriving.
        return true;
    }

    /**
     * Adds a view-local offset to the translation. mapVectors applies the matrix's scale and
     * rotation but not its translation: at scale 2, (10, 0) becomes (20, 0), and rotated 90
     * degrees it becomes (0, 10).
     */
    public static void translateView(View v, float deltaX, float deltaY) {

        float[] d = new float[]{deltaX, deltaY};
        v.getMatrix().mapVectors(d);

        v.setTranslationX(v.getTranslationX() + d[0]);
        v.setTranslationY(v.getTranslationY() + d[1]);
    }

    /**
     * Records the focus point and span vector at gesture start, then re-pivots, moves, scales and
     * rotates the view from them on each update.
     */
    public final class ScaleRotateListener extends MultiTouchTracker.TrackerListener {
        public float pivotX;
        public float pivotY;
        public final Vector2 startVector = new Vector2(Vector2.MODE_DEFAULT);


        @Override
        public final void onGestureStart(MultiTouchTracker tracker) {
            pivotX = tracker.focusX;
            pivotY = tracker.focusY;
            startVector.set(tracker.currentSpanVector);
        }

        @Override
        public final void onGestureUpdate(View v, MultiTouchTracker tracker) {
            float nextScale = tracker.getScaleFactor();
            Vector2 nextVector = tracker.currentSpanVector;
            float nextAngle = Vector2.angleBetween(startVector, nextVector);
            float nextPivotX = tracker.focusX;
            float nextPivotY = tracker.focusY;

            float pivotXDiff = nextPivotX - pivotX;
            float pivotYDiff = nextPivotY - pivotY;

            // Changing the pivot of a scaled or rotated view shifts it on screen. Mapping local
            // (0, 0) before and after, then subtracting the shift from the translation, holds the
            // view in place.
            if (v.getPivotX() != pivotX || v.getPivotY() != pivotY) {
                float screenCoordinatesBefore[] = {0, 0};
                v.getMatrix().mapPoints(screenCoordinatesBefore);

                v.setPivotX(pivotX);
                v.setPivotY(pivotY);

                float screenCoordinatesAfter[] = {0, 0};
                v.getMatrix().mapPoints(screenCoordinatesAfter);

                v.setTranslationX(v.getTranslationX() - (screenCoordinatesAfter[0] - screenCoordinatesBefore[0]));
                v.setTranslationY(v.getTranslationY() - (screenCoordinatesAfter[1] - screenCoordinatesBefore[1]));
            }

            translateView(v, pivotXDiff, pivotYDiff);

            // Scale is clamped to 0.3 to 4.0, so 3.5 times 1.2 gives 4.2, which is stored as 4.0.
            // X and Y share one value.
            float scale = Math.max(0.3f, Math.min(4.0f, v.getScaleX() * nextScale));
            v.setScaleX(scale);
            v.setScaleY(scale);

            // A single wrap keeps the stored rotation near -180 to 180. For example, 170 plus 20
            // is 190, which is stored as -170.
            float rotation = v.getRotation() + nextAngle;
            if (rotation > 180.0f) {
                rotation -= 360f;
            } else if (rotation < -180.0f) {
                rotation += 360.0f;
            }
            v.setRotation(rotation);
        }

    }

}

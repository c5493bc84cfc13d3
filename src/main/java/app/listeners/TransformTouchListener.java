/*
 * Gives the touched view one-finger drag and a two-finger move, pinch and rotate, with a second
 * pass for the neon screen. When enabled is true and the activity is a NeonActivity, each event
 * first runs through the tracker and drag logic against NeonActivity.pairedImageView. It then
 * always runs again against the touched view, so enabled gates only the paired pass. One tracker,
 * one TransformListener and one set of pointer fields serve both passes. Offsets come from the
 * touched view's coordinates and pass through each target's own matrix.
 */
package app.listeners;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.Veeverr.women.Lehengadress.activities.NeonActivity;

public final class TransformTouchListener implements View.OnTouchListener {

    public final Activity activity;
    public final MultiTouchTracker tracker;
    /**
     * This flag is unboxed in onTouch, so a null value throws NullPointerException.
     */
    public Boolean enabled;

    public TransformTouchListener(Activity activity, Boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
        tracker = new MultiTouchTracker(new TransformListener());
    }

    /**
     * Between gestures this holds INVALID_POINTER_ID, so findPointerIndex returns -1 and MOVE is
     * ignored.
     */
    public int pointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * These hold the down position in the touched view's coordinates. They are not updated on MOVE
     * because the view moves under the finger.
     */
    public float lastX, lastY;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action;

        if(enabled){

            // On the neon screen the paired image follows the same gesture first
            if(activity instanceof NeonActivity){
                // The paired image gets the event unchanged, so its coordinates are still those of
                // the touched view.
                tracker.onTouchEvent(NeonActivity.pairedImageView, event);

                action = event.getAction();
                switch (action & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getX();
                        lastY = event.getY();
                        pointerId = event.getPointerId(0);

                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        // The masked and shifted bits give the lifted pointer's index. If that
                        // pointer was tracked, tracking moves to index 1 when index 0 lifts, and
                        // to index 0 otherwise.
                        int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                        if (event.getPointerId(pointerIndex) == pointerId) {
                            int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                            lastX = event.getX(newPointerIndex);
                            lastY = event.getY(newPointerIndex);
                            pointerId = event.getPointerId(newPointerIndex);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        pointerId = MotionEvent.INVALID_POINTER_ID;
                        break;

                    case MotionEvent.ACTION_UP:
                        pointerId = MotionEvent.INVALID_POINTER_ID;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        final int activePointerIndex = event.findPointerIndex(pointerId);
                        if (activePointerIndex != -1) {
                            final float currX = event.getX(activePointerIndex);
                            final float currY = event.getY(activePointerIndex);

                            if (!tracker.inProgress) {
                                // The touched view's local offset is mapped through the paired
                                // image's own matrix.
                                translateView(NeonActivity.pairedImageView, currX - lastX, currY - lastY);
                            }
                        }

                        break;
                }
            }
        }

        // This pass runs whether or not the paired pass did. It rewrites lastX, lastY and
        // pointerId with the same values from the same event.
        tracker.onTouchEvent(v, event);

        action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                System.out.println("touch value" + event.getX());
                lastX = event.getX();
                lastY = event.getY();
                pointerId = event.getPointerId(0);
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // The pointer index comes from the action's upper bits. A tracked pointer that
                // lifts hands over to the other of the first two indices.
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
                        // It is skipped while the tracker reports a gesture in progress.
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

        // Consuming every event keeps MOVE and UP events arriving for this view.
        return true;
    }

    /**
     * Adds a view-local offset to the translation using scale and rotation only: at scale 2, (10,
     * 0) becomes (20, 0), and rotated 90 degrees it becomes (0, 10).
     */
    public static void translateView(View v, float deltaX, float deltaY) {

        float[] d = new float[]{deltaX, deltaY};
        v.getMatrix().mapVectors(d);

        v.setTranslationX(v.getTranslationX() + d[0]);
        v.setTranslationY(v.getTranslationY() + d[1]);
    }

    /**
     * Keeps the focus point and span vector from gesture start. Each update re-pivots, moves,
     * scales and rotates the view it is given.
     */
    public final class TransformListener extends MultiTouchTracker.TrackerListener {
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

            // Moving the pivot of a scaled or rotated view shifts it on screen. The shift of local
            // (0, 0) is measured before and after, then taken off the translation.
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

            // Moves the view by how far the focus point has drifted since the gesture started.
            translateView(v, pivotXDiff, pivotYDiff);

            // Clamped to 0.3 to 4.0, so 0.25 times 1.0 is stored as 0.3. Y reuses X's scale.
            float scale = Math.max(0.3f, Math.min(4.0f, v.getScaleX() * nextScale));
            v.setScaleX(scale);
            v.setScaleY(scale);

            // The angle between the start span and the current span is added to the current
            // rotation. One wrap then applies, so -170 minus 20 gives -190, which is stored as
            // 170.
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

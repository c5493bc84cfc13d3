/*
 * PointF with a mode tag, used as a 2D vector. normalize scales it to unit length in place, and
 * angleBetween compares the directions of two vectors.
 */
package app.listeners;

import android.graphics.PointF;

public final class Vector2 extends PointF {

    public final int mode;
    public static final int MODE_DEFAULT = 0;

    public Vector2(int mode){
        super();
        this.mode = mode;
    }

    public final void normalize() {
        switch (mode) {
            // Every mode falls through to the same unit-length division.
            default:
            case MODE_DEFAULT:
                float length = (float) Math.sqrt(x * x + y * y);
                x /= length;
                y /= length;
        }
    }

    // Returns the angle from the first to the second vector in degrees
    public static float angleBetween(Vector2 firstVector, Vector2 secondVector) {
        // Both arguments are normalized in place, so the caller's vectors change. A zero-length
        // vector divides zero by zero and gives NaN.
        firstVector.normalize();
        secondVector.normalize();
        return (float) ((Math.atan2(secondVector.y, secondVector.x) - Math.atan2(firstVector.y, firstVector.x)) * 57.29577951308232);
    }

}

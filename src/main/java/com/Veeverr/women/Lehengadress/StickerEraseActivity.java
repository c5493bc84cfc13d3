/*
 * Copies the static inputImage into a mutable bitmap, shows it, and clears pixels along each
 * finger drag with a round transparent stroke. Touch points are mapped into bitmap space before
 * drawing, so erasing lines up however the view scales the image. The same static field carries
 * the sticker in and the result out. A caller sets it before starting this screen and reads it
 * after RESULT_OK.
 */
package com.Veeverr.women.Lehengadress;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Erases parts of a sticker under the finger. Done hands the erased copy back in inputImage; back
 * leaves the sticker as it was.
 */
public class StickerEraseActivity extends Activity {
    /**
     * A static hand-off slot. It must be non-null before onCreate, or the copy throws.
     */
    public static Bitmap inputImage;

    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX, lastY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_erase);
        // Canvas needs a mutable bitmap and CLEAR needs an alpha channel, hence the ARGB_8888
        // copy. The original stays untouched until Done.
        Bitmap erased = inputImage.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(erased);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraser.setStyle(Paint.Style.STROKE);
        eraser.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is a tenth of the longer side, so a 400 x 300 sticker erases 40 px wide.
        eraser.setStrokeWidth(Math.max(erased.getWidth(), erased.getHeight()) / 10.0F);
        ImageView image = findViewById(R.id.erase_image);
        image.setImageBitmap(erased);
        image.setOnTouchListener((v, event) -> {
            // The touch is mapped from the view to the bitmap through the inverse image matrix.
            Matrix toBitmap = new Matrix();
            image.getImageMatrix().invert(toBitmap);
            float[] point = {event.getX(), event.getY()};
            toBitmap.mapPoints(point);
            // Only moves draw. A down just records its point below, so each segment runs from the
            // previous point.
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                canvas.drawLine(lastX, lastY, point[0], point[1], eraser);
                image.invalidate();
            }
            lastX = point[0];
            lastY = point[1];
            return true;
        });
        findViewById(R.id.erase_done).setOnClickListener(v -> {
            inputImage = erased;
            setResult(RESULT_OK, getIntent());
            finish();
        });
    }
}

/*
 * Composites the activity's source bitmap with a mask using Porter-Duff DST_IN and stores a bitmap
 * sized to the source in the activity's resultBitmap. It then posts NoHumanDetectedRunnable to the
 * UI thread, which reads resultBitmap back through this callback's activity field.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.Veeverr.women.Lehengadress.activities.BgChangeActivity;

import callbacks.BitmapCallback;

/**
 * Receives the mask bitmap and shows the result on the UI thread.
 */
public final class BgChangeMaskCallback implements BitmapCallback {
    /**
     * Shared with NoHumanDetectedRunnable, which reads resultBitmap and previewImageView through
     * this field.
     */
    public final BgChangeActivity activity;

    public BgChangeMaskCallback(BgChangeActivity activity) {
        this.activity = activity;

    }
    @Override
    public final void onBitmapReady(Bitmap maskBitmap) {
        BgChangeActivity bgChangeActivity = this.activity;
        int width = bgChangeActivity.sourceBitmap.getWidth();
        int h = bgChangeActivity.sourceBitmap.getHeight();
        // One int per pixel; a 1000 x 800 source gives arrays of 800,000 entries.
        int pixelCount = width * h;
        Bitmap source = bgChangeActivity.sourceBitmap;
        int[] sourcePixels = new int[pixelCount];
        source.getPixels(sourcePixels, 0, width, 0, 0, width, h);
        int[] maskPixels = new int[pixelCount];
        Bitmap emptyMask = Bitmap.createBitmap(width, h, Bitmap.Config.ARGB_8888);
        emptyMask.setPixels(maskPixels, 0, width, 0, 0, width, h);
        Bitmap scaledSource = Bitmap.createScaledBitmap(bgChangeActivity.sourceBitmap, width, h, true);
        Bitmap scaledMask = Bitmap.createScaledBitmap(emptyMask, width, h, true);
        Bitmap maskedBitmap = Bitmap.createBitmap(scaledMask.getWidth(), scaledMask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(maskedBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps the already drawn source pixels only as far as the mask's alpha allows, so
        // mask alpha 0 leaves transparency.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledSource, 0.0F, 0.0F, null);
        canvas.drawBitmap(scaledMask, 0.0F, 0.0F, paint);
        paint.setXfermode(null);
        bgChangeActivity.resultBitmap = maskedBitmap;
        // Reads resultBitmap's height, so the assignment above must come first; filtering is off,
        // so scaling does not blend mask edges.
        bgChangeActivity.resultBitmap = Bitmap.createScaledBitmap(maskBitmap, maskedBitmap.getWidth(), bgChangeActivity.resultBitmap.getHeight(), false);
        // Palette work and the ImageView update run on the UI thread, after resultBitmap has been
        // set.
        bgChangeActivity.runOnUiThread(new NoHumanDetectedRunnable(this));
    }
}

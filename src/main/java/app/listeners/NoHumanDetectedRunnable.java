/*
 * Runs on the UI thread after BgChangeMaskCallback has stored resultBitmap. It builds a Palette
 * from that bitmap and shows a short toast when no dominant swatch is found. The bitmap is shown
 * in the preview either way.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;
import android.widget.Toast;

import com.Veeverr.women.Lehengadress.R;

public final class NoHumanDetectedRunnable implements Runnable {
    public final BgChangeMaskCallback callback;
    public NoHumanDetectedRunnable(BgChangeMaskCallback callback) {
        this.callback = callback;
    }
    @Override
    public final void run() {
        Bitmap bitmap = callback.activity.resultBitmap;
        // generate() runs synchronously, so the palette is computed on the UI thread before the
        // image is set.
        if (new Palette.Builder(bitmap).generate().getDominantSwatch() == null) {
            Context context = callback.activity;
            Toast.makeText(context, context.getString(R.string.txt_not_detect_human), Toast.LENGTH_SHORT).show();
        }
        callback.activity.previewImageView.setImageBitmap(callback.activity.resultBitmap);
    }
}

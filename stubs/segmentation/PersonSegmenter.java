package segmentation;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Stand-in for the person segmentation model, which no served package holds: it takes the corner
 * colour as the background and returns the source with every pixel close to it made transparent.
 */
public final class PersonSegmenter {

    private static final int TOLERANCE = 48;

    private PersonSegmenter() {
    }

    public static Bitmap segment(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int ground = pixels[0];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            if (Math.abs(Color.red(p) - Color.red(ground)) + Math.abs(Color.green(p) - Color.green(ground))
                    + Math.abs(Color.blue(p) - Color.blue(ground)) < TOLERANCE) {
                pixels[i] = Color.TRANSPARENT;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}

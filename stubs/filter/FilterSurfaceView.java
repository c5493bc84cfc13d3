package filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the GPU filter surface (a renderer is not rebuilt here): an ImageView that shows
 * the photo through its one filter, grey, mixed in by the filter intensity.
 */
public class FilterSurfaceView extends ImageView {

    public static final class Viewport {
        public int width;
        public int height;
    }

    private final Viewport viewport = new Viewport();

    public FilterSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        viewport.width = bitmap.getWidth();
        viewport.height = bitmap.getHeight();
    }

    /**
     * The size of the photo being rendered.
     */
    public Viewport getRenderViewport() {
        return viewport;
    }

    /**
     * 0 shows the photo as it is, 1 fully grey.
     */
    public void setFilterIntensity(float intensity) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(1.0F - intensity);
        setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}

/*
 * A frame that stacks the unfiltered image, the filter surface and the stroke layer. Setting the
 * source sends the same bitmap to both image children and remembers it, so other screens can read
 * the current photo. Children are looked up by id on every call, so the inflated layout must
 * contain them.
 */
package com.Veeverr.women.Lehengadress.Editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.Veeverr.women.Lehengadress.R;

import filter.FilterSurfaceView;

/**
 * The photo as it is, the filter surface over it and the brush strokes on top, all full size.
 */
public class PhotoEditorView extends FrameLayout {
    /**
     * Null until setImageSource is first called.
     */
    private Bitmap currentBitmap;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterSurfaceView getGLSurfaceView() {
        return findViewById(R.id.filter_surface);
    }

    public void setFilterIntensity(float intensity) {
        getGLSurfaceView().setFilterIntensity(intensity);
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    public void setImageSource(Bitmap bitmap) {
        currentBitmap = bitmap;
        ((ImageView) findViewById(R.id.original_image)).setImageBitmap(bitmap);
        getGLSurfaceView().setImageBitmap(bitmap);
    }
}

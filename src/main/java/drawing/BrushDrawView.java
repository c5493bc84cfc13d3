/*
 * Keeps a list of strokes, each with its own path and a copy of the paint as it was when the
 * stroke began, and redraws them all on every frame. Touches are taken only while brushDrawingMode
 * is on: a down starts a stroke and moves extend the newest one. The mode, size and colour setters
 * change only the shared drawPaint, so they affect strokes started later and never existing ones.
 */
package drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws brush and eraser strokes over the photo. Mode 2 paints with the brush, mode 4 erases.
 */
public class BrushDrawView extends View {
    public boolean brushDrawingMode;
    /**
     * Starts at 2, the painting mode. Only 4 counts as erasing; any other value paints.
     */
    public int drawMode = 2;
    public final Paint drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Brush and eraser widths are kept apart, so switching mode restores each tool's own width.
     */
    public float brushSize = 20.0F;
    public float eraserSize = 20.0F;
    /**
     * Strokes are only ever added, never removed.
     */
    public final List<BrushStroke> strokes = new ArrayList<>();

    public BrushDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawPaint.setColor(Color.BLACK);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeWidth(brushSize);
    }

    public void setDrawMode(int drawMode) {
        this.drawMode = drawMode;
        boolean erasing = drawMode == 4;
        // CLEAR makes pixels transparent within the stroke layer, and null brings back normal
        // painting.
        drawPaint.setXfermode(erasing ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
        drawPaint.setStrokeWidth(erasing ? eraserSize : brushSize);
    }

    public void setBrushDrawingMode(boolean brushDrawingMode) {
        this.brushDrawingMode = brushDrawingMode;
    }

    public void setBrushEraserSize(float eraserSize) {
        // Only stored. The width changes at the next setDrawMode(4), even if the eraser is already
        // active.
        this.eraserSize = eraserSize;
    }

    public void setBrushSize(float brushSize) {
        this.brushSize = brushSize;
        // In eraser mode only the stored size changes. It returns to the paint when a non-eraser
        // mode is set.
        if (drawMode != 4) {
            drawPaint.setStrokeWidth(brushSize);
        }
    }

    public void setBrushColor(int color) {
        drawPaint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Strokes are drawn inside a layer, so eraser strokes clear earlier strokes, not the photo.
        int layer = canvas.saveLayer(null, null);
        for (BrushStroke stroke : strokes) {
            canvas.drawPath(stroke.strokePath.path, stroke.strokePath.paint);
        }
        // Restoring composites the layer onto the canvas, with cleared parts transparent over the
        // photo.
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // False lets touches reach the views below while drawing is off.
        if (!brushDrawingMode) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Path path = new Path();
                path.moveTo(event.getX(), event.getY());
                // The paint is copied, so later colour, size or mode changes leave this stroke as
                // drawn.
                strokes.add(new BrushStroke(new StrokePath(path, new Paint(drawPaint))));
                break;
            case MotionEvent.ACTION_MOVE:
                // Guards against a move with no stroke started yet, such as one that began while
                // drawing was off.
                if (!strokes.isEmpty()) {
                    strokes.get(strokes.size() - 1).strokePath.path.lineTo(event.getX(), event.getY());
                }
                break;
        }
        // Every accepted event redraws, including ones that change nothing, such as up.
        invalidate();
        return true;
    }

    /**
     * Wraps one StrokePath; onDraw reads its path and paint.
     */
    public static final class BrushStroke {
        public final StrokePath strokePath;

        public BrushStroke(StrokePath strokePath) {
            this.strokePath = strokePath;
        }
    }

    public static final class StrokePath {
        public final Path path;
        public final Paint paint;

        public StrokePath(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }
}

/*
 * Holds one BrushDrawView for the editor. clearDrawing empties that view's stroke list, then
 * invalidates the view so the next draw shows no strokes.
 */
package drawing;

/**
 * Holds the brush drawing view of the editor.
 */
public final class DrawToolHolder {
    public final BrushDrawView brushDrawView;

    public DrawToolHolder(BrushDrawView brushDrawView) {
        this.brushDrawView = brushDrawView;
    }

    /**
     * Drops every stroke.
     */
    public final void clearDrawing() {
        brushDrawView.strokes.clear();
        brushDrawView.invalidate();
    }
}

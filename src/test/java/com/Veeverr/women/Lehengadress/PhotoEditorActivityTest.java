/*
 * Drives the photo editor under Robolectric, from the photo request through filter, brush, eraser,
 * stickers, back handling, effect screens and keyboard offset. The static helpers build solid
 * bitmaps, drain the main looper, answer the start-up pick with a PNG through a content URI,
 * synthesize multi-pointer touches and render views, and the other test classes import them. Most
 * tests call startWithPhoto first, because the editor has nothing to edit until its pick is
 * answered, and then call idle after taps whose effects are run through the main looper.
 */
package com.Veeverr.women.Lehengadress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.Veeverr.women.Lehengadress.activities.NeonActivity;
import com.Veeverr.women.Lehengadress.activities.PhotoEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import drawing.BrushDrawView;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditorActivityTest {

    static Bitmap solid(int width, int height, int color) {
        // ARGB_8888 keeps an alpha channel, so erased or cut-out pixels can hold alpha 0;
        // eraseColor fills every pixel.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    static void idle() {
        // Runs the tasks already due on the paused main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the editor and answers its photo request with the given photo. */
    static PhotoEditorActivity startWithPhoto(Bitmap photo) {
        PhotoEditorActivity activity = Robolectric.buildActivity(PhotoEditorActivity.class).setup().get();
        // Setting up the editor starts its photo pick for a result, and that request is taken here
        // so it can be answered.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG at quality 100 is lossless, so the photo reaches the editor pixel for pixel.
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://photos/1");
        // The URI is made up; the shadow content resolver hands this stream to whatever opens it.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // Drained so that work queued on the main looper by the answer has run before the caller
        // looks.
        idle();
        return activity;
    }

    static void touch(View view, int action, float... xy) {
        long now = SystemClock.uptimeMillis();
        // Values come in x, y pairs, one pointer per pair, with ids from 0 upward; an odd trailing
        // value is dropped by the integer division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down time and event time are both now; meta state, buttons, device, edge flags, source
        // and flags are 0, and both precisions are 1.
        MotionEvent event = MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        // Moves the clock on 10 ms, so each event in a gesture carries a later time.
        SystemClock.sleep(10);
    }

    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        // A single move carries the whole displacement, so the view sees it in one step.
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    static Bitmap render(View view, int background) {
        // The background is filled first, so transparent parts of the view come out in that
        // colour. The view needs a non-zero laid-out size, or the bitmap cannot be made.
        Bitmap bitmap = solid(view.getWidth(), view.getHeight(), background);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void startAsksForAPhotoAndShowsItFitted() {
        PhotoEditorActivity activity = startWithPhoto(solid(100, 200, Color.RED));
        assertEquals(100, activity.photoEditorView.getCurrentBitmap().getWidth());
        assertEquals(View.VISIBLE, activity.photoEditorView.getVisibility());
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        // A tall photo is fitted to the container's height at its own aspect ratio.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.photoEditorView.getLayoutParams();
        // For example, a container 800 high gives a view 400 wide; the integer division drops any
        // half pixel.
        assertEquals(activity.photoContainer.getHeight() / 2, params.width);
        assertEquals(activity.photoContainer.getHeight(), activity.photoEditorView.getHeight());
    }

    @Test
    public void aCancelledPickClosesTheEditor() {
        PhotoEditorActivity activity = Robolectric.buildActivity(PhotoEditorActivity.class).setup().get();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The editor asks for any image through ACTION_GET_CONTENT, and cancelling that pick must
        // close it.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void filterSliderMixesInGrey() {
        PhotoEditorActivity activity = startWithPhoto(solid(100, 100, Color.RED));
        activity.findViewById(R.id.tool_filter).performClick();
        assertEquals(View.VISIBLE, activity.optionsLayout.getVisibility());
        SeekBar intensity = activity.findViewById(R.id.filter_intensity);
        View surface = activity.photoEditorView.getGLSurfaceView();
        intensity.setProgress(0);
        // The render is drawn over black, so a pixel still red shows that the filter at zero
        // leaves the photo as it is.
        assertEquals(Color.RED, render(surface, Color.BLACK).getPixel(50, 50));
        intensity.setProgress(100);
        int grey = render(surface, Color.BLACK).getPixel(50, 50);
        // At full intensity red, green and blue come out equal, which is grey.
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.red(grey), Color.blue(grey));
    }

    @Test
    public void compareFadesTheFilterWhilePressedAndClosingOptionsBringsToolsBack() {
        PhotoEditorActivity activity = startWithPhoto(solid(100, 100, Color.RED));
        View compare = activity.findViewById(R.id.compare);
        touch(compare, MotionEvent.ACTION_DOWN, 5, 5);
        // Holding compare hides the filtered surface completely, and lifting the touch restores
        // full alpha.
        assertEquals(0.0F, activity.photoEditorView.getGLSurfaceView().getAlpha(), 0.0F);
        touch(compare, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(1.0F, activity.photoEditorView.getGLSurfaceView().getAlpha(), 0.0F);

        activity.findViewById(R.id.tool_filter).performClick();
        // The options panel replaces the bottom tools, and closing it swaps them back.
        assertEquals(View.GONE, activity.bottomToolsLayout.getVisibility());
        activity.findViewById(R.id.close_options).performClick();
        assertEquals(View.GONE, activity.optionsLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.bottomToolsLayout.getVisibility());
    }

    @Test
    public void brushDrawsAStrokeInTheChosenColour() {
        PhotoEditorActivity activity = startWithPhoto(solid(100, 100, Color.WHITE));
        activity.findViewById(R.id.tool_brush).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.brushLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.colorOptionsLayout.getVisibility());
        assertEquals(View.GONE, activity.eraserOptionsLayout.getVisibility());
        // The third colour swatch, index 2, is red.
        activity.brushRecyclerView.getChildAt(2).performClick();
        idle();
        BrushDrawView brush = activity.drawToolHolder.brushDrawView;
        // A horizontal stroke along y 50 must make exactly one stroke and paint (50, 50) red.
        drag(brush, 10, 50, 90, 50);
        assertEquals(1, brush.strokes.size());
        assertEquals(Color.RED, render(brush, Color.WHITE).getPixel(50, 50));
        // The brush button picks the first colour again.
        activity.brushButton.performClick();
        idle();
        // Black is that first colour.
        assertEquals(Color.BLACK, brush.drawPaint.getColor());
    }

    /** Draws a red stroke across the photo and an eraser stroke across it. */
    static BrushDrawView brushThenErase(PhotoEditorActivity activity) {
        activity.findViewById(R.id.tool_brush).performClick();
        idle();
        activity.brushRecyclerView.getChildAt(2).performClick();
        idle();
        BrushDrawView brush = activity.drawToolHolder.brushDrawView;
        drag(brush, 10, 50, 90, 50);
        activity.eraserButton.performClick();
        SeekBar eraserSize = activity.findViewById(R.id.eraser_size);
        // setProgress does not call onStopTrackingTouch, so the test calls it by hand to apply the
        // size as a released thumb would.
        eraserSize.setProgress(30);
        shadowOf(eraserSize).getOnSeekBarChangeListener().onStopTrackingTouch(eraserSize);
        // A vertical stroke at x 50 crosses the red line at (50, 50).
        drag(brush, 50, 10, 50, 90);
        return brush;
    }

    @Test
    public void eraserClearsOnlyTheStrokeUnderIt() {
        PhotoEditorActivity activity = startWithPhoto(solid(100, 100, Color.WHITE));
        BrushDrawView brush = brushThenErase(activity);
        assertEquals(View.VISIBLE, activity.eraserOptionsLayout.getVisibility());
        assertEquals(View.GONE, activity.brushOptionsLayout.getVisibility());
        assertEquals("30", activity.eraserSizeText.getText().toString());
        // The eraser is the second stroke, index 1, and carries the chosen width of 30.
        assertEquals(30.0F, brush.strokes.get(1).strokePath.paint.getStrokeWidth(), 0.0F);
        Bitmap shown = render(brush, Color.BLUE);
        // With width 30 the eraser covers about x 35 to 65, so x 20 keeps its red while x 50 shows
        // the blue background through the cleared stroke.
        assertEquals(Color.RED, shown.getPixel(20, 50));
        assertEquals(Color.BLUE, shown.getPixel(50, 50));
    }

    @Test
    public void doneBakesTheStrokesIntoThePhoto() {
        PhotoEditorActivity activity = startWithPhoto(solid(100, 100, Color.WHITE));
        BrushDrawView brush = brushThenErase(activity);
        int width = brush.getWidth();
        // The baked photo takes the brush view's width, because the strokes are drawn at the
        // drawing's own size.
        activity.findViewById(R.id.brush_done).performClick();
        idle();
        Bitmap photo = activity.photoEditorView.getCurrentBitmap();
        assertEquals(width, photo.getWidth());
        assertEquals(Color.RED, photo.getPixel(20, 50));
        // Erased parts show the photo, not a hole.
        assertEquals(Color.WHITE, photo.getPixel(50, 50));
        // Done also empties the strokes, leaves drawing mode, hides the brush layout, returns to
        // the edit tools and counts one edit for the whole session.
        assertTrue(brush.strokes.isEmpty());
        assertFalse(brush.brushDrawingMode);
        assertEquals(View.GONE, activity.brushLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.editToolsLayout.getVisibility());
        assertEquals(1, activity.editCount);
    }

    @Test
    public void stickerPagesListTheirStickersAndATapAddsOne() {
        PhotoEditorActivity activity = startWithPhoto(solid(100, 100, Color.WHITE));
        activity.findViewById(R.id.tool_stickers).performClick();
        idle();
        ViewPager pager = (ViewPager) activity.stickerPager;
        PagerAdapter adapter = pager.getAdapter();
        int[] counts = {20, 28, 27, 24};
        // Four sticker pages hold 20, 28, 27 and 24 stickers, six to a row.
        assertEquals(counts.length, adapter.getCount());
        for (int page = 0; page < counts.length; page++) {
            // instantiateItem builds each page's view from the adapter, so pages the pager has not
            // yet shown are checked too.
            RecyclerView grid = ((View) adapter.instantiateItem(pager, page)).findViewById(R.id.recycler_view_sticker);
            assertEquals(counts[page], grid.getAdapter().getItemCount());
            assertEquals(6, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        }
        int before = activity.photoContainer.getChildCount();
        RecyclerView shown = pager.getChildAt(0).findViewById(R.id.recycler_view_sticker);
        shown.getChildAt(0).performClick();
        assertEquals(before + 1, activity.photoContainer.getChildCount());
        // The new sticker is appended after the existing children, at index before, and counts as
        // one edit.
        ImageView sticker = (ImageView) activity.photoContainer.getChildAt(before);
        assertEquals(64, sticker.getDrawable().getIntrinsicWidth());
        assertEquals(1, activity.editCount);
    }

    @Test
    public void aStickerMovesScalesAndRotates() {
        PhotoEditorActivity activity = startWithPhoto(solid(100, 100, Color.WHITE));
        activity.addSticker(solid(64, 64, Color.GREEN));
        idle();
        View sticker = activity.photoContainer.getChildAt(activity.photoContainer.getChildCount() - 1);
        drag(sticker, 10, 10, 30, 15);
        // Dragging from (10, 10) to (30, 15) translates the sticker by 20 and 5.
        assertEquals(20.0F, sticker.getTranslationX(), 0.01F);
        assertEquals(5.0F, sticker.getTranslationY(), 0.01F);

        touch(sticker, MotionEvent.ACTION_DOWN, 20, 20);
        touch(sticker, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20, 20, 30, 20);
        // The span doubles and turns a quarter.
        touch(sticker, MotionEvent.ACTION_MOVE, 20, 20, 20, 40);
        assertEquals(2.0F, sticker.getScaleX(), 0.01F);
        assertEquals(90.0F, sticker.getRotation(), 0.01F);
        // Scale stays within 4, rotation within 180 degrees.
        touch(sticker, MotionEvent.ACTION_MOVE, 20, 20, -100, 21);
        assertEquals(4.0F, sticker.getScaleX(), 0.01F);
        assertTrue(Math.abs(sticker.getRotation()) <= 180.0F);
    }

    @Test
    public void backAfterAnEditAsksBeforeLeaving() {
        PhotoEditorActivity fresh = startWithPhoto(solid(100, 100, Color.WHITE));
        fresh.onBackPressed();
        // With no edit, back finishes at once.
        assertTrue(fresh.isFinishing());

        PhotoEditorActivity activity = startWithPhoto(solid(100, 100, Color.WHITE));
        activity.addSticker(solid(64, 64, Color.GREEN));
        activity.onBackPressed();
        // After an edit, back shows a confirm dialog instead; OK closes it, finishes the editor
        // and resets the edit count to 0.
        assertFalse(activity.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_ok).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertEquals(0, activity.editCount);
    }

    @Test
    public void effectScreensOpenAfterTheAdsNotLoadedDialog() {
        PhotoEditorActivity activity = startWithPhoto(solid(100, 100, Color.WHITE));
        // Drops the intents started so far, including the photo pick, so the check below sees only
        // what the neon button starts.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.tool_neon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No ad is loaded, so the dialog comes first and the neon screen has not yet been started.
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        dialog.findViewById(R.id.dialog_ok).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // OK dismisses the dialog and starts NeonActivity, which gets the current photo through
        // its static field.
        assertEquals(NeonActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(activity.photoEditorView.getCurrentBitmap(), NeonActivity.sharedBitmap);
    }

    @Test
    public void keyboardHeightGoesToTheOffsetView() {
        PhotoEditorActivity activity = startWithPhoto(solid(100, 100, Color.WHITE));
        SharedPreferences prefs = activity.getSharedPreferences("APP_EDITOR", 0);
        // The first layout stored 0 as the notch height in the editor's preferences.
        assertEquals(0, prefs.getInt("height_of_notch", -1));
        // A keyboard 300 pixels high: the window reaches 300 pixels past the visible frame.
        View decor = activity.getWindow().getDecorView();
        decor.layout(0, 0, decor.getWidth(), decor.getHeight() + 300);
        // The global layout is dispatched by hand so the notch detector runs on the new size.
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        // Drained so the resulting offset update has run before the checks.
        idle();
        assertEquals(300, activity.keyboardOffsetView.getLayoutParams().height);
        // The 300 pixels go both to the offset view's height and to the stored keyboard height.
        assertEquals(300, prefs.getInt("height_of_keyboard", -1));
    }
}

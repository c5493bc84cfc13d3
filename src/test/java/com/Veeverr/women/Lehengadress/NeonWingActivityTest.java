/*
 * Checks the neon and wing sticker screens: moving, pinch scaling and fading, finishing on back,
 * and the round trip to StickerEraseActivity, both cancelled and finished. start gives both
 * screens one white photo through their static fields, and pressErase checks the request each
 * screen sends.
 */
package com.Veeverr.women.Lehengadress;

import static com.Veeverr.women.Lehengadress.PhotoEditorActivityTest.drag;
import static com.Veeverr.women.Lehengadress.PhotoEditorActivityTest.solid;
import static com.Veeverr.women.Lehengadress.PhotoEditorActivityTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.Veeverr.women.Lehengadress.activities.NeonActivity;
import com.Veeverr.women.Lehengadress.activities.WingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class NeonWingActivityTest {

    static <T extends Activity> T start(Class<T> screen) {
        // Both statics get the same 100 by 100 white photo, so either screen finds its input; each
        // call to start replaces it.
        NeonActivity.sharedBitmap = solid(100, 100, Color.WHITE);
        WingActivity.sharedBitmap = NeonActivity.sharedBitmap;
        return Robolectric.buildActivity(screen).setup().get();
    }

    @Test
    public void neonHalvesMoveAndScaleAsOne() {
        NeonActivity activity = start(NeonActivity.class);
        View front = activity.selectedView;
        View back = NeonActivity.pairedImageView;
        // Dragging from (10, 10) to (30, 15) moves the front by 20 and 5; the back half, reached
        // through a static field, must follow on both axes.
        drag(front, 10, 10, 30, 15);
        assertEquals(20.0F, front.getTranslationX(), 0.01F);
        assertEquals(front.getTranslationX(), back.getTranslationX(), 0.01F);
        assertEquals(front.getTranslationY(), back.getTranslationY(), 0.01F);

        touch(front, MotionEvent.ACTION_DOWN, 20, 20);
        // The second pointer goes down with index 1 encoded in the action, 10 pixels right of the
        // first; the move spreads them to 20 apart, which doubles the span.
        touch(front, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20, 20, 30, 20);
        touch(front, MotionEvent.ACTION_MOVE, 20, 20, 40, 20);
        // Each half sees the same event once; both take its full scale factor.
        assertEquals(2.0F, front.getScaleX(), 0.01F);
        assertEquals(2.0F, back.getScaleX(), 0.01F);

        ((SeekBar) activity.findViewById(R.id.opacity)).setProgress(50);
        assertEquals(0.5F, front.getAlpha(), 0.0F);
        assertEquals(0.5F, back.getAlpha(), 0.0F);
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wingsMoveAndFade() {
        WingActivity activity = start(WingActivity.class);
        drag(activity.selectedView, 10, 10, 30, 15);
        assertEquals(20.0F, activity.selectedView.getTranslationX(), 0.01F);
        assertEquals(5.0F, activity.selectedView.getTranslationY(), 0.01F);
        ((SeekBar) activity.findViewById(R.id.opacity)).setProgress(30);
        assertEquals(0.3F, activity.selectedView.getAlpha(), 0.001F);
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Presses Erase on the screen and checks the eraser is asked for, as from that screen. */
    static Intent pressErase(Activity activity, Bitmap stickerImage, String openFrom) {
        activity.findViewById(R.id.erase).performClick();
        // Takes the next for-result request; it is null, and the test fails, if Erase started
        // nothing.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1024, request.requestCode);
        assertEquals(openFrom, request.intent.getStringExtra("openFrom"));
        assertEquals(StickerEraseActivity.class.getName(), request.intent.getComponent().getClassName());
        // The eraser receives the sticker as this same object through its static inputImage.
        assertSame(stickerImage, StickerEraseActivity.inputImage);
        return request.intent;
    }

    @Test
    public void anErasedStickerComesBackOnDoneAndNotOnBack() {
        WingActivity wing = start(WingActivity.class);
        // The wing screen marks its request with openFromWing; only the neon round trip goes
        // further.
        pressErase(wing, wing.stickerImage, "openFromWing");

        NeonActivity neon = start(NeonActivity.class);
        Bitmap original = neon.stickerImage;
        Intent request = pressErase(neon, original, "openFromNeon");
        StickerEraseActivity eraser = Robolectric.buildActivity(StickerEraseActivity.class, request).setup().get();
        // Back on the eraser cancels, and passing that cancel to the neon screen must leave its
        // sticker as the same object.
        eraser.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(eraser).getResultCode());
        shadowOf(neon).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertSame(original, neon.stickerImage);

        request = pressErase(neon, original, "openFromNeon");
        eraser = Robolectric.buildActivity(StickerEraseActivity.class, request).setup().get();
        // Drag along the ring's lowest row, y = 105 in the sticker.
        ImageView image = eraser.findViewById(R.id.erase_image);
        float[] line = {0, 105, 128, 105};
        // The sticker row is mapped through the image matrix into view coordinates, because
        // touches reach the view in its own pixels.
        image.getImageMatrix().mapPoints(line);
        drag(image, line[0], line[1], line[2], line[3]);
        // Done returns RESULT_OK and echoes the request's openFrom extra.
        eraser.findViewById(R.id.erase_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(eraser).getResultCode());
        assertEquals("openFromNeon", shadowOf(eraser).getResultIntent().getStringExtra("openFrom"));
        shadowOf(neon).receiveResult(request, Activity.RESULT_OK, shadowOf(eraser).getResultIntent());

        Bitmap erased = neon.stickerImage;
        // The neon screen adopts the eraser's inputImage as its sticker and shows it in the
        // selected view.
        assertSame(StickerEraseActivity.inputImage, erased);
        assertSame(erased, ((BitmapDrawable) ((ImageView) neon.selectedView).getDrawable()).getBitmap());
        // The original stays opaque on the erased row while the result is cleared there, so the
        // eraser put a new bitmap into inputImage; (22, 66), off the row, stays opaque.
        assertEquals(255, Color.alpha(original.getPixel(64, 105)));
        assertEquals(0, Color.alpha(erased.getPixel(64, 105)));
        assertEquals(255, Color.alpha(erased.getPixel(22, 66)));
    }
}

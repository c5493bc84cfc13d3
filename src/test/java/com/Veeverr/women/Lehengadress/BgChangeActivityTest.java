/*
 * Checks the background-change screen under Robolectric: cutting a figure out of a photo, the
 * toast when none is found, the progress tick, tab switching and tinting. Every test goes through
 * start, which hands the photo over by a static field and waits for the progress bar to disappear,
 * so all checks see the finished cut-out.
 */
package com.Veeverr.women.Lehengadress;

import static com.Veeverr.women.Lehengadress.PhotoEditorActivityTest.idle;
import static com.Veeverr.women.Lehengadress.PhotoEditorActivityTest.solid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;

import com.Veeverr.women.Lehengadress.activities.BgChangeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BgChangeActivityTest {

    /** Starts the screen on the photo and waits until the cut-out is shown. */
    static BgChangeActivity start(Bitmap photo) throws InterruptedException {
        // The screen takes its photo from this static field, so it must be set before the activity
        // is built.
        BgChangeActivity.sharedBitmap = photo;
        BgChangeActivity activity = Robolectric.buildActivity(BgChangeActivity.class).setup().get();
        // Up to 500 rounds of a 10 ms sleep plus draining the main looper give the cut-out about
        // five seconds to finish and hide the bar; the assert below fails if it never does.
        for (int i = 0; i < 500 && activity.progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        return activity;
    }

    @Test
    public void aFigureIsCutOutOfItsGround() throws InterruptedException {
        Bitmap photo = solid(100, 100, Color.WHITE);
        // A 40 by 40 blue square, at 30 to 69 on both axes, on white: (5, 5) is ground and (50,
        // 50) is figure.
        for (int x = 30; x < 70; x++) {
            for (int y = 30; y < 70; y++) {
                photo.setPixel(x, y, Color.BLUE);
            }
        }
        BgChangeActivity activity = start(photo);
        Bitmap shown = ((BitmapDrawable) activity.previewImageView.getDrawable()).getBitmap();
        // The preview must show the very result bitmap, not a copy of it.
        assertSame(activity.resultBitmap, shown);
        assertEquals(Color.TRANSPARENT, shown.getPixel(5, 5));
        assertEquals(Color.BLUE, shown.getPixel(50, 50));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aPlainPhotoWarnsThatNoPersonWasFound() throws InterruptedException {
        // A photo of one colour has no figure, so the screen must show the not-detected toast.
        BgChangeActivity activity = start(solid(100, 100, Color.WHITE));
        assertEquals(activity.getString(R.string.txt_not_detect_human), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachTickMovesTheProgressFiveFurther() throws InterruptedException {
        BgChangeActivity activity = start(solid(10, 10, Color.WHITE));
        int progress = activity.progressBar.getProgress();
        // Idling the main looper for one second must add exactly 5, so exactly one progress step
        // falls due in that second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(progress + 5, activity.progressBar.getProgress());
    }

    @Test
    public void eachTabShowsItsOwnContentAndMarksItsButton() throws InterruptedException {
        BgChangeActivity activity = start(solid(10, 10, Color.WHITE));
        // Five tabs. After each click only that tab's view is visible and only its button carries
        // the selected colour, while both panels stay visible; button backgrounds must be
        // GradientDrawables or the cast fails.
        for (int tab = 0; tab < 5; tab++) {
            activity.tabButtons[tab].performClick();
            for (int other = 0; other < 5; other++) {
                assertEquals(other == tab ? View.VISIBLE : View.GONE, activity.tabViews[other].getVisibility());
                int marked = activity.getColor(other == tab ? R.color.selected : R.color.unselected);
                assertEquals(marked, ((GradientDrawable) activity.tabButtons[other].getBackground()).getColor().getDefaultColor());
            }
            assertEquals(View.VISIBLE, activity.toolPanel.getVisibility());
            assertEquals(View.VISIBLE, activity.editPanel.getVisibility());
        }
    }

    @Test
    public void aSwatchTintsThePreviewAndNoneClearsIt() throws InterruptedException {
        BgChangeActivity activity = start(solid(10, 10, Color.WHITE));
        activity.tabButtons[0].performClick();
        // The first child of tab one's layout acts as a colour swatch that sets a filter on the
        // preview; clear_tint sets it back to null.
        activity.tabOneLayout.getChildAt(0).performClick();
        assertNotNull(activity.previewImageView.getColorFilter());
        activity.findViewById(R.id.clear_tint).performClick();
        assertNull(activity.previewImageView.getColorFilter());
    }
}

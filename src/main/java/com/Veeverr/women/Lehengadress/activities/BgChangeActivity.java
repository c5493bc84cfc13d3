/*
 * Takes the photo left in the static sharedBitmap, shows it, and runs person segmentation on a
 * background thread while a countdown timer drives the progress bar. The segmented bitmap goes to
 * BgChangeMaskCallback on that worker thread, and BgChangeRefreshTask is then posted to the UI
 * thread. Five tab buttons each get a listener that works on the public tab fields.
 * hideTabContents, resetTabButtons and updateTabButtons let those listeners switch which tab
 * shows. The first tab holds colour swatches that tint the preview.
 */
package com.Veeverr.women.Lehengadress.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.Veeverr.women.Lehengadress.R;

import app.listeners.BgChangeMaskCallback;
import app.listeners.BgChangeRefreshTask;
import app.listeners.BgChangeTabFiveClickListener;
import app.listeners.BgChangeTabFourClickListener;
import app.listeners.BgChangeTabOneClickListener;
import app.listeners.BgChangeTabThreeClickListener;
import app.listeners.BgChangeTabTwoClickListener;
import app.listeners.ClearColorFilterClickListener;
import app.listeners.ProgressCountdownTimer;
import segmentation.PersonSegmenter;

/**
 * Cuts the person out of the photo, and tints the preview.
 */
public class BgChangeActivity extends Activity {
    /**
     * Set by the editor just before this screen opens and read once in onCreate.
     */
    public static Bitmap sharedBitmap;

    public Bitmap sourceBitmap, resultBitmap;
    public ImageView previewImageView;
    public int progressTicks;
    public ProgressBar progressBar;
    public View tabOneView, tabTwoView, tabThreeView, tabFourView, tabFiveView;
    public LinearLayout tabOneLayout;
    public ViewGroup tabContainer;
    public View toolPanel, editPanel;
    public View[] tabViews, tabButtons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bg_change);
        sourceBitmap = sharedBitmap;
        previewImageView = findViewById(R.id.preview);
        progressBar = findViewById(R.id.progress);
        tabOneView = findViewById(R.id.tab_one);
        tabTwoView = findViewById(R.id.tab_two);
        tabThreeView = findViewById(R.id.tab_three);
        tabFourView = findViewById(R.id.tab_four);
        tabFiveView = findViewById(R.id.tab_five);
        tabOneLayout = findViewById(R.id.tab_one_layout);
        tabContainer = findViewById(R.id.tab_container);
        toolPanel = findViewById(R.id.tool_panel);
        editPanel = findViewById(R.id.edit_panel);
        // tabViews and tabButtons must keep the same order, since updateTabButtons pairs them by
        // index.
        tabViews = new View[]{tabOneView, tabTwoView, tabThreeView, tabFourView, tabFiveView};
        tabButtons = new View[]{findViewById(R.id.tab_button_one), findViewById(R.id.tab_button_two),
                findViewById(R.id.tab_button_three), findViewById(R.id.tab_button_four), findViewById(R.id.tab_button_five)};
        tabButtons[0].setOnClickListener(new BgChangeTabOneClickListener(this));
        tabButtons[1].setOnClickListener(new BgChangeTabTwoClickListener(this));
        tabButtons[2].setOnClickListener(new BgChangeTabThreeClickListener(this));
        tabButtons[3].setOnClickListener(new BgChangeTabFourClickListener(this));
        tabButtons[4].setOnClickListener(new BgChangeTabFiveClickListener(this));
        // Each swatch multiplies the preview by its colour, so a white pixel under red turns red
        // and black stays black. Width 0 with weight 1 shares the row equally among the swatches.
        for (int color : new int[]{Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE}) {
            View swatch = new View(this);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(v -> previewImageView.setColorFilter(color, PorterDuff.Mode.MULTIPLY));
            tabOneLayout.addView(swatch, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));
        }
        findViewById(R.id.clear_tint).setOnClickListener(new ClearColorFilterClickListener(this));

        previewImageView.setImageBitmap(sourceBitmap);
        new ProgressCountdownTimer(this, progressBar).start();
        // The callback runs on this worker thread. Only the refresh task is posted back to the UI
        // thread.
        new Thread(() -> {
            new BgChangeMaskCallback(this).onBitmapReady(PersonSegmenter.segment(sourceBitmap));
            runOnUiThread(new BgChangeRefreshTask(this));
        }).start();
    }

    /**
     * Hides all five tab contents, so a caller can then show just one.
     */
    public void hideTabContents() {
        for (View tab : tabViews) {
            tab.setVisibility(View.GONE);
        }
    }

    /**
     * Gives every tab button the unselected background.
     */
    public void resetTabButtons() {
        for (View button : tabButtons) {
            button.setBackgroundResource(R.drawable.background_unslelected);
        }
    }

    /**
     * Marks the button of the tab that shows.
     */
    public void updateTabButtons() {
        // Only ever sets the selected background and never clears one. Without calling
        // resetTabButtons first, a previously marked button stays marked.
        for (int i = 0; i < tabViews.length; i++) {
            if (tabViews[i].getVisibility() == View.VISIBLE) {
                tabButtons[i].setBackgroundResource(R.drawable.background_selected_color);
            }
        }
    }

    /**
     * The cut-out is done: the progress bar goes.
     */
    public static void refreshPreview(BgChangeActivity activity) {
        // Changes a view, so it has to run on the UI thread.
        activity.progressBar.setVisibility(View.GONE);
    }
}

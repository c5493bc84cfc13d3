/*
 * Runs the editing session. onCreate binds views and tool buttons, then at once asks the system
 * for an image. onActivityResult decodes it into PhotoEditorView and schedules a layout pass. Tool
 * buttons slide panels in and out. The brush tools drive the BrushDrawView held by DrawToolHolder,
 * and picked stickers come back through addSticker. Effect screens receive the current bitmap
 * through their static sharedBitmap fields, and they open straight away only when an interstitial
 * is loaded, otherwise after a notice dialog. editCount records finished edits, so back can ask
 * before leaving.
 */
package com.Veeverr.women.Lehengadress.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.Veeverr.women.Lehengadress.Editor.PhotoEditorView;
import com.Veeverr.women.Lehengadress.R;

import java.io.IOException;
import java.io.InputStream;

import adapters.StickerAdapter;
import ads.AdNetwork;
import app.listeners.AdsNotLoadedClickListener;
import app.listeners.BrushModeClickListener;
import app.listeners.DragTouchListener;
import app.listeners.EraserSizeSeekListener;
import app.listeners.ExitDialogConfirmListener;
import app.listeners.FilterIntensitySeekListener;
import app.listeners.HideOptionsClickListener;
import app.listeners.NotchHeightListener;
import app.listeners.PhotoLayoutTask;
import app.listeners.PhotoTouchFadeListener;
import app.listeners.SaveEditedPhotoTask;
import app.listeners.StickerPagerAdapter;
import drawing.DrawToolHolder;
import keyboard.KeyboardNotchDetector;

/**
 * The editor: asks for a photo, shows it, and offers the filter, brush, sticker and effect tools.
 */
public class PhotoEditorActivity extends Activity {
    /**
     * onActivityResult handles every result as this pick, without checking the code.
     */
    public static final int REQUEST_PICK_PHOTO = 1;

    public PhotoEditorView photoEditorView;
    public RelativeLayout photoContainer;
    public DrawToolHolder drawToolHolder;
    public RecyclerView brushRecyclerView;
    public View brushOptionsLayout, colorOptionsLayout, eraserOptionsLayout;
    public ImageView eraserButton, brushButton;
    public SeekBar brushSizeSeekBar;
    public TextView eraserSizeText;
    /**
     * Zero means back leaves without a prompt; setEditing(false) raises it.
     */
    public int editCount;
    public View optionsLayout, bottomToolsLayout, editToolsLayout, brushLayout, keyboardOffsetView;
    public View loadingView, stickerPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor);
        photoEditorView = findViewById(R.id.photo_editor_view);
        photoContainer = findViewById(R.id.photo_container);
        drawToolHolder = new DrawToolHolder(findViewById(R.id.brush_draw_view));
        brushRecyclerView = findViewById(R.id.brush_colors);
        brushOptionsLayout = findViewById(R.id.brush_options);
        colorOptionsLayout = findViewById(R.id.color_options);
        eraserOptionsLayout = findViewById(R.id.eraser_options);
        eraserButton = findViewById(R.id.eraser_button);
        brushButton = findViewById(R.id.brush_button);
        brushSizeSeekBar = findViewById(R.id.brush_size);
        eraserSizeText = findViewById(R.id.eraser_size_text);
        optionsLayout = findViewById(R.id.options_layout);
        bottomToolsLayout = findViewById(R.id.bottom_tools);
        editToolsLayout = findViewById(R.id.edit_tools);
        brushLayout = findViewById(R.id.brush_layout);
        keyboardOffsetView = findViewById(R.id.keyboard_offset);
        loadingView = findViewById(R.id.loading);
        stickerPager = findViewById(R.id.sticker_pager);

        ((SeekBar) findViewById(R.id.filter_intensity)).setOnSeekBarChangeListener(new FilterIntensitySeekListener(this));
        findViewById(R.id.close_options).setOnClickListener(new HideOptionsClickListener(this));
        findViewById(R.id.compare).setOnTouchListener(new PhotoTouchFadeListener(this));

        // The adapter pushes whichever colour is selected to the brush view as it binds, so black,
        // the first entry, is the starting brush colour.
        brushRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        brushRecyclerView.setAdapter(new StickerAdapter(new int[]{Color.BLACK, Color.WHITE, Color.RED,
                Color.YELLOW, Color.GREEN, Color.BLUE, Color.MAGENTA}, drawToolHolder.brushDrawView));
        brushButton.setOnClickListener(new BrushModeClickListener(this));
        // Shows only the eraser options and marks this button. Draw mode 4 makes new strokes clear
        // earlier strokes instead of painting.
        eraserButton.setOnClickListener(v -> {
            eraserOptionsLayout.setVisibility(View.VISIBLE);
            brushOptionsLayout.setVisibility(View.GONE);
            colorOptionsLayout.setVisibility(View.GONE);
            eraserButton.setBackgroundResource(R.drawable.background_selected_color);
            brushButton.setBackgroundResource(R.drawable.background_unslelected);
            drawToolHolder.brushDrawView.setDrawMode(4);
            drawToolHolder.brushDrawView.setBrushDrawingMode(true);
        });
        brushSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress becomes the brush width. In eraser mode the value is only stored, and
                // it applies once brush mode is set again.
                drawToolHolder.brushDrawView.setBrushSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        ((SeekBar) findViewById(R.id.eraser_size)).setOnSeekBarChangeListener(new EraserSizeSeekListener(this));
        findViewById(R.id.brush_done).setOnClickListener(v -> new SaveEditedPhotoTask(this).run());
        ((ViewPager) stickerPager).setAdapter(new StickerPagerAdapter(this));

        // The options panel holds the filter intensity bar and the close button.
        findViewById(R.id.tool_filter).setOnClickListener(v -> {
            optionsLayout.setVisibility(View.VISIBLE);
            slideDown(bottomToolsLayout);
        });
        findViewById(R.id.tool_brush).setOnClickListener(v -> {
            slideDown(editToolsLayout);
            slideUp(brushLayout);
            // Simulates a tap, so the brush button's listener sets up brush mode as if the user
            // had chosen it.
            brushButton.performClick();
        });
        findViewById(R.id.tool_stickers).setOnClickListener(v -> {
            slideDown(editToolsLayout);
            slideUp(stickerPager);
        });
        findViewById(R.id.tool_background).setOnClickListener(v -> {
            // Each effect screen reads its static field in onCreate, so the field is set just
            // before opening. It is null if no photo has been set.
            BgChangeActivity.sharedBitmap = photoEditorView.getCurrentBitmap();
            openEffect(BgChangeActivity.class);
        });
        findViewById(R.id.tool_neon).setOnClickListener(v -> {
            NeonActivity.sharedBitmap = photoEditorView.getCurrentBitmap();
            openEffect(NeonActivity.class);
        });
        findViewById(R.id.tool_wing).setOnClickListener(v -> {
            WingActivity.sharedBitmap = photoEditorView.getCurrentBitmap();
            openEffect(WingActivity.class);
        });

        // Built only for its effect; the reference is not kept. NotchHeightListener gets what it
        // reports.
        new KeyboardNotchDetector(this, new NotchHeightListener(this));
        // Runs on every onCreate, so a recreated activity asks for a photo again.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap photo = null;
        // decodeStream returns null for data that is not an image. An IOException is printed and
        // leaves photo null, which then closes the editor as well.
        if (resultCode == RESULT_OK && data != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                photo = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A cancelled pick, or one that is no image, closes the editor.
        if (photo == null) {
            finish();
            return;
        }
        photoEditorView.setImageSource(photo);
        // The container may not be sized yet, so layout is deferred to refreshEditor.
        refreshEditor();
    }

    @Override
    public void onBackPressed() {
        if (editCount == 0) {
            super.onBackPressed();
            return;
        }
        // OK goes to ExitDialogConfirmListener, and cancel only dismisses.
        Dialog dialog = showMessage(R.string.exit_message);
        dialog.findViewById(R.id.dialog_ok).setOnClickListener(new ExitDialogConfirmListener(this, dialog));
        dialog.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Adds a sticker over the photo, where one finger moves it and two scale and rotate it.
     */
    public void addSticker(Bitmap sticker) {
        // Every sticker gets its own view, centred in the container. Earlier stickers stay where
        // they were moved.
        ImageView stickerView = new ImageView(this);
        stickerView.setImageBitmap(sticker);
        stickerView.setOnTouchListener(new DragTouchListener());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        photoContainer.addView(stickerView, params);
        slideDown(stickerPager);
        slideUp(editToolsLayout);
        // Counts the sticker as one ended edit, so back now asks before leaving.
        setEditing(false);
    }

    /**
     * Made visible first, so it can animate up from its own height into place. A view that was
     * never laid out has height 0 and does not move.
     */
    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        slide(view, view.getHeight(), 0);
    }

    public void slideDown(View view) {
        // Hidden right after the animation starts.
        slide(view, 0, view.getHeight());
        view.setVisibility(View.GONE);
    }

    private static void slide(View view, float fromY, float toY) {
        // TranslateAnimation shifts only the drawn image for 300 ms; the view's layout position
        // does not change.
        TranslateAnimation animation = new TranslateAnimation(0, 0, fromY, toY);
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    public void setLoading(boolean loading) {
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the brush, colour and eraser options. The strokes stay.
     */
    public void resetEditorState() {
        brushOptionsLayout.setVisibility(View.GONE);
        colorOptionsLayout.setVisibility(View.GONE);
        eraserOptionsLayout.setVisibility(View.GONE);
    }

    /**
     * A tool's edit starts (true) or ends (false); each edit that ends is counted.
     */
    public void setEditing(boolean editing) {
        // Only the end of an edit increments the count; true does nothing.
        if (!editing) {
            editCount++;
        }
    }

    /**
     * Shows loading and lays the photo out again once the container has its size.
     */
    public void refreshEditor() {
        setLoading(true);
        // Posting to the container queues the task behind pending layout, so it runs once the
        // container has its size.
        photoContainer.post(new PhotoLayoutTask(this));
    }

    private void openEffect(Class<? extends Activity> screen) {
        Intent intent = new Intent(this, screen);
        // With an interstitial loaded, the screen opens at once and no dialog is shown.
        if (AdNetwork.isInterstitialLoaded()) {
            startActivity(intent);
            return;
        }
        Dialog dialog = showMessage(R.string.ads_not_loaded);
        dialog.findViewById(R.id.dialog_cancel).setVisibility(View.GONE);
        // Only the OK button is shown, so the dialog offers one choice.
        dialog.findViewById(R.id.dialog_ok).setOnClickListener(new AdsNotLoadedClickListener(dialog));
        // The screen opens once the dialog is cancelled, by its OK or by back.
        dialog.setOnCancelListener(d -> startActivity(intent));
    }

    /**
     * Builds and shows the dialog, then returns it so the caller can wire its buttons.
     */
    private Dialog showMessage(int message) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_message);
        ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
        dialog.show();
        return dialog;
    }
}

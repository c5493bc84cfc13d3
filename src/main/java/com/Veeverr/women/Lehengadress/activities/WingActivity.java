/*
 * Shows the photo from the static sharedBitmap with a wing image in the sticker view, which
 * DragTouchListener moves. It uses the same layout as NeonActivity but shows no back layer. The
 * opacity seek bar, erase button and back button hand off to listeners. An erase result with
 * request code 1024 replaces the wing image.
 */
package com.Veeverr.women.Lehengadress.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.Veeverr.women.Lehengadress.R;
import com.Veeverr.women.Lehengadress.StickerEraseActivity;

import app.listeners.DragTouchListener;
import app.listeners.WingBackClickListener;
import app.listeners.WingCleanupTask;
import app.listeners.WingSeekBarListener;
import app.listeners.WingStickerClickListener;

/**
 * Wings over the photo, moved, scaled and rotated by touch.
 */
public class WingActivity extends Activity {
    /**
     * Set by the editor just before this screen opens.
     */
    public static Bitmap sharedBitmap;

    public View selectedView;
    public Bitmap stickerImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effect);
        ((ImageView) findViewById(R.id.photo)).setImageBitmap(sharedBitmap);
        // The wing is kept as a Bitmap in stickerImage, which an erase result later replaces.
        stickerImage = BitmapFactory.decodeResource(getResources(), R.drawable.wing);
        selectedView = findViewById(R.id.sticker);
        ((ImageView) selectedView).setImageBitmap(stickerImage);
        selectedView.setOnTouchListener(new DragTouchListener());
        ((SeekBar) findViewById(R.id.opacity)).setOnSeekBarChangeListener(new WingSeekBarListener(this));
        findViewById(R.id.erase).setOnClickListener(new WingStickerClickListener(this));
        findViewById(R.id.back).setOnClickListener(new WingBackClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for 1024 swaps in the erased copy; any other result keeps the current
        // wing.
        if (requestCode == 1024 && resultCode == RESULT_OK) {
            stickerImage = StickerEraseActivity.inputImage;
            ((ImageView) selectedView).setImageBitmap(stickerImage);
        }
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs before super.onDestroy, while the fields are still set.
        new WingCleanupTask(this).run();
        super.onDestroy();
    }
}

/*
 * Shows the photo from the static sharedBitmap with two neon layers: a back image behind the
 * person and a front image in the sticker view. The back view is published in the static
 * pairedImageView, where code outside this class can reach it. The front view gets a
 * TransformTouchListener. The opacity seek bar, erase button and back button hand off to
 * listeners. An erase result with request code 1024 replaces the front image.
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

import app.listeners.NeonBackClickListener;
import app.listeners.NeonCleanupTask;
import app.listeners.NeonSeekBarListener;
import app.listeners.NeonStickerClickListener;
import app.listeners.TransformTouchListener;

/**
 * A neon ring around the person: its back half and its front half move, scale and rotate as one.
 */
public class NeonActivity extends Activity {
    /**
     * Set by the editor just before this screen opens.
     */
    public static Bitmap sharedBitmap;
    public static View pairedImageView;

    public View selectedView;
    public Bitmap stickerImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effect);
        ((ImageView) findViewById(R.id.photo)).setImageBitmap(sharedBitmap);
        ImageView back = findViewById(R.id.sticker_back);
        back.setImageResource(R.drawable.neon_back);
        back.setVisibility(View.VISIBLE);
        pairedImageView = back;
        // The front image is kept as a Bitmap in stickerImage, which an erase result later
        // replaces.
        stickerImage = BitmapFactory.decodeResource(getResources(), R.drawable.neon_front);
        selectedView = findViewById(R.id.sticker);
        ((ImageView) selectedView).setImageBitmap(stickerImage);
        selectedView.setOnTouchListener(new TransformTouchListener(this, true));
        ((SeekBar) findViewById(R.id.opacity)).setOnSeekBarChangeListener(new NeonSeekBarListener(this));
        findViewById(R.id.erase).setOnClickListener(new NeonStickerClickListener(this));
        findViewById(R.id.back).setOnClickListener(new NeonBackClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for 1024 swaps in StickerEraseActivity.inputImage, so leaving the
        // erase screen by back keeps the current front image.
        if (requestCode == 1024 && resultCode == RESULT_OK) {
            stickerImage = StickerEraseActivity.inputImage;
            ((ImageView) selectedView).setImageBitmap(stickerImage);
        }
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs before super.onDestroy, while the activity's fields are still set.
        new NeonCleanupTask(this).run();
        super.onDestroy();
    }
}

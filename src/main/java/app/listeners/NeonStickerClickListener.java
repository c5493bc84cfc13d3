/*
 * On click, hands the activity's stickerImage to StickerEraseActivity through its static
 * inputImage field and starts that screen for a result.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.Veeverr.women.Lehengadress.StickerEraseActivity;
import com.Veeverr.women.Lehengadress.activities.NeonActivity;

public final class NeonStickerClickListener implements View.OnClickListener {
    public final NeonActivity activity;
    public NeonStickerClickListener(NeonActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    StickerEraseActivity.inputImage = activity.stickerImage;
    Intent stickerIntent = new Intent(activity, StickerEraseActivity.class);
    // The openFrom extra marks the neon screen as the caller. The result comes back through
    // request code 1024.
    stickerIntent.putExtra("openFrom","openFromNeon");
    activity.startActivityForResult(stickerIntent, 1024);

    }

}

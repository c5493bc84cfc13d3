/*
 * On click, hands the activity's stickerImage to StickerEraseActivity through its static
 * inputImage field and starts that screen for a result.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.Veeverr.women.Lehengadress.StickerEraseActivity;
import com.Veeverr.women.Lehengadress.activities.WingActivity;

public final class WingStickerClickListener implements View.OnClickListener{

    public final WingActivity activity;
    public WingStickerClickListener(WingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){

            StickerEraseActivity.inputImage = activity.stickerImage;
            Intent send = new Intent(activity, StickerEraseActivity.class);
            // The openFrom extra marks the wing screen as the caller. The result comes back
            // through request code 1024.
            send.putExtra("openFrom","openFromWing");
            activity.startActivityForResult(send, 1024);

    }

}

/*
 * Forwards any click to the stored NeonActivity's onBackPressed, so the view acts like the back
 * button.
 */
package app.listeners;

import android.view.View;

import com.Veeverr.women.Lehengadress.activities.NeonActivity;

public final class NeonBackClickListener implements View.OnClickListener {
    public final NeonActivity activity;

    public NeonBackClickListener(NeonActivity neonActivity){
        activity = neonActivity;
    }

    @Override
    public void onClick(View v) {
            activity.onBackPressed();

    }


}

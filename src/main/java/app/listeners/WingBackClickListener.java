/*
 * Forwards any click to the stored WingActivity's onBackPressed, so the view acts like the back
 * button.
 */
package app.listeners;

import android.view.View;

import com.Veeverr.women.Lehengadress.activities.WingActivity;

public final class WingBackClickListener implements View.OnClickListener {

    public final WingActivity activity;

   public WingBackClickListener(WingActivity wingActivity){
        activity = wingActivity;
    }

    @Override
    public void onClick(View v){

        activity.onBackPressed();

    }

}

package app.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import com.Veeverr.women.Lehengadress.activities.BgChangeActivity;

/**
 * Shows tab five's contents and makes sure the tool and edit panels are visible.
 */
public final class BgChangeTabFiveClickListener implements View.OnClickListener {
    public final BgChangeActivity activity;

    public BgChangeTabFiveClickListener(BgChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        BgChangeActivity bgChangeActivity = this.activity;
        // All tab contents are hidden and the buttons reset first, so only this tab ends up
        // showing.
        bgChangeActivity.hideTabContents();
        bgChangeActivity.resetTabButtons();
        // 0 is View.VISIBLE; the raw int is why WrongConstant is suppressed.
        bgChangeActivity.tabFiveView.setVisibility(0);
        bgChangeActivity.tabContainer.requestChildFocus(bgChangeActivity.tabFiveView, bgChangeActivity.tabFiveView);
        bgChangeActivity.updateTabButtons();
        bgChangeActivity.toolPanel.setVisibility(0);
        if (bgChangeActivity.editPanel.getVisibility() != 0) {
            bgChangeActivity.editPanel.setVisibility(0);
        }
    }
}

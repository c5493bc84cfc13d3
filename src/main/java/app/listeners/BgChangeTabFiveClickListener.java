/*
 * Click handler for the fifth tab of BgChangeActivity. It hides the tab contents and resets the
 * tab buttons, then shows tabFiveView, asks tabContainer to bring it into view, updates the
 * buttons and shows the tool and edit panels.
 */
package app.listeners;

import android.view.View;

import com.Veeverr.women.Lehengadress.activities.BgChangeActivity;

public final class BgChangeTabFiveClickListener implements View.OnClickListener {
    public final BgChangeActivity activity;

    public BgChangeTabFiveClickListener(BgChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BgChangeActivity bgChangeActivity = this.activity;
        bgChangeActivity.hideTabContents();
        bgChangeActivity.resetTabButtons();
        bgChangeActivity.tabFiveView.setVisibility(View.VISIBLE);
        bgChangeActivity.tabContainer.requestChildFocus(bgChangeActivity.tabFiveView, bgChangeActivity.tabFiveView);
        bgChangeActivity.updateTabButtons();
        bgChangeActivity.toolPanel.setVisibility(View.VISIBLE);
        // Only a hidden edit panel is switched on, so repeated clicks leave a visible panel
        // untouched.
        if (bgChangeActivity.editPanel.getVisibility() != View.VISIBLE) {
            bgChangeActivity.editPanel.setVisibility(View.VISIBLE);
        }
    }
}

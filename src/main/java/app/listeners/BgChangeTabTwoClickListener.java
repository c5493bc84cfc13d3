/*
 * Click handler for the second tab of BgChangeActivity. It clears the tab contents and button
 * states, shows tabTwoView, has tabContainer focus it, updates the buttons and makes the tool and
 * edit panels visible.
 */
package app.listeners;

import android.view.View;

import com.Veeverr.women.Lehengadress.activities.BgChangeActivity;

public final class BgChangeTabTwoClickListener implements View.OnClickListener {
    public final BgChangeActivity activity;

    public BgChangeTabTwoClickListener(BgChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BgChangeActivity bgChangeActivity = this.activity;
        bgChangeActivity.hideTabContents();
        bgChangeActivity.resetTabButtons();
        bgChangeActivity.tabTwoView.setVisibility(View.VISIBLE);
        bgChangeActivity.tabContainer.requestChildFocus(bgChangeActivity.tabTwoView, bgChangeActivity.tabTwoView);
        bgChangeActivity.updateTabButtons();
        bgChangeActivity.toolPanel.setVisibility(View.VISIBLE);
        // The edit panel is switched on only when not visible.
        if (bgChangeActivity.editPanel.getVisibility() != View.VISIBLE) {
            bgChangeActivity.editPanel.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Click handler for the first tab of BgChangeActivity. It hides the tab contents, resets the
 * buttons and shows tabOneView, then asks tabContainer to focus tabOneLayout, updates the buttons
 * and shows the tool and edit panels.
 */
package app.listeners;

import android.view.View;

import com.Veeverr.women.Lehengadress.activities.BgChangeActivity;

public final class BgChangeTabOneClickListener implements View.OnClickListener {
    public final BgChangeActivity activity;

    public BgChangeTabOneClickListener(BgChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BgChangeActivity bgChangeActivity = this.activity;
        bgChangeActivity.hideTabContents();
        bgChangeActivity.resetTabButtons();
        bgChangeActivity.tabOneView.setVisibility(View.VISIBLE);
        bgChangeActivity.tabContainer.requestChildFocus(bgChangeActivity.tabOneLayout, bgChangeActivity.tabOneLayout);
        bgChangeActivity.updateTabButtons();
        bgChangeActivity.toolPanel.setVisibility(View.VISIBLE);
        // The edit panel is set visible only if it is hidden or gone.
        if (bgChangeActivity.editPanel.getVisibility() != View.VISIBLE) {
            bgChangeActivity.editPanel.setVisibility(View.VISIBLE);
        }
    }
}

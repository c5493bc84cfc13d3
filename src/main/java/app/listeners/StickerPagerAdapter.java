/*
 * Pager adapter for four sticker pages. instantiateItem inflates a sticker list layout and gives
 * its RecyclerView a six-column grid. It then builds the page's list of sticker path strings
 * (emoji, cute, fruit or heart) and attaches a StickerListAdapter built from the application
 * context, those paths and the activity. The page view is added to the container and returned as
 * the page's key object. destroyItem removes that view, and isViewFromObject matches pages by
 * equality with it.
 */
package app.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.Veeverr.women.Lehengadress.R;
import com.Veeverr.women.Lehengadress.activities.PhotoEditorActivity;

import java.util.ArrayList;

import adapters.StickerListAdapter;
import util.StickerListHelper;

public final class StickerPagerAdapter extends PagerAdapter {
    /**
     * Passed to each StickerListAdapter and used to get the contexts for inflation and layout.
     */
    public final PhotoEditorActivity activity;

    public StickerPagerAdapter(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem returns the page's View as its key object.
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        // Must match the position branches in instantiateItem; a count above 4 would create pages
        // whose RecyclerView gets no adapter.
        return 4;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        PhotoEditorActivity editorActivity = this.activity;
        // Inflation uses the activity's base context, while the layout manager and list adapter
        // get the application context.
        LayoutInflater inflater = LayoutInflater.from(editorActivity.getBaseContext());

        // With a null parent the root's layout parameters are not applied here; the view gets
        // parameters when it is added to the container.
        View v = inflater.inflate(R.layout.sticker_list, null, false);

        RecyclerView recyclerView = v.findViewById(R.id.recycler_view_sticker);
        // Fixed size tells RecyclerView that changes to the adapter's content do not change its
        // own size, so it can skip some layout passes.
        recyclerView.setHasFixedSize(true);
        Context context = editorActivity.getApplicationContext();
        // Six columns: the 20 emoji paths fill three rows plus two cells, and the 24 hearts fill
        // exactly four rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 6);
        recyclerView.setLayoutManager(gridLayoutManager);

        StickerListAdapter adapter;
        ArrayList<String> stickers;
        // Position picks the set: 0 emoji (20 paths), 1 cute (28), 2 fruit (27), 3 heart (24); any
        // other position leaves the grid without an adapter.
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position == 3) {
                        stickers = new ArrayList<>();
                        stickers.add("stickers/heart/01.webp");
                        stickers.add("stickers/heart/02.webp");
                        stickers.add("stickers/heart/03.webp");
                        stickers.add("stickers/heart/04.webp");
                        stickers.add("stickers/heart/05.webp");
                        // Heart paths run from heart/01 to heart/24, zero-padded to two digits and
                        // listed in order.
                        StickerListHelper.addAll(stickers, "stickers/heart/06.webp", "stickers/heart/07.webp", "stickers/heart/08.webp", "stickers/heart/09.webp");
                        StickerListHelper.addAll(stickers, "stickers/heart/10.webp", "stickers/heart/11.webp", "stickers/heart/12.webp", "stickers/heart/13.webp");
                        StickerListHelper.addAll(stickers, "stickers/heart/14.webp", "stickers/heart/15.webp", "stickers/heart/16.webp", "stickers/heart/17.webp");
                        StickerListHelper.addAll(stickers, "stickers/heart/18.webp", "stickers/heart/19.webp", "stickers/heart/20.webp", "stickers/heart/21.webp");
                        stickers.add("stickers/heart/22.webp");
                        stickers.add("stickers/heart/23.webp");
                        stickers.add("stickers/heart/24.webp");
                        adapter = new StickerListAdapter(context, stickers, editorActivity);
                        recyclerView.setAdapter(adapter);
                    }
                } else {
                    stickers = new ArrayList<>();
                    stickers.add("stickers/fruit/01.webp");
                    stickers.add("stickers/fruit/02.webp");
                    stickers.add("stickers/fruit/03.webp");
                    stickers.add("stickers/fruit/04.webp");
                    stickers.add("stickers/fruit/05.webp");
                    // Fruit paths run from fruit/01 to fruit/27; in six columns that is four full
                    // rows and three cells.
                    StickerListHelper.addAll(stickers, "stickers/fruit/06.webp", "stickers/fruit/07.webp", "stickers/fruit/08.webp", "stickers/fruit/09.webp");
                    StickerListHelper.addAll(stickers, "stickers/fruit/10.webp", "stickers/fruit/11.webp", "stickers/fruit/12.webp", "stickers/fruit/13.webp");
                    StickerListHelper.addAll(stickers, "stickers/fruit/14.webp", "stickers/fruit/15.webp", "stickers/fruit/16.webp", "stickers/fruit/17.webp");
                    StickerListHelper.addAll(stickers, "stickers/fruit/18.webp", "stickers/fruit/19.webp", "stickers/fruit/20.webp", "stickers/fruit/21.webp");
                    StickerListHelper.addAll(stickers, "stickers/fruit/22.webp", "stickers/fruit/23.webp", "stickers/fruit/24.webp", "stickers/fruit/25.webp");
                    stickers.add("stickers/fruit/26.webp");
                    stickers.add("stickers/fruit/27.webp");
                    adapter = new StickerListAdapter(context, stickers, editorActivity);
                    recyclerView.setAdapter(adapter);
                }
            } else {
                stickers = new ArrayList<>();
                stickers.add("stickers/cute/01.webp");
                stickers.add("stickers/cute/02.webp");
                stickers.add("stickers/cute/03.webp");
                stickers.add("stickers/cute/04.webp");
                stickers.add("stickers/cute/05.webp");
                // Cute paths run from cute/01 to cute/28, four full rows and four cells in the
                // grid.
                StickerListHelper.addAll(stickers, "stickers/cute/06.webp", "stickers/cute/07.webp", "stickers/cute/08.webp", "stickers/cute/09.webp");
                StickerListHelper.addAll(stickers, "stickers/cute/10.webp", "stickers/cute/11.webp", "stickers/cute/12.webp", "stickers/cute/13.webp");
                StickerListHelper.addAll(stickers, "stickers/cute/14.webp", "stickers/cute/15.webp", "stickers/cute/16.webp", "stickers/cute/17.webp");
                StickerListHelper.addAll(stickers, "stickers/cute/18.webp", "stickers/cute/19.webp", "stickers/cute/20.webp", "stickers/cute/21.webp");
                StickerListHelper.addAll(stickers, "stickers/cute/22.webp", "stickers/cute/23.webp", "stickers/cute/24.webp", "stickers/cute/25.webp");
                stickers.add("stickers/cute/26.webp");
                stickers.add("stickers/cute/27.webp");
                stickers.add("stickers/cute/28.webp");
                adapter = new StickerListAdapter(context, stickers, editorActivity);
                recyclerView.setAdapter(adapter);
            }
        } else {
            stickers = new ArrayList<>();
            stickers.add("stickers/emoji/01.webp");
            stickers.add("stickers/emoji/02.webp");
            stickers.add("stickers/emoji/03.webp");
            stickers.add("stickers/emoji/04.webp");
            stickers.add("stickers/emoji/05.webp");
            // Emoji paths run from emoji/01 to emoji/20.
            StickerListHelper.addAll(stickers, "stickers/emoji/06.webp", "stickers/emoji/07.webp", "stickers/emoji/08.webp", "stickers/emoji/09.webp");
            StickerListHelper.addAll(stickers, "stickers/emoji/10.webp", "stickers/emoji/11.webp", "stickers/emoji/12.webp", "stickers/emoji/13.webp");
            StickerListHelper.addAll(stickers, "stickers/emoji/14.webp", "stickers/emoji/15.webp", "stickers/emoji/16.webp", "stickers/emoji/17.webp");
            stickers.add("stickers/emoji/18.webp");
            stickers.add("stickers/emoji/19.webp");
            stickers.add("stickers/emoji/20.webp");
            adapter = new StickerListAdapter(context, stickers, editorActivity);
            recyclerView.setAdapter(adapter);
        }

        // The view must be added to the container here; returning it lets isViewFromObject and
        // destroyItem find it again.
        container.addView(v);
        return v;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // View does not override equals, so this is an identity check between the page view and
        // the key object.
        return view.equals(object);
    }
}

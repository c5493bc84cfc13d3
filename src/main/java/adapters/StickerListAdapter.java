/*
 * Gives each asset path one grid cell holding the decoded sticker image. A tap passes that same
 * bitmap to the editor activity's addSticker. Every bind decodes the asset again on the UI thread,
 * with no cache. A missing asset throws instead of showing an empty cell.
 */
package adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Veeverr.women.Lehengadress.activities.PhotoEditorActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The grid of one sticker page. A tap adds that sticker over the photo.
 */
public final class StickerListAdapter extends RecyclerView.Adapter<StickerListAdapter.StickerHolder> {
    public final Context context;
    public final ArrayList<String> assetPaths;
    public final PhotoEditorActivity activity;

    public StickerListAdapter(Context context, ArrayList<String> assetPaths, PhotoEditorActivity activity) {
        this.context = context;
        this.assetPaths = assetPaths;
        this.activity = activity;
    }

    @Override
    public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        // The width fills the column and the height is one sixth of the parent width, so a parent
        // 720 px wide gives cells 120 px tall.
        image.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, parent.getWidth() / 6));
        return new StickerHolder(image);
    }

    @Override
    public void onBindViewHolder(StickerHolder holder, int position) {
        // The click lambda captures this bitmap, so the sticker added is exactly the one shown in
        // the cell.
        Bitmap sticker = loadSticker(assetPaths.get(position));
        holder.image.setImageBitmap(sticker);
        holder.image.setOnClickListener(v -> activity.addSticker(sticker));
    }

    @Override
    public int getItemCount() {
        return assetPaths.size();
    }

    /**
     * Opens the path relative to the app's asset folder and closes the stream through
     * try-with-resources. decodeStream returns null for data that is not an image, and the cell
     * then shows nothing.
     */
    private Bitmap loadSticker(String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // The checked IOException becomes an unchecked one carrying the path, which aborts the
            // bind.
            throw new IllegalStateException("Missing sticker asset " + path, e);
        }
    }

    public static final class StickerHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public StickerHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}

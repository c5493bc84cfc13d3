/*
 * Shows a horizontal strip of square colour entries and keeps exactly one selected. Binding the
 * selected entry also pushes its colour to the brush view, so the brush colour follows the
 * selection. A tap stores the holder's current adapter position and rebinds every entry, which
 * shrinks the old choice and enlarges the new one.
 */
package adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import drawing.BrushDrawView;

/**
 * The brush colour entries. The selected entry is drawn full size and is the brush colour.
 */
public final class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ColorHolder> {
    /**
     * Starts at 0, so the first colour is selected and becomes the brush colour on the first bind.
     */
    public int selectedPosition;
    public final int[] colors;
    public final BrushDrawView brushDrawView;

    public StickerAdapter(int[] colors, BrushDrawView brushDrawView) {
        this.colors = colors;
        this.brushDrawView = brushDrawView;
    }

    @Override
    public ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View entry = new View(parent.getContext());
        // Entries are squares as tall as the list. Before the parent is laid out its height is 0.
        int size = parent.getHeight();
        entry.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new ColorHolder(entry);
    }

    @Override
    public void onBindViewHolder(ColorHolder holder, int position) {
        holder.itemView.setBackgroundColor(colors[position]);
        boolean selected = position == selectedPosition;
        holder.itemView.setScaleX(selected ? 1.0F : 0.6F);
        holder.itemView.setScaleY(selected ? 1.0F : 0.6F);
        if (selected) {
            brushDrawView.setBrushColor(colors[position]);
        }
        holder.itemView.setOnClickListener(v -> {
            // Reads the holder's position at click time, since the lambda outlives this bind and
            // the holder may since have been rebound elsewhere.
            selectedPosition = holder.getAdapterPosition();
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public static final class ColorHolder extends RecyclerView.ViewHolder {
        public ColorHolder(View itemView) {
            super(itemView);
        }
    }
}

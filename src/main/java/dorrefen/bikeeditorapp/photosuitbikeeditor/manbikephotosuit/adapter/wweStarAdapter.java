/*
 * The marked position is read from the static SelectCasualSuite.selectedStarChange at bind time.
 * After changing that field, a caller must notify the adapter for the mark to move. The adapter
 * keeps no selection of its own. Its ViewHolder is a bare wrapper that StickerAdapter also uses.
 */
package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.Interface.ItemChangeFrameClickListener;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.activity.SelectCasualSuite;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.horizon;

import java.util.ArrayList;

/**
 * The casual suits in a row. A tap hands its position to changeFrame, and the item at
 * SelectCasualSuite.selectedStarChange is marked.
 */
public class wweStarAdapter extends RecyclerView.Adapter<wweStarAdapter.ViewHolder> {
    private final ArrayList<horizon> list;
    private final ItemChangeFrameClickListener listener;

    public wweStarAdapter(ArrayList<horizon> list, ItemChangeFrameClickListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(BackgroundAdapter.newThumbnail(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView;
        imageView.setImageResource(list.get(position).getResourceId());
        // The comparison happens only at bind, so an old mark stays on screen until its item is
        // bound again.
        BackgroundAdapter.mark(imageView, position == SelectCasualSuite.selectedStarChange);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read when the tap happens rather than captured at bind, so
                // the position stays correct after items move. The third argument is always false
                // here.
                listener.changeFrame(view, holder.getAdapterPosition(), false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Each drawable id from stickerIds is bound to a thumbnail ImageView, with
 * wweStarAdapter.ViewHolder used as the holder type. A click listener passes the id on to the
 * OnrvStickerItemClick given at construction. The list is read on every bind, so changes show
 * after a notify call.
 */
package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The sticker drawables of the sticker sheet; a tap hands the sticker's drawable id on.
 */
public class StickerAdapter extends RecyclerView.Adapter<wweStarAdapter.ViewHolder> {
    private final Context context;
    private final OnrvStickerItemClick onrvStickerItemClick;
    private final ArrayList<Integer> stickerIds;

    public interface OnrvStickerItemClick {
        void OnStickerItemClick(int image);
    }

    public StickerAdapter(Context context, OnrvStickerItemClick onrvStickerItemClick, ArrayList<Integer> stickerIds) {
        this.context = context;
        this.onrvStickerItemClick = onrvStickerItemClick;
        this.stickerIds = stickerIds;
    }

    @Override
    public wweStarAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new wweStarAdapter.ViewHolder(BackgroundAdapter.newThumbnail(context));
    }

    @Override
    public void onBindViewHolder(wweStarAdapter.ViewHolder holder, int position) {
        // The id is captured as final, so a click reports the id bound here, even though the
        // listener is set again whenever the holder is rebound.
        final int image = stickerIds.get(position);
        ImageView imageView = (ImageView) holder.itemView;
        imageView.setImageResource(image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onrvStickerItemClick.OnStickerItemClick(image);
            }
        });
    }

    @Override
    public int getItemCount() {
        return stickerIds.size();
    }
}

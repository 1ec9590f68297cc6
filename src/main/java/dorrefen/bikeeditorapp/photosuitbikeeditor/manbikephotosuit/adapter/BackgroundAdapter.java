/*
 * BackgroundModel thumbnails are served to list views by drawable id. A single selection index is
 * compared against each position in getView. Callers change that index with selectedPosition and
 * must then call notifyDataSetChanged for the frame to move. The other adapters and the creation
 * grid also use newThumbnail and mark, so every thumbnail list looks the same.
 */
package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.R;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.SubFile.BackgroundModel;

import java.util.ArrayList;

/**
 * One thumbnail per model; the item at the selected position is marked with a blue frame.
 */
public class BackgroundAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<BackgroundModel> list;
    /**
     * The value -1 matches no position, so nothing is marked until selectedPosition is called.
     */
    private int selected = -1;

    public BackgroundAdapter(Context context, ArrayList<BackgroundModel> list) {
        this.context = context;
        this.list = list;
    }

    public void selectedPosition(int position) {
        this.selected = position;
    }

    /**
     * A square image view of 72 dp with a frame round the picture, for the thumbnail lists.
     */
    public static ImageView newThumbnail(Context context) {
        ImageView imageView = new ImageView(context);
        // This is 6 dp in pixels; at a density of 2.0 it comes to 12 px.
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
        imageView.setPadding(padding, padding, padding, padding);
        // Each side is twelve paddings, or 72 dp. At density 2.0 that is a 144 px square with the
        // picture inside 120 px.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(12 * padding, 12 * padding));
        return imageView;
    }

    public static void mark(ImageView imageView, boolean marked) {
        // The padding left round the picture shows this background colour, and that band is the
        // frame.
        imageView.setBackgroundColor(marked ? imageView.getResources().getColor(R.color.blue) : Color.TRANSPARENT);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply the positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView != null ? (ImageView) convertView : newThumbnail(context);
        imageView.setImageResource(list.get(position).getThum());
        mark(imageView, position == selected);
        return imageView;
    }
}

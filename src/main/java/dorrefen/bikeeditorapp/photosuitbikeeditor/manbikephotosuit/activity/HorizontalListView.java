/*
 * Unlike a ListView, one view is created for every adapter item up front and none is recycled,
 * since getView gets null as convertView. Every data change removes all item views and builds them
 * again. The click listener is looked up when a tap happens, so it may be set before or after
 * setAdapter.
 */
package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.activity;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Shows every item of its adapter side by side in one horizontally scrolling row. A tap on an item
 * reaches the item click listener with its position, and notifyDataSetChanged rebuilds the row.
 */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout row;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener onItemClickListener;
    /**
     * The adapter registers this observer in setAdapter, so the adapter's notifyDataSetChanged
     * rebuilds the row.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillRow();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        fillRow();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void fillRow() {
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View item = adapter.getView(position, null, row);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // The AdapterView argument is null because this view is not an
                        // AdapterView, so listeners must rely on the position and id only.
                        onItemClickListener.onItemClick(null, view, position, adapter.getItemId(position));
                    }
                }
            });
            row.addView(item);
        }
    }
}

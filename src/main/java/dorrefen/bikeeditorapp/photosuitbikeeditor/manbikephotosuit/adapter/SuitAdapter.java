/*
 * This adds nothing to BackgroundAdapter: it has the same thumbnails, selection mark and
 * positional ids under another type.
 */
package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.adapter;

import android.content.Context;

import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.SubFile.BackgroundModel;

import java.util.ArrayList;

/**
 * The suit thumbnails: the same list as the backgrounds' BackgroundAdapter.
 */
public class SuitAdapter extends BackgroundAdapter {
    public SuitAdapter(Context context, ArrayList<BackgroundModel> list) {
        super(context, list);
    }
}

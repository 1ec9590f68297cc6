/*
 * Hands a tapped item's view, position and a flag to its receiver.
 */
package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.Interface;

import android.view.View;

public interface ItemChangeFrameClickListener {
    void changeFrame(View view, int position, boolean isReadStatus);
}

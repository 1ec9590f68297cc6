/*
 * Process-wide statics. EditActivity reads selectedBitmap on creation and overwrites it with the
 * composed frame.
 */
package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.SubFile;

import android.graphics.Bitmap;

public class Globals {
    public static final String APP_NAME = "Police Photo Suit";
    public static Bitmap selectedBitmap = null;
    public static String url;
}

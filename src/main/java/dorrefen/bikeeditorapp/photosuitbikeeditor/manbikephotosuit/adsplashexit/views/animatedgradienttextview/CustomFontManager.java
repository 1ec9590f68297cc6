/*
 * Reads the customFont attribute from a TextView's XML attributes and, when it is set, loads a
 * typeface from the assets fonts/ folder under that file name.
 */
package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.adsplashexit.views.animatedgradienttextview;

import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.R;

public final class CustomFontManager {
    private static final String FONT_FILE_NAME = "fonts/";

    private CustomFontManager() {}

    public static void applyFontFromAttrs(TextView textView, AttributeSet attrs) {
        TypedArray a = textView.getContext().obtainStyledAttributes(attrs, new int[] {R.attr.customFont});
        String fontFileName = a.getString(0);
        a.recycle();
        if (fontFileName != null) {
            // A value of "a.ttf" loads assets/fonts/a.ttf. createFromAsset throws if that asset is
            // missing.
            textView.setTypeface(Typeface.createFromAsset(
                    textView.getContext().getAssets(), FONT_FILE_NAME + fontFileName));
        }
    }
}

// Stand-in for the colour picker library com.flask.colorpicker, which no registry here serves: a dialog that lists
// `density` colours spread round the colour wheel from the initial one, which starts marked.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private int initialColor;
    private int density;
    private int selected;
    private Integer[] colors;
    private OnColorSelectedListener colorSelectedListener;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        this.initialColor = initialColor;
        return this;
    }

    /**
     * The wheel type is ignored here, whereas the library draws either a flower or a circle wheel
     * according to it; in this stub the offered colours depend only on the initial colour and the
     * density.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener colorSelectedListener) {
        this.colorSelectedListener = colorSelectedListener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener onClickListener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onClickListener.onClick(dialog, colors[selected], colors);
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener onClickListener) {
        builder.setNegativeButton(text, onClickListener);
        return this;
    }

    /**
     * This builds a single-choice list in place of the library's colour wheel. It holds density
     * colours whose hues step 360/density degrees apart and keep the initial colour's saturation
     * and value, so density 4 starting from hue 0 gives hues 0, 90, 180 and 270.
     */
    public AlertDialog build() {
        colors = new Integer[density];
        float[] hsv = new float[3];
        Color.colorToHSV(initialColor, hsv);
        float startHue = hsv[0];
        for (int i = 0; i < density; i++) {
            hsv[0] = (startHue + 360f * i / density) % 360f;
            colors[i] = i == 0 ? initialColor : Color.HSVToColor(hsv);
        }
        ArrayAdapter<Integer> adapter = new ArrayAdapter<Integer>(builder.getContext(), android.R.layout.simple_list_item_single_choice, colors) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                int color = colors[position];
                view.setBackgroundColor(color);
                view.setTextColor(Color.WHITE);
                view.setText(String.format("#%06X", color & 0xFFFFFF));
                return view;
            }
        };
        builder.setSingleChoiceItems(adapter, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selected = which;
                if (colorSelectedListener != null) {
                    colorSelectedListener.onColorSelected(colors[which]);
                }
            }
        });
        return builder.create();
    }
}

// Stand-in for the colour picker library com.flask.colorpicker, which no registry here serves: the wheel types its callers name.
package com.flask.colorpicker;

public class ColorPickerView {
    public enum WHEEL_TYPE {
        FLOWER
    }
}

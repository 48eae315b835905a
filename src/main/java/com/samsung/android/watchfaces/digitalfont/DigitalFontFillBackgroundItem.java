/*
 * Fill-color widget that subscribes to a DigitalFontNotification when constructed and, on each
 * selection change, sets its fill color to the newly selected value string.
 */
package com.samsung.android.watchfaces.digitalfont;

import com.samsung.android.watch.watchface.widget.FillColorWidget;

public class DigitalFontFillBackgroundItem extends FillColorWidget
    implements DigitalFontNotification.ValueChangedListener {

    private DigitalFontNotification noti;

    private String color;

    private int baseX, baseY, baseW, baseH;

    public DigitalFontFillBackgroundItem(DigitalFontNotification noti) {
        super("DigitalFontFillBackgroundItem");
        this.noti = noti;
        noti.addValueChangedListener(this);
    }

    @Override
    public void onValueChanged(String notiId, String newValue, String oldValue) {
        setColor(newValue);
    }
}

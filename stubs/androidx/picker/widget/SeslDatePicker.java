// Stand-in for the vendor picker library's SeslDatePicker (androidx.picker, not served by any
// registry): the platform date picker, which has the members its callers use.
package androidx.picker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;

public class SeslDatePicker extends DatePicker {

    public SeslDatePicker(Context context) {
        super(context);
    }

    public SeslDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

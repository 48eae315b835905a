package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the vendor UI library's spinner drop-down row text (not served by any registry):
 * the checked text view of a drop-down list row, which shows the same text and checked state.
 */
public class SeslDropDownItemTextView extends AppCompatCheckedTextView {
    public SeslDropDownItemTextView(Context context) {
        super(context);
    }

    public SeslDropDownItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeslDropDownItemTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

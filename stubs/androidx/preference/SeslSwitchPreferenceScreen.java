// Stand-in for a class of the vendor's fork of androidx.preference (not served by any registry):
// a switch row whose body is also a way into a sub-screen. The fork splits the two, the switch
// toggling and the row's click listener opening the sub-screen; this stand-in is the stock
// SwitchPreferenceCompat, so a row tap both runs the click listener and toggles.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

public class SeslSwitchPreferenceScreen extends SwitchPreferenceCompat {

    public SeslSwitchPreferenceScreen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SeslSwitchPreferenceScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeslSwitchPreferenceScreen(Context context) {
        super(context);
    }
}

package androidx.appcompat.util;

import android.content.Context;

/** Stand-in for the vendor UI library's subheader variant of the rounded-corner painter. */
public class SeslSubheaderRoundedCorner extends SeslRoundedCorner {
    public SeslSubheaderRoundedCorner(Context context) {
        super(context);
    }
}

package androidx.core.os;

import android.view.View;

/** Minified helper: asks for the display's full frame rate on a view that runs an animated effect (API 35). */
public final class a_2 {
    private a_2() {
    }

    public static void q(View view) {
        view.setRequestedFrameRate(View.REQUESTED_FRAME_RATE_CATEGORY_HIGH);
    }
}

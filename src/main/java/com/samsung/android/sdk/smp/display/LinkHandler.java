/*
 * Receives popup button clicks as a link list, or a dismiss request.
 */
package com.samsung.android.sdk.smp.display;

import java.util.ArrayList;

public interface LinkHandler {
    void onLinkClick(ArrayList links);

    void onDismiss();
}

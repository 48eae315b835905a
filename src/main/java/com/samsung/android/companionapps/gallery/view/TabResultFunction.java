/*
 * Exposes three tab fragment callbacks as a Kotlin one-argument function and returns the handler's
 * result. Mode 0 receives a selection-mode Boolean, mode 1 a selection list, and any other mode an
 * album Pair.
 */
package com.samsung.android.companionapps.gallery.view;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class TabResultFunction implements Function1 {
    // Selects which tab callback this instance forwards to.
    public final int mode;
    public final SAGalleryTabFragment fragment;

    public TabResultFunction(SAGalleryTabFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // The Boolean stays boxed, so it is passed on without being unboxed here.
                return SAGalleryTabFragment.onSelectionModeChanged(this.fragment, (Boolean) obj);
            case 1:
                return SAGalleryTabFragment.onSelectionListChanged(this.fragment, (List) obj);
            default:
                return SAGalleryTabFragment.onAlbumSelected(this.fragment, (Pair) obj);
        }
    }
}

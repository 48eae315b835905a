/*
 * Adapts WatchRepository.compareTracks to a two-argument Kotlin function, passing the stored
 * Collator as its first argument on every call. SortableComparator with id 0 expects an instance
 * of this class as its comparator.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.repository;

import com.samsung.android.companionapps.musictransfer.watchspace.database.WatchTrackDetail;

import java.text.Collator;

import kotlin.jvm.functions.Function2;

public final class WatchTrackSearchComparator implements Function2 {
    public final Collator collator;

    public WatchTrackSearchComparator(Collator collator) {
        this.collator = collator;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments must be WatchTrackDetail, or the cast throws before any comparison runs.
        return WatchRepository.compareTracks(this.collator, (WatchTrackDetail) obj, (WatchTrackDetail) obj2);
    }
}

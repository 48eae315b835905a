/*
 * Lets one Comparator class carry two WatchRepository comparison routines. The stored object
 * supplies the comparison state that the routine selected by the id requires.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.repository;

import com.samsung.android.companionapps.musictransfer.watchspace.database.SortAble;

import java.text.Collator;
import java.util.Comparator;

public final class SortableComparator implements Comparator {
    public final int id;
    public final Object comparator;

    public SortableComparator(Object comparator, int id) {
        this.id = id;
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                // Id 0 requires the stored object to be a WatchTrackSearchComparator, and both
                // items are passed on uncast.
                return WatchRepository.compareWithPredicate((WatchTrackSearchComparator) this.comparator, obj, obj2);
            default:
                // Other ids require a Collator, and both items must implement SortAble, or compare
                // throws ClassCastException.
                return WatchRepository.compareSortAble((Collator) this.comparator, (SortAble) obj, (SortAble) obj2);
        }
    }
}

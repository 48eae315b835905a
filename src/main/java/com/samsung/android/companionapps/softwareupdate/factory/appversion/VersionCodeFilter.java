/*
 * Raw Predicate whose kind selects the test: kind 0 treats the item as a VersionCode and checks
 * its threshold against limit. Any other kind checks whether a LoggedEntry's timestamp is strictly
 * before limit.
 */
package com.samsung.android.companionapps.softwareupdate.factory.appversion;

import com.samsung.android.watch.watchface.context.LoggedEntry;

import java.util.function.Predicate;

public final class VersionCodeFilter implements Predicate {
    public final int kind;
    public final long limit;

    public VersionCodeFilter(final int kind, final long limit) {
        this.kind = kind;
        this.limit = limit;
    }

    @Override
    public final boolean test(final Object o) {
        // The item's type must match the kind, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0: {
                return VersionCode.isVersionAtMost(this.limit, (VersionCode)o);
            }
            default: {
                return ((LoggedEntry)o).timedState.timestamp < this.limit;
            }
        }
    }
}

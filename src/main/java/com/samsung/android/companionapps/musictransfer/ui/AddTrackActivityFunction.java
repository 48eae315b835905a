/*
 * Routes one-argument callbacks into an AddTrackOnWatchActivity by kind: a long array of selected
 * ids for 0, a list of tracks to validate for 1, and an Integer nav host id for any other kind.
 */
package com.samsung.android.companionapps.musictransfer.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Runs the AddTrackOnWatchActivity callback selected by kind.
public final class AddTrackActivityFunction implements Function1 {
    public final int kind;
    public final AddTrackOnWatchActivity activity;

    public AddTrackActivityFunction(AddTrackOnWatchActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                return AddTrackOnWatchActivity.onSelectedIdsChanged(this.activity, (long[]) argument);
            case 1:
                return AddTrackOnWatchActivity.validateSelectedTracks(this.activity, (List) argument);
            default:
                // Unboxing the Integer means a null argument throws NullPointerException here,
                // before the activity is reached.
                int naviHostId = ((Integer) argument).intValue();
                return AddTrackOnWatchActivity.selectNavHost(this.activity, naviHostId);
        }
    }
}

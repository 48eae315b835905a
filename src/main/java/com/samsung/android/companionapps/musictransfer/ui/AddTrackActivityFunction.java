package com.samsung.android.companionapps.musictransfer.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Runs the AddTrackOnWatchActivity callback selected by kind.
public final class AddTrackActivityFunction implements Function1 {
    public final int kind;
    public final AddTrackOnWatchActivity activity;

    public AddTrackActivityFunction(AddTrackOnWatchActivity addTrackOnWatchActivity, int i) {
        this.kind = i;
        this.activity = addTrackOnWatchActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each kind expects its own argument type: 0 a long array, 1 a List, other kinds an
        // Integer.
        switch (this.kind) {
            case 0:
                return AddTrackOnWatchActivity.onSelectedIdsChanged(this.activity, (long[]) obj);
            case 1:
                return AddTrackOnWatchActivity.validateSelectedTracks(this.activity, (List) obj);
            default:
                // Unboxing throws NullPointerException when the argument is null.
                int intValue = ((Integer) obj).intValue();
                return AddTrackOnWatchActivity.selectNavHost(this.activity, intValue);
        }
    }
}

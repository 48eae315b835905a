/*
 * Routes one kind of SendFragment event to its handler as a one-argument Kotlin function. The id
 * chosen at construction decides whether the argument is cast to a track List, a duplicated
 * TrackInfo, a NoSpaceData or a Boolean completion flag. The handler's result is returned
 * unchanged.
 */
package com.samsung.android.companionapps.musictransfer.ui.list;

import com.samsung.android.companionapps.musictransfer.transfer.message.NoSpaceData;
import com.samsung.android.companionapps.musictransfer.transfer.message.TrackInfo;

import java.util.List;

public final class SendFragmentHandler implements kotlin.jvm.functions.Function1 {
    public final int id;
    public final SendFragment fragment;

    public SendFragmentHandler(SendFragment sendFragment, int id) {
        this.id = id;
        this.fragment = sendFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return SendFragment.onTrackListChanged(this.fragment, (List) obj);
            case 1:
                return SendFragment.onDuplicatedTrack(this.fragment, (TrackInfo) obj);
            case 2:
                return SendFragment.onNoSpaceData(this.fragment, (NoSpaceData) obj);
            // Id 3 and every id not listed above land here, so the argument must then be a
            // Boolean.
            default:
                return SendFragment.onSendComplete(this.fragment, (Boolean) obj);
        }
    }
}

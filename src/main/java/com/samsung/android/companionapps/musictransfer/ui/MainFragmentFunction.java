/*
 * Routes values observed by a MainFragment into its handlers, one per kind: an image type string,
 * the adapter data list, a transfer result, no-space data and an auto sync permission flag. Each
 * branch casts the value to its expected type and returns the handler's result.
 */
package com.samsung.android.companionapps.musictransfer.ui;

import com.samsung.android.companionapps.musictransfer.transfer.message.NoSpaceData;
import com.samsung.android.companionapps.musictransfer.ui.list.MainViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Runs the MainFragment callback selected by kind.
public final class MainFragmentFunction implements Function1 {
    public final int kind;
    public final MainFragment fragment;

    public MainFragmentFunction(MainFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 4 and above, and negative kinds, treat the value as a Boolean, so a value of
        // another type throws ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                return MainFragment.onAddImagesType(this.fragment, (String) obj);
            case 1:
                return MainFragment.onAdapterDataList(this.fragment, (List) obj);
            case 2:
                return MainFragment.onTransferResultInfo(this.fragment, (MainViewModel.TransferResultInfo) obj);
            case 3:
                return MainFragment.onNoSpaceData(this.fragment, (NoSpaceData) obj);
            default:
                return MainFragment.onAutoSyncNoPermission(this.fragment, (Boolean) obj);
        }
    }
}

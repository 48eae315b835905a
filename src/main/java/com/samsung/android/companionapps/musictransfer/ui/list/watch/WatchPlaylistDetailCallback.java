/*
 * Lets one object act as both the fragment-result listener and the activity-result callback for a
 * playlist detail fragment. Each event is forwarded, with the stored fragment, to a static member
 * of that fragment.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.watch;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentResultListener;

public final class WatchPlaylistDetailCallback implements ActivityResultCallback, FragmentResultListener {
    private final WatchPlaylistDetailFragment mFragment;

    public WatchPlaylistDetailCallback(WatchPlaylistDetailFragment fragment) {
        this.mFragment = fragment;
    }

    /**
     * Passes the request key and bundle through unchanged; onRenameResult has to tell the kinds of
     * result apart.
     */
    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        WatchPlaylistDetailFragment.onRenameResult(this.mFragment, requestKey, result);
    }

    /**
     * The callback is untyped here, so the result is cast to ActivityResult before it is
     * forwarded.
     */
    @Override
    public void onActivityResult(Object result) {
        WatchPlaylistDetailFragment.logActivityResult(this.mFragment, (ActivityResult) result);
    }
}

/*
 * Wraps one of two PlaylistFragment calls as a no-argument Kotlin function on the stored fragment:
 * id 0 calls createMultipleSelectAll, and any other id calls createRepository.
 */
package com.samsung.android.companionapps.musictransfer.ui.list;

public final class PlaylistFragmentAction implements kotlin.jvm.functions.Function0 {
    public final int id;
    public final PlaylistFragment fragment;

    public PlaylistFragmentAction(PlaylistFragment playlistFragment, int i) {
        this.id = i;
        this.fragment = playlistFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return PlaylistFragment.createMultipleSelectAll(this.fragment);
            default:
                return PlaylistFragment.createRepository(this.fragment);
        }
    }
}

/*
 * Supplies MainFragment dependencies on demand by kind: music preference and playlist repositories
 * for 0 and 1, the gallery preference repository and gallery preference for 2 and 3, and gallery
 * settings for every other kind, each built from the stored fragment.
 */
package com.samsung.android.companionapps.musictransfer.ui;

import kotlin.jvm.functions.Function0;

// Runs the MainFragment lambda body selected by kind.
public final class MainFragmentSupplier implements Function0 {
    public final int kind;
    public final MainFragment fragment;

    public MainFragmentSupplier(MainFragment mainFragment, int i) {
        this.kind = i;
        this.fragment = mainFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MainFragment.createMusicPreferenceRepository(this.fragment);
            case 1:
                return MainFragment.createMusicPlayListRepository(this.fragment);
            case 2:
                return MainFragment.createGalleryPreferenceRepository(this.fragment);
            case 3:
                return MainFragment.createGalleryPreference(this.fragment);
            // Any kind outside 0 to 3 builds gallery settings.
            default:
                return MainFragment.createGallerySettings(this.fragment);
        }
    }
}

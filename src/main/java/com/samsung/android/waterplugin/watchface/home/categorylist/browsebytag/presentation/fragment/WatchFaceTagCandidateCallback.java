/*
 * Routes one Function1 to six static handlers on the tag candidate fragment, passing the fragment
 * first. Kinds 0, 2 and 4 cast the argument to String for tag added, removed and clicked. Kinds 1
 * and 3 and any other value cast it to a raw TreeSet for selected, candidate and recent tags.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.fragment;

import java.util.TreeSet;

import kotlin.jvm.functions.Function1;

public final class WatchFaceTagCandidateCallback implements Function1 {
    public final WatchFaceTagCandidateFragment fragment;
    public final int kind;

    public WatchFaceTagCandidateCallback(WatchFaceTagCandidateFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return WatchFaceTagCandidateFragment.onTagAdded(this.fragment, (String) obj);
            case 1:
                return WatchFaceTagCandidateFragment.onSelectedTagsChanged(this.fragment, (TreeSet) obj);
            case 2:
                return WatchFaceTagCandidateFragment.onTagRemoved(this.fragment, (String) obj);
            case 3:
                return WatchFaceTagCandidateFragment.onCandidateTagsChanged(this.fragment, (TreeSet) obj);
            case 4:
                return WatchFaceTagCandidateFragment.onTagClicked(this.fragment, (String) obj);
            // Any kind outside 0 to 4, negative values included, lands here and needs a TreeSet
            // argument.
            default:
                return WatchFaceTagCandidateFragment.onRecentTagsChanged(this.fragment, (TreeSet) obj);
        }
    }
}

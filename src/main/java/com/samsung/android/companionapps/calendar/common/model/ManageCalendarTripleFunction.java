/*
 * Packs many unrelated three-argument callbacks into one Kotlin Function3: the stored target and
 * an int kind choose which static method runs, and invoke casts its three untyped arguments to the
 * types that method needs. The kinds cover merging three calendar lists, a measure action on a
 * FlexibleHelper, item-click handlers on the music transfer fragments and a watch face response
 * step. Because the target is kept as Object, the caller must pair each kind with a target of the
 * matching class, or the cast in invoke throws ClassCastException.
 */
package com.samsung.android.companionapps.calendar.common.model;

import android.view.View;

import com.samsung.android.companionapps.musictransfer.basics.widget.FlexibleHelper;
import com.samsung.android.companionapps.musictransfer.ui.MainFragment;
import com.samsung.android.companionapps.musictransfer.ui.list.AddTracksToPlayListFragment;
import com.samsung.android.companionapps.musictransfer.ui.list.AlbumDetailFragment;
import com.samsung.android.companionapps.musictransfer.ui.list.AlbumFragment;
import com.samsung.android.companionapps.musictransfer.ui.list.AllTrackFragment;
import com.samsung.android.companionapps.musictransfer.ui.list.ArtistDetailFragment;
import com.samsung.android.companionapps.musictransfer.ui.list.ArtistFragment;
import com.samsung.android.companionapps.musictransfer.ui.list.FolderDetailFragment;
import com.samsung.android.companionapps.musictransfer.ui.list.FolderFragment;
import com.samsung.android.companionapps.musictransfer.ui.list.PlaylistDetailFragment;
import com.samsung.android.companionapps.musictransfer.ui.list.PlaylistFragment;
import com.samsung.android.companionapps.musictransfer.ui.list.SearchFragment;
import com.samsung.android.companionservice.watchface.manager.datamanager.WatchFaceDataManagerResponsePostProcessor;

import java.util.List;

import kotlin.jvm.functions.Function3;

public final class ManageCalendarTripleFunction implements Function3 {
    public final int kind;
    /**
     * Becomes the first argument of the chosen static method; its runtime class must match the
     * kind, e.g. a ManageCalendarModelImpl for kind 0.
     */
    public final Object target;

    public ManageCalendarTripleFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Boxed numbers are unboxed with intValue, longValue or booleanValue, so a null Integer,
        // Long or Boolean argument throws NullPointerException before the handler runs.
        switch (this.kind) {
            case 0:
                // Passes the three lists in argument order to combineCalendarLists and returns its
                // result as the function's value.
                return ManageCalendarModelImpl.combineCalendarLists((ManageCalendarModelImpl) this.target, (List) obj, (List) obj2, (List) obj3);
            case 1:
                return FlexibleHelper.invokeMeasureAction((FlexibleHelper) this.target, (View) obj, ((Integer) obj2).intValue(), ((Integer) obj3).intValue());
            case 2:
                // Kinds 2 to 13 share one shape: a View, an Integer and a Long. For example, kind
                // 5 with an AlbumFragment target turns invoke(view, 3, 7L) into
                // onAlbumItemClick(target, view, 3, 7L).
                return MainFragment.onItemClick((MainFragment) this.target, (View) obj, ((Integer) obj2).intValue(), ((Long) obj3).longValue());
            case 3:
                return AddTracksToPlayListFragment.onItemClick((AddTracksToPlayListFragment) this.target, (View) obj, ((Integer) obj2).intValue(), ((Long) obj3).longValue());
            case 4:
                return AlbumDetailFragment.handlePreItemClick((AlbumDetailFragment) this.target, (View) obj, ((Integer) obj2).intValue(), ((Long) obj3).longValue());
            case 5:
                return AlbumFragment.onAlbumItemClick((AlbumFragment) this.target, (View) obj, ((Integer) obj2).intValue(), ((Long) obj3).longValue());
            case 6:
                return AllTrackFragment.handlePreItemClick((AllTrackFragment) this.target, (View) obj, ((Integer) obj2).intValue(), ((Long) obj3).longValue());
            case 7:
                return ArtistDetailFragment.handlePreItemClick((ArtistDetailFragment) this.target, (View) obj, ((Integer) obj2).intValue(), ((Long) obj3).longValue());
            case 8:
                return ArtistFragment.onItemClick((ArtistFragment) this.target, (View) obj, ((Integer) obj2).intValue(), ((Long) obj3).longValue());
            case 9:
                return FolderDetailFragment.onPreItemClick((FolderDetailFragment) this.target, (View) obj, ((Integer) obj2).intValue(), ((Long) obj3).longValue());
            case 10:
                return FolderFragment.onFolderClick((FolderFragment) this.target, (View) obj, ((Integer) obj2).intValue(), ((Long) obj3).longValue());
            case 11:
                return PlaylistDetailFragment.onPreItemClick((PlaylistDetailFragment) this.target, (View) obj, ((Integer) obj2).intValue(), ((Long) obj3).longValue());
            case 12:
                return PlaylistFragment.onPlaylistClicked((PlaylistFragment) this.target, (View) obj, ((Integer) obj2).intValue(), ((Long) obj3).longValue());
            case 13:
                return SearchFragment.handleItemClick((SearchFragment) this.target, (View) obj, ((Integer) obj2).intValue(), ((Long) obj3).longValue());
            default:
                // Any kind outside 0 to 13 lands here and needs a String and a Boolean, with the
                // third argument passed through uncast.
                return WatchFaceDataManagerResponsePostProcessor.invokeProcess((WatchFaceDataManagerResponsePostProcessor) this.target, (String) obj, ((Boolean) obj2).booleanValue(), obj3);
        }
    }
}

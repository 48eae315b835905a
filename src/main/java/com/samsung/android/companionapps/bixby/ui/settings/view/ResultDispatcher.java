/*
 * One function class shared by many screens. Each instance captures an object and a mode, and
 * invoke casts both the captured object and the argument to the types the chosen branch needs. It
 * then calls that branch's static method and returns its result. The mode picks among 30 targets
 * across settings, calendar, contacts, gallery, keyboard and music code: 0 through 28 are explicit
 * and anything else falls to the last. No state changes between calls, so an instance can be
 * invoked repeatedly.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view;

import android.accounts.Account;
import android.content.Intent;
import android.view.MenuItem;
import android.view.Window;
import android.widget.CheckBox;

import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.ChannelClient;
import com.samsung.android.companionapps.calendar.common.EventClassifierImplV2;
import com.samsung.android.companionapps.calendar.common.account.CalendarChild;
import com.samsung.android.companionapps.calendar.common.account.CalendarGroup;
import com.samsung.android.companionapps.calendar.common.account.CalendarSettingActivity;
import com.samsung.android.companionapps.calendar.common.account.ViewHolderMapBuilder;
import com.samsung.android.companionapps.calendar.common.model.Event;
import com.samsung.android.companionapps.calendar.common.model.ManageCalendarModelImpl;
import com.samsung.android.companionapps.contacts.backend.SaContactB2ModelProvider;
import com.samsung.android.companionapps.contacts.bnr.BnrManager;
import com.samsung.android.companionapps.contacts.ui.datamodel.EmergencyMedicalInfo;
import com.samsung.android.companionapps.contacts.ui.medicalinfo.KidsModeMedicalInfoDisclaimerActivity;
import com.samsung.android.companionapps.contacts.ui.medicalinfo.presenter.MedicalInfoPresenter;
import com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.presenter.MedicalInfoEditorPresenter;
import com.samsung.android.companionapps.contacts.utils.DataLayerUtil;
import com.samsung.android.companionapps.gallery.data.SAGalleryLocalImage;
import com.samsung.android.companionapps.gallery.data.ViewType;
import com.samsung.android.companionapps.gallery.view.AlbumListFragment;
import com.samsung.android.companionapps.gallery.view.ImageLimitFragment;
import com.samsung.android.companionapps.gallery.view.ImageManagerFragment;
import com.samsung.android.companionapps.gallery.view.ImageManagerTransition;
import com.samsung.android.companionapps.gallery.view.SAGalleryTransferListFragment;
import com.samsung.android.companionapps.keyboard.textshortcuts.TextShortcutsSynchronizer;
import com.samsung.android.companionapps.musictransfer.basics.list.edit.SelectAllViewModelKt;
import com.samsung.android.companionapps.musictransfer.basics.menu.BottomMenu;
import com.samsung.android.companionapps.musictransfer.dialog.CreatePlayListDialogFragment;
import com.samsung.android.companionapps.musictransfer.dialog.RenamePlaylistDialogFragment;
import com.samsung.android.companionapps.musictransfer.operations.OperationResult;
import com.samsung.android.companionapps.musictransfer.ui.TracksOnWatchActivity;
import com.samsung.android.companionapps.musictransfer.ui.list.AddTracksToPlayListFragment;
import com.samsung.android.companionapps.musictransfer.ui.list.AlbumDetailFragment;
import com.samsung.android.companionapps.musictransfer.ui.list.AlbumFragment;
import com.samsung.android.companionapps.musictransfer.ui.list.AllTrackFragment;
import com.samsung.android.companionapps.musictransfer.ui.list.ArtistDetailFragment;
import com.samsung.android.companionapps.musictransfer.ui.list.ArtistFragment;
import com.samsung.android.companionapps.musictransfer.ui.list.FolderDetailFragment;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ResultDispatcher implements Function1 {
    public final int mode;
    /**
     * Typed as Object because its real type depends on mode. In most branches it is a fragment,
     * activity or presenter, but it is an Event in mode 2, a CalendarGroup in 4, a LinkedHashSet
     * in 5, an Intent in 7, a Channel in 11 and a CheckBox in 18.
     */
    public final Object callback;

    /**
     * The mode must match the type of callback; a mismatch is not caught here but shows up as a
     * ClassCastException on the first invoke.
     */
    public ResultDispatcher(Object callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object argument) {
        // Each branch casts before calling, so a wrong argument type throws ClassCastException at
        // the cast. A null argument reaches the target as null in every branch except mode 22.
        switch (this.mode) {
            case 0:
                return BixbyVoiceStyleFragment.updateVoiceStyleLists((BixbyVoiceStyleFragment) this.callback, (List) argument);
            case 1:
                return BixbyWakeUpFragment.onWakeupPhraseLabelChanged((BixbyWakeUpFragment) this.callback, (String) argument);
            case 2:
                // Both values here are Events: the captured one goes first and the argument
                // second.
                return EventClassifierImplV2.matchEvent((Event) this.callback, (Event) argument);
            case 3:
                return CalendarSettingActivity.applyNavigationBarColor((CalendarSettingActivity) this.callback, (Window) argument);
            case 4:
                return ViewHolderMapBuilder.matchesGroupAccount((CalendarGroup) this.callback, (Account) argument);
            case 5:
                // The captured object is a plain LinkedHashSet rather than a screen, so every call
                // on one instance passes the same set.
                return ManageCalendarModelImpl.addCalendarChild((LinkedHashSet) this.callback, (CalendarChild) argument);
            case 6:
                return SaContactB2ModelProvider.onError((SaContactB2ModelProvider) this.callback, (Throwable) argument);
            case 7:
                // The captured Intent goes first and the List argument second.
                return BnrManager.onListReady((Intent) this.callback, (List) argument);
            case 8:
                return KidsModeMedicalInfoDisclaimerActivity.onMedicalInfoLoaded((KidsModeMedicalInfoDisclaimerActivity) this.callback, (EmergencyMedicalInfo) argument);
            case 9:
                return MedicalInfoPresenter.onMedicalInfoLoaded((MedicalInfoPresenter) this.callback, (EmergencyMedicalInfo) argument);
            case 10:
                return MedicalInfoEditorPresenter.onMedicalInfoLoaded((MedicalInfoEditorPresenter) this.callback, (EmergencyMedicalInfo) argument);
            case 11:
                // The argument is cast to Void, so any non-null argument fails the cast.
                return DataLayerUtil.onChannelTaskComplete((ChannelClient.Channel) this.callback, (Void) argument);
            case 12:
                return AlbumListFragment.onAlbumsChanged((AlbumListFragment) this.callback, (ArrayList) argument);
            case 13:
                return ImageLimitFragment.onLimitChanged((ImageLimitFragment) this.callback, (Integer) argument);
            case 14:
                return ImageManagerFragment.onAlbumsLoaded((ImageManagerFragment) this.callback, (ArrayList) argument);
            case 15:
                return ImageManagerTransition.onViewTypeChanged((ImageManagerTransition) this.callback, (ViewType) argument);
            case 16:
                return SAGalleryTransferListFragment.onLocalImageChanged((SAGalleryTransferListFragment) this.callback, (SAGalleryLocalImage) argument);
            case 17:
                return TextShortcutsSynchronizer.onShortcutsSentToWatch((TextShortcutsSynchronizer) this.callback, (DataItem) argument);
            case 18:
                return SelectAllViewModelKt.applyChecked((CheckBox) this.callback, (Boolean) argument);
            case 19:
                return BottomMenu.onNavigationItemSelected((BottomMenu) this.callback, (MenuItem) argument);
            case 20:
                return CreatePlayListDialogFragment.onOperationResult((CreatePlayListDialogFragment) this.callback, (OperationResult) argument);
            case 21:
                return RenamePlaylistDialogFragment.onOperationResult((RenamePlaylistDialogFragment) this.callback, (OperationResult) argument);
            case 22:
                // The Integer is unboxed with intValue, so a null argument throws
                // NullPointerException before the activity is reached; an argument of 2 arrives as
                // int 2.
                return TracksOnWatchActivity.onTabStateChanged((TracksOnWatchActivity) this.callback, ((Integer) argument).intValue());
            case 23:
                // Modes 23 to 28 and the default all take a List, so only the mode decides which
                // screen receives it.
                return AddTracksToPlayListFragment.onTracksChanged((AddTracksToPlayListFragment) this.callback, (List) argument);
            case 24:
                return AlbumDetailFragment.onTracksChanged((AlbumDetailFragment) this.callback, (List) argument);
            case 25:
                return AlbumFragment.onAlbumsChanged((AlbumFragment) this.callback, (List) argument);
            case 26:
                return AllTrackFragment.onTracksChanged((AllTrackFragment) this.callback, (List) argument);
            case 27:
                return ArtistDetailFragment.updateFullList((ArtistDetailFragment) this.callback, (List) argument);
            case 28:
                return ArtistFragment.onArtistsChanged((ArtistFragment) this.callback, (List) argument);
            // Any mode outside 0 to 28, such as 29 or -1, reaches this branch, so an unknown mode
            // is not rejected but sent to FolderDetailFragment.
            default:
                return FolderDetailFragment.onTracksChanged((FolderDetailFragment) this.callback, (List) argument);
        }
    }
}

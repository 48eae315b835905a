/*
 * Implements Kotlin's one-argument function interface so that a single class can stand for thirty
 * different callbacks. The selector, fixed at construction, decides which static helper invoke
 * calls. Each case casts the untyped argument to the type its target takes, so an argument of the
 * wrong type throws ClassCastException only when invoke runs, not when the dispatcher is built.
 * The result of the chosen helper is returned unchanged, and unit-returning Kotlin helpers come
 * back as whatever object they return.
 */
package com.samsung.android.companionapps.bixby.util;

import android.accounts.Account;

import androidx.sqlite.SQLiteConnection;

import com.samsung.android.companionapps.bixby.di.BixbyJsonModule;
import com.google.android.gms.wearable.ChannelClient;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.Node;
import com.samsung.android.companionapps.calendar.common.account.CalendarChild;
import com.samsung.android.companionapps.calendar.common.account.ViewHolderMapBuilder;
import com.samsung.android.companionapps.calendar.common.model.ManageCalendarModelImpl;
import com.samsung.android.companionapps.cameracontroller.datalayer.NodeManager;
import com.samsung.android.companionapps.contacts.backend.SaContactB2KidsModeModelProvider;
import com.samsung.android.companionapps.contacts.backend.SaContactB2LogsModelLoader;
import com.samsung.android.companionapps.contacts.backend.SaContactB2SecTagModelLoader;
import com.samsung.android.companionapps.contacts.bnr.BnrManager;
import com.samsung.android.companionapps.contacts.sdk.datamodel.KidsModeEmergencyContactData;
import com.samsung.android.companionapps.contacts.sync.SaContactDbSyncManager;
import com.samsung.android.companionapps.contacts.ui.medicalinfo.presenter.MedicalInfoPresenter;
import com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.presenter.MedicalInfoEditorPresenter;
import com.samsung.android.companionapps.contacts.utils.DataLayerUtil;
import com.samsung.android.companionapps.gallery.data.SAGallerySmartCrop;
import com.samsung.android.companionapps.gallery.transfer.AutoSenderSession;
import com.samsung.android.companionapps.keyboard.usercontents.UserContentsProcessor;
import com.samsung.android.companionapps.musicsettings.db.CurrentTrackDao_Impl;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;

// Dispatches to one of several single-argument functions, chosen by the selector.
public final class BixbyCallDispatcher implements Function1 {
    /**
     * Cases 0 to 28 each name one target. Every other value, including negative ones, reaches the
     * default branch.
     */
    public final int selector;

    public BixbyCallDispatcher(int selector) {
        this.selector = selector;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // The switch runs on every call, so one instance always routes to the same target. Create
        // a new instance to use a different selector.
        switch (this.selector) {
            case 0:
                return BixbyJsonModule.configureJson((JsonBuilder) argument);
            case 1:
                return ViewHolderMapBuilder.Companion.isSyncableAccount((Account) argument);
            case 2:
                return ManageCalendarModelImpl.isNotLocalChild((CalendarChild) argument);
            case 3:
                return ManageCalendarModelImpl.emitGroups((List) argument);
            case 4:
                return NodeManager.isNodeNearby((Node) argument);
            case 5:
                return SaContactB2KidsModeModelProvider.isInsertedContact((KidsModeEmergencyContactData) argument);
            case 6:
                return SaContactB2LogsModelLoader.callLogIdText((String) argument);
            case 7:
                return SaContactB2SecTagModelLoader.onInitFetchError((Throwable) argument);
            case 8:
                return SaContactB2SecTagModelLoader.onSecTagFetchError((Throwable) argument);
            case 9:
                return BnrManager.onSendFileError((Throwable) argument);
            // Selectors 9 and 10 call the same method, so either value gives the same behaviour.
            case 10:
                return BnrManager.onSendFileError((Throwable) argument);
            case 11:
                return SaContactDbSyncManager.onSyncError((Throwable) argument);
            case 12:
                return MedicalInfoPresenter.handleError((Throwable) argument);
            case 13:
                return MedicalInfoPresenter.logAccessUpdated((Boolean) argument);
            case 14:
                return MedicalInfoEditorPresenter.handleError((Throwable) argument);
            case 15:
                return MedicalInfoEditorPresenter.failSave((Throwable) argument);
            case 16:
                return DataLayerUtil.onSendMessageSucceeded((Integer) argument);
            case 17:
                return DataLayerUtil.onChannelOpenSucceeded((ChannelClient.Channel) argument);
            // Only null passes a cast to Void. Any non-null argument throws ClassCastException
            // here.
            case 18:
                return DataLayerUtil.onSendFileSucceeded((Void) argument);
            case 19:
                return DataLayerUtil.onGetNodeByIdSucceeded((List) argument);
            case 20:
                return DataLayerUtil.onGetNodeSucceeded((List) argument);
            case 21:
                return DataLayerUtil.onGetAllNodesSucceeded((List) argument);
            case 22:
                return SAGallerySmartCrop.quotePath((String) argument);
            // Selectors 22 and 23 both reach quotePath and cannot be told apart from the result.
            case 23:
                return SAGallerySmartCrop.quotePath((String) argument);
            case 24:
                return AutoSenderSession.hasNoMediaStoreRow((Long) argument);
            case 25:
                return AutoSenderSession.mediaStoreIdText((Long) argument);
            case 26:
                return UserContentsProcessor.onUserWordsSent((DataItem) argument);
            case 27:
                return CurrentTrackDao_Impl.runDeleteAll((SQLiteConnection) argument);
            case 28:
                return CurrentTrackDao_Impl.runGetAll((SQLiteConnection) argument);
            // For example, selector 29, 100 or -1 all land here and run runGetCountAll.
            default:
                return CurrentTrackDao_Impl.runGetCountAll((SQLiteConnection) argument);
        }
    }
}

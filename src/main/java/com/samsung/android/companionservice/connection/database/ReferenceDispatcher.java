/*
 * Lets one Function1 class stand for many unrelated single-argument calls: the index fixed at
 * construction picks which static method receives the argument. Room DAOs pass a SQLiteConnection
 * and get rows, a count or null back. Setup fragments pass a LayoutInflater and get a binding, and
 * the remaining branches take a result object, an Integer or a JsonBuilder. Each branch casts p1,
 * so the caller must pair the index with the matching argument type or a ClassCastException
 * follows.
 */
package com.samsung.android.companionservice.connection.database;

import android.view.LayoutInflater;

import androidx.sqlite.SQLiteConnection;

import com.samsung.android.companionservice.connection.sdkwrapper.ConnectionWrapper;
import com.samsung.android.companionservice.connection.wifip2p.WiFiDirectMessenger;
import com.samsung.android.companionservice.linker.settings.restore.RestoredSettingsItemListJsonDecoder;
import com.samsung.android.companionservice.notifications.model.history.database.NotificationHistoryDao_Impl;
import com.samsung.android.companionservice.nowbar.database.NowbarDao_Impl;
import com.samsung.android.companionservice.oobe.setupwizardrestore.OOBEFamilyWatchBNRSetupFragment;
import com.samsung.android.companionservice.oobe.setupwizardrestore.OOBESSRestoreFragment;
import com.samsung.android.companionservice.oobe.setupwizardrestore.OOBESetupWizardNoBackupFragment;
import com.samsung.android.companionservice.oobe.setupwizardrestore.OOBEWatchBackupWithSSFragment;
import com.samsung.android.companionservice.oobe.sos.soskidsrecipient.SWSOSKidsRecipientFragment;
import com.samsung.android.companionservice.oobe.steps.actionbutton.ActionButtonSetupFragment;
import com.samsung.android.companionservice.oobe.steps.batteryoptimize.BatteryOptimizeSetupFragment;
import com.samsung.android.companionservice.oobe.steps.datasync.DataSyncSetupFragment;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;

public final class ReferenceDispatcher implements Function1 {
   /**
    * Set once by the creator and never changed, so an instance always takes the same branch;
    * RecoveryTableDao_Impl uses 4 to 7.
    */
   public final int index;

   public ReferenceDispatcher(int index) {
      this.index = index;
   }

   @Override
   public final Object invoke(Object p1) {
      // Indexes 0 to 3 go to ConnectionTableDao_Impl and 4 to 7 to RecoveryTableDao_Impl, all
      // taking the connection the database runner passes.
      switch (this.index) {
         case 0:
            return ConnectionTableDao_Impl.runGetLimit50((SQLiteConnection)p1);
         case 1:
            return ConnectionTableDao_Impl.runGetSize((SQLiteConnection)p1);
         case 2:
            return ConnectionTableDao_Impl.runDeleteOldest((SQLiteConnection)p1);
         case 3:
            return ConnectionTableDao_Impl.runDeleteAll((SQLiteConnection)p1);
         case 4:
            return RecoveryTableDao_Impl.queryLimit50((SQLiteConnection)p1);
         case 5:
            return RecoveryTableDao_Impl.queryAll((SQLiteConnection)p1);
         case 6:
            return RecoveryTableDao_Impl.querySize((SQLiteConnection)p1);
         case 7:
            return RecoveryTableDao_Impl.deleteOldestRows((SQLiteConnection)p1);
         case 8:
            return ConnectionWrapper.onPairedWatchesResult((com.google.android.libraries.wear.common.result.a_2)p1);
         case 9:
            return WiFiDirectMessenger.logMessageSent((Integer)p1);
         case 10:
            return RestoredSettingsItemListJsonDecoder.configureJson((JsonBuilder)p1);
         case 11:
            return NotificationHistoryDao_Impl.getTheLatestHistoryStatement((SQLiteConnection)p1);
         case 12:
            return NowbarDao_Impl.deleteAllNodesAction((SQLiteConnection)p1);
         case 13:
            return NowbarDao_Impl.getAllNodesAction((SQLiteConnection)p1);
         // From 14 to 27, each pair of indexes inflates one fragment's content and footer
         // bindings, content first.
         case 14:
            return OOBEFamilyWatchBNRSetupFragment.inflateContentBinding((LayoutInflater)p1);
         case 15:
            return OOBEFamilyWatchBNRSetupFragment.inflateFooterBinding((LayoutInflater)p1);
         case 16:
            return OOBESSRestoreFragment.inflateContentBinding((LayoutInflater)p1);
         case 17:
            return OOBESSRestoreFragment.inflateFooterBinding((LayoutInflater)p1);
         case 18:
            return OOBESetupWizardNoBackupFragment.inflateContent((LayoutInflater)p1);
         case 19:
            return OOBESetupWizardNoBackupFragment.inflateFooter((LayoutInflater)p1);
         case 20:
            return OOBEWatchBackupWithSSFragment.inflateContentBinding((LayoutInflater)p1);
         case 21:
            return OOBEWatchBackupWithSSFragment.inflateFooterBinding((LayoutInflater)p1);
         case 22:
            return SWSOSKidsRecipientFragment.inflateContentBinding((LayoutInflater)p1);
         case 23:
            return SWSOSKidsRecipientFragment.inflateFooterBinding((LayoutInflater)p1);
         case 24:
            return ActionButtonSetupFragment.inflateContent((LayoutInflater)p1);
         case 25:
            return ActionButtonSetupFragment.inflateFooter((LayoutInflater)p1);
         case 26:
            return BatteryOptimizeSetupFragment.inflateContent((LayoutInflater)p1);
         case 27:
            return BatteryOptimizeSetupFragment.inflateFooter((LayoutInflater)p1);
         // The last pair is reversed: 28 inflates the footer and the default branch the content.
         case 28:
            return DataSyncSetupFragment.inflateFooter((LayoutInflater)p1);
         // Any index not listed, including 29, negatives and anything larger, lands here rather
         // than failing. A wrong index therefore yields a content binding or a ClassCastException,
         // not an error naming the index.
         default:
            return DataSyncSetupFragment.inflateContent((LayoutInflater)p1);
      }
   }
}

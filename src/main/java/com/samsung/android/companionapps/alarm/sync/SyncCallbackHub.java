/*
 * Serves as one callback object for many unrelated listener interfaces, with an int kind choosing
 * which handler runs. Only onFailure, onSuccess, onPreferenceClick and e branch on kind. format,
 * onActivityResult, onApplyWindowInsets and onComplete always call the same handler whatever kind
 * holds. Each switch ends in a default branch, so a kind not listed for a method falls to that
 * default. The same kind can therefore reach different handlers in different methods: kind 8 goes
 * to BtInfoSyncSettingsCompanion.onSendFailure from onFailure but to
 * SyncDataMessageLogOption.onMessageLogOptionSent from onSuccess.
 */
package com.samsung.android.companionapps.alarm.sync;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.picker.widget.SeslNumberPicker;
import androidx.preference.Preference;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.h;
import com.google.android.gms.wearable.DataItem;
import com.samsung.android.companionapps.bixby.ext.ActivityExtKt;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbySettingMainFragment;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyVoiceStyleFragment;
import com.samsung.android.companionapps.btinfosyncsettings.BtInfoSyncSettingsCompanion;
import com.samsung.android.companionapps.calendar.common.account.CalendarSettingActivity;
import com.samsung.android.companionapps.cameracontroller.datalayer.NodeManager;
import com.samsung.android.companionapps.contacts.ContactsCompanion;
import com.samsung.android.companionapps.contacts.SaContactB2ContactProviderImpl;
import com.samsung.android.companionapps.contacts.SaContactB2DbModelChangeListenerImpl;
import com.samsung.android.companionapps.contacts.SaContactB2KidsContactProviderImpl;
import com.samsung.android.companionapps.contacts.syncdata.SyncDataBlockedLogOption;
import com.samsung.android.companionapps.contacts.syncdata.SyncDataMessageLogOption;
import com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField.picker.WeightPickerDialog;

import java.util.List;

public final class SyncCallbackHub
   implements com.google.android.gms.tasks.OnFailureListener,
   OnSuccessListener,
   ActivityResultCallback,
   Preference.OnPreferenceClickListener,
   OnApplyWindowInsetsListener,
   com.google.android.gms.tasks.d,
   SeslNumberPicker.Formatter,
   com.google.android.gms.tasks.c {
   /**
    * Fixed at construction. Nothing checks that the value suits the interface through which the
    * object is later called, so the creator must pick a matching kind.
    */
   public final int kind;

   public SyncCallbackHub(int kind) {
      this.kind = kind;
   }

   @Override
   public void e() {
      // Kinds 25 and 27 have their own cancel handlers; every other kind, 26 for example, runs
      // onChannelCloseCanceled.
      switch(this.kind) {
         case 25:
            com.samsung.android.companionapps.contacts.utils.DataLayerUtil.onAllNodesAwaitCanceled();
            break;
         case 27:
            com.samsung.android.companionapps.contacts.utils.DataLayerUtil.onCloseChannelCanceled();
            break;
         default:
            com.samsung.android.companionapps.contacts.utils.DataLayerUtil.onChannelCloseCanceled();
      }
   }

   @Override
   public String format(int value) {
      // Delegates picker labels to the weight dialog's comma formatter regardless of kind.
      return WeightPickerDialog.formatNumberWithComma(value);
   }

   @Override
   public void onActivityResult(Object result) {
      // Casts the result to ActivityResult; any other type throws ClassCastException.
      ActivityExtKt.onBlockActivityResult((ActivityResult)result);
   }

   @Override
   public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      // Returns whatever insets the calendar settings screen produces, so that method decides what
      // is consumed.
      return CalendarSettingActivity.applyWindowInsets(view, insets);
   }

   @Override
   public void onComplete(h task) {
      // Ignores kind and hands the finished task to NodeManager.
      NodeManager.logConnectedNodes$lambda$3(task);
   }

   @Override
   public void onFailure(Exception exception) {
      // Kinds 0, 2, 8, 13, 14 and 26 have their own failure handlers. Any other kind, including 25
      // or 27, falls to onChannelCloseFailed, so a wrong kind is reported as a channel close
      // failure rather than rejected.
      switch(this.kind) {
         case 0:
            DataLayerUtil.Companion.onSendMessageToNodeFailure(exception);
            break;
         case 2:
            DataLayerUtil.Companion.onSendMessageToAllFailure(exception);
            break;
         case 8:
            BtInfoSyncSettingsCompanion.onSendFailure(exception);
            break;
         case 13:
            NodeManager.logSendToNodeFailure(exception);
            break;
         case 14:
            NodeManager.logCapableClientFailure(exception);
            break;
         case 26:
            com.samsung.android.companionapps.contacts.utils.DataLayerUtil.onCloseChannelFailed(exception);
            break;
         default:
            com.samsung.android.companionapps.contacts.utils.DataLayerUtil.onChannelCloseFailed(exception);
      }
   }

   @Override
   public boolean onPreferenceClick(Preference preference) {
      // Kinds 4 and 5 use the two main settings fragment handlers. Any other kind treats the click
      // as the language preference, and the returned boolean is passed back unchanged.
      switch(this.kind) {
         case 4:
            return BixbySettingMainFragment.onPreferenceClickLogged(preference);
         case 5:
            return BixbySettingMainFragment.onPreferenceClickLoggedOnly(preference);
         default:
            return BixbyVoiceStyleFragment.onLanguagePreferenceClick(preference);
      }
   }

   @Override
   public void onSuccess(Object result) {
      Integer resultCode;
      // The result type depends on kind: 9 expects a List, 15 a DataItem, and every other kind an
      // Integer; a mismatch throws ClassCastException.
      switch(this.kind) {
         // Kind 9 is the only branch here that receives a node list and hands it to a send method
         // instead of a logger.
         case 1:
            DataLayerUtil.Companion.onRestoreWatchAlarmDataSuccess((Integer)result);
            break;
         case 7:
            resultCode = (Integer)result;
            BtInfoSyncSettingsCompanion.onSendSuccess(resultCode);
            break;
         case 9:
            BtInfoSyncSettingsCompanion.sendToNodes((List)result);
            break;
         case 12:
            NodeManager.logSendSuccess((Integer)result);
            break;
         case 15:
            NodeManager.logPhotoSent((DataItem)result);
            break;
         case 16:
            ContactsCompanion.logSyncPermissionResult((Integer)result);
            break;
         case 17:
            ContactsCompanion.logDataClearStateResult((Integer)result);
            break;
         case 18:
            ContactsCompanion.logDataClearResult((Integer)result);
            break;
         case 19:
            SaContactB2ContactProviderImpl.logSendMessageResult((Integer)result);
            break;
         case 20:
            SaContactB2DbModelChangeListenerImpl.onSendMessageResult((Integer)result);
            break;
         case 21:
            SaContactB2KidsContactProviderImpl.logSendMessageResult((Integer)result);
            break;
         case 22:
            SyncDataBlockedLogOption.onBlockedLogOptionSent((Integer)result);
            break;
         // Unlisted kinds such as 0 or 8 reach this branch and are treated as message-log option
         // results.
         default:
            resultCode = (Integer)result;
            SyncDataMessageLogOption.onMessageLogOptionSent(resultCode);
      }
   }
}

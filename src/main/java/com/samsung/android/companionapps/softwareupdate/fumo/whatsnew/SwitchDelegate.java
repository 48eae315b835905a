/*
 * Serves callbacks for several unrelated features from one class. Each instance holds a fixed
 * integer code, and most callback methods switch on that code to call a static handler in the
 * feature that uses it. One instance implements every listed interface, but only the methods of
 * the interface it is registered for should see its code; any other method still runs its default
 * branch for that code. onComplete and onApplyWindowInsets ignore the code. The constructor does
 * not check the code, so an unknown value reaches each method's default branch.
 */
package com.samsung.android.companionapps.softwareupdate.fumo.whatsnew;

import android.content.Context;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.tasks.c;
import com.google.android.gms.tasks.d;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.h;
import com.google.android.gms.wearable.ChannelClient;
import com.samsung.android.companionapps.softwareupdate.ui.activity.base.BaseActivity;
import com.samsung.android.companionapps.softwareupdate.util.WearableCommunicator;
import com.samsung.android.companionapps.stfinder.utils.STFRequestRouter;
import com.samsung.android.companionapps.telephonyui.bnr.sync.RestoreFileSenderThread;
import com.samsung.android.companionapps.telephonyui.bnr.sync.SmartSwitchMessageSender;
import com.samsung.android.companionapps.telephonyui.callsettings.BlockUnknownCallerMessageSender;
import com.samsung.android.companionapps.telephonyui.emergencydialer.EmergencyNumberListSender;
import com.samsung.android.companionapps.telephonyui.simcardmanager.receiver.PhoneSimInfoIntentHandler;
import com.samsung.android.companionapps.telephonyui.simcardmanager.sender.PhoneSimInfoMessageSender;
import com.samsung.android.companionapps.weather.usecase.SendNotification;
import com.samsung.android.companionapps.worldclock.receiver.WCOOBEReceiver;
import com.samsung.android.companionapps.worldclock.sync.Sender;

/**
 * Shared implementation of several callbacks; {@link #field} selects which handler runs.
 */
public final class SwitchDelegate
    implements DescriptionSelector,
        MajorUpdate,
        OnApplyWindowInsetsListener,
        d,
        OnSuccessListener,
        OnFailureListener,
        c {
  /**
   * Codes in this class: 0 for description selection, 2 and 3 for the major-update checks, 6 to
   * 10, 13, 18, 20, 22 and 24 for success, 11, 15, 16, 19, 21, 23, 25 and 27 for failure, and 12,
   * 14 and 17 for e(). Any other value reaches the default branches.
   */
  public final int field;

  public SwitchDelegate(int field) {
    this.field = field;
  }

  @Override
  public void onComplete(h completedTask) {
    // Ignores field, so every instance forwards a finished message task to WearableCommunicator.
    if (completedTask instanceof Task) {
      // Any argument that is not a Task is ignored.
      WearableCommunicator.logSendingResult((Task<Integer>) completedTask);
    }
  }

  @Override
  public void e() {
    // Example: SwitchDelegate(27) routes onFailure to onFindNodeFailed, and its e() reaches the
    // default onFindNodeCanceled, as does any code other than 12, 14 and 17.
    switch (this.field) {
      case 12:
        RestoreFileSenderThread.sendRestoreFileCanceled();
        break;
      case 14:
        RestoreFileSenderThread.openChannelCanceled();
        break;
      case 17:
        RestoreFileSenderThread.channelCloseCanceled();
        break;
      default:
        SendNotification.onFindNodeCanceled();
        break;
    }
  }

  @Override
  public void onFailure(Exception exc) {
    // Failure codes sit next to the matching success codes, as 11 with 10 for restore-file sending
    // and 19 with 18 for SmartSwitchMessageSender. Any unlisted code is logged through
    // Sender.Companion.
    switch (this.field) {
      case 11:
        RestoreFileSenderThread.sendRestoreFileFailed(exc);
        break;
      case 15:
        RestoreFileSenderThread.openChannelFailed(exc);
        break;
      case 16:
        RestoreFileSenderThread.channelCloseFailed(exc);
        break;
      case 19:
        SmartSwitchMessageSender.onSendFailed(exc);
        break;
      case 21:
        BlockUnknownCallerMessageSender.logFailure(exc);
        break;
      case 23:
        EmergencyNumberListSender.logFailure(exc);
        break;
      case 25:
        PhoneSimInfoMessageSender.Companion.logSendFailure(exc);
        break;
      case 27:
        SendNotification.onFindNodeFailed(exc);
        break;
      default:
        Sender.Companion.logSendFailure(exc);
        break;
    }
  }

  @Override
  public void onSuccess(Object result) {
    // Each case casts result to the result type of the task it was registered on, so a value paired
    // with a task of another result type throws ClassCastException. The default also casts to
    // Integer.
    switch (this.field) {
      case 6:
        STFRequestRouter.onBtAliasNameSent((Integer) result);
        break;
      case 7:
        STFRequestRouter.onBatteryReqSent((Integer) result);
        break;
      case 8:
        STFRequestRouter.onOobeReqSent((Integer) result);
        break;
      case 9:
        STFRequestRouter.onConnectionTypeSent((Integer) result);
        break;
      case 10:
        // A Void task delivers null, and this cast accepts null.
        RestoreFileSenderThread.sendRestoreFileSucceeded((Void) result);
        break;
      case 13:
        RestoreFileSenderThread.openChannelSucceeded((ChannelClient.Channel) result);
        break;
      case 18:
        SmartSwitchMessageSender.onSendSucceeded((Integer) result);
        break;
      case 20:
        BlockUnknownCallerMessageSender.logSuccess((Integer) result);
        break;
      case 22:
        EmergencyNumberListSender.logSuccess((Integer) result);
        break;
      case 24:
        PhoneSimInfoIntentHandler.onSimInfoSendResult((Integer) result);
        break;
      default:
        // Any code not listed above, including 0 or 27, is cast to Integer here.
        WCOOBEReceiver.logRefreshClockPackageInfo((Integer) result);
        break;
    }
  }

  @Override
  public Description get(Context context, DescriptionContent descriptionContent) {
    // Only code 0 defers to DescriptionSelector.selectDescription; every other code returns a
    // plain ForMain description.
    switch (this.field) {
      case 0:
        return DescriptionSelector.selectDescription(context, descriptionContent);
      default:
        return new Description.ForMain(context, descriptionContent);
    }
  }

  @Override
  public boolean isMajorUpdate(Context context) {
    // Code 2 (FOR_WHATS_NEW) checks the download; code 3 (FOR_LAST_UPDATE) and any other code
    // check the last update.
    switch (this.field) {
      case 2:
        return MajorUpdate.isDownloadMajor(context);
      default:
        return MajorUpdate.isLastUpdateMajor(context);
    }
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
    // Padding comes from BaseActivity.applyInsetsPadding for every instance, whatever its code.
    return BaseActivity.applyInsetsPadding(view, windowInsetsCompat);
  }
}

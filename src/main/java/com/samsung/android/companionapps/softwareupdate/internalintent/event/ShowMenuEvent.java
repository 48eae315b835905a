/*
 * Handles a software-update menu tap in one of two ways, chosen by AutoUpdateValidationChecker.
 * When auto update is supported, it requests device status from the watch and opens the settings
 * activity inside this package. Otherwise it resets the update state to UnknownState and starts a
 * software update directly.
 */
package com.samsung.android.companionapps.softwareupdate.internalintent.event;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.samsung.android.companionapps.softwareupdate.SoftwareUpdateEventHandler;
import com.samsung.android.companionapps.softwareupdate.autoupdate.AutoUpdateValidationChecker;
import com.samsung.android.companionapps.softwareupdate.fumo.execute.StateHandler;
import com.samsung.android.companionapps.softwareupdate.fumo.execute.state.UnknownState;
import com.samsung.android.companionapps.softwareupdate.message.send.MessageSender;
import com.samsung.android.companionapps.softwareupdate.message.send.message.MenuMessage;
import com.samsung.android.companionapps.softwareupdate.message.send.message.Message;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public class ShowMenuEvent {

    public void execute(Context context, @Nullable String clickId) {
        if (new AutoUpdateValidationChecker(context).isAvailableToSupport()) {
            Log.I("show 2nd depth menu page by menu");
            new MessageSender(
                    context,
                    new Message[]{new MenuMessage.Builder(MenuMessage.OPERATION.get_device_status).build()}
            ).send();
            Intent intent = new Intent("com.wssyncmldm.SettingActivity");
            // clickId may be null, in which case the extra is stored with a null value.
            intent.putExtra("search_fota_intent", clickId);
            // NEW_TASK is needed because the given context may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Limiting the intent to this package keeps the implicit action from resolving to
            // another app's activity.
            intent.setPackage(context.getPackageName());
            context.startActivity(intent);
        } else {
            // The state is reset first, so the direct update call starts from UnknownState.
            StateHandler
                    .getInstance(context)
                    .changeState(new UnknownState(context));
            Log.I("call software update directly by menu");
            SoftwareUpdateEventHandler.softwareUpdate(context);
        }
    }
}

/*
 * The handler's starting state, with the default unknown activity. companionInit marks foreground,
 * logs entry and sends a software_update menu message, but makes no transition, and showUI is
 * empty so nothing is shown.
 */
package com.samsung.android.companionapps.softwareupdate.fumo.execute.state;

import android.content.Context;

import com.samsung.android.companionapps.softwareupdate.message.send.MessageSender;
import com.samsung.android.companionapps.softwareupdate.message.send.message.MenuMessage;
import com.samsung.android.companionapps.softwareupdate.message.send.message.Message;

public class UnknownState extends FotaState {
    public UnknownState(Context context) {
        super(context);
    }

    @Override
    public void companionInit() {
        super.companionInit();

        new MessageSender(context,
                new Message[]{new MenuMessage.Builder(MenuMessage.OPERATION.software_update).build()}).send();
    }

    @Override
    public void showUI() {

    }
}

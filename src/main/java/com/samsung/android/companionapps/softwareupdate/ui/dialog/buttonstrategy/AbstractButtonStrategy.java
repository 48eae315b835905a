/*
 * Base for dialog buttons that carry a label, an operation string and an Android dialog button id.
 * A click logs these values and sends the operation to MessageSender, wrapped in a single
 * DialogMessage. Subclasses fix the id and may run their own step before calling super.onClick.
 */
package com.samsung.android.companionapps.softwareupdate.ui.dialog.buttonstrategy;

import android.content.Context;

import com.samsung.android.companionapps.softwareupdate.message.send.MessageSender;
import com.samsung.android.companionapps.softwareupdate.message.send.message.DialogMessage;
import com.samsung.android.companionapps.softwareupdate.message.send.message.Message;
import com.samsung.android.companionapps.softwareupdate.ui.dialog.DialogFragmentForDialog;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public abstract class AbstractButtonStrategy implements ButtonStrategy {

    private final String text;
    private final String operation;
    private final int id;

    public AbstractButtonStrategy(String text, String operation, int id) {
        this.text = text;
        this.operation = operation;
        this.id = id;
    }

    @Override
    public final int getId() {
        return id;
    }

    @Override
    public final String getText() {
        return text;
    }

    @Override
    public void onClick(DialogFragmentForDialog fragmentForDialog) {

        Log.I(this.getClass().getSimpleName()
                + " - getText(): " + getText() + ", getId(): " + getId() + ", operation: " + operation);

        Context context = fragmentForDialog.getContext();
        Message[] messages = new Message[]{new DialogMessage(operation)};
        MessageSender sender = new MessageSender(context, messages);
        sender.send();
    }
}

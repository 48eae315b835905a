/*
 * Maps a data item path from the watch to the command that handles it. Each call builds a fresh
 * command instance, so commands hold no state between requests. Paths must match exactly, so a
 * path that differs in case or has a trailing slash falls to the default command, which only logs.
 */
package com.samsung.android.companionapps.callservice.command;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;

public class CallServiceCommandFactory {
    private static final String TAG = CallServiceCommandFactory.class.getSimpleName();

    /**
     * path must not be null, because a switch on a null String throws NullPointerException.
     */
    public static CallServiceCommand create(@NonNull String path) {
        switch (path) {
            case "/w_callservice/answer":
                CallServiceLogger.d(TAG, "create - W_ANSWER_PATH");
                return new CallServiceCommandAnswer();
            case "/w_callservice/dial":
                CallServiceLogger.d(TAG, "create - W_DIAL_PATH");
                return new CallServiceCommandDial();
            case "/w_callservice/mute":
                CallServiceLogger.d(TAG, "create - W_MUTE_PATH");
                return new CallServiceCommandMute();
            case "/w_callservice/reject_msg":
                CallServiceLogger.d(TAG, "create W_REJECT_MSG_PATH");
                return new CallServiceCommandRejectMessage();
            case "/w_callservice/notification_setting":
                CallServiceLogger.d(TAG, "create - W_NOTIFICATION_SETTING_PATH");
                return new CallServiceCommandNotificationSetting();
            case "/w_callservice/dialog_selected_item":
                CallServiceLogger.d(TAG, "create - W_DIALOG_SELECTED_ITEM_PATH");
                return new CallServiceCommandDialogItemSelected();
            case "/w_callservice/disconnect":
                CallServiceLogger.d(TAG, "create - W_DISCONNECT_PATH");
                return new CallServiceCommandDisconnect();
            case "/w_callservice/reject":
                CallServiceLogger.d(TAG, "create - W_REJECT_PATH");
                return new CallServiceCommandReject();
            case "/w_callservice/silence":
                CallServiceLogger.d(TAG, "create - W_SILENCE_PATH");
                return new CallServiceCommandSilence();
            // Any unmatched path gets the no-op command rather than null, so callers can always
            // call runCommand.
            default:
                return new CallServiceCommandDefault();
        }
    }
}

/*
 * Maps an incoming message id to the action object that handles it. Each Actions constant holds
 * one MessageAction instance, created when the enum loads and reused for every message. getBy
 * scans the constants in declaration order and returns the first action whose own id appears
 * anywhere inside the given id, so the search is by substring, not equality. An id that matches no
 * action raises UnknownMessageException.
 */
package com.samsung.android.companionapps.softwareupdate.message.receive;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.softwareupdate.message.receive.action.ActivityShowingAction;
import com.samsung.android.companionapps.softwareupdate.message.receive.action.AutoInstallAndOvernightAction;
import com.samsung.android.companionapps.softwareupdate.message.receive.action.CompanionStateRequestingAction;
import com.samsung.android.companionapps.softwareupdate.message.receive.action.CopyAction;
import com.samsung.android.companionapps.softwareupdate.message.receive.action.DialogShowingAction;
import com.samsung.android.companionapps.softwareupdate.message.receive.action.DlAndP2pInfoAction;
import com.samsung.android.companionapps.softwareupdate.message.receive.action.DownloadProgressAction;
import com.samsung.android.companionapps.softwareupdate.message.receive.action.InstallCountDownAction;
import com.samsung.android.companionapps.softwareupdate.message.receive.action.MessageAction;
import com.samsung.android.companionapps.softwareupdate.message.receive.action.NotificationAction;
import com.samsung.android.companionapps.softwareupdate.message.receive.action.NotifyingFailureBeforeInstallAction;
import com.samsung.android.companionapps.softwareupdate.message.receive.action.SetVersionCode;
import com.samsung.android.companionapps.softwareupdate.message.receive.action.SettingMenuInfoAction;
import com.samsung.android.companionapps.softwareupdate.message.receive.action.ToastShowingAction;
import com.samsung.android.companionapps.softwareupdate.message.receive.action.UiFinishingAction;
import com.samsung.android.companionapps.softwareupdate.message.receive.action.UpdateInProgressAction;
import com.samsung.android.companionapps.softwareupdate.message.receive.action.exception.UnknownMessageException;

public class MessageActionFactory {

    @NonNull
    public static MessageAction getBy(String msgId) throws UnknownMessageException {
        // Because matching uses contains, declaration order settles overlaps. If an earlier action
        // had id "ab" and a later one "abc", the msgId "abc" would resolve to the earlier action.
        for (Actions actions : Actions.values()) {
            // A null msgId throws NullPointerException here, and it propagates to the caller.
            if (msgId.contains(Actions.getMessageAction(actions).getMsgId())) {
                return Actions.getMessageAction(actions);
            }
        }
        throw new UnknownMessageException(msgId);
    }

    public enum Actions {
        /**
         * The order of these constants is the lookup order in getBy, so inserting or reordering
         * them can change which action an id resolves to.
         */
        NOTIFICATION(new NotificationAction()),
        ACTIVITY(new ActivityShowingAction()),
        DOWNLOAD_PROGRESS(new DownloadProgressAction()),
        INSTALL_COUNTDOWN(new InstallCountDownAction()),
        UPDATE_IN_PROGRESS(new UpdateInProgressAction()),
        TOAST(new ToastShowingAction()),
        DIALOG(new DialogShowingAction()),
        FINISH_UI(new UiFinishingAction()),
        DL_INFO(new DlAndP2pInfoAction()),
        COPY(new CopyAction()),
        AUTO_INSTALL(new AutoInstallAndOvernightAction()),
        SETTING_MENU_INFO(new SettingMenuInfoAction()),
        REQUEST_COMPANION_STATE(new CompanionStateRequestingAction()),
        NOTIFY_FAILURE_BEFORE_INSTALL(new NotifyingFailureBeforeInstallAction()),
        FOTA_APP_VERSION_CODE(new SetVersionCode());

        /**
         * One instance serves all messages, so any state an action keeps persists between
         * messages.
         */
        private final MessageAction messageAction;

        Actions(MessageAction messageAction) {
            this.messageAction = messageAction;
        }

        /**
         * Static accessor over the private getter. getBy calls it twice per match and gets the
         * same instance both times.
         */
        public static MessageAction getMessageAction(Actions actions) {
            return actions.getAction();
        }

        private MessageAction getAction() {
            return messageAction;
        }
    }
}

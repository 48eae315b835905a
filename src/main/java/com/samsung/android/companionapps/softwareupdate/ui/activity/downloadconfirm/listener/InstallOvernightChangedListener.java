/*
 * Holds the install-overnight setting in a static flag shared across the process, with at most one
 * listener. setCheckedInstallOvernight is the local path: it stores the value and sends it to the
 * watch as a set_auto_install menu message, without notifying the listener. update is the incoming
 * path: it logs, stores and notifies the listener only when the value actually differs, so
 * repeated identical updates do nothing.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.downloadconfirm.listener;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionapps.softwareupdate.message.send.MessageSender;
import com.samsung.android.companionapps.softwareupdate.message.send.message.MenuMessage;
import com.samsung.android.companionapps.softwareupdate.message.send.message.Message;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public class InstallOvernightChangedListener {
    @Nullable
    private static volatile OnCheckedChangedListener onCheckedChangedListener;

    private static volatile boolean installOvernight;

    public static void clearOnCheckedChangedListener() {
        onCheckedChangedListener = null;
    }

    public static boolean isInstallOvernight() {
        return installOvernight;
    }

    /**
     * There is no equality check here, so the message is sent even when the value is unchanged.
     */
    public static void setCheckedInstallOvernight(Context context, boolean currentInstallOvernight) {
        installOvernight = currentInstallOvernight;

        new MessageSender(
                context,
                new Message[]{
                        new MenuMessage.Builder(MenuMessage.OPERATION.set_auto_install)
                                .setInstallOvernight(installOvernight)
                                .build()
                }
        ).send();
    }

    public static void setOnCheckedChangedListener(@NonNull OnCheckedChangedListener onClickChangedListener) {
        InstallOvernightChangedListener.onCheckedChangedListener = onClickChangedListener;
    }

    public static void update(boolean currentInstallOvernight) {
        Log.I("");
        if (installOvernight == currentInstallOvernight) {
            return;
        }

        Log.I("installOvernight value changed - " + installOvernight + "->" + currentInstallOvernight);

        installOvernight = currentInstallOvernight;

        // The listener is copied into a local, so a clear between the null check and the call
        // cannot make the call hit null.
        OnCheckedChangedListener listener = onCheckedChangedListener;
        if (listener != null) {
            listener.onCheckedChanged();
        }
    }

    public interface OnCheckedChangedListener {
        void onCheckedChanged();
    }
}

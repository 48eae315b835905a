/*
 * Holds the contents of the next dialog in one process-wide instance. setContents copies the
 * title, message and three button strategies from a DialogInfo, then chooses the please-wait or
 * the general layout. DialogPresenter reads the getters later, so setContents has to run before
 * the dialog fragment initializes. An empty title or message falls back to a default string once a
 * context has been stored.
 */
package com.samsung.android.companionapps.softwareupdate.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.softwareupdate.download.DownloadInfo;
import com.samsung.android.companionapps.softwareupdate.message.receive.DialogInfo;
import com.samsung.android.companionapps.softwareupdate.ui.dialog.buttonstrategy.ButtonStrategy;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public class DialogModel {
    private static final DialogModel instance = new DialogModel();
    @Nullable
    private Context applicationContext;
    private ButtonStrategy.Negative negativeButtonStrategy;
    private ButtonStrategy.Neutral neutralButtonStrategy;
    private ButtonStrategy.Positive positiveButtonStrategy;
    private String title;
    private String message;
    private boolean titleWithProgress = false;
    private int gravity = Gravity.BOTTOM;
    /**
     * Both setup paths leave this null, and a null array makes the view install no key listener.
     */
    private int[] keyEvents = null;
    private boolean cancelable = true;

    private DialogModel() {
    }

    public static DialogModel getInstance() {
        return instance;
    }

    /**
     * While the insufficient-memory flag is set, the required byte count in DownloadInfo is reset
     * to -1 each time new contents arrive.
     */
    private void resetRequiredBytesValueIfNeeded() {
        if (DownloadInfo.get().isInsufficientMemory()) {
            DownloadInfo.get().setRequiredBytes(-1L);
        }
    }

    private void setAppropriateDialog(@NonNull DialogInfo dialogInfo) {
        if (dialogInfo.isPleaseWaitDialog()) {
            setPleaseWaitDialog();
        } else {
            setGeneralDialog();
        }
    }

    private void setGeneralDialog() {
        titleWithProgress = false;
        gravity = Gravity.BOTTOM;
        keyEvents = null;
        cancelable = true;
    }

    /**
     * Centres the dialog vertically and replaces the positive button from DialogInfo with
     * PositiveStubOk. For that reason setContents assigns the buttons before it calls
     * setAppropriateDialog.
     */
    private void setPleaseWaitDialog() {
        titleWithProgress = false;
        gravity = Gravity.CENTER_VERTICAL;
        keyEvents = null;
        cancelable = true;
        if (applicationContext != null) {
            positiveButtonStrategy = new ButtonStrategy.PositiveStubOk(applicationContext);
        }
    }

    public int[] getBlockKeyEvents() {
        return keyEvents;
    }

    public int getGravity() {
        return gravity;
    }

    public String getMessage() {
        // Before any setContents the context is null, so an empty message is returned as it is
        // instead of being replaced.
        return TextUtils.isEmpty(message) && applicationContext != null
                ? applicationContext.getString(R.string.STR_COMPANION_DIALOG_CONNECT_FAIL)
                : message;
    }

    public ButtonStrategy.Negative getNegativeButtonStrategy() {
        return negativeButtonStrategy;
    }

    public ButtonStrategy.Neutral getNeutralButtonStrategy() {
        return neutralButtonStrategy;
    }

    public ButtonStrategy.Positive getPositiveButtonStrategy() {
        return positiveButtonStrategy;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) && applicationContext != null
                ? applicationContext.getString(R.string.STR_COMPANION_DIALOG_UPDATE_TITLE_WATCH) : title;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isTitleWithProgress() {
        return titleWithProgress;
    }

    public void setContents(@NonNull Context context, @NonNull DialogInfo dialogInfo) {
        // Stored first because the please-wait setup and the fallbacks in the getters need it.
        applicationContext = context.getApplicationContext();

        title = dialogInfo.getTitle();
        message = dialogInfo.getMessage();

        resetRequiredBytesValueIfNeeded();
        Log.I("Title: " + title);
        Log.I("message: " + message);

        neutralButtonStrategy = dialogInfo.getNeutralButtonStrategy();
        negativeButtonStrategy = dialogInfo.getNegativeButtonStrategy();
        positiveButtonStrategy = dialogInfo.getPositiveButtonStrategy();

        setAppropriateDialog(dialogInfo);
    }
}

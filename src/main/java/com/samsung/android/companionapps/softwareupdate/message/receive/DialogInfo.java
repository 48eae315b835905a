/*
 * Parses a dialog description received as JSON into a title, a message, three button strategies
 * and a logging value, all read once in the constructor. The UIDIALOG type named in the JSON can
 * replace the title, message, negative button and positive button with its own alternatives; the
 * neutral button always comes from the JSON. Missing keys become empty strings, and a button with
 * empty text becomes the NONE strategy. Construction also stores a positive required watch memory
 * size in DownloadInfo as a side effect.
 */
package com.samsung.android.companionapps.softwareupdate.message.receive;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.softwareupdate.download.DownloadInfo;
import com.samsung.android.companionapps.softwareupdate.ui.UIEventInterface;
import com.samsung.android.companionapps.softwareupdate.ui.dialog.buttonstrategy.ButtonStrategy;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogInfo {

    private static final String DATA_SUB_KEY_MESSAGE = "message";
    private static final String DATA_SUB_KEY_NEGATIVE_BUTTON_OPERATION = "negative_button_operation";
    private static final String DATA_SUB_KEY_NEGATIVE_BUTTON_TEXT = "negative_button_text";
    private static final String DATA_SUB_KEY_NEUTRAL_BUTTON_OPERATION = "neutral_button_operation";
    private static final String DATA_SUB_KEY_NEUTRAL_BUTTON_TEXT = "neutral_button_text";
    private static final String DATA_SUB_KEY_POSITIVE_BUTTON_OPERATION = "positive_button_operation";
    private static final String DATA_SUB_KEY_POSITIVE_BUTTON_TEXT = "positive_button_text";
    private static final String DATA_SUB_KEY_TITLE = "title";
    private static final String DATA_SUB_KEY_UIDIALOG = "uidialog";
    private static final String DATA_SUB_KEY_REQUIRED_WATCH_MEMORY_SIZE = "required_watch_memory_size";
    private static final String DATA_SUB_KEY_SA_LOGGING_VALUE_FOR_DIALOG = "sa_logging_value_for_dialog";

    private final Context context;
    private final JSONObject jsonData;
    private final UIEventInterface.UIDIALOG uidialog;
    private final String title;
    private final String message;
    private final ButtonStrategy.Neutral neutralButtonStrategy;
    private final ButtonStrategy.Negative negativeButtonStrategy;
    private final ButtonStrategy.Positive positiveButtonStrategy;
    @NonNull
    private final String loggingValue;

    public DialogInfo(Context context, JSONObject jsonData) {
        this.context = context;
        this.jsonData = jsonData;
        // uidialog must be set first because the button generators and the getters consult it.
        // Moving this line below them would make them see null.
        this.uidialog = getUidialog();
        Log.I("Received dialog: " + uidialog.name());
        this.title = getTextOf(DATA_SUB_KEY_TITLE);
        this.message = getTextOf(DATA_SUB_KEY_MESSAGE);
        this.neutralButtonStrategy = generateNeutralButtonStrategy();
        this.negativeButtonStrategy = generateNegativeButtonStrategy();
        this.positiveButtonStrategy = generatePositiveButtonStrategy();
        this.loggingValue = getTextOf(DATA_SUB_KEY_SA_LOGGING_VALUE_FOR_DIALOG);
        // A zero, negative or missing size leaves DownloadInfo untouched, since optLong returns 0
        // for a missing or non-numeric value. For example, 2048 is passed on, while "abc" yields 0
        // and is skipped.
        if (jsonData.optLong(DATA_SUB_KEY_REQUIRED_WATCH_MEMORY_SIZE) > 0) {
            long requiredBytes = jsonData.optLong(DATA_SUB_KEY_REQUIRED_WATCH_MEMORY_SIZE);
            DownloadInfo.get().setRequiredBytes(requiredBytes);
        }
    }

    private ButtonStrategy.Negative generateNegativeButtonStrategy() {
        // A non-null alternative from the dialog type wins over any button text and operation in
        // the JSON.
        ButtonStrategy.Negative alternativeNegativeButtonStrategy = uidialog.getAlternativeNegativeButton(context);
        if (alternativeNegativeButtonStrategy != null) {
            return alternativeNegativeButtonStrategy;
        } else {
            String negativeButtonText = getTextOf(DATA_SUB_KEY_NEGATIVE_BUTTON_TEXT);
            String negativeButtonOperation = getTextOf(DATA_SUB_KEY_NEGATIVE_BUTTON_OPERATION);
            // Empty text yields the shared NONE instance, which isNoButtons compares by identity.
            // When the text is present, the operation may still be empty.
            return TextUtils.isEmpty(negativeButtonText) ?
                    ButtonStrategy.Negative.NONE :
                    new ButtonStrategy.Negative(negativeButtonText, negativeButtonOperation);
        }
    }

    /**
     * Unlike the other two buttons, the neutral button has no dialog-type alternative.
     */
    private ButtonStrategy.Neutral generateNeutralButtonStrategy() {

        String neutralButtonText = getTextOf(DATA_SUB_KEY_NEUTRAL_BUTTON_TEXT);
        String neutralButtonOperation = getTextOf(DATA_SUB_KEY_NEUTRAL_BUTTON_OPERATION);
        return TextUtils.isEmpty(neutralButtonText) ?
                ButtonStrategy.Neutral.NONE :
                new ButtonStrategy.Neutral(
                        neutralButtonText,
                        neutralButtonOperation
                );
    }

    private ButtonStrategy.Positive generatePositiveButtonStrategy() {
        ButtonStrategy.Positive alternativePositiveButtonStrategy = uidialog.getAlternativePositiveButton(context);
        if (alternativePositiveButtonStrategy != null) {
            return alternativePositiveButtonStrategy;
        } else {
            String positiveButtonText = getTextOf(DATA_SUB_KEY_POSITIVE_BUTTON_TEXT);
            String positiveButtonOperation = getTextOf(DATA_SUB_KEY_POSITIVE_BUTTON_OPERATION);
            return TextUtils.isEmpty(positiveButtonText) ?
                    ButtonStrategy.Positive.NONE :
                    new ButtonStrategy.Positive(positiveButtonText, positiveButtonOperation);
        }
    }

    /**
     * Returns the value for key as text, so numbers and booleans become their string form, and an
     * explicit JSON null becomes "null". A missing key or null jsonData logs a stack trace and
     * yields an empty string.
     */
    private String getTextOf(String key) {
        try {
            return jsonData
                    .get(key)
                    .toString();
        } catch (NullPointerException | JSONException e) {
            Log.printStackTrace(e);
            return "";
        }
    }

    /**
     * The type name read from the JSON is resolved by UIDIALOG.getBy; the constructor calls name()
     * on the result right away.
     */
    private UIEventInterface.UIDIALOG getUidialog() {
        return UIEventInterface.UIDIALOG
                .getBy(getTextOf(DATA_SUB_KEY_UIDIALOG));
    }

    /**
     * Compares each strategy against its NONE instance by identity, so a button built from
     * non-empty text, or an alternative, counts as present.
     */
    private boolean isNoButtons() {
        return neutralButtonStrategy == ButtonStrategy.Neutral.NONE &&
                negativeButtonStrategy == ButtonStrategy.Negative.NONE &&
                positiveButtonStrategy == ButtonStrategy.Positive.NONE;
    }

    @NonNull
    public String getLoggingValue() {
        return loggingValue;
    }

    /**
     * Computed on each call: the dialog type may replace the parsed message using context.
     */
    public String getMessage() {
        return uidialog
                .getAlternativeMessage(context, message);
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
        return uidialog
                .getAlternativeTitle(context, title);
    }

    /**
     * True for the install please-wait type, or for any dialog with no buttons at all.
     */
    public boolean isPleaseWaitDialog() {
        return uidialog == UIEventInterface.UIDIALOG.IDM_DIALOG_INSTALL_PLEASE_WAIT ||
                isNoButtons();
    }
}

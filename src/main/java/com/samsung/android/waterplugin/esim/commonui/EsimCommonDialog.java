package com.samsung.android.waterplugin.esim.commonui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.esim.log.EsimLog;
import com.samsung.android.waterplugin.esim.pluginrequest.EsimPluginRequest;

import java.util.ArrayList;

/**
 * The eSIM screens' dialogs, on the common dialog: notices with an OK button, the confirmation
 * code entry and the choice of the operator's entitlement (ES) address. The eSIM flow reacts to
 * them through handlers: OK (with the code typed, see getMessageText), cancel, and the address
 * picked (the message's obj).
 */
public class EsimCommonDialog extends CommonDialog {
    private static final String TAG = "EsimCommonDialog";

    private Handler okHandler;
    private Handler cancelHandler;
    private Handler singleSelectHandler;
    private EditText codeInput;

    public EsimCommonDialog(Context context, int titleType, int messageType, int buttonType) {
        super(context, titleType, messageType, buttonType);
    }

    /** The confirmation code typed in; empty for a dialog without an entry field. */
    public String getMessageText() {
        return codeInput != null ? codeInput.getText().toString() : "";
    }

    /** OK sends message 0 to the handler; a null handler leaves OK only closing the dialog. */
    public void setOkHandler(Handler handler) {
        okHandler = handler;
        setOkBtnListener(v -> {
            if (okHandler != null) {
                okHandler.sendEmptyMessage(0);
            } else {
                dismiss();
            }
        });
    }

    /** Cancel sends message 0 to the handler; a null handler leaves cancel only closing it. */
    public void setCancelHandler(Handler handler) {
        cancelHandler = handler;
        setCancelBtnListener(v -> {
            if (cancelHandler != null) {
                cancelHandler.sendEmptyMessage(0);
            } else {
                dismiss();
            }
        });
    }

    /** The address picked goes to the handler as the obj of message 0; null ignores picks. */
    public void setSingleSelectHandler(Handler handler) {
        singleSelectHandler = handler;
    }

    private static EsimCommonDialog notice(Context context, String title, String message) {
        EsimCommonDialog dialog = new EsimCommonDialog(context, Title_Type.TITLE_EXIST,
                Message_Type.MESSAGE_ONLY_TEXT, Button_Type.BUTTON_ONLY_OK);
        dialog.createDialog();
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setOkBtnListener(v -> dialog.dismiss());
        return dialog;
    }

    private static boolean canShow(Context context) {
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    /** Tells that the action can't be done now, with the reason given; shown at once. */
    public static EsimCommonDialog showCannotDoDialog(Context context, String message) {
        EsimCommonDialog dialog = notice(context,
                context.getString(R.string.esim_common_dialog_cannot_do_title), message);
        if (canShow(context)) {
            dialog.show();
        }
        return dialog;
    }

    /** The plan is being activated on the watch; closing it runs the listener. */
    public static EsimCommonDialog showActivatingPopup(Context context, DialogInterface.OnDismissListener listener) {
        EsimCommonDialog dialog = notice(context,
                context.getString(R.string.esim_common_dialog_activating_title),
                context.getString(R.string.esim_common_dialog_activating_message));
        dialog.setOnDismissListener(listener);
        if (canShow(context)) {
            dialog.show();
        }
        return dialog;
    }

    public static EsimCommonDialog show(Context context, DialogInterface.OnDismissListener listener) {
        return showActivatingPopup(context, listener);
    }

    /** The confirmation code the operator gave; OK hands it on through the OK handler. */
    public static EsimCommonDialog showConfirmationCodeDialog(Context context, String deviceId, String from) {
        EsimLog.dw(TAG, "showConfirmationCodeDialog() from " + from);
        EsimCommonDialog dialog = new EsimCommonDialog(context, Title_Type.TITLE_EXIST,
                Message_Type.MESSAGE_ONLY_TEXT, Button_Type.BUTTON_OK_CANCEL);
        dialog.createDialog();
        dialog.setTitle(context.getString(R.string.esim_common_dialog_confirmation_code_title));
        dialog.setMessage(context.getString(R.string.esim_common_dialog_confirmation_code_message));
        dialog.codeInput = new EditText(context);
        dialog.codeInput.setInputType(InputType.TYPE_CLASS_TEXT);
        dialog.codeInput.setHint(R.string.esim_common_dialog_confirmation_code_hint);
        ViewGroup messageParent = (ViewGroup) dialog.mMessageTV.getParent();
        messageParent.addView(dialog.codeInput);
        dialog.setCancelBtnListener(v -> dialog.dismiss());
        if (canShow(context)) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * The operator's ES addresses to choose from. A pick goes to the single-select handler when one
     * is set; otherwise the profile is searched for at the address picked.
     */
    public static EsimCommonDialog createESAddressDialog(ArrayList<String> addresses, Context context,
            String deviceId, Object timerHandler) {
        EsimCommonDialog dialog = new EsimCommonDialog(context, Title_Type.TITLE_EXIST,
                Message_Type.RADIOBUTTON, Button_Type.BUTTON_ONLY_CANCEL);
        dialog.createDialog();
        dialog.setTitle(context.getString(R.string.esim_common_dialog_es_address_title));
        RadioGroup group = dialog.getRadioGroup();
        if (addresses != null && group != null) {
            for (int i = 0; i < addresses.size(); i++) {
                RadioButton button = new RadioButton(context);
                button.setId(i + 1);
                button.setText(addresses.get(i));
                dialog.addRadioBtn(button);
            }
            group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
                String address = addresses.get(checkedId - 1);
                if (dialog.singleSelectHandler != null) {
                    dialog.singleSelectHandler.sendMessage(dialog.singleSelectHandler.obtainMessage(0, address));
                } else {
                    EsimPluginRequest.requestProfileSearch(deviceId, "data_from_ES", address, "oda");
                    dialog.dismiss();
                }
            });
        }
        dialog.setCancelBtnListener(v -> dialog.dismiss());
        if (canShow(context)) {
            dialog.show();
        }
        return dialog;
    }

    /** The confirmation code was wrong; shown at once. */
    public static EsimCommonDialog showInvalidCodePopup(Context context) {
        EsimCommonDialog dialog = notice(context,
                context.getString(R.string.esim_common_dialog_invalid_code_title),
                context.getString(R.string.esim_common_dialog_invalid_code_message));
        if (canShow(context)) {
            dialog.show();
        }
        return dialog;
    }

    /** The watch's battery is too low to download a plan; the caller shows it. */
    public static EsimCommonDialog showLowBatteryDialog(Context context) {
        return notice(context,
                context.getString(R.string.esim_common_dialog_low_battery_title),
                context.getString(R.string.esim_common_dialog_low_battery_message));
    }

    /** A plan is being downloaded in the background; the caller sets OK and shows it. */
    public static EsimCommonDialog showBGDialog(Context context, String deviceId) {
        EsimLog.dw(TAG, "showBGDialog()");
        return notice(context,
                context.getString(R.string.esim_common_dialog_background_title),
                context.getString(R.string.esim_common_dialog_background_message));
    }
}

/*
 * Shows one transfer-related dialog at a time from a single shared instance and records which kind
 * is up in mEnablePopup as a DialogType value. Each show method first closes every dialog through
 * dismissAllDialog, then builds a fresh SAGalleryTransferAlertDialog, configures it, creates it
 * and shows it. Button and cancel callbacks reset the state to NONE; where a caller listener is
 * given, they report the choice to it before dismissing. The low-memory, send-fail and auto-sync
 * dialogs share mErrorDlg, so only one of them exists at a time.
 */
package com.samsung.android.companionapps.gallery.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.samsung.android.companionapps.R;

public class SAGalleryTransferDialogUtility {
    private static final String TAG = "TransferDialogUtility";
    /**
     * Built by getInstance on its first call and then reused by every later call.
     */
    private static SAGalleryTransferDialogUtility mInstance;

    /**
     * Values stored in mEnablePopup and returned by getPopupState.
     */
    public interface DialogType {
        int NONE = 0;
        int LOW_MEMORY = 1;
        int SEND_FAIL = 2;
        int FILE_INFO = 3;
        int PREPAREING = 4;
        int AUTO_TRANSFERRING = 5;
    }

    private SAGalleryTransferAlertDialog mErrorDlg = null;
    private SAGalleryTransferAlertDialog mApplyDlg = null;
    private SAGalleryTransferAlertDialog mImageInfoDlg = null;
    /**
     * NONE when no tracked dialog is up; showApplyDialog never sets it, so the state stays NONE
     * while the apply dialog is showing.
     */
    private int mEnablePopup = DialogType.NONE;

    public static SAGalleryTransferDialogUtility getInstance() {
        if (mInstance == null) {
            mInstance = new SAGalleryTransferDialogUtility();
        }
        return mInstance;
    }

    // Entry points for the dialog listener classes.
    public static void onImageInfoCancel(SAGalleryTransferDialogUtility utility, DialogInterface dialogInterface) {
        utility.onImageInfoCancelled(dialogInterface);
    }

    public static void onSendFailNegative(SAGalleryTransferDialogUtility utility,
            SAGalleryTransferAlertDialog.OnDialogButtonClickListener listener, DialogInterface dialogInterface, int which) {
        utility.onSendFailNegativeClick(listener, dialogInterface, which);
    }

    public static void onApplyPositive(SAGalleryTransferDialogUtility utility,
            SAGalleryTransferAlertDialog.OnDialogButtonClickListener listener, DialogInterface dialogInterface, int which) {
        utility.onApplyPositiveClick(listener, dialogInterface, which);
    }

    public static void onAutoSyncPositive(SAGalleryTransferDialogUtility utility,
            SAGalleryTransferAlertDialog.OnDialogButtonClickListener listener, DialogInterface dialogInterface, int which) {
        utility.onAutoSyncPositiveClick(listener, dialogInterface, which);
    }

    public static void onLowMemoryPositive(SAGalleryTransferDialogUtility utility,
            SAGalleryTransferAlertDialog.OnDialogButtonClickListener listener, DialogInterface dialogInterface, int which) {
        utility.onLowMemoryPositiveClick(listener, dialogInterface, which);
    }

    public static void onLowMemoryCancel(SAGalleryTransferDialogUtility utility,
            SAGalleryTransferAlertDialog.OnDialogButtonClickListener listener, DialogInterface dialogInterface) {
        utility.onLowMemoryCancelled(listener, dialogInterface);
    }

    public static void onAutoSyncCancel(SAGalleryTransferDialogUtility utility,
            SAGalleryTransferAlertDialog.OnDialogButtonClickListener listener, DialogInterface dialogInterface) {
        utility.onAutoSyncCancelled(listener, dialogInterface);
    }

    public static void onImageInfoButton(SAGalleryTransferDialogUtility utility, DialogInterface dialogInterface,
            int which) {
        utility.onImageInfoButtonClick(dialogInterface, which);
    }

    public static void onSendFailCancel(SAGalleryTransferDialogUtility utility, DialogInterface dialogInterface) {
        utility.onSendFailCancelled(dialogInterface);
    }

    public static void onSendFailPositive(SAGalleryTransferDialogUtility utility,
            SAGalleryTransferAlertDialog.OnDialogButtonClickListener listener, DialogInterface dialogInterface, int which) {
        utility.onSendFailPositiveClick(listener, dialogInterface, which);
    }

    public static void onApplyCancel(SAGalleryTransferDialogUtility utility, DialogInterface dialogInterface) {
        utility.onApplyCancelled(dialogInterface);
    }

    public static void onApplyNegative(SAGalleryTransferDialogUtility utility,
            SAGalleryTransferAlertDialog.OnDialogButtonClickListener listener, DialogInterface dialogInterface, int which) {
        utility.onApplyNegativeClick(listener, dialogInterface, which);
    }

    /**
     * State is reset before the listener runs, so getPopupState reads NONE inside the callback;
     * the dialog is dismissed only after the listener returns.
     */
    private void onApplyNegativeClick(SAGalleryTransferAlertDialog.OnDialogButtonClickListener listener,
                                      DialogInterface dialogInterface, int which) {
        mEnablePopup = DialogType.NONE;
        listener.onNegativeButtonClick();
        mApplyDlg.dismiss();
    }

    private void onApplyCancelled(DialogInterface ignore) {
        mEnablePopup = DialogType.NONE;
    }

    /**
     * Apply reports positive and then dismisses through the wrapper, which does nothing if the
     * dialog is no longer showing.
     */
    private void onApplyPositiveClick(SAGalleryTransferAlertDialog.OnDialogButtonClickListener listener,
                                      DialogInterface dialogInterface, int which) {
        mEnablePopup = DialogType.NONE;
        listener.onPositiveButtonClick();
        mApplyDlg.dismiss();
    }

    /**
     * Dismisses whatever mErrorDlg holds at click time, the field the auto-sync notice shares with
     * the error dialogs.
     */
    private void onAutoSyncPositiveClick(SAGalleryTransferAlertDialog.OnDialogButtonClickListener listener,
                                         DialogInterface dialogInterface, int which) {
        mEnablePopup = DialogType.NONE;
        listener.onPositiveButtonClick();
        mErrorDlg.dismiss();
    }

    /**
     * Cancelling the auto-sync notice reports a positive choice to the listener, the same as
     * pressing OK.
     */
    private void onAutoSyncCancelled(SAGalleryTransferAlertDialog.OnDialogButtonClickListener listener,
                                     DialogInterface ignore) {
        mEnablePopup = DialogType.NONE;
        listener.onPositiveButtonClick();
    }

    /**
     * The image-info dialog has no caller listener; OK only resets the state and closes the
     * dialog.
     */
    private void onImageInfoButtonClick(DialogInterface dialogInterface, int which) {
        mEnablePopup = DialogType.NONE;
        mImageInfoDlg.dismiss();
    }

    private void onImageInfoCancelled(DialogInterface ignore) {
        mEnablePopup = DialogType.NONE;
    }

    private void onLowMemoryPositiveClick(SAGalleryTransferAlertDialog.OnDialogButtonClickListener listener,
                                          DialogInterface dialogInterface, int which) {
        mEnablePopup = DialogType.NONE;
        listener.onPositiveButtonClick();
        mErrorDlg.dismiss();
    }

    /**
     * As with auto-sync, cancelling counts as OK; outside touches cannot cancel this dialog, but
     * other cancel routes such as the back key still can.
     */
    private void onLowMemoryCancelled(SAGalleryTransferAlertDialog.OnDialogButtonClickListener listener,
                                      DialogInterface ignore) {
        mEnablePopup = DialogType.NONE;
        listener.onPositiveButtonClick();
    }

    private void onSendFailPositiveClick(SAGalleryTransferAlertDialog.OnDialogButtonClickListener listener,
                                         DialogInterface dialogInterface, int which) {
        mEnablePopup = DialogType.NONE;
        listener.onPositiveButtonClick();
        mErrorDlg.dismiss();
    }

    private void onSendFailNegativeClick(SAGalleryTransferAlertDialog.OnDialogButtonClickListener listener,
                                         DialogInterface dialogInterface, int which) {
        mEnablePopup = DialogType.NONE;
        listener.onNegativeButtonClick();
        mErrorDlg.dismiss();
    }

    /**
     * Unlike its buttons, cancelling the send-fail dialog tells no listener and only resets the
     * state.
     */
    private void onSendFailCancelled(DialogInterface ignore) {
        mEnablePopup = DialogType.NONE;
    }

    /**
     * State goes to NONE before any dismissal, and only dialogs currently showing are dismissed;
     * the fields keep their old dialogs.
     */
    public void dismissAllDialog() {
        mEnablePopup = DialogType.NONE;
        if (mErrorDlg != null && mErrorDlg.isShowing()) {
            mErrorDlg.dismiss();
        }
        if (mImageInfoDlg != null && mImageInfoDlg.isShowing()) {
            mImageInfoDlg.dismiss();
        }
        if (mApplyDlg != null && mApplyDlg.isShowing()) {
            mApplyDlg.dismiss();
        }
    }

    /**
     * Reports the last state set by a show method, or the NONE written by a handler or by
     * dismissAllDialog.
     */
    public int getPopupState() {
        return mEnablePopup;
    }

    /**
     * Replaces any transfer dialog with an apply-or-discard prompt; the listener gets positive for
     * apply, negative for discard, and nothing on cancel.
     */
    public void showApplyDialog(final Context context,
                                final SAGalleryTransferAlertDialog.OnDialogButtonClickListener listener) {
        dismissAllDialog();
        if (mApplyDlg == null || !mApplyDlg.isShowing()) {
            mApplyDlg = new SAGalleryTransferAlertDialog(context);
            mApplyDlg.setMessage(context.getString(R.string.apply_dialog_message));
            mApplyDlg.setPositiveButton(context.getString(R.string.apply),
                    (dialogInterface, which) -> onApplyPositiveClick(listener, dialogInterface, which));
            mApplyDlg.setNegativeButton(context.getString(R.string.discard),
                    (dialogInterface, which) -> onApplyNegativeClick(listener, dialogInterface, which));
            mApplyDlg.setOnCancelListener(this::onApplyCancelled);
            // create must run before show, because the wrapper's show does nothing until the
            // dialog is built.
            mApplyDlg.create();
            mApplyDlg.show();
        }
        Log.i(TAG, "showApplyDialog Created");
    }

    /**
     * Shows a notice that automatic syncing has begun; both OK and cancel report positive to the
     * listener.
     */
    public void showAutoSyncStartedDialog(final Context context,
                                          final SAGalleryTransferAlertDialog.OnDialogButtonClickListener listener) {
        // An auto-sync notice already tracked as showing is left as it is instead of being
        // rebuilt.
        if (getPopupState() == DialogType.AUTO_TRANSFERRING) {
            return;
        }

        dismissAllDialog();

        if (mErrorDlg == null || !mErrorDlg.isShowing()) {
            // The state is set before the dialog shows, so showImageInfoDialog is blocked while
            // this notice is up.
            mEnablePopup = DialogType.AUTO_TRANSFERRING;
            mErrorDlg = new SAGalleryTransferAlertDialog(context);
            mErrorDlg.setTitle(context.getString(R.string.sagallery_image_auto_syncing_dialog_title));
            mErrorDlg.setMessage(context.getString(R.string.sagallery_image_auto_syncing_dialog_message));
            mErrorDlg.setPositiveButton(context.getString(android.R.string.ok),
                    (dialogInterface, which) -> onAutoSyncPositiveClick(listener, dialogInterface, which));
            mErrorDlg.setOnCancelListener(dialogInterface -> onAutoSyncCancelled(listener, dialogInterface));
            mErrorDlg.create();
            mErrorDlg.show();
        }

        Log.i(TAG, "showLowMemoryDialog Created");
    }

    /**
     * fileName, format and size fill the info view; this dialog takes no listener.
     */
    public void showImageInfoDialog(final Context context, final String fileName, final String format, final long size) {
        // Error, preparing and auto-sync dialogs take priority: the file-info dialog opens only
        // from NONE or FILE_INFO, and a second call replaces an open one.
        if (getPopupState() == DialogType.LOW_MEMORY
                || getPopupState() == DialogType.SEND_FAIL
                || getPopupState() == DialogType.PREPAREING
                || getPopupState() == DialogType.AUTO_TRANSFERRING) {
            return;
        }

        dismissAllDialog();

        if (mImageInfoDlg == null || !mImageInfoDlg.isShowing()) {
            mImageInfoDlg = new SAGalleryTransferAlertDialog(context);
            mEnablePopup = DialogType.FILE_INFO;
            mImageInfoDlg.setTitle(context.getString(R.string.sagallery_image_details_title));
            // Size is passed in bytes and shown as KB or MB by setInfoMessage.
            mImageInfoDlg.setInfoMessage(fileName, format, size);
            mImageInfoDlg.setPositiveButton(context.getString(R.string.ok),
                    this::onImageInfoButtonClick);
            mImageInfoDlg.setOnCancelListener(this::onImageInfoCancelled);
            mImageInfoDlg.create();
            mImageInfoDlg.show();
        }
    }

    /**
     * Replaces any transfer dialog with a low-space error; both OK and cancel report positive to
     * the listener.
     */
    public void showLowMemoryDialog(final Context context,
                                    final SAGalleryTransferAlertDialog.OnDialogButtonClickListener listener) {

        dismissAllDialog();

        if (mErrorDlg == null || !mErrorDlg.isShowing()) {
            mEnablePopup = DialogType.LOW_MEMORY;
            mErrorDlg = new SAGalleryTransferAlertDialog(context);
            mErrorDlg.setTitle(context.getString(R.string.sagallery_image_sent_no_space_dialog_title));
            mErrorDlg.setMessage(context.getString(R.string.sagallery_image_no_space_dialog_message));
            mErrorDlg.setPositiveButton(context.getString(android.R.string.ok),
                    (dialogInterface, which) -> onLowMemoryPositiveClick(listener, dialogInterface, which));
            mErrorDlg.setOnCancelListener(dialogInterface -> onLowMemoryCancelled(listener, dialogInterface));
            mErrorDlg.create();
            // Must come after create, because the wrapper ignores this call until the dialog
            // exists.
            mErrorDlg.setCanceledOnTouchOutside(false);
            mErrorDlg.show();
        }
        Log.i(TAG, "showLowMemoryDialog Created");
    }

    /**
     * Replaces any transfer dialog with a send-failure prompt that offers retry and cancel.
     */
    public void showSendFailDialog(final Context context,
                                   final SAGalleryTransferAlertDialog.OnDialogButtonClickListener listener) {
        dismissAllDialog();

        if (mErrorDlg == null || !mErrorDlg.isShowing()) {
            mErrorDlg = new SAGalleryTransferAlertDialog(context);
            mEnablePopup = DialogType.SEND_FAIL;
            mErrorDlg = new SAGalleryTransferAlertDialog(context);
            mErrorDlg.setMessage(context.getString(R.string.sagallery_add_images_to_watch_failed));
            // Retry maps to the listener's positive callback and Cancel to its negative one.
            mErrorDlg.setPositiveButton(context.getString(R.string.retry),
                    (dialogInterface, which) -> onSendFailPositiveClick(listener, dialogInterface, which));
            mErrorDlg.setNegativeButton(context.getString(R.string.cancel),
                    (dialogInterface, which) -> onSendFailNegativeClick(listener, dialogInterface, which));
            mErrorDlg.setOnCancelListener(this::onSendFailCancelled);

            mErrorDlg.create();
            mErrorDlg.show();
        }
    }
}

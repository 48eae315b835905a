/*
 * Wraps an AlertDialog.Builder: callers set the title, message, buttons, a custom view and cancel
 * handling, then call create once and then show. create builds the dialog on its first call and
 * caches it. show, dismiss, isShowing and setCanceledOnTouchOutside act on that cached dialog and
 * do nothing before create. Setters change only the builder, so calls made after create do not
 * reach the dialog already built.
 */
package com.samsung.android.companionapps.gallery.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.samsung.android.companionapps.R;

public class SAGalleryTransferAlertDialog {

    public interface OnDialogButtonClickListener {
        void onPositiveButtonClick();

        void onNegativeButtonClick();
    }

    public interface OnDialogCancelListener {
        void onCancel();
    }

    private final AlertDialog.Builder mDialogBuilder;
    /**
     * Set only by setCheckMessage and null otherwise, in which case isChecked reports false.
     */
    private CheckBox mCheckBox;
    private Context mContext;
    private AlertDialog mAlertDialog;
    private OnDialogCancelListener mOnDialogCancelListener;
    public SAGalleryTransferAlertDialog(Context context) {
        mContext = context;
        mAlertDialog = null;
        mDialogBuilder = new AlertDialog.Builder(context);
        // The builder holds one cancel listener, so a later setOnCancelListener call replaces this
        // one, and the OnDialogCancelListener is then no longer called.
        mDialogBuilder.setOnCancelListener(new DialogCancelListener(this, 3));
    }

    // Entry point for the cancel listener class.
    public static void dispatchCancel(SAGalleryTransferAlertDialog dialog, DialogInterface dialogInterface) {
        dialog.handleCancel(dialogInterface);
    }

    private void handleCancel(DialogInterface dialogInterface) {
        if (mOnDialogCancelListener != null) {
            mOnDialogCancelListener.onCancel();
        }
    }

    public AlertDialog create() {
        // Later calls return the same dialog and ignore any builder changes made since the first
        // call.
        if (mAlertDialog == null) {
            mAlertDialog = mDialogBuilder.create();
        }
        return mAlertDialog;
    }

    public void dismiss() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }

    public boolean isChecked() {
        if (mCheckBox != null) {
            return mCheckBox.isChecked();
        }
        return false;
    }

    public boolean isShowing() {
        if (mAlertDialog == null) {
            return false;
        } else {
            return mAlertDialog.isShowing();
        }
    }
    public void setCanceledOnTouchOutside(boolean value) {
        if (mAlertDialog != null) {
            mAlertDialog.setCanceledOnTouchOutside(value);
        }
    }

    public void setCheckMessage(String text) {
        // The builder keeps one custom view, so this method and setInfoMessage replace each
        // other's view and the last call wins; if setInfoMessage runs later, isChecked still reads
        // this detached checkbox.
        final View customAlertView = LayoutInflater.from(mContext)
                .inflate(R.layout.gallery_transfer_custom_alert, null);
        mCheckBox = customAlertView.findViewById(R.id.check);
        mCheckBox.setVisibility(View.VISIBLE);
        mCheckBox.setText(text);
        mDialogBuilder.setView(customAlertView);
    }

    public void setInfoMessage(final String name, final String type, final long size) {
        final View infoView = LayoutInflater.from(mContext)
                .inflate(R.layout.gallery_transfer_image_info_dialog, null);
        ((TextView) infoView.findViewById(R.id.file_name)).setText(
                mContext.getResources().getString(R.string.sagallery_image_details_name, name));
        ((TextView) infoView.findViewById(R.id.file_type)).setText(
                mContext.getResources().getString(R.string.sagallery_image_details_type, type));
        // Integer division truncates. For example, 5,000,000 bytes gives 4882 KB, which is over
        // 1024, so 4882/1024 shows as 4.77 MB. 1,048,576 bytes gives exactly 1024 KB and stays as
        // 1024 KB, and anything under 1024 bytes shows as 0 KB.
        long size_kb = size / 1024;
        String size_str;
        String unit_str;
        if (size_kb > 1024) {
            // Formatted with the default locale, so the decimal separator may be a comma.
            size_str = String.format("%.2f", ((float)size_kb / 1024));
            unit_str = "MB";
        } else {
            size_str = "" + size_kb;
            unit_str = "KB";
        }
        ((TextView) infoView.findViewById(R.id.file_size)).setText(
                mContext.getResources().getString(R.string.sagallery_image_details_size, size_str, unit_str));
        mDialogBuilder.setView(infoView);
    }
    public void setMessage(String text) {
        mDialogBuilder.setMessage(text);
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        mDialogBuilder.setNegativeButton(text, listener);
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        mDialogBuilder.setOnCancelListener(listener);
    }

    /**
     * Same effect as setOnCancelListener.
     */
    public void setOnCancelLister(DialogInterface.OnCancelListener listener) {
        mDialogBuilder.setOnCancelListener(listener);
    }

    public void setOnDialogCancelListener(OnDialogCancelListener listener) {
        mOnDialogCancelListener = listener;
    }
    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        mDialogBuilder.setPositiveButton(text, listener);
    }
    public void setTitle(String text) {
        mDialogBuilder.setTitle(text);
    }
    public void show() {
        if (mAlertDialog != null) {
            mAlertDialog.show();
        }
    }
}

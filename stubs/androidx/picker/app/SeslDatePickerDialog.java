// Stand-in for the vendor picker library's SeslDatePickerDialog (androidx.picker, not served by any
// registry): an alert dialog around a SeslDatePicker; OK hands the picked date to the listener.
package androidx.picker.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.picker.widget.SeslDatePicker;

public class SeslDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface OnDateSetListener {
        void onDateSet(SeslDatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final SeslDatePicker mDatePicker;
    private final OnDateSetListener mListener;

    public SeslDatePickerDialog(Context context, int themeResId, OnDateSetListener listener,
            int year, int monthOfYear, int dayOfMonth) {
        super(context, themeResId);
        mListener = listener;
        mDatePicker = new SeslDatePicker(getContext());
        mDatePicker.init(year, monthOfYear, dayOfMonth, null);
        setView(mDatePicker);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), this);
    }

    public SeslDatePicker getDatePicker() {
        return mDatePicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && mListener != null) {
            mDatePicker.clearFocus();
            mListener.onDateSet(mDatePicker, mDatePicker.getYear(), mDatePicker.getMonth(),
                    mDatePicker.getDayOfMonth());
        }
    }
}

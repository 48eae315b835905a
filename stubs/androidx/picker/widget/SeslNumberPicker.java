// Stand-in for the vendor picker library's SeslNumberPicker (androidx.picker, not served by any
// registry): a number field with a range, optional labels, and the value-change callback, with the
// members the medical-info editor calls.
package androidx.picker.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Unlike the vendor picker, which scrolls a wheel of values and switches to a text field only in
 * typing mode, this stub is one number field that is always shown. A value set past the range is
 * clamped, or jumps to the other end when wrapping is on. Typed text is ignored while displayed
 * labels are set.
 */
public class SeslNumberPicker extends LinearLayout {

    public interface OnValueChangeListener {
        void onValueChange(SeslNumberPicker picker, int oldVal, int newVal);
    }

    /** Told when the picker enters or leaves typing mode. */
    public interface OnEditTextModeChangedListener {
        void onEditTextModeChanged(SeslNumberPicker picker, boolean editTextMode);
    }

    public interface Formatter {
        String format(int value);
    }

    public interface CustomTalkbackFormatter {
        String format(int value);
    }

    private final EditText editText;
    private int minValue;
    private int maxValue;
    private int value;
    private boolean wrapSelectorWheel;
    private boolean inEditTextMode;
    private boolean editTextModeEnabled = true;
    private String[] displayedValues;
    private Formatter formatter;
    private CustomTalkbackFormatter talkbackFormatter;
    private OnValueChangeListener listener;
    private OnEditTextModeChangedListener editTextModeChangedListener;
    private boolean updatingText;

    public SeslNumberPicker(Context context) {
        this(context, null);
    }

    public SeslNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (updatingText || displayedValues != null) {
                    return;
                }
                try {
                    int typed = Integer.parseInt(s.toString().trim());
                    if (typed >= minValue && typed <= maxValue && typed != value) {
                        changeValue(typed, false);
                    }
                } catch (NumberFormatException ignored) {
                    // partial input: the value stays until the text is a number in range
                }
            }
        });
        updateText();
    }

    public EditText getEditText() {
        return editText;
    }

    public int getValue() {
        return value;
    }

    /** A value set from code is not reported to the listener; one the user types is. */
    public void setValue(int newValue) {
        changeValue(newValue, true);
        updateText();
    }

    private void changeValue(int newValue, boolean quiet) {
        int bounded = bound(newValue);
        int old = value;
        value = bounded;
        if (!quiet && old != bounded && listener != null) {
            listener.onValueChange(this, old, bounded);
        }
    }

    private int bound(int v) {
        if (v < minValue) {
            return wrapSelectorWheel ? maxValue : minValue;
        }
        if (v > maxValue) {
            return wrapSelectorWheel ? minValue : maxValue;
        }
        return v;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int min) {
        minValue = min;
        if (maxValue < min) {
            maxValue = min;
        }
        value = bound(value);
        updateText();
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int max) {
        maxValue = max;
        if (minValue > max) {
            minValue = max;
        }
        value = bound(value);
        updateText();
    }

    public boolean getWrapSelectorWheel() {
        return wrapSelectorWheel;
    }

    public void setWrapSelectorWheel(boolean wrap) {
        wrapSelectorWheel = wrap;
    }

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    public void setDisplayedValues(String[] values) {
        displayedValues = values;
        updateText();
    }

    public void setFormatter(Formatter formatter) {
        this.formatter = formatter;
        updateText();
    }

    public void setCustomTalkbackFormatter(CustomTalkbackFormatter formatter) {
        talkbackFormatter = formatter;
        updateText();
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public boolean isEditTextMode() {
        return inEditTextMode;
    }

    /** The same state as isEditTextMode, under the getter name some callers read. */
    public boolean getEditTextMode() {
        return inEditTextMode;
    }

    public void setEditTextMode(boolean mode) {
        boolean previous = inEditTextMode;
        inEditTextMode = mode && editTextModeEnabled;
        editText.setFocusableInTouchMode(inEditTextMode);
        if (!inEditTextMode) {
            editText.clearFocus();
            updateText();
        }
        if (previous != inEditTextMode && editTextModeChangedListener != null) {
            editTextModeChangedListener.onEditTextModeChanged(this, inEditTextMode);
        }
    }

    public void setOnEditTextModeChangedListener(OnEditTextModeChangedListener listener) {
        editTextModeChangedListener = listener;
    }

    /**
     * The vendor picker lets a month picker take typed month names; this one takes typing as the
     * displayed values already allow, so there is nothing more to set.
     */
    public void setMonthInputMode() {
    }

    public void setEditTextModeEnabled(boolean enabled) {
        editTextModeEnabled = enabled;
        if (!enabled) {
            setEditTextMode(false);
        }
    }

    public void setTextSize(float size) {
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public void setPickerContentDescription(String description) {
        setContentDescription(description);
        editText.setContentDescription(description);
    }

    /** The unit (year, month, day) a date field shows; the plain field needs nothing more. */
    public void setDateUnit(int unit) {
    }

    /** Date fields take digits only. */
    public void setYearDateTimeInputMode() {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    private void updateText() {
        if (editText == null) {
            return;
        }
        String text;
        if (displayedValues != null && value - minValue >= 0 && value - minValue < displayedValues.length) {
            text = displayedValues[value - minValue];
        } else if (formatter != null) {
            text = formatter.format(value);
        } else {
            text = String.valueOf(value);
        }
        updatingText = true;
        editText.setText(text);
        updatingText = false;
        if (talkbackFormatter != null) {
            editText.setContentDescription(talkbackFormatter.format(value));
        }
    }
}

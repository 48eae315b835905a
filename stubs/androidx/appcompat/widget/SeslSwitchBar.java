package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor UI library's switch bar (not served by any registry): a row with a
 * label and a switch, inside a container; the container and the label have the library's ids. The
 * label shows the on or off text for the switch's state, and each change of the switch goes to the
 * registered listeners.
 */
public class SeslSwitchBar extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    /** Told each time the switch changes, with the switch and its new state. */
    public interface OnSwitchChangeListener {
        void onSwitchChanged(SwitchCompat switchView, boolean isChecked);
    }

    private final List<OnSwitchChangeListener> mListeners = new ArrayList<>();
    private final LinearLayout mContainer;
    private final TextView mTextView;
    private final SwitchCompat mSwitch;
    /** The row's background view. */
    private final View mBackground;
    private int mOnTextId;
    private int mOffTextId;
    private String mLabel;
    private boolean mUseLabel;
    private String mSessionDescription;

    public SeslSwitchBar(Context context) {
        this(context, null);
    }

    public SeslSwitchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeslSwitchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mBackground = this;
        mContainer = new LinearLayout(context);
        mContainer.setId(com.samsung.android.heartplugin.R.id.sesl_switchbar_container);
        mContainer.setOrientation(HORIZONTAL);
        mContainer.setGravity(Gravity.CENTER_VERTICAL);
        mTextView = new TextView(context);
        mTextView.setId(com.samsung.android.heartplugin.R.id.sesl_switchbar_text);
        mContainer.addView(mTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mSwitch = new SwitchCompat(context);
        mContainer.addView(mSwitch, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mContainer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mSwitch.setOnCheckedChangeListener(this);
        setOnClickListener(v -> mSwitch.toggle());
        updateText();
    }

    public SwitchCompat getSwitch() {
        return mSwitch;
    }

    public boolean isChecked() {
        return mSwitch.isChecked();
    }

    public void setChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    public void addOnSwitchChangeListener(OnSwitchChangeListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeOnSwitchChangeListener(OnSwitchChangeListener listener) {
        mListeners.remove(listener);
    }

    /** The texts shown for the on and off states. */
    public void setSwitchBarText(int onTextId, int offTextId) {
        mOnTextId = onTextId;
        mOffTextId = offTextId;
        updateText();
    }

    /** A label shown for both states once setTextViewLabel(true) is called. */
    public void setLabel(String label) {
        mLabel = label;
    }

    public void setTextViewLabel(boolean useLabel) {
        mUseLabel = useLabel;
        updateText();
    }

    /** What accessibility services announce for the bar, before its state. */
    public void setSessionDescription(String description) {
        mSessionDescription = description;
        updateContentDescription();
    }

    /** Shows the text (and state) for the switch's new state; called on each change. */
    public void setTextViewLabelAndBackground(boolean isChecked) {
        updateText();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setTextViewLabelAndBackground(isChecked);
        for (OnSwitchChangeListener listener : new ArrayList<>(mListeners)) {
            listener.onSwitchChanged(mSwitch, isChecked);
        }
    }

    private void updateText() {
        if (mUseLabel && mLabel != null) {
            mTextView.setText(mLabel);
        } else {
            int id = mSwitch.isChecked() ? mOnTextId : mOffTextId;
            mTextView.setText(id != 0 ? getContext().getString(id) : "");
        }
        updateContentDescription();
    }

    private void updateContentDescription() {
        CharSequence text = mTextView.getText();
        setContentDescription(mSessionDescription != null ? mSessionDescription + ", " + text : text);
    }
}

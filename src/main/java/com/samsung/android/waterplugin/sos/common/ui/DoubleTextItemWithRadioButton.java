package com.samsung.android.waterplugin.sos.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.samsung.android.heartplugin.R;

/**
 * Radio-style row with a title and a sub title under it, for the custom choices that show what
 * was entered (a custom countdown, a custom emergency number). Clicks on the row go to the
 * listener set with setClickListener; the row's description is read as status, title, sub title.
 */
public class DoubleTextItemWithRadioButton extends LinearLayout {
    private final LinearLayout parentLayout;
    private final TextView tvTitle;
    private final TextView tvSubTitle;
    private final RadioButton rbStatus;
    private View.OnClickListener clickListener;

    public DoubleTextItemWithRadioButton(Context context) {
        this(context, null);
    }

    public DoubleTextItemWithRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.layout_double_text_item_with_radio_button, this);
        parentLayout = findViewById(R.id.double_text_parent_view);
        tvTitle = findViewById(R.id.tv_double_text_title);
        tvSubTitle = findViewById(R.id.tv_double_text_sub_title);
        rbStatus = findViewById(R.id.rb_double_text_status);
        parentLayout.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        });
        setContentDescription();
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public boolean isChecked() {
        return rbStatus.isChecked();
    }

    public void setItemSelected(boolean isSelected) {
        rbStatus.setChecked(isSelected);
        setContentDescription();
    }

    /** Disabled rows take no clicks and are drawn at 40% opacity. */
    public void setItemEnableDisable(boolean isEnable) {
        parentLayout.setEnabled(isEnable);
        float alpha = isEnable ? 1f : 0.4f;
        tvTitle.setAlpha(alpha);
        tvSubTitle.setAlpha(alpha);
        rbStatus.setAlpha(alpha);
    }

    public String getOptionTitle() {
        return tvTitle.getText().toString();
    }

    public void setOptionTitle(String title) {
        tvTitle.setText(title);
        setContentDescription();
    }

    public String getOptionSubTitle() {
        return tvSubTitle.getText().toString();
    }

    public void setOptionSubTitle(String subTitle) {
        tvSubTitle.setText(subTitle);
        setContentDescription();
    }

    public void setContentDescription() {
        String status = getResources().getString(
                rbStatus.isChecked() ? R.string.selected : R.string.accs_opt_not_selected_tts);
        String comma = getResources().getString(R.string.comma);
        parentLayout.setContentDescription(status + comma + tvTitle.getText() + comma
                + tvSubTitle.getText() + comma + getResources().getString(R.string.radio_button_tts));
    }
}

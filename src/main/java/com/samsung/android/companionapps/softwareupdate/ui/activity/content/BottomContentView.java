/*
 * Fills the bottom area of an activity by inflating one of two layouts into its
 * viewstub_bottom_content stub: a progress bar with percent and remaining-time labels, or two
 * buttons plus an install-overnight checkbox row. The base constructor inflates the stub before
 * each subclass constructor looks up its views, so those lookups find the newly inflated children.
 * The text setters hide a view when given null or empty text instead of showing a blank label.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.content;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.R;

public abstract class BottomContentView {

    /**
     * Called from the base constructor before subclass fields are assigned, so implementations
     * must return a constant resource and not read instance state.
     */
    public abstract int getLayout();

    public BottomContentView(@NonNull Activity parentActivity) {
        ViewStub boxBottomContentViewStub = parentActivity.findViewById(R.id.viewstub_bottom_content);
        boxBottomContentViewStub.setLayoutResource(getLayout());
        // The stub is replaced by the inflated layout, so a second BottomContentView on the same
        // activity cannot find it again.
        boxBottomContentViewStub.inflate();
    }

    /**
     * Null and empty values both hide the view, and a later non-empty value makes it visible
     * again.
     */
    public void goneIfEmptyOrSet(TextView textView, String value) {
        if (TextUtils.isEmpty(value)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(value);
        }
    }

    public static class Progress extends BottomContentView {

        private final TextView tvRemainingTime;
        private final TextView tvPercent;
        private final ProgressBar progressBar;

        public Progress(Activity parentActivity) {
            super(parentActivity);
            this.progressBar = parentActivity.findViewById(R.id.progressbar_bottom_content_horizontal_progress);
            this.tvRemainingTime = parentActivity.findViewById(R.id.textview_bottom_content_progress_time_left);
            this.tvPercent = parentActivity.findViewById(R.id.textview_bottom_content_progress_percent);
        }

        @Override
        public int getLayout() {
            return R.layout.softwareupdate_bottom_content_progress;
        }

        /**
         * Returned so callers can set progress values directly, because this class never changes
         * the bar itself.
         */
        public ProgressBar getProgressBar() {
            return progressBar;
        }

        public void setProgressText(String value) {
            goneIfEmptyOrSet(tvPercent, value);
        }

        public void setRemainingTime(String value) {
            goneIfEmptyOrSet(tvRemainingTime, value);
        }

    }

    public static class Buttons extends BottomContentView {
        LinearLayout layoutInstallOvernight;
        TextView tvInstallOvernight;
        CheckBox cbInstallOvernight;
        Button btMediumEmphasis;
        Button btHighEmphasis;

        public Buttons(Activity parentActivity) {
            super(parentActivity);
            this.btMediumEmphasis = parentActivity.findViewById(R.id.bt_mediumEmphasis);
            this.btHighEmphasis = parentActivity.findViewById(R.id.bt_highEmphasis);

            this.cbInstallOvernight = parentActivity.findViewById(R.id.checkbox_installOvernight);
            this.layoutInstallOvernight = parentActivity.findViewById(R.id.layout_installovernight);
            this.tvInstallOvernight = parentActivity.findViewById(R.id.tv_installOvernight);
        }

        @Override
        public int getLayout() {
            return R.layout.softwareupdate_bottom_content_buttons;
        }

        public void setHighEmphasisButton(String title, View.OnClickListener onClickListener) {
            // Button extends TextView, so the shared helper hides the button when the title is
            // empty, and the listener is attached either way.
            goneIfEmptyOrSet(btHighEmphasis, title);
            btHighEmphasis.setOnClickListener(onClickListener);
        }

        public void hideMediumEmphasisButton() {
            btMediumEmphasis.setVisibility(View.GONE);
        }

        public Button getHighEmphasisButton() {
            return this.btHighEmphasis;
        }

        public Button getMediumEmphasisButton() {
            return this.btMediumEmphasis;
        }

        public CheckBox getInstallOvernightCheckBox() {
            return this.cbInstallOvernight;
        }

        public final void setInstallOvernightLayout (@NonNull CharSequence layoutTitle,
                                                @NonNull CompoundButton.OnCheckedChangeListener listener) {
            // The row is shown only through this call, so it otherwise keeps the visibility the
            // layout gives it.
            this.layoutInstallOvernight.setVisibility(View.VISIBLE);
            this.tvInstallOvernight.setText(layoutTitle);
            this.cbInstallOvernight.setOnCheckedChangeListener(listener);
        }

        public void setMediumEmphasisButton(String title, View.OnClickListener onClickListener) {
            goneIfEmptyOrSet(btMediumEmphasis, title);
            btMediumEmphasis.setOnClickListener(onClickListener);
        }
    }
}

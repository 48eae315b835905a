/*
 * A button that dims to 40% opacity when disabled, on top of the capped font scaling it inherits.
 */
package com.samsung.android.waterplugin.watchdevicecare.common.view;

import android.content.Context;
import android.util.AttributeSet;

public class FixButtonView extends UpToLargeButton {

    public FixButtonView(Context context) {
        super(context);
    }

    public FixButtonView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void setEnabled(boolean enabled) {
        setAlpha(enabled ? 1.0f : 0.4f);
        super.setEnabled(enabled);
    }
}

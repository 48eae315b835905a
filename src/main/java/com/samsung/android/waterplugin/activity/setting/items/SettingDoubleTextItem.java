package com.samsung.android.waterplugin.activity.setting.items;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The plug-in's two-line settings row (main text over sub text). It is the setup wizard's row of
 * the same name, which inflates settings_items_double_text, plus the sub text's visibility as a
 * readable property.
 */
public class SettingDoubleTextItem
        extends com.samsung.android.companionservice.oobe.setupwizardrestore.utils.SettingDoubleTextItem {

    public SettingDoubleTextItem(Context context) {
        // the base's Context-only constructor inflates nothing; the plug-in's screens build rows in code
        super(context, null);
    }

    public SettingDoubleTextItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingDoubleTextItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getSubTextVisibility() {
        return mText2.getVisibility();
    }
}

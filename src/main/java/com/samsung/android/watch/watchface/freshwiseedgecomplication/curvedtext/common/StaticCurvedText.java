/*
 * Curved label whose text is a single string resource picked by the subclass through
 * getTextResId(). It attaches to a complication the same way the data-driven base does, and
 * rebuilds its text with the base style d_3 each time h() runs.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.common;

import com.samsung.android.watch.watchface.text.TextBuilder;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.TextEdgeComplication;
import com.samsung.android.watch.watchface.text.TextNodeArray;

public abstract class StaticCurvedText extends com.samsung.android.sdk.mobileservice.common.api.a_2 {
    public StaticCurvedText(InstanceContext context) {
        super(context);
    }

    public abstract int getTextResId();

    @Override
    public final void p(TextEdgeComplication complication) {
        this.c_3 = complication;
        if (complication != null) {
            complication.client = this;
        }

        s();
        r();
    }

    /**
     * Looks the resource up through b on every call, rather than keeping the string.
     */
    @Override
    public final TextNodeArray h() {
        TextBuilder builder = new TextBuilder(12);
        builder.setBaseStyle((TextNodeArray) d_3);
        builder.append(((InstanceContext) b).getString(getTextResId()));
        return new TextNodeArray(builder);
    }
}

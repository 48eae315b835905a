/*
 * Shows a fixed Bixby label as edge text beside the Bixby icon. It registers no data sources, so
 * refreshData() and notify() do nothing. The text depends only on the string resource that f()
 * returns.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext;

import android.net.Uri;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.StringResourceIds;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.common.CurvedTextComplicationBase;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TextBuilder;
public final class BixbyCurvedText
extends CurvedTextComplicationBase {
    // Parsed at class load; the result is not kept.
    static {
        Uri.parse("content://com.samsung.android.watch.watchface.companionhelper.stylizertutorial.provider/bixby_action");
    }

    public BixbyCurvedText(InstanceContext instanceContext, Target target) {
        super(instanceContext, target);
    }

    @Override
    public void s() {
    }

    @Override
    public String f() {
        return ((InstanceContext) this.b).getString(StringResourceIds.app_name_bixby);
    }

    @Override
    public TextNodeArray h() {
        TextBuilder textBuilder = new TextBuilder(12);
        textBuilder.setBaseStyle((TextNodeArray) d_3);
        // Two units of leading space go before the label. h() reuses f(), so the rendered text and
        // the description are always the same string.
        textBuilder.addSpace(2);
        textBuilder.append(this.f());
        return new TextNodeArray(textBuilder);
    }

    @Override
    public String j() {
        return "QuartEdge/Apps/edge_bixby.png";
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
    }
}

package com.samsung.android.sdk.mobileservice.common.api;

import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.TextEdgeComplication;
import com.samsung.android.watch.watchface.text.TextNodeArray;

/**
 * Minified helper: the source of an edge complication's curved text. EdgeComplicationManager
 * creates one per text slot, starts it (b), picks preview or live data (q), attaches it to its
 * TextEdgeComplication (p) and stops it (e); the source redraws the complication's text (r) from
 * the nodes it builds (h).
 */
public abstract class a_2 {
    /** The instance context the texts are read with. */
    public final Object b;
    /** The attached TextEdgeComplication, null while detached. */
    public Object c_3;
    /** The base style (a TextNodeArray) the built text starts from; null for the widget's own. */
    public Object d_3;

    public a_2(InstanceContext context) {
        this.b = context;
    }

    /** Starts: takes the models and listeners the text follows. */
    public void b() {
    }

    /** Stops: gives back what b took. */
    public void e() {
    }

    /** The description a screen reader gives for the text. */
    public abstract String f();

    /** Builds the text nodes shown on the edge. */
    public abstract TextNodeArray h();

    /** The asset path of the text's icon, null for none. */
    public String j() {
        return null;
    }

    /** Refreshes after a locale or time change, then redraws. */
    public void n() {
        r();
    }

    /** Attaches to a complication (null detaches), resets and redraws. */
    public void p(TextEdgeComplication complication) {
        this.c_3 = complication;
        if (complication != null) {
            complication.client = this;
        }
        s();
        r();
    }

    /** Switches between preview data (true) and live data. */
    public void q(boolean preview) {
    }

    /** Redraws the attached complication's text. */
    public final void r() {
        TextEdgeComplication complication = (TextEdgeComplication) this.c_3;
        if (complication == null || complication.textWidget == null) {
            return;
        }
        TextNodeArray nodes = h();
        if (nodes != null) {
            complication.textWidget.setTextNodes(nodes);
        }
        complication.setScreenReaderDescription(f());
    }

    /** Resets state kept between redraws. */
    public void s() {
    }
}

/*
 * Supplies fixed curved-text labels and icons for one of several app shortcuts, chosen by variant.
 * f(), j() and getTextResId() each switch on the same values: 0 is blood pressure, 1 is ECG, 2 is
 * messages, and any other number is recent apps. The class holds no data models, and variant is
 * fixed at construction.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext;

import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.StringResourceIds;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.common.StaticCurvedText;

public final class MultiAppCurvedText
extends StaticCurvedText {
    /**
     * Selects the shortcut. Values outside 0 to 2, negatives included, fall to the recent-apps
     * default in every switch.
     */
    public final int variant;

    public MultiAppCurvedText(InstanceContext instanceContext, int variant) {
        super(instanceContext);
        this.variant = variant;
    }

    private void handleBloodPressure() {
    }

    private void handleEcg() {
    }

    private void handleMessages() {
    }

    private void handleRecentApps() {
    }

    @Override
    public String f() {
        switch (this.variant) {
            default: {
                return ((InstanceContext) this.b).getString(StringResourceIds.compl_name_recent_apps);
            }
            case 0: {
                return ((InstanceContext) this.b).getString(StringResourceIds.health_blood_pressure);
            }
            case 1: {
                return ((InstanceContext) this.b).getString(StringResourceIds.health_ecg);
            }
            case 2: {
                return ((InstanceContext) this.b).getString(StringResourceIds.app_name_message);
            }
        }
    }

    @Override
    public String j() {
        switch (this.variant) {
            default: {
                return "QuartEdge/Apps/edge_recent.png";
            }
            case 0: {
                return "QuartEdge/Health/edge_blood_presure.png";
            }
            case 1: {
                return "QuartEdge/Health/edge_ecg.png";
            }
            case 2: {
                return "QuartEdge/Apps/edge_message.png";
            }
        }
    }

    @Override
    public void s() {
        int variant = this.variant;
    }

    /**
     * Returns compl_name_ resource ids, which belong to a separate set of string resources from
     * the app_name_ and health_ strings that f() resolves.
     */
    @Override
    public int getTextResId() {
        switch (this.variant) {
            default: {
                return StringResourceIds.compl_name_recent_apps;
            }
            case 0: {
                return StringResourceIds.compl_name_blood_pressure;
            }
            case 1: {
                return StringResourceIds.compl_name_ecg;
            }
            case 2: {
                return StringResourceIds.compl_name_messages;
            }
        }
    }
}

/*
 * Captures a SettingsCompanion, a SettingsDataItem and a path string. On invoke it passes them,
 * with the given DataItem, either to fill an item request (id 0) or to fill an item removal
 * request (any other id).
 */
package com.samsung.android.companionservice.service;

import com.google.android.gms.wearable.DataItem;
import com.samsung.android.companionservice.aidl.settings.SettingsDataItem;

// Fills a wearable request for a settings item; the target is chosen by the class id.
public final class SettingsItemInvoker implements kotlin.jvm.functions.Function1 {
    public final SettingsCompanion $tmp0;
    public final int $r8$classId;
    public final SettingsDataItem p1;
    public final String p2;

    public SettingsItemInvoker(SettingsCompanion companion, SettingsDataItem item, String path, int classId) {
        this.$r8$classId = classId;
        this.$tmp0 = companion;
        this.p1 = item;
        this.p2 = path;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Both branches require a DataItem argument; only id 0 selects the fill, and every other
        // id selects the removal.
        switch (this.$r8$classId) {
            case 0:
                return SettingsCompanion.fillItemRequest(this.$tmp0, this.p1, this.p2, (DataItem) obj);
            default:
                return SettingsCompanion.fillItemRemoveRequest(this.$tmp0, this.p1, this.p2, (DataItem) obj);
        }
    }
}

package com.samsung.android.companionservice.service;

import com.samsung.android.companionservice.aidl.settings.SettingsDataItem;

// Handles wearable data for a settings item; the target is chosen by the class id.
public final class SettingsItemHandler implements kotlin.jvm.functions.Function1 {
    public final int $r8$classId;
    public final SettingsDataItem p1;

    public SettingsItemHandler(SettingsDataItem settingsDataItem, int classId) {
        this.$r8$classId = classId;
        this.p1 = settingsDataItem;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Id 0 reads the item data and any other id applies it; the argument must be a DataMap or the
        // cast throws.
        switch (this.$r8$classId) {
            case 0:
                return SettingsCompanion.readItemData(this.p1, (com.google.android.gms.wearable.DataMap) obj);
            default:
                return SettingsCompanion.applyItemData(this.p1, (com.google.android.gms.wearable.DataMap) obj);
        }
    }
}

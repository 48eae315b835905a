/*
 * Adapts one of several static indexing helpers to a single Consumer, so a forEach over items of
 * one kind can add each item's entries to a shared result map. The constructor fixes both the map
 * and an operation code, and accept picks the helper and the cast from that code. Several
 * consumers can be built over the same map, so entries from different item kinds can end up in one
 * map.
 */
package com.samsung.android.waterplugin.searchable.datasource.source;

import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel;
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace;
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategory;
import com.samsung.android.companionservice.searchable.entity.settingsandtips.SearchSettingsAndTipsItems;
import com.samsung.android.waterplugin.searchable.utils.SHealthSearchUtil;

import java.util.HashMap;
import java.util.function.Consumer;

public final class SearchDataConsumer implements Consumer {
    /**
     * Chooses the helper and the expected item type: 0 String, 1 WatchAppModel, 2 ExWatchFace, 3
     * WatchFaceCategory, any other value SearchSettingsAndTipsItems.
     */
    public final int operation;
    public final HashMap resultMap;

    public SearchDataConsumer(HashMap resultMap, int operation) {
        this.operation = operation;
        this.resultMap = resultMap;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // Each branch casts obj to the type its helper takes, so an item of another type throws
        // ClassCastException before the map is touched.
        switch (this.operation) {
            case 0:
                SearchWMSettingsDataSource.putNoSpaceWord(this.resultMap, (String) obj);
                return;
            case 1:
                SearchWatchAppsDataSource.addNoSpaceEntry(this.resultMap, (WatchAppModel) obj);
                return;
            case 2:
                SearchWatchFaceDataSource.addWatchFaceNoSpaceEntry(this.resultMap, (ExWatchFace) obj);
                return;
            case 3:
                SearchWatchFaceDataSource.addCategoryNoSpaceEntry(this.resultMap, (WatchFaceCategory) obj);
                return;
            default:
                SHealthSearchUtil.addNoSpaceWordEntry(this.resultMap, (SearchSettingsAndTipsItems) obj);
                return;
        }
    }
}

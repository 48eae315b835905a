/*
 * Declares the calls the REST callbacks make on the screen hosting a synced-watch list: storing
 * data or failure records, redrawing, toggling loading, refreshing the token and requesting a
 * retry.
 */
package com.samsung.android.waterplugin.numbersync.restapicallback;

import com.samsung.android.numbersync.common.FNNumberSyncFailedApiDataModel;
import com.samsung.android.numbersync.restapimanager.createtwinningrelation.datamodels.TwinningRelation;

import java.util.List;

public interface IRestApiListener {

    void removeDeviceInfo(int index);
    void loadRecyclerView();
    void startHaloSDKAuth();
    void checkEmptyList();
    void updateToken();
    void setData(List<TwinningRelation> twinningRelationList);
    void setFailedDataResponse(FNNumberSyncFailedApiDataModel failedDataResponse);
    void handleApiRetryEvent(boolean hideLoading);
    void listViewShowLoading(boolean isVisible);

    /**
     * The default does nothing, so implementers without per-item loading need not override it.
     */
    default void listItemViewShowLoading(boolean isLoading) {}
}

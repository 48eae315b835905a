/*
 * A WorkManager worker that asks the number-sync REST layer for the list of synced watches and
 * hands a successful reply to NumberSyncUtil, which updates a cache and shows a notification.
 * doWork builds a NumberSyncAuthentication with this worker as its completion listener. If stored
 * auth info already exists, it sets the REST base URL and headers and requests the list straight
 * away; otherwise it starts authentication, and onComplete runs the same two steps once auth info
 * arrives. The reply goes to GetTwinningRelationsCallback. doWork reports success whatever the
 * outcome of these steps.
 */
package com.samsung.android.waterplugin.numbersync;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.att.cso.numbersync.MKapp.halo.pojo.ErrorResponse;
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder;
import com.samsung.android.companionapps.message.common.MessageLog;
import com.samsung.android.numbersync.authentication.NumberSyncAuthentication;
import com.samsung.android.numbersync.authentication.eventhandler.AuthCompletionListener;
import com.samsung.android.numbersync.authentication.model.NumberSyncAuthInfo;
import com.samsung.android.numbersync.common.NSLog;
import com.samsung.android.numbersync.restapimanager.NumberSyncTwinning;
import com.samsung.android.numbersync.restapimanager.commonconstants.RestApiConfig;
import com.samsung.android.numbersync.restapimanager.commonmodels.CommonHeaders;
import com.samsung.android.numbersync.restapimanager.createtwinningrelation.datamodels.TwinningRelation;
import com.samsung.android.numbersync.restapimanager.restapiinterfaces.RestApiCallback;
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils;
import com.samsung.android.waterplugin.WaterPluginApplication;

import java.util.List;

public class SyncedWatchListWorker extends Worker implements AuthCompletionListener {
    private static final String RETROFIT_AUTHORIZATION_BEARER_PREFIX = "Bearer ";
    /**
     * Passed as the time-to-live argument when CommonHeaders is built in setApiHeaderAndBaseUrl.
     */
    private static final int RETROFIT_TIME_TO_LIVE = 6000;
    private static final String TAG = "SyncedWatchListWorker";
    /**
     * Replaced on every refresh attempt. setApiHeaderAndBaseUrl reads the URL and token from it,
     * so it must be non-null before that method runs, or a NullPointerException follows.
     */
    NumberSyncAuthentication numberSyncAuthentication;
    /**
     * Comes from the constructor. callToRefreshSyncedWatchList swaps in the context held by
     * AppResourcesHolder if it is null.
     */
    private Context mContext;

    public SyncedWatchListWorker(@NonNull Context context, @NonNull WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.mContext = context;
        NSLog.i(TAG, "SyncedWatchListWorker", "constructor");
    }

    /**
     * Starts the synced-watch-list request with a fresh callback and logs whether the returned
     * call has been executed. RestApiConfig must already be set by setApiHeaderAndBaseUrl.
     */
    private void getSyncedWatchList() {
        NSLog.i(TAG, "callToRefreshSyncedWatchList", "syncedWatchListServerCall.isExecuted: " + NumberSyncTwinning.getSyncedWatchList(new GetTwinningRelationsCallback()).isExecuted());
    }

    /**
     * This worker was passed to the auth object as its AuthCompletionListener, and onComplete is
     * the listener method that carries the refresh on once auth info is delivered.
     */
    private void startAuthenticationUsingHaloSdk() {
        NSLog.i(TAG, "startAuthenticationUsingHaloSdk", ">> Enter");
        this.numberSyncAuthentication.authenticate();
    }

    /**
     * Sets up authentication, then takes one of two paths: if auth info is already stored, it
     * configures the REST layer and requests the list at once; if not, it starts authentication
     * and leaves the rest to onComplete.
     */
    private void callToRefreshSyncedWatchList() {
        NSLog.i(TAG, "callToRefreshSyncedWatchList", ">> Enter");
        if (this.mContext == null) {
            NSLog.i(TAG, "callToRefreshSyncedWatchList", "mContext is null");
            WaterPluginApplication application = WaterPluginApplication.instance;
            this.mContext = AppResourcesHolder.getAppContext();
        }
        // Cleared first, so that if the constructor below throws, no instance from an earlier
        // attempt is left behind.
        this.numberSyncAuthentication = null;
        try {
            this.numberSyncAuthentication = new NumberSyncAuthentication(this.mContext, this);
            NSLog.i(TAG, "callToRefreshSyncedWatchList", "created NumberSyncAuthentication instance");
            if (NumberSyncUtil.isAuthInfoExist(this.numberSyncAuthentication)) {
                NSLog.i(TAG, "callToRefreshSyncedWatchList", "HALO SDK authinfo exist");
                // The REST base URL and headers are set before the request is made, here and in
                // onComplete alike.
                setApiHeaderAndBaseUrl();
                getSyncedWatchList();
                return;
            }
            NSLog.i(TAG, "callToRefreshSyncedWatchList", "HALO SDK authinfo does not exist, starting HALO SDK authentication");
            startAuthenticationUsingHaloSdk();
        } catch (Exception e) {
            NSLog.i(TAG, "callToRefreshSyncedWatchList", "Exception in creating NumberSyncAuthentication instance :" + e.getMessage());
        }
    }

    /**
     * Required by AuthCompletionListener, but a new token is not acted on here. Headers change
     * only when setApiHeaderAndBaseUrl runs.
     */
    @Override
    public void onGettingNewAccessToken(NumberSyncAuthInfo numberSyncAuthInfo) {
    }

    /**
     * Points RestApiConfig at the FQDN URL from the auth object. It then sets the common headers
     * with a bearer value built from the access token; for example, token abc gives "Bearer abc".
     */
    public void setApiHeaderAndBaseUrl() {
        NSLog.i(TAG, "setApiHeaderAndBaseUrl", ">> Enter");
        RestApiConfig.setBaseUrl(this.numberSyncAuthentication.getFqdnUrl());
        String imei = SharedCommonUtils.getIMEI(this.mContext);
        // A missing IMEI is sent as an empty string rather than null.
        if (imei == null) {
            imei = "";
        }
        RestApiConfig.setCommonHeaders(new CommonHeaders("Bearer " + this.numberSyncAuthentication.getAccessToken(), RETROFIT_TIME_TO_LIVE, "", imei));
    }

    @Override
    @NonNull
    public ListenableWorker.Result doWork() {
        NSLog.i(TAG, "SyncedWatchListWorker", "doWork");
        callToRefreshSyncedWatchList();
        return ListenableWorker.Result.success();
    }

    @Override
    public void onComplete(NumberSyncAuthInfo numberSyncAuthInfo, ErrorResponse errorResponse) {
        String str = TAG;
        NSLog.i(str, "onComplete", ">> Enter");
        if (numberSyncAuthInfo != null) {
            NSLog.i(str, "onComplete", "accessTokenObj has value");
            setApiHeaderAndBaseUrl();
            getSyncedWatchList();
        } else {
            NSLog.i(str, "onComplete", "accessTokenObj does not have value");
        }
        // Logged even when auth info also arrived and the request was already started above.
        if (errorResponse != null) {
            NSLog.i(str, "onComplete", "error occured: " + errorResponse.getMessage());
        }
    }

    /**
     * Static, so it holds no reference to the worker. The private constructor means only the
     * enclosing class creates it.
     */
    public static class GetTwinningRelationsCallback implements RestApiCallback<List<TwinningRelation>> {
        private GetTwinningRelationsCallback() {
        }

        @Override
        public void onFailure(com.samsung.android.numbersync.restapimanager.commonmodels.ErrorResponse errorResponse) {
            String str = SyncedWatchListWorker.TAG;
            NSLog.i(str, "GetTwinningRelationsCallback", "onFailure");
            int httpCode = errorResponse.getHttpCode();
            String message = errorResponse.getMessage();
            MessageLog.logNumberSync("onFailure -- errorMsg: ", "httpCode: " + httpCode + " message: " + message + " errorID: " + errorResponse.getErrorId(), str, "GetTwinningRelationsCallback");
        }

        @Override
        public void onSuccess(List<TwinningRelation> list) {
            NSLog.i(SyncedWatchListWorker.TAG, "GetTwinningRelationsCallback", "onSuccess Entered and syncRelations size: " + list.size());
            NumberSyncUtil.updateCacheAndShowFNNumberSyncNotification(list);
            NSLog.i(SyncedWatchListWorker.TAG, "GetTwinningRelationsCallback", ">> Complete <<");
        }
    }
}

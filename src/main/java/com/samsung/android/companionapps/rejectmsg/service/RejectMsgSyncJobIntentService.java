package com.samsung.android.companionapps.rejectmsg.service;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.app.RejectMsgJobIntentService;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.rejectmsg.provider.RejectMsgContract;
import com.samsung.android.companionapps.rejectmsg.utils.RejectMsgConstants;
import com.samsung.android.companionapps.rejectmsg.utils.RejectMsgLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class RejectMsgSyncJobIntentService extends RejectMsgJobIntentService {
    private static final String TAG = RejectMsgSyncJobIntentService.class.getSimpleName();
    public static final String ACTION_DB_CHANGED =
            "action_rm_sync_water_db_changed";
    public static final String ACTION_CONN_STATE_CHANGED_WATCH_CONNECTED =
            "action_rm_sync_water_conn_state_changed";
    public static final String ACTION_LOCALE_CHANGED =
            "action_rm_sync_water_locale_changed";
    // Unique job ID for this service.
    private static final int JOB_ID = 2201;

    //Listener for sync request
    public static void logPutDataSuccess(DataItem dataItem) {
        RejectMsgLogger.i(TAG, "putDataItem onSuccess, DataItem saved: " + dataItem);
    }

    public static void logPutDataCanceled() {
        RejectMsgLogger.i(TAG, "putDataItem onCanceled");
    }

    public static void logPutDataFailure(Exception  e) {
        RejectMsgLogger.i(TAG, "putDataItem onFailure, " + e.toString());
    }

    public static void enqueueWork(Context context, String action) {
        RejectMsgLogger.d(TAG, "enqueue work");
        Intent work = new Intent(context, RejectMsgSyncJobIntentService.class);
        work.setAction(action);
        try {
            JobIntentService.enqueueWork(context,
                    RejectMsgSyncJobIntentService.class, JOB_ID, work);
        } catch (IllegalArgumentException e) {
            try {
                int enabled = context.getPackageManager()
                        .getComponentEnabledSetting(new ComponentName(context,
                                RejectMsgSyncJobIntentService.class));
                RejectMsgLogger.d(TAG, "getComponentEnabledSetting, enabled : " + enabled);
                RejectMsgLogger.d(TAG, "IllegalArgumentException" + e.getMessage());
            } catch (Exception e1) {
                RejectMsgLogger.d(TAG, "Exception" + e1.getMessage());
            }
        }
    }

    @NonNull
    private ArrayList<String> getRejectMsgToSync() {
        ArrayList<String> rejectMsgList = new ArrayList<>();
        ArrayList<String> tempDataList = new ArrayList<>();
        try {
            try (Cursor cursor = getContentResolver()
                    .query(RejectMsgContract.CONTENT_URI, new String[]{"msg"},
                            null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        int columnIndex = cursor.getColumnIndex("msg");
                        String defaultRejectMsg = cursor.getString(columnIndex);
                        tempDataList.add(defaultRejectMsg);

                        String displayRejectMsg;
                        if (isDefaultMsg(defaultRejectMsg)) {
                            displayRejectMsg = getStringFromResources(defaultRejectMsg);
                        } else {
                            displayRejectMsg = defaultRejectMsg;
                        }
                        rejectMsgList.add(displayRejectMsg);
                    } while (cursor.moveToNext());
                    //If the list was of old default, use new default list
                    if (RejectMsgContract.Column.oldList.equals(tempDataList)) {
                        rejectMsgList.clear();
                        for (String newDefaultRes :
                                RejectMsgContract.Column.NEW_DEFAULT_REJECT_MSG_LIST) {
                            rejectMsgList.add(getStringFromResources(newDefaultRes));
                        }
                    }
                }
            }
        } catch (Exception e) {
            RejectMsgLogger
                    .d(TAG, "Exception in query while calculating data for sync: "
                            + e.getMessage());
        }
        return rejectMsgList;
    }

    private String getStringFromResources(String resourceName) {
        int resourceId = getResources().getIdentifier(resourceName, "string", getPackageName());
        if (resourceId == 0) {
            RejectMsgLogger.e(TAG, "Unexpected Cannot find string from resources!! " +
                    resourceName);
        }
        return getString(resourceId);
    }

    private boolean isDefaultMsg(String displayRejectMsg) {
        String[] defaultRejectMsg = getResources().getStringArray(R.array.rejectMsg);
        for (String item : defaultRejectMsg) {
            if (item.equals(displayRejectMsg)) {
                return true;
            }
        }
        return false;
    }

    private void syncDataToWatch() {
        ArrayList<String> rejectMsgToSync = getRejectMsgToSync();
        RejectMsgLogger.d(TAG, "request sent to sync messages: " + rejectMsgToSync);

        // Create a DataMap with time and rejectMsg reject message keys
        PutDataMapRequest dataMapRequestBuilder =
                PutDataMapRequest.create(RejectMsgConstants.C_REJECT_MSG_LIST_PATH);
        long time = System.currentTimeMillis();
        dataMapRequestBuilder.getDataMap().putLong(RejectMsgConstants.KEY_REJECT_MSG_TIME_STAMP, time);
        dataMapRequestBuilder.getDataMap().putStringArrayList(RejectMsgConstants.KEY_REJECT_MSG_LIST, rejectMsgToSync);
        // Convert the PutDataMapRequest to a PutDataRequest
        PutDataRequest request = dataMapRequestBuilder.asPutDataRequest();
        request.setUrgent();
        // Call the DataClient API to putDataItem
        Task<DataItem> putDataTask = Wearable.getDataClient(this).putDataItem(request);
        RejectMsgLogger.i(TAG, "putDataItem, Generating DataItem: " + request);
        putDataTask.addOnSuccessListener(RejectMsgSyncJobIntentService
                ::logPutDataSuccess);
        putDataTask.addOnCanceledListener(RejectMsgSyncJobIntentService
                ::logPutDataCanceled);
        putDataTask.addOnFailureListener(RejectMsgSyncJobIntentService
                ::logPutDataFailure);
    }

    public boolean isJobServiceOn() {
        JobScheduler jobScheduler = (JobScheduler) this.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        boolean isJobSeviceOn = false;
        List<JobInfo> jobInfoList = jobScheduler.getAllPendingJobs();
        for (JobInfo jobInfo : jobInfoList) {
            if (jobInfo != null) {
                if (jobInfo.getId() == (JOB_ID)) {
                    isJobSeviceOn = true;
                    break;
                }
            }
        }
        RejectMsgLogger.i(TAG, "isJobServiceOn isJobSeviceOn : " + isJobSeviceOn);
        return isJobSeviceOn;
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        RejectMsgLogger.i(TAG, "onHandleWork: " + intent.getAction());
        if (!isJobServiceOn()) {
            RejectMsgLogger.i(TAG, "JobService is OFF");
            return;
        }
        if (ACTION_DB_CHANGED.equals(intent.getAction())
                || ACTION_CONN_STATE_CHANGED_WATCH_CONNECTED.equals(intent.getAction())) {
            syncDataToWatch();
        } else if (ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
            Task<?> vNodeTask = Wearable.getNodeClient(this).getConnectedNodes();
            try {
                List<?> nodes = (List<?>) com.google.android.gms.tasks.Tasks.await(vNodeTask);
                RejectMsgLogger.i(TAG, "onHandleWork: nodes size: " + nodes.size());
                if (nodes.size() > 0) {
                    syncDataToWatch();
                }
            } catch (ExecutionException | InterruptedException e) {
                RejectMsgLogger.i(TAG, "Error in calculating nodes info");
                e.printStackTrace();
            }
        }
    }
}

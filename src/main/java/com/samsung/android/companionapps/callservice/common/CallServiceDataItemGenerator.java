package com.samsung.android.companionapps.callservice.common;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;

import java.util.HashMap;

public class CallServiceDataItemGenerator {
    private static final String TAG = CallServiceDataItemGenerator.class.getSimpleName();

    private Context mContext;
    private PutDataMapRequest mPutDataMapRequest;

    private CallServiceDataItemGenerator() { }

    /**
     * Constructor initializing the DataItem path
     */
    public CallServiceDataItemGenerator(Context context, String path) {
        this.mContext = context;
        this.mPutDataMapRequest = PutDataMapRequest.create(path);
    }

    /**
     * Callback invoked when/if the deleting of DataItem is canceled.
     *
     * @param callServiceDataItemGenerator instance of ItemGenerator
     */
    public static void onDeleteDataItemsCanceled(CallServiceDataItemGenerator callServiceDataItemGenerator) {
        callServiceDataItemGenerator.logDeleteCanceled();
    }

    /**
     *   Callback invoked with the error from the operation.
     *   Log the result of deleting the DataItem.
     *
     *   @param callServiceDataItemGenerator instance of ItemGenerator
     *   @param e error from the delete operation
     */
    public static void onDeleteDataItemsFailed(CallServiceDataItemGenerator callServiceDataItemGenerator, Exception e) {
        callServiceDataItemGenerator.logDeleteFailed(e);
    }

    /**
     *   Callback invoked with the number of deleted DataItems from the operation
     *   Log the result of deleting the DataItem.
     *
     *   @param callServiceDataItemGenerator instance of ItemGenerator
     *   @param deleteDataItemsCount the number of deleted DataItems
     */
    public static void onDeleteDataItemsSucceeded(CallServiceDataItemGenerator callServiceDataItemGenerator, Integer deleteDataItemsCount) {
        callServiceDataItemGenerator.logDeleteSucceeded(deleteDataItemsCount);
    }

    /**
     * Callback invoked when/if the putting of DataItem is canceled.
     *
     * @param callServiceDataItemGenerator instance of ItemGenerator
     */
    public static void onPutDataItemCanceled(CallServiceDataItemGenerator callServiceDataItemGenerator) {
        callServiceDataItemGenerator.logPutCanceled();
    }

    /**
     *   Callback invoked with the error from the operation.
     *   Log the result of putting the DataItem.
     *
     *   @param callServiceDataItemGenerator instance of ItemGenerator
     *   @param e error from the put operation
     */
    public static void onPutDataItemFailed(CallServiceDataItemGenerator callServiceDataItemGenerator, Exception e) {
        callServiceDataItemGenerator.logPutFailed(e);
    }

    /**
     *   Callback invoked with the created DataItem from the operation
     *   Log the result of putting the DataItem.
     *
     *   @param callServiceDataItemGenerator instance of ItemGenerator
     *   @param savedDataItem The created DataItem
     */
    public static void onPutDataItemSucceeded(CallServiceDataItemGenerator callServiceDataItemGenerator, DataItem savedDataItem) {
        callServiceDataItemGenerator.logPutSucceeded(savedDataItem);
    }

    private String getTag() {
        return TAG + hashCode();
    }

    /** Log the result of deleting the DataItem. */
    private void logDeleteSucceeded(Integer deleteDataItemsCount) {
        CallServiceLogger.i(getTag(), "deleteDataItems onSuccess, " + deleteDataItemsCount);
    }

    /** Log the result of deleting the DataItem. */
    private void logDeleteCanceled() {
        CallServiceLogger.i(getTag(), "deleteDataItems onCanceled");
    }

    /** Log the result of deleting the DataItem. */
    private void logDeleteFailed(Exception e) {
        CallServiceLogger.i(getTag(), "deleteDataItems onFailure, " + e.toString());
    }

    /** Log the result of putting the DataItem. */
    private void logPutSucceeded(DataItem savedDataItem) {
        CallServiceLogger.i(getTag(), "putDataItem onSuccess, DataItem saved: " + savedDataItem);
    }

    /** Log the result of putting the DataItem. */
    private void logPutCanceled() {
        CallServiceLogger.i(getTag(), "putDataItem onCanceled");
    }

    /** Log the result of putting the DataItem. */
    private void logPutFailed(Exception e) {
        CallServiceLogger.i(getTag(), "putDataItem onFailure, " + e.toString());
    }

    /**
     * Delete the DataItems at this generator's path
     */
    public final void deleteDataItems() {
        if (mContext == null) {
            CallServiceLogger.e(getTag(), "deleteDataItems, Context is null");
            return;
        }

        if (mPutDataMapRequest == null) {
            CallServiceLogger.e(getTag(), "deleteDataItems, PutDataMapRequest is null");
            return;
        }

        final PutDataRequest request = this.mPutDataMapRequest.asPutDataRequest();
        request.setUrgent();
        Task<Integer> deleteDataItemTask = Wearable.getDataClient(this.mContext).deleteDataItems(request.getUri());

        CallServiceLogger.i(getTag(), "deleteDataItems, DataItem: " + request);
        // 3: success, 4: canceled, 5: failure of the delete operation
        deleteDataItemTask.addOnSuccessListener(new CallServiceDataItemCallback(this, 3));
        deleteDataItemTask.addOnCanceledListener(new CallServiceDataItemCallback(this, 4));
        deleteDataItemTask.addOnFailureListener(new CallServiceDataItemCallback(this, 5));
    }

    /**
     * Put Asset type data into DataItem
     * @param key : key
     * @param val : Asset value
     */
    public void putAsset(String key, Asset val) {
        mPutDataMapRequest.getDataMap().putAsset(key, val);
    }

    /**
     * Put boolean type data into DataItem
     * @param key : key
     * @param val : boolean value
     */
    public void putBoolean(String key, boolean val) {
        mPutDataMapRequest.getDataMap().putBoolean(key, val);
    }

    /**
     * Put the DataItem built from this generator's data map
     */
    public final void putDataItem() {
        if (mContext == null) {
            CallServiceLogger.e(getTag(), "putDataItem, Context is null");
            return;
        }

        if (mPutDataMapRequest == null) {
            CallServiceLogger.e(getTag(), "putDataItem, PutDataMapRequest is null");
            return;
        }

        PutDataRequest request = mPutDataMapRequest.asPutDataRequest();
        request.setUrgent();
        Task<DataItem> task = Wearable.getDataClient(mContext).putDataItem(request);

        CallServiceLogger.i(getTag(), "putDataItem, Generating DataItem: " + request);
        // 0: success, 1: canceled, 2: failure of the put operation
        task.addOnSuccessListener(new CallServiceDataItemCallback(this, 0));
        task.addOnCanceledListener(new CallServiceDataItemCallback(this, 1));
        task.addOnFailureListener(new CallServiceDataItemCallback(this, 2));
    }

    /**
     * Put int type data into DataItem
     * @param key : key
     * @param val : int value
     */
    public void putInt(String key, int val) {
        mPutDataMapRequest.getDataMap().putInt(key, val);
    }

    /**
     * Put long type data into DataItem
     * @param key : key
     * @param val : long value
     */
    public void putLong(String key, long val) {
        mPutDataMapRequest.getDataMap().putLong(key, val);
    }

    /**
     * Put String type data into DataItem
     * @param key : key
     * @param val : String value
     */
    public void putString(String key, String val) {
        mPutDataMapRequest.getDataMap().putString(key, val);
    }

    /**
     * Put String Array type data into DataItem
     * @param key : key
     * @param val : String Array value
     */
    public void putStringArray(String key, String[] val) {
        mPutDataMapRequest.getDataMap().putStringArray(key, val);
    }

    /**
     * Filter PII.
     *
     * @param map The DataMap to print into the log
     */
    public String stringFilter(DataMap map) {
        if (map == null) {
            return null;
        }

        StringBuilder output = new StringBuilder();
        output.append("{");
        int numKeys = map.size();
        int i = 0;
        for (String key : map.keySet()) {
            boolean filter = "call_number".equals(key) || "voice_mail_number".equals(key);
            output.append(key).append('=');
            Object value = map.get(key);
            String valueString = (value == null) ? "" : value.toString();
            if (filter) {
                output.append(CallServiceLogger.pii(valueString));
            } else {
                output.append(valueString);
            }
            ++i;
            if (i < numKeys) {
                output.append(", ");
            }
        }
        output.append('}');
        return output.toString();
    }

    /**
     * Return a string representation of the put data map.
     */
    public String toStringDataMap() {
        return stringFilter(mPutDataMapRequest.getDataMap());
    }
}

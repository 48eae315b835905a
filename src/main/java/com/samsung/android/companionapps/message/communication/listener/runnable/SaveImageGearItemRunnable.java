/*
 * Saves images that a wear device asks the phone to keep. saveImage parses the JSON into a list of
 * SaveImageItem entries, acknowledges the request to the sending device, saves each item through
 * SaveImageToPhone, and sends a RespondSaveImage with one result per item. The attachment file
 * passed to the constructor is deleted at the end if it exists. On a parse failure the list stays
 * empty, so the ack and an empty response are still sent.
 */
package com.samsung.android.companionapps.message.communication.listener.runnable;

import android.content.Context;
import android.util.Log;

import com.samsung.android.companionapps.message.common.SaveImageToPhone;
import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.communication.datamodel.AckStatus;
import com.samsung.android.companionapps.message.communication.datamodel.RespondSaveImage;
import com.samsung.android.companionapps.message.communication.datamodel.ResultRespondList;
import com.samsung.android.companionapps.message.communication.datamodel.SaveImageItem;
import com.samsung.android.companionapps.message.communication.datamodel.SaveImageItemModel;
import com.samsung.android.companionapps.message.sync.event.SyncEventType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Request SaveImage
 */
public class SaveImageGearItemRunnable implements Runnable {
    private static final String TAG = "WMP/SaveImageGearItemRunnable";

    private Context mContext;
    private String mJsonString;
    private File mJsonFile;
    private String mDeviceId;

    /**
     * Request SaveImage Runnable constructor
     * @param context application context
     * @param jsonString json message received from wear
     * @param deviceId wear device id
     */
    public SaveImageGearItemRunnable(Context context, String jsonString, File jsonAttachment, String deviceId) {
        mContext = context;
        mJsonString = jsonString;
        mJsonFile = jsonAttachment;
        mDeviceId = deviceId;
    }

    private void saveImage(Context context, String jsonString) {
        // The list starts empty, so a failed parse leaves a zero-length list and the loop below
        // does nothing.
        List<SaveImageItem> saveImageItemList = new ArrayList<>();
        SaveImageItemModel saveImageItemModel = new SaveImageItemModel();

        try {
            saveImageItemModel.fromJSON(jsonString);
            saveImageItemList = saveImageItemModel.getSaveImageItemList();
        }  catch (JSONException e) {
            Log.e(TAG, "fromJson fail e : " + e);
        } catch (Exception e) {
            Log.e(TAG, "getSaveImageItemList fail e : " + e);
        }

        // The ack goes only to the requesting device, while the response below goes through
        // sendData without a device id.
        WearClientManager.getInstance().sendDataToOneDevice(mDeviceId,
                new AckStatus(saveImageItemModel.getSendId(), saveImageItemModel.getAction()));

        RespondSaveImage respondSaveImage = new RespondSaveImage();
        respondSaveImage.setSendId(saveImageItemModel.getSendId());
        // Results are appended to the list object the response already holds, and that list is set
        // back on the response afterwards.
        List<ResultRespondList> respondSaveImageItemList = respondSaveImage.getResultSaveImageItemList();

        Log.d(TAG, "saveImageItemList size = " + saveImageItemList.size());
        for (final SaveImageItem saveImageItem : saveImageItemList) {
            SaveImageToPhone.saveImage(context, saveImageItem);
            // Each result uses the item's gear message id for both id fields and
            // SyncEventType.NAME[0] as the type name. A result is added after every save call,
            // because the call returns nothing to check.
            respondSaveImageItemList.add(new ResultRespondList(
                    saveImageItem.getGearMsgId(), saveImageItem.getGearMsgId(), SyncEventType.NAME[0]));
        }

        respondSaveImage.setResultSaveImageItemList(respondSaveImageItemList);
        WearClientManager.getInstance().sendData(respondSaveImage);

        // The attachment is removed only after the response has been sent. mJsonFile is
        // dereferenced here, so the constructor must receive a non-null file.
        if(mJsonFile.exists()) {
            mJsonFile.delete();
        } 
    }

    @Override
    public void run() {
        saveImage(mContext, mJsonString);
    }
}

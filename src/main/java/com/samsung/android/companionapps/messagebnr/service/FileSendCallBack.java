/*
 * Reports the outcome of a Wi-Fi Direct file transfer for a message restore. The constructor keeps
 * the six per-table record counts and the request's MessageBnRInfo. When WifiDirectTransferTask
 * calls onFinished, a success sends those counts, with the request's source and session time, to
 * the watch through the WatchClientManager singleton. Any other result broadcasts a restore
 * response carrying UNKNOWN_ERROR.
 */
package com.samsung.android.companionapps.messagebnr.service;

import android.content.Context;
import android.util.Log;

import com.samsung.android.companionapps.messagebnr.common.BnRResult;
import com.samsung.android.companionapps.messagebnr.common.BnRUtil;
import com.samsung.android.companionapps.messagebnr.communication.WatchClientManager;
import com.samsung.android.companionapps.messagebnr.communication.datamodel.MessageRestoreRequestDataModel;
import com.samsung.android.companionapps.messagebnr.communication.wifi.WifiDirectTransferTask;

public class FileSendCallBack implements WifiDirectTransferTask.ResultCallback {
    private static final String TAG = "MBR/FileSendCallBack";

    private final MessageBnRInfo mBnRInfo;

    private final Context mContext;

    private final int mSmsCount;
    private final int mMmsCount;
    private final int mSpamSmsCount;
    private final int mDraftSmsCount;
    private final int mDraftPartsCount;
    private final int mSpamMmsCount;

    public FileSendCallBack(Context context, int smsCount, int mmsCount, int spamSmsCount,
                                   int draftSmsCount, int draftPartsCount, int spamMmsCount, MessageBnRInfo bnRInfo) {
        mContext = context;

        mSmsCount = smsCount;
        mMmsCount = mmsCount;
        mSpamSmsCount = spamSmsCount;
        mDraftSmsCount = draftSmsCount;
        mDraftPartsCount = draftPartsCount;
        mSpamMmsCount = spamMmsCount;

        mBnRInfo = bnRInfo;
    }

    /**
     * Builds a BnRResult tagged with the RESPONSE_RESTORE_MESSAGE action and the request's source
     * and session time. BnRUtil.getResult derives the result value from errorCode, and the raw
     * code is kept alongside it.
     */
    private void sendResult(MessageBnRInfo bnRInfo, int errorCode) {
        BnRResult.Builder builder = new BnRResult.Builder(
                (MessageBnRConstants.Restore.RESPONSE_RESTORE_MESSAGE),
                bnRInfo.getSource(),
                bnRInfo.getSessionTime());
        builder.setResult(BnRUtil.getResult(errorCode));
        builder.setErrorCode(errorCode);
        BnRResult curResult = builder.build();

        BnRUtil.sendBnRResult(mContext, curResult);
    }

    @Override
    public void onFinished(WifiDirectTransferTask.RESULT result) {
        Log.i(TAG, "onFinished() : " + result);
        // Only SUCCESS continues the restore; every other RESULT value, whatever its cause, is
        // reported the same way, as an unknown error.
        if (result == WifiDirectTransferTask.RESULT.SUCCESS) {
            // The counts go in the fixed order sms, mms, spam sms, draft sms, draft parts, spam
            // mms, which is the same order the constructor takes them in.
            MessageRestoreRequestDataModel sendData = new MessageRestoreRequestDataModel(mSmsCount, mMmsCount,
                    mSpamSmsCount, mDraftSmsCount, mDraftPartsCount, mSpamMmsCount, mBnRInfo.getSource(),
                    mBnRInfo.getSessionTime());
            WatchClientManager.getInstance().sendData(sendData);
        } else {
            sendResult(mBnRInfo, MessageBnRConstants.ErrorCode.UNKNOWN_ERROR);
        }
    }
}

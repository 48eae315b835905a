/*
 * Routes the failure of a Tasks API operation to one of two static handlers on BNRDataItemSender,
 * chosen by the int given at construction. The handler receives the sender and the exception.
 */
package com.samsung.android.companionservice.backuprestore.messagecommunication.bnrdataitem;

import com.google.android.gms.tasks.OnFailureListener;

public final /* synthetic */ class BnrDataItemFailureListener implements OnFailureListener {
    public final /* synthetic */ int classId;
    public final /* synthetic */ BNRDataItemSender sender;

    public /* synthetic */ BnrDataItemFailureListener(BNRDataItemSender bNRDataItemSender, int i) {
        this.classId = i;
        this.sender = bNRDataItemSender;
    }

    public final void onFailure(Exception exc) {
        // classId 0 selects onSendDataItemFailed, and every other value, negatives included,
        // selects onPutDataItemFailed.
        switch (this.classId) {
            case 0:
                BNRDataItemSender.onSendDataItemFailed(this.sender, exc);
                return;
            default:
                BNRDataItemSender.onPutDataItemFailed(this.sender, exc);
                return;
        }
    }
}

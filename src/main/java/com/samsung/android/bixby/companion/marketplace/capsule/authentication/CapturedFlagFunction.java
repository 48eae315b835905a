/*
 * Function1 that captures one object and one boolean. Depending on the kind code, it forwards them
 * with the call argument to one of five static handlers: an auth-list store, a sent-message
 * callback, a data-item put success, wearable data handling, or a watch face uninstall
 * notification. Each branch casts value and the argument to the types its handler expects and
 * passes the boolean unchanged.
 */
package com.samsung.android.bixby.companion.marketplace.capsule.authentication;

import android.content.Context;

import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.samsung.android.companionapps.samsungaccount.utils.SaMessageSender;
import com.samsung.android.companionservice.aidl.watchface.IWatchFaceEventListener;
import com.samsung.android.companionservice.backuprestore.messagecommunication.bnrdataitem.BNRDataItemSender;
import com.samsung.android.companionservice.service.SettingsCompanion;
import com.samsung.android.companionservice.service.WatchFaceCompanionAppListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CapturedFlagFunction implements Function1 {
    public final int kind;

    public CapturedFlagFunction(java.lang.Object value,boolean flag,int kind) {
        this.kind = kind;
        this.value = value;
        this.flag = flag;
    }
    
    /**
     * This overload swaps the parameter order but sets the same two fields, so callers can give
     * the flag or the value first with identical results.
     */
    public CapturedFlagFunction(boolean flag,java.lang.Object value,int kind) {
        this.kind = kind;
        
        this.flag = flag;
        this.value = value;        
    }

    public final java.lang.Object value;
    public final boolean flag;

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        // Kinds 0 and 2 and the default pass value before flag, while kinds 1 and 3 pass flag
        // first. Any kind above 3 or below 0 takes the default uninstall path, which needs value
        // to be a String.
        switch(this.kind){
            case 0:{
                return  AuthListStore.delegateHandleAuthList((AuthListStore)this.value, this.flag, (List)obj);
            }
            // The argument is cast to Integer without unboxing, so null reaches onMessageSent
            // unchanged.
            case 1:{
                
                return SaMessageSender.onMessageSent(
                    this.flag,
                    (Context)this.value,
                    (Integer)obj);
            }
            case 2:{
                return BNRDataItemSender.onDataItemPutSucceeded(
                    (BNRDataItemSender)this.value,
                    this.flag,
                    (DataItem)obj);
            }
            case 3:{
                return SettingsCompanion.
                    handleWearableData(this.flag,(ArrayList)this.value,(DataMap)obj);
            }
            default:{
                return WatchFaceCompanionAppListener.
                    notifyUninstallComplete(
                    (String)this.value,
                    this.flag,
                    (IWatchFaceEventListener)obj);
            }                    
        }           
    }
}

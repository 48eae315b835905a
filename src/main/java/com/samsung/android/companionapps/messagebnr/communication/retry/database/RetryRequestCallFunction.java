/*
 * Captures an object, a long and a second object as a Function1 whose constructor fixes the
 * target. The SQL, retry-limit and device-set constructor sets id 0, so invoke runs
 * RetryDao_Impl.runGetRetryItemList with the argument as a SQLiteConnection. The sender, request
 * and timeout constructor sets id 1, so invoke passes a Boolean argument to
 * RequestMessageSender.handleSendResult.
 */
package com.samsung.android.companionapps.messagebnr.communication.retry.database;

import androidx.sqlite.SQLiteConnection;

import com.samsung.android.companionservice.watchface.message.RequestType;
import com.samsung.android.companionservice.watchface.message.sender.RequestMessageSender;

import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class RetryRequestCallFunction implements Function1 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ long f$1;
    public final /* synthetic */ Object f$2;

    public /* synthetic */ RetryRequestCallFunction(RequestMessageSender sender, RequestType request, long timeout) {
        this.$r8$classId = 1;
        this.f$0 = sender;
        this.f$2 = request;
        this.f$1 = timeout;
    }

    public /* synthetic */ RetryRequestCallFunction(String sql, long retryLimit, Set deviceIdSet) {
        this.$r8$classId = 0;
        this.f$0 = sql;
        this.f$1 = retryLimit;
        this.f$2 = deviceIdSet;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object obj2 = this.f$0;
        long j = this.f$1;
        Object obj3 = this.f$2;
        switch (this.$r8$classId) {
            case 0:
                return RetryDao_Impl.runGetRetryItemList((String) obj2, j, (Set) obj3, (SQLiteConnection) obj);
            // Every id other than 0 lands here, and only the sender constructor makes one; a null
            // argument fails on unboxing.
            default:
                boolean booleanValue = (Boolean) obj;
                return RequestMessageSender.handleSendResult((RequestMessageSender) obj2, (RequestType) obj3, j, booleanValue);
        }
    }
}

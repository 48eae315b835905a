/*
 * Packs the fixed arguments of a callback into one Function1 object. When invoked, it forwards
 * them, together with the invocation value, to one static handler chosen by type. Type 0 reports a
 * Boolean send result to HolidaySynchronizer.onSendResult, and type 1 reports a Boolean response
 * result to ResponseWaitRetryHandler.onResponseResult. Any other type passes a SamplerVersionInfo
 * to WatchFaceTagFirstPageFragment.onSamplerVersionInfo. The stored target, argument, index and
 * extra must hold the types the chosen branch casts them to, or invoke throws ClassCastException.
 */
package com.samsung.android.companionapps.calendar;

import com.samsung.android.companionapps.calendar.common.message.HolidayMessage;
import com.samsung.android.companionservice.watchface.message.RequestType;
import com.samsung.android.companionservice.watchface.message.ResponseWaitRetryHandler;
import com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.fragment.WatchFaceTagFirstPageFragment;
import com.samsung.android.waterplugin.watchface.sampler.data.SamplerVersionInfo;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class TaskInvoker implements Function1 {
    public final int type;
    public final Object target;
    public final Serializable argument;
    public final int index;
    public final Object extra;

    /**
     * General form: index comes first and type second, and type picks the branch; all fields are
     * final and fixed for the object's lifetime.
     */
    public TaskInvoker(int index, int type, Serializable argument, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.argument = argument;
        this.index = index;
        this.extra = extra;
    }

    /**
     * Always selects type 1 and stores the retry count in index, which case 1 reads back as
     * retryCount.
     */
    public TaskInvoker(ResponseWaitRetryHandler target, RequestType extra, String argument, int index) {
        this.type = 1;
        this.target = target;
        this.extra = extra;
        this.argument = argument;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (type) {
            case 0: {
                // Unboxing a null obj throws NullPointerException, so callers of types 0 and 1
                // must pass a non-null Boolean.
                boolean result = (Boolean) obj;
                HolidayMessage holidayMessage = (HolidayMessage) this.extra;
                return HolidaySynchronizer.onSendResult((HolidaySynchronizer) target, (String) this.argument, this.index, holidayMessage, result);
            }
            case 1: {
                boolean result = (Boolean) obj;
                RequestType requestType = (RequestType) this.extra;
                String message = (String) this.argument;
                int retryCount = this.index;
                return ResponseWaitRetryHandler.onResponseResult((ResponseWaitRetryHandler) target, requestType, message, retryCount, result);
            }
            // Reached by any type other than 0 and 1, for example 2 or -1, with obj cast to
            // SamplerVersionInfo.
            default: {
                Pair pair = (Pair) this.extra;
                SamplerVersionInfo info = (SamplerVersionInfo) obj;
                ArrayList list = (ArrayList) this.argument;
                int position = this.index;
                return WatchFaceTagFirstPageFragment.onSamplerVersionInfo((WatchFaceTagFirstPageFragment) target, list, position, pair, info);
            }
        }
    }
}

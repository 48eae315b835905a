package com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.dao

import android.view.View
import com.samsung.android.companionapps.musictransfer.ui.list.ResultDispatcher
import com.samsung.android.companionapps.reminder.sync.synchronizer.request.AbstractRequest
import com.samsung.android.companionapps.reminder.sync.synchronizer.request.ReminderItemRequestV2
import com.samsung.android.companionapps.reminder.sync.synchronizer.request.RequestControl
import com.samsung.android.companionapps.voicerecorder.backup.VoiceRecorderSmartSwitchReceiver
import com.samsung.scsp.common.PushConsumer
import com.samsung.scsp.common.PushVo
import java.util.function.Consumer

// Forwards each consumed item, together with the captured target, to the handler selected by kind.
class DaoDispatchConsumer(val target: Any?, val kind: Int) : Consumer<Any?> {

    /**
     * The target is cast on every call, so a target that does not match its kind throws a
     * ClassCastException here rather than when the consumer is built.
     */
    override fun accept(value: Any?) {
        // Any kind outside 0 to 18, including negatives, falls through to the PushConsumer branch.
        when (kind) {
            0 -> ContentsDao.appendUuid(target as StringBuilderFunction?, value)
            1 -> ReminderDao.addThreadId(target as androidx.room.b?, value)
            2 -> ReminderDao.invokeWithCardCount(target as ReminderCallFunction?, value)
            3 -> ReminderDao.invokeWithFileCount(target as ReminderCallFunction?, value)
            4 -> ReminderDao.collectReminderRow(target as DaoItemCollector?, value)
            5 -> ReminderDao.collectAlarmRow(target as DaoItemCollector?, value)
            6 -> ReminderDao.invokeWithReminderCount(target as ReminderListFunction?, value)
            7 -> ReminderDao.collectCardRow(target as DaoItemCollector?, value)
            8 -> ReminderDao.invokeWithUpdatedCount(target as ReminderListFunction?, value)
            9 -> ReminderDao.appendColumn(target as StringBuilderFunction?, value)
            10 -> ReminderDao.appendQuotedColumn(target as StringBuilderFunction?, value)
            11 -> ReminderDao.dispatchResult(target as ResultDispatcher?, value)
            12 -> SpaceCategoryDao.collectCategoryRow(target as DaoItemCollector?, value)
            13 -> ReminderItemRequestV2.sendChannelId(target as androidx.room.support.c?, value)
            // Only a few kinds cast the value before passing it on; most hand it over uncast.
            14 -> RequestControl.sendRequestResult(target as RequestControl?, value as AbstractRequest.RequestResult?)
            15 -> RequestControl.dispatchResult(target as ResultDispatcher?, value)
            16 -> VoiceRecorderSmartSwitchReceiver.invokeTarget(target as MultiTargetFunction?, value)
            17 -> (target as com.samsung.android.sdk.smp.common.sharedvariable.a_2).j(value as String?)
            // The value must be a non-null View because the cast is not nullable; a null result
            // from c() skips the call.
            18 -> (target as com.samsung.android.sesl.visualeffect.lighteffects.common.control.LightEffectController).getPrimaryEffect()?.removeView(value as View)
            else -> PushConsumer.a(target as PushConsumer?, value as PushVo?)
        }
    }

}

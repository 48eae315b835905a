/*
 * Wraps one target and one fixed kind code as a java.util.function.Consumer. At each call,
 * accept() casts the target to the type that kind expects, so a target that does not match its
 * kind fails at call time, not at construction. The value is passed through or cast as each branch
 * needs.
 */
package com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.dao

import android.view.View
import com.samsung.android.companionapps.musictransfer.ui.list.ResultDispatcher
import com.samsung.android.companionapps.reminder.sync.synchronizer.request.AbstractRequest
import com.samsung.android.companionapps.reminder.sync.synchronizer.request.RequestControl
import com.samsung.android.companionapps.voicerecorder.backup.VoiceRecorderSmartSwitchReceiver
import com.samsung.scsp.common.PushConsumer
import com.samsung.scsp.common.PushVo
import java.util.function.Consumer

// Forwards each consumed item, together with the captured target, to the handler selected by kind.
@Suppress("UNCHECKED_CAST")
class DaoDispatchConsumer(val target: Any?, val kind: Int) : Consumer<Any?> {

    /**
     * The kind code, not the target's runtime type, picks the branch. The else branch catches any
     * kind outside 0 to 18.
     */
    override fun accept(value: Any?) {
        when (kind) {
            // Kinds 0 to 13, 15 and 16 hand the value to the captured function object.
            0 -> (target as StringBuilderFunction?)?.invoke(value)
            // Branches that cast to a nullable type and call with ?. do nothing when the target is
            // null.
            1 -> (target as Function1<Any?, Any?>?)?.invoke(value)
            2 -> (target as ReminderCallFunction?)?.invoke(value)
            3 -> (target as ReminderCallFunction?)?.invoke(value)
            // Kinds 4, 5, 7 and 12 assert that the value is non-null, so a null value throws even
            // when the target is present.
            4 -> (target as DaoItemCollector?)?.invoke(value!!)
            5 -> (target as DaoItemCollector?)?.invoke(value!!)
            6 -> (target as ReminderListFunction?)?.invoke(value)
            7 -> (target as DaoItemCollector?)?.invoke(value!!)
            8 -> (target as ReminderListFunction?)?.invoke(value)
            9 -> (target as StringBuilderFunction?)?.invoke(value)
            10 -> (target as StringBuilderFunction?)?.invoke(value)
            11 -> (target as ResultDispatcher?)?.invoke(value)
            12 -> (target as DaoItemCollector?)?.invoke(value!!)
            13 -> (target as Function1<Any?, Any?>?)?.invoke(value)
            // Kinds 14, 17 and 18 cast the target to a non-null type, so a null target throws.
            // Here the value must also be a RequestResult.
            14 -> (target as RequestControl).executeResult(value as AbstractRequest.RequestResult)
            15 -> (target as ResultDispatcher?)?.invoke(value)
            // The possibly null target goes to a static helper along with the value, so that
            // helper decides what a null target means.
            16 -> VoiceRecorderSmartSwitchReceiver.invokeTarget(target as MultiTargetFunction?, value)
            17 -> (target as com.samsung.android.sdk.smp.common.sharedvariable.a_2).j(value as String?)
            // The value must be a View. If getPrimaryEffect() returns null, nothing is removed.
            18 -> (target as com.samsung.android.sesl.visualeffect.lighteffects.common.control.LightEffectController).getPrimaryEffect()?.removeView(value as View)
            else -> PushConsumer.a(target as PushConsumer?, value as PushVo?)
        }
    }

}

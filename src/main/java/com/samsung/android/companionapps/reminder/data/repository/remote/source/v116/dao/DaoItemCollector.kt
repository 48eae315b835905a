/*
 * Passes each item to the handler chosen by kind. Kinds 0 and 4 append converted presets or spaces
 * to the list. Kinds 1 to 3 hand the item and list to ReminderDao functions. Any other kind checks
 * the list for a matching filter instead of adding to it. Callers build one collector per target
 * list and call it once per item, as getAllPreset and getAllSpace do.
 */
package com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.dao

import com.samsung.android.companionapps.reminder.data.model.AttachedFile
import com.samsung.android.companionapps.reminder.data.model.ConditionPreset
import com.samsung.android.companionapps.reminder.data.model.SpaceCategory
import com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.model.AttachedFileV116
import com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.model.CardDataV116
import com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.model.ConditionPresetV116
import com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.model.ContentsV116
import com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.model.SpaceV116
import com.samsung.android.companionapps.weather.domain.entity.content.LifeStyleContent
import lifestyle.LifeStyleFilter

class DaoItemCollector(
    private val kind: Int,
    /**
     * Target list, depending on [kind]:
     *  0: ArrayList<ConditionPreset>
     *  4: ArrayList<SpaceCategory>
     *  otherwise: ArrayList<LifeStyleFilter>, searched for an enabled filter of the content's type
     */
    private val items: ArrayList<*>,
) : (Any) -> Any {
    /**
     * Kinds 0 and 4 return Unit, and the default branch returns a Boolean. An item of the wrong
     * class throws ClassCastException at its cast.
     */
    override fun invoke(o: Any): Any =
        when (kind) {
            0 -> ConditionPresetDao.addPreset(
                @Suppress("UNCHECKED_CAST")
                items as ArrayList<ConditionPreset>,
                o as ConditionPresetV116,
            )
            1 -> ReminderDao.collectTextItem(
                @Suppress("UNCHECKED_CAST")
                items as ArrayList<Pair<Int, String?>>,
                o as ContentsV116,
            )
            2 -> ReminderDao.collectCardData(
                @Suppress("UNCHECKED_CAST")
                items as ArrayList<Pair<Int, Any?>>,
                o as CardDataV116,
            )
            3 -> ReminderDao.collectAttachedFile(
                @Suppress("UNCHECKED_CAST")
                items as ArrayList<Pair<Int, AttachedFile>>,
                o as AttachedFileV116,
            )
            4 -> SpaceCategoryDao.addSpace(
                @Suppress("UNCHECKED_CAST")
                items as ArrayList<SpaceCategory>,
                o as SpaceV116,
            )
            else -> {
                val content = o as LifeStyleContent
                // True when at least one filter has the content's type and is enabled. For
                // example, filters (A, off) and (A, on) for content of type A give true, while (B,
                // on) alone gives false, and an empty list gives false.
                val enabled = items.any { filter ->
                    (filter as LifeStyleFilter).type == content.type && filter.enabled }
                enabled
            }
        }
}

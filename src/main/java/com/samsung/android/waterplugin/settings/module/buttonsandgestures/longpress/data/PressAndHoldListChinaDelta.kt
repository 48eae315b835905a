package com.samsung.android.waterplugin.settings.module.buttonsandgestures.longpress.data

/**
 * 항목이 2개뿐인 중국 목록에는 DIGITAL_ASSISTANT가 없으므로, 그 경우 인덱스를 한 칸씩 당겨서 계산합니다.
 */
object PressAndHoldListChinaDelta {

    fun isChinaList(
        valueList: List<String>?,
    ): Boolean {
        // A null list is not a two-item list, so it falls back to ordinals.
        return valueList?.size == 2
    }

    fun indexOf(
        item: LongPressMenuItem,
        valueList: List<String>?,
    ): Int? {
        return if (isChinaList(valueList)) {
            // CHINA LIST (DIGITAL_ASSISTANT 없음)
            // BIXBY      Index : 0
            // POWER_OFF_MENU   Index : 1
            when (item) {
                LongPressMenuItem.BIXBY -> 0
                LongPressMenuItem.POWER_OFF_MENU -> 1
                else -> null
            }
        } else {
            // The full list follows enum order, so POWER_OFF_MENU maps to index 2.
            item.ordinal
        }
    }

    /**
     * Falls back to index 0 when the item has no slot, such as DIGITAL_ASSISTANT in a two-item
     * list.
     */
    fun valueOf(
        item: LongPressMenuItem,
        valueList: List<String>?,
    ): Int = indexOf(item, valueList) ?: 0
}

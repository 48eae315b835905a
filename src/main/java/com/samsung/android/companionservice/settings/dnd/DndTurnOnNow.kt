/*
 * Snapshot of one node's do-not-disturb switch and duration, plus the data-map keys and special
 * duration codes it uses.
 */
package com.samsung.android.companionservice.settings.dnd

data class DndTurnOnNow(
  val nodeId: String?,
  val value: Boolean?,
  val zenDuration: Int?,
  val zenDurationEndTime: Long?,
) {
  companion object {
    const val KEY_ZEN_DURATION = "intZenDuration"
    const val KEY_ZEN_DURATION_END_TIME = "longZenDurationEndtime"

    /** Until turned off. */
    const val DURATION_UNTIL_TURN_OFF = 0
    const val DURATION_ALWAYS_ASK = -1
  }
}

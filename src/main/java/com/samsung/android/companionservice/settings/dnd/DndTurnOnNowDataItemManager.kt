/*
 * Keeps the most recent DndTurnOnNow for each node, built only from data items whose path matches
 * the watch DND setting path. Callers read it back by node id with the index operator.
 */
package com.samsung.android.companionservice.settings.dnd

import com.google.android.gms.wearable.DataItem
import com.samsung.android.companionservice.settings.dataitem.SyncDoNotDisturbSettings
import com.samsung.android.companionservice.settings.util.dataMap
import com.samsung.android.companionservice.settings.util.getDataMap

object DndTurnOnNowDataItemManager {
  /**
   * Keyed by the item URI's host, which may be null; a newer item from the same host replaces the
   * older entry.
   */
  private val map = mutableMapOf<String?, DndTurnOnNow>()
  operator fun get(nodeId: String?) = map[nodeId]

  fun onDataChanged(item: DataItem) {
    val path = item.uri.path
    if (path == SyncDoNotDisturbSettings.WATCH_DND_IS_CHECKED.uriPath) {
      val dnd = DndTurnOnNow(
        item.uri.host,
        item.dataMap
          ?.getBoolean(SyncDoNotDisturbSettings.WATCH_DND_IS_CHECKED.key, false),
        item.dataMap
          ?.getInt(DndTurnOnNow.KEY_ZEN_DURATION, 0),
        item.dataMap
          ?.getLong(DndTurnOnNow.KEY_ZEN_DURATION_END_TIME, 0L)
      )
      map[dnd.nodeId] = dnd
      DndTurnOnNowDataItemManagerKt.LOG.d("onDataChanged() : $dnd")
    }
  }
}

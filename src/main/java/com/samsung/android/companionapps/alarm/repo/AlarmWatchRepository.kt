package com.samsung.android.companionapps.alarm.repo

import android.content.Context
import com.samsung.android.companionapps.alarm.model.AlarmItemWatch
import com.samsung.android.companionapps.alarm.model.AlarmWatchDao
import com.samsung.android.companionapps.alarm.model.AlarmWatchDatabase

/**
 * Wraps the DAO from AlarmWatchDatabase. Every call goes straight through on the caller's thread,
 * with no caching of its own.
 */
class AlarmWatchRepository(context: Context) {
    private var alarmWatchDao: AlarmWatchDao = AlarmWatchDatabase.getDataBase(context).alarmWatchDao()

    // gets all Alarms
    fun getAlarms(): List<AlarmItemWatch> {
        return alarmWatchDao.getAlarms()
    }

    // items of a particular node
    fun getAlarmsByNodeId(nodeId: String): List<AlarmItemWatch> {
        return alarmWatchDao.getAlarmsByNodeId(nodeId)
    }

    // insert item
    fun insertAlarmItemWear(alarmItemWear: AlarmItemWatch) {
        alarmWatchDao.insert(alarmItemWear)
    }

    //update item
    fun updateAlarmItemWear(alarmItemWear: AlarmItemWatch) {
        alarmWatchDao.update(alarmItemWear)
    }

    //delete item
    fun deleteAlarmItemWear(alarmItemWear: AlarmItemWatch) {
        alarmWatchDao.delete(alarmItemWear)
    }

    //delete all the items of a node
    fun deleteAll(nodeId: String) {
        alarmWatchDao.deleteAll(nodeId)
    }

    //delete the item with the given id of a node
    fun deleteAlarmItemWearById(id: Int, nodeId: String) {
        // The id and its nodeId are both handed to the DAO unchanged.
        alarmWatchDao.deleteById(id,nodeId)
    }

    // count all the items in this database
    fun getAlarmsCount(): Int {
        // This counts rows across all nodes, unlike getAlarmsByNodeId.
        return alarmWatchDao.getAlarmsCount()
    }
}

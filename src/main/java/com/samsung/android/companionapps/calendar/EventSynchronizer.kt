/*
 * Keeps a local cache of calendars and events in step with the device calendar and exchanges that
 * cache with a paired node. cacheDbUpdate reads calendars and events from the models, compares
 * them with the cache through two classifiers (a V1 instance path and a V2 event path driven by
 * sync times), writes the differences and flags syncStateModel when anything changed. performSync
 * first applies events received in an EventMessage, refreshes the cache, then fills the same
 * message with cached calendars and events and sends it back. Two separate locks serialize syncs
 * and cache updates; performSync takes its lock first and then, through cacheDbUpdate, the cache
 * lock.
 */
package com.samsung.android.companionapps.calendar

import android.content.Context
import com.samsung.android.companionapps.calendar.common.CLogger
import com.samsung.android.companionapps.calendar.common.DeviceFeature
import com.samsung.android.companionapps.calendar.common.EventClassifier
import com.samsung.android.companionapps.calendar.common.EventClassifierImpl
import com.samsung.android.companionapps.calendar.common.EventClassifierImplV2
import com.samsung.android.companionapps.calendar.common.message.EventMessage
import com.samsung.android.companionapps.calendar.common.message.MessageSender
import com.samsung.android.companionapps.calendar.common.model.AttendeeModelImpl
import com.samsung.android.companionapps.calendar.common.model.CalendarCacheModel
import com.samsung.android.companionapps.calendar.common.model.CalendarCacheModelImpl
import com.samsung.android.companionapps.calendar.common.model.CalendarModel
import com.samsung.android.companionapps.calendar.common.model.CalendarModelImpl
import com.samsung.android.companionapps.calendar.common.model.Calendars
import com.samsung.android.companionapps.calendar.common.model.CrossProfileCalendar
import com.samsung.android.companionapps.calendar.common.model.Event
import com.samsung.android.companionapps.calendar.common.model.EventCacheModel
import com.samsung.android.companionapps.calendar.common.model.EventCacheModelImpl
import com.samsung.android.companionapps.calendar.common.model.EventModel
import com.samsung.android.companionapps.calendar.common.model.EventModelImpl
import com.samsung.android.companionapps.calendar.common.model.EventsSyncStateModelImpl
import com.samsung.android.companionapps.calendar.common.model.ExtendedPropertiesModelImpl
import com.samsung.android.companionapps.calendar.common.model.IdSet
import com.samsung.android.companionapps.calendar.common.model.InstanceModelImpl
import com.samsung.android.companionapps.calendar.common.model.PreferenceModel
import com.samsung.android.companionapps.calendar.common.model.PreferenceModelImpl
import com.samsung.android.companionapps.calendar.common.model.ReminderModelImpl
import com.samsung.android.companionapps.calendar.common.model.SyncInfoModel
import com.samsung.android.companionapps.calendar.common.model.SyncInfoModelImpl
import com.samsung.android.companionapps.calendar.common.model.SyncStateModel
import com.samsung.android.companionapps.calendar.common.utils.CalendarPreferenceUtils
import com.samsung.android.feature.SemCscFeature

/**
 * Only built through getInstance, so one instance and its models serve the whole process; it keeps
 * the Context given on the first call.
 */
class EventSynchronizer private constructor(private val context: Context) {
    /**
     * Each model gets its own PreferenceModelImpl instance rather than sharing preferenceModel.
     */
    private val calendarModel: CalendarModel = CalendarModelImpl(context, PreferenceModelImpl(context))
    /**
     * Serves the V2 path: reading events since a sync time, event ids, editable calendar ids and
     * applying V2 updates from the watch.
     */
    private val eventModel: EventModel =
        EventModelImpl(
            context,
            ReminderModelImpl(context),
            PreferenceModelImpl(context),
            AttendeeModelImpl(context),
            ExtendedPropertiesModelImpl(context),
        )
    /**
     * Serves the V1 path: the instance list compared by eventClassifier and the target of V1
     * updates from the watch.
     */
    private val instanceModel: EventModel =
        InstanceModelImpl(context, ReminderModelImpl(context), PreferenceModelImpl(context))
    private val calendarCacheModel: CalendarCacheModel = CalendarCacheModelImpl(context)
    private val eventCacheModel: EventCacheModel = EventCacheModelImpl(context)
    private val syncStateModel: SyncStateModel = EventsSyncStateModelImpl(context)
    private val syncInfoModel: SyncInfoModel = SyncInfoModelImpl(context)
    private val preferenceModel: PreferenceModel = PreferenceModelImpl(context)
    private val eventClassifier: EventClassifier = EventClassifierImpl()
    private val eventClassifierV2: EventClassifier = EventClassifierImplV2()
    private val eventMessageSender: MessageSender = MessageSender(context)

    companion object {
        private const val TAG = "EventSynchronizer"

        // Volatile so the unlocked first read in getInstance sees a fully built object published
        // by another thread.
        @Volatile
        private var instance: EventSynchronizer? = null

        // Guards performSync so two incoming sync messages never apply and send at the same time.
        private val lockForPerformSync = Any()

        // Guards cacheDbUpdate; it is separate from lockForPerformSync because cacheDbUpdate is
        // also called on its own.
        private val lockForCacheUpdate = Any()

        // Double-checked locking: the fast path skips synchronization once the instance exists,
        // and the second null check inside the lock stops two racing callers from each building
        // one.
        fun getInstance(context: Context): EventSynchronizer {
            return instance ?: synchronized(this) {
                instance ?: EventSynchronizer(context).also { instance = it }
            }
        }
    }

    fun cacheDbUpdate(): Boolean = cacheDbUpdate(false)

    fun cacheDbUpdate(fullSync: Boolean): Boolean {
        // Everything below runs under the cache lock, so cache reads and writes from one update
        // never interleave with another.
        synchronized(lockForCacheUpdate) {
            val start = System.nanoTime()
            val startAt = System.currentTimeMillis()
            CLogger.i(TAG, "S] CacheDB update. 25080502")

            val crossProfileCalendar = preferenceModel.crossProfileCalendar()
            CLogger.i(TAG, crossProfileCalendar.toString())
            // 1. Save calendars
            val localCalendars = calendarModel.getCalendars(crossProfileCalendar)
            // Passes 0 as the sync time, the same value sendData passes for a first sync.
            val localCalendarsCache = calendarCacheModel.getCalendars(0)
            var calendarUpdated = false
            var calendarColorUpdated = false
            CLogger.i(TAG, "Local/Cache Calendars : ${localCalendars.size}/${localCalendarsCache.size}")
            // Relies on the equality of the two lists; any difference rewrites the cache calendars
            // as a whole.
            if (localCalendars != localCalendarsCache) {
                calendarCacheModel.updateCalendars(localCalendars)
                calendarUpdated = true
            }
            // Computed apart from the equality test because a color change forces the full V2
            // check below even when nothing else changed.
            calendarColorUpdated = calendarColorChanged(localCalendars, localCalendarsCache)

            // 2. Remove old events
            eventCacheModel.removeOldEvents()

            // 3. Update events for sync
            val events = instanceModel.getEvents(crossProfileCalendar)
            val eventsCache = eventCacheModel.getEventsForSync()
            // The classifier and the cache update work on the same copies
            val eventList = ArrayList(events)
            val eventCacheList = ArrayList(eventsCache)
            // The apply block writes the cache whatever the classifier returns; its Boolean result
            // only feeds the return value and the log line.
            val eventsUpdated =
                eventClassifier.classify(eventList, eventCacheList).apply {
                    eventCacheModel.updateEvent(eventList, eventCacheList)
                }

            // 4. Get events for v2 sync
            val checkFull = syncInfoModel.shouldCheckFullEvents() || calendarColorUpdated
            // With fullSync or checkFull true both times become 0 instead of the stored values,
            // e.g. a calendar color change alone makes the next call pass 0, 0.
            val lastEventSyncTime = getLastEventSyncTime(fullSync, checkFull)
            val lastCrossProfileSyncTime = getLastCrossProfileSyncTime(fullSync, checkFull)
            CLogger.i(TAG, "lastEventSyncTime[$fullSync, $calendarColorUpdated, $checkFull] : $lastEventSyncTime ($lastCrossProfileSyncTime)")
            val eventsV2 = eventModel.getEvents(
                crossProfileCalendar,
                lastEventSyncTime,
                lastCrossProfileSyncTime
            )
            // These three lookups switch on the same feature check so ids and cache entries come
            // from matching sources: whole-model and whole-cache id sets when timestamp sync is
            // supported, otherwise sets derived from eventsV2 and its cache list.
            val eventIdsV2 = getEventIdList(crossProfileCalendar, eventsV2)
            val eventCacheV2 = getEventCacheListV2(eventsV2)
            val eventCacheIdsSetV2 = getEventCacheIdsSetV2(eventCacheV2)

            // 5. Update events for sync v2
            val eventUpdatesInsert = eventClassifierV2.classifyInsert(eventsV2, eventCacheV2)
            val eventUpdatesDelete = eventClassifierV2.classifyDelete(eventIdsV2, eventCacheIdsSetV2)
            // Named like eventsUpdated but holds only the V2 result.
            val eventUpdated = eventUpdatesInsert.isNotEmpty() || eventUpdatesDelete.isNotEmpty()
            eventCacheModel.updateEventV2(
                eventUpdatesInsert,
                eventUpdatesDelete,
                crossProfileCalendar.enabled,
                startAt
            )
            CLogger.i(TAG, "Local/Cache Events : V1 ${events.size}/${eventsCache.size}, " +
                    "V2 ${eventsV2.size}/${eventIdsV2.size}/${eventCacheV2.size}/${eventCacheIdsSetV2.size}")
            CLogger.i(TAG, "F] CacheDB update : C($calendarUpdated), E($eventsUpdated), E2($eventUpdated), took : ${(System.nanoTime() - start) / 1_000_000}ms")

            // dbChanged runs only when one of the three steps changed something, while the
            // full-check time is recorded after every full or forced run, even one that found no
            // changes.
            return (eventsUpdated || calendarUpdated || eventUpdated).apply {
                if (this) {
                    syncStateModel.dbChanged()
                }
                if (fullSync || checkFull) {
                    syncInfoModel.setLastFullEventsCheckTime(System.currentTimeMillis())
                }
            }
        }
    }

    /**
     * Compares colors only for ids present on both sides; e.g. local id 5 red against cached id 5
     * blue gives true, while a calendar that exists on one side only never counts.
     */
    private fun calendarColorChanged(localCalendars: List<Calendars>, calendarCaches: List<Calendars>): Boolean {
        var ret = false
        localCalendars.forEach { local ->
            calendarCaches.forEach { cache ->
                if (local.id == cache.id) {
                    if (local.calendarColor != cache.calendarColor) ret = true
                }
            }
        }
        return ret
    }

    private fun getEditableCalendarIdsSet(): Set<Long> = eventModel.getEditableCalendarIdsSet()

    /**
     * With timestamp sync the cache lookup is narrowed by the fresh V2 events; otherwise the whole
     * V2 cache is read.
     */
    private fun getEventCacheListV2(eventListV2: List<Event>): List<Event> = if (isTimeStampSyncSupported()) {
        eventCacheModel.getEventsForSyncV2(eventListV2)
    } else {
        eventCacheModel.getEventsForSyncV2()
    }

    private fun getEventIdList(crossProfileCalendar: CrossProfileCalendar, eventListV2: List<Event>): Set<Long> = if (isTimeStampSyncSupported()) {
        eventModel.getEventIds(crossProfileCalendar)
    } else {
        eventListV2.map { it.eventId }.toSet()
    }

    private fun getEventCacheIdsSetV2(eventCacheListV2: List<Event>): Set<IdSet> = if (isTimeStampSyncSupported()) {
        eventCacheModel.getCacheEventIdsSet()
    } else {
        eventCacheListV2.map { IdSet(it.id, it.eventId) }.toSet()
    }

    /**
     * Same rule as getLastEventSyncTime but reads the stored time for the cross-profile side
     * (argument true).
     */
    private fun getLastCrossProfileSyncTime(fullSync: Boolean, checkFull: Boolean): Long =
        if (fullSync || checkFull) {
            0
        } else {
            syncInfoModel.getLastEventSyncTime(true)
        }

    private fun getLastEventSyncTime(fullSync: Boolean, checkFull: Boolean): Long =
        if (fullSync || checkFull) {
            0
        } else {
            syncInfoModel.getLastEventSyncTime(false)
        }

    private fun getRequestSyncMessage(): EventMessage =
        EventMessage().apply { type = "/c_calendar/request_sync" }

    private fun isFirstSync(sourceNodeId: String?): Boolean =
        sourceNodeId?.let { syncInfoModel.isFirstSync(it) } ?: false

    private fun isTimeStampSyncSupported(): Boolean = DeviceFeature.isSamsungFeatureSupported()


    /**
     * Reuses the incoming message as the reply, so its sync times and canCompress flag come from
     * the node that asked.
     */
    private fun sendData(container: EventMessage, sourceNodeId: String, isV2: Boolean) {
        container.type = "/c_calendar/perform_sync"

        // A node never marked by onDataSent gets both times reset to 0 before the cache reads
        // below.
        if (isFirstSync(sourceNodeId)) {
            container.lastEventSyncTime = 0
            container.lastCalendarSyncTime = 0
        }
        container.eventList = if (isV2) {
            eventCacheModel.getEventsV2(container.lastEventSyncTime)
        } else {
            eventCacheModel.getEvents(container.lastEventSyncTime)
        }.toMutableList()
        if (DeviceFeature.isSamsungFeatureSupported()) {
            // A missing value or any exception while reading it leaves region as an empty string.
            container.region = runCatching {
                SemCscFeature.getInstance().getString("CscFeature_Calendar_EnableLocalHolidayDisplay") ?: ""
            }.getOrNull() ?: ""
        }
        CLogger.i(TAG, "LastEventSyncTime : ${container.lastEventSyncTime}, region : ${container.region}")
        container.calendarList = calendarCacheModel.getCalendars(container.lastCalendarSyncTime).toMutableList()
        if (CalendarPreferenceUtils.getCustomPreference(context)) {
            val msg = StringBuilder("(").also { msg ->
                container.calendarList.forEach { c ->
                    if (c.id < 1000000000000L) {
                        c.visibility = c.customVisibility
                    } else if (c.customVisibility == 0) {
                        c.visibility = 0
                    }
                    msg.append("[${c.id}:${c.visibility}],")
                }
                msg.append(')')
            }.toString()
            // Drops the trailing comma before the closing bracket, e.g. "([1:1],[2:0],)" is logged
            // as "([1:1],[2:0])".
            CLogger.i(TAG, "CVE : ${msg.replace(",)", ")")}")
        }
        container.lastCalendarSyncTime = calendarCacheModel.getCalendarLastSyncTime()
        CLogger.i(TAG, "Sending data count, Calendars : ${container.calendarList.size}, Events : ${container.eventList.size}")
        // Nothing is sent when both lists are empty, so such a node stays in first-sync state.
        if (container.calendarList.isNotEmpty() || container.eventList.isNotEmpty()) {
            eventMessageSender.sendMessageChannel(
                sourceNodeId,
                container.canCompress,
                container
            ) {
                onDataSent(sourceNodeId)
            }
        }
    }

    /**
     * The data reached the node: later exchanges with it are no longer first syncs.
     */
    internal fun onDataSent(sourceNodeId: String) {
        syncInfoModel.setFirstSynced(sourceNodeId)
    }

    /**
     * Broadcast variant: the callback reports which node answered, and a null sent flag counts as
     * not sent.
     */
    fun sendRequestSync() {
        eventMessageSender.sendMessage(getRequestSyncMessage()) { nodeId, sent ->
            onRequestSyncResult(nodeId!!, sent == true)
        }
    }

    fun sendRequestSync(nodeId: String?) {
        // A null id is logged and the call returns without sending.
        nodeId ?: CLogger.i(TAG, "NodeId is null.").let { return }
        eventMessageSender.sendMessage(nodeId, getRequestSyncMessage()) { sent ->
            onRequestSyncNodeResult(nodeId, sent == true)
        }
    }

    fun hasChanged(nodeId: String?): Boolean {
        // A null id is logged as an error and reported as unchanged.
        nodeId ?: CLogger.e(TAG, "[hasChanged] NodeId is null.").let { return false }
        return syncStateModel.hasChanged(nodeId, "")
    }

    private fun setAddAndUpdateEventList(
        event: Event,
        addList: MutableList<Event>,
        eventCacheList: List<Event>,
        updateList: MutableList<Event>
    ) {
        // An eventId below 1 means the watch event has no phone id yet, so it is added rather than
        // updated.
        if (event.eventId < 1) {
            addList.add(event)
        } else {
            setUpdate(eventCacheList, event, updateList)
        }
    }

    private fun setUpdate(
        eventCacheList: List<Event>,
        event: Event,
        updateList: MutableList<Event>
    ) {
        // Any cache entry with the same eventId and a strictly newer timestamp cancels the update,
        // e.g. watch 100 against cache 200 is skipped, while equal timestamps still update.
        var isUpdate = true
        eventCacheList.forEach { eventCache ->
            if (event.eventId == eventCache.eventId && event.timeStamp < eventCache.timeStamp) {
                CLogger.i(TAG, "No need to update event, it is updated phone side too.")
                isUpdate = false
            }
        }
        if (isUpdate) updateList.add(event)
    }

    private fun updateEventsFromGear(container: EventMessage, isV2: Boolean): Boolean =
        if (container.eventList.isEmpty()) {
            CLogger.i(TAG, "No events to update from Watch.")
            false
        } else {
            CLogger.i(TAG, "Update events from Watch are exist.")
            // Refreshes the cache first so the timestamps compared in setUpdate reflect the
            // current phone state.
            cacheDbUpdate()

            val eventCacheList = if (isV2) {
                eventCacheModel.getEventsV2(container.lastEventSyncTime)
            } else {
                eventCacheModel.getEvents(container.lastEventSyncTime)
            }
            val addList = ArrayList<Event>()
            val updateList = ArrayList<Event>()
            val deleteList = ArrayList<Event>()
            val editableCalendarsIds = getEditableCalendarIdsSet()
            // Events in calendars outside the editable set are never added, updated or deleted.
            val editableEventsFromWatch = container.eventList.filter { event ->
                event.calendarId in editableCalendarsIds
            }
            editableEventsFromWatch.forEach { event ->
                if (event.deleted == 1) {
                    deleteList.add(event)
                } else {
                    setAddAndUpdateEventList(event, addList, eventCacheList, updateList)
                }
            }
            // The V2 path passes -1L where the V1 path passes calendarModel.getCalendarId().
            if (isV2) {
                eventModel.updateEvents(container.eventList, -1L, addList, updateList, deleteList)
            } else {
                instanceModel.updateEvents(container.eventList, calendarModel.getCalendarId(), addList, updateList, deleteList)
            }
            true
        }

    fun performSync(container: EventMessage, sourceNodeId: String, isV2: Boolean) {
        synchronized(lockForPerformSync) {
            CLogger.i(TAG, "S] Perform Sync.")
            // A second cacheDbUpdate runs only after watch changes were applied, so sendData reads
            // a cache that already holds them.
            if (updateEventsFromGear(container, isV2)) {
                cacheDbUpdate()
            }
            sendData(container, sourceNodeId, isV2)
            CLogger.i(TAG, "F] Perform Sync.")
        }
    }

    /**
     * Marks the sync completed only when the send succeeded; the failure path leaves the node's
     * state untouched.
     */
    internal fun onRequestSyncResult(nodeId: String, sent: Boolean) {
        if (sent) syncStateModel.syncCompleted(nodeId, "")
        CLogger.i(TAG, "Send RequestSync message : $sent")
    }

    /**
     * Same effect as onRequestSyncResult for the single-node send, logging before updating state.
     */
    private fun onRequestSyncNodeResult(nodeId: String, sent: Boolean) {
        CLogger.i(TAG, "Send RequestSync message : $sent")
        if (sent) syncStateModel.syncCompleted(nodeId, "")
    }
}

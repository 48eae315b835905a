package com.samsung.android.companionservice.watchface.model

/**
 * WatchFace Event Request
 *
 * parameters can be added according to the event
 *
 * @property eventId the event id of watchface
 * @property packageName the packageName of watchface
 * @property className the className of watchface
 * @property favoriteId the favoriteId of watchface
 * @property deviceId the deviceId of watchface
 */
class WatchFaceEventRequest(val eventId: EventId, val packageName: String = "",
                            val className: String = "",
                            val deviceId: String = "",
                            val favoriteId: Int = -1,
                            val booleanValue: Boolean = false,
                            val data: String? = null,
                            val isForce: Boolean = false) {
    @SuppressWarnings("unused")
    constructor(id: EventId, deviceID: String) : this(id, deviceId = deviceID)
    /**
     * Fields a constructor doesn't set keep their defaults: empty strings, favoriteId -1, data
     * null, both flags false. deviceID is always the last argument here.
     */
    constructor(id: EventId, set: Boolean, deviceID: String) : this(id, booleanValue = set, deviceId = deviceID)
    constructor(id: EventId, set: Boolean, force: Boolean, deviceID: String) : this(id, booleanValue = set, isForce = force, deviceId = deviceID)
    /**
     * A call with an id and two strings resolves here, not to the primary constructor, so the
     * second string becomes the device id, not a class name.
     */
    constructor(id: EventId, packageName: String, deviceID: String) : this(id, packageName = packageName, deviceId = deviceID)
    constructor(id: EventId, packageName: String, className: String, deviceID: String) : this(id, packageName = packageName, className = className, deviceId = deviceID)
    constructor(id: EventId, packageName: String, className: String, deviceID: String, data: String) : this(id, packageName = packageName, className = className, deviceId = deviceID, data = data)
    /**
     * favoriteId comes before deviceID here, the reverse of the primary constructor's order.
     */
    constructor(id: EventId, packageName: String, className: String, favoriteId: Int, deviceID: String)
            : this(id, packageName, className, favoriteId = favoriteId, deviceId = deviceID)
    constructor(id: EventId, packageName: String, className: String, favoriteId: Int, deviceID: String, data: String)
            : this(id, packageName, className, favoriteId = favoriteId, deviceId = deviceID, data = data)
}

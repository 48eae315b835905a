/*
 * Keeps an ordered list of untyped items that only module-internal code can extend through
 * addItem, and defines nested permission and description types. Each permission turns null strings
 * into empty ones and starts not allowed; DevicePermission also tracks which of its devices are
 * allowed, matched by serviceId.
 */
package com.samsung.android.bixby.companion.marketplace.capsule

class PermissionGuide {

    private val _items = mutableListOf<Any>()
    /**
     * Read-only view over the same backing list, so callers see every addItem result but cannot
     * add.
     */
    val items: List<Any> = _items

    internal fun addItem(item: Any) {
        _items.add(item)
    }


    abstract class BasePermission(
        permissionType: String?,
        title: String?,
        description: String?,
        val permissionCode: Int,
        libraryCapsuleId: String?,
        libraryPermissionType: String?,
    ) {
        /**
         * Null arguments become empty strings, so readers never need null checks.
         */
        val permissionType = permissionType ?: ""
        val title = title ?: ""
        val description = description ?: ""
        val libraryCapsuleId = libraryCapsuleId ?: ""
        val libraryPermissionType = libraryPermissionType ?: ""
        /**
         * Mutable and false when the permission is created.
         */
        var isAllowed = false
    }

    class AccountPermission(
        permissionType: String?,
        title: String?,
        description: String?,
        permissionCode: Int,
        libraryCapsuleId: String?,
        libraryPermissionType: String?,
        val device: CompanionDevice?,
    ) : BasePermission(
        permissionType,
        title,
        description,
        permissionCode,
        libraryCapsuleId,
        libraryPermissionType,
    )

    class DevicePermission(
        permissionType: String?,
        title: String?,
        description: String?,
        permissionCode: Int,
        libraryCapsuleId: String?,
        libraryPermissionType: String?,
        devices: List<CompanionDevice>?,
    ) : BasePermission(
        permissionType,
        title,
        description,
        permissionCode,
        libraryCapsuleId,
        libraryPermissionType,
    ) {

        /**
         * A null list becomes empty, so add then finds no match and does nothing.
         */
        val devices = devices ?: emptyList()

        private val _allowedDevices = mutableListOf<CompanionDevice>()
        val allowedDevices: List<CompanionDevice>
            get() = _allowedDevices


        /**
         * Appends the first device with this serviceId that is not yet allowed; calling again adds
         * the next such device, and no match changes nothing.
         */
        fun add(serviceId: String) {
            _allowedDevices.let {
                devices
                    .filter { device -> device.serviceId == serviceId }
                    .firstOrNull { device -> !it.contains(device) }
                    ?.also { device -> it.add(device) }
            }
        }

        fun clear() {
            _allowedDevices.clear()
        }

        /**
         * Removes only the first allowed device with this serviceId, leaving others that share it.
         */
        fun remove(serviceId: String) {
            allowedDevices.firstOrNull { device -> device.serviceId == serviceId }
                ?.also { device -> _allowedDevices.remove(device) }
        }

    }

    class Description(
        bullet: String?,
        description: String?,
    ) {
        val bullet = bullet ?: ""
        val description = description ?: ""
    }

}

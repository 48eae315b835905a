/*
 * Integer codes 1 to 3 name which device kind's information changed.
 */
package com.samsung.android.companionservice.batteryprovider

enum class DeviceInfoChangeType(val value: Int) {
    PHONE(1),
    BUDS(2),
    RING(3)
}

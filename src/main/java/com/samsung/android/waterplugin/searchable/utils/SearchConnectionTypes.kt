/*
 * Maps each search connection type to an integer id.
 */
package com.samsung.android.waterplugin.searchable.utils

enum class SearchConnectionTypes(val connectionId: Int) {
    BT(0),
    DISCONNECT(1),
    SCS(2),
    UPS(3);
}

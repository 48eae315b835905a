/*
 * Names the two projects, WATER and HEART, as plain constants.
 */
package com.samsung.android.waterplugin.watchface.common.model.data

enum class Project {
    WATER, HEART
}

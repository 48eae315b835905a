/*
 * Holds a name paired with a nullable activity, compared by value.
 */
package com.samsung.android.waterplugin.activity.activitystackmanager

import android.app.Activity

data class ActivityStackItem(val name: String, val activity: Activity?) {

}

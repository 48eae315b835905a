/*
 * Builds a put-to-sleep row icon: the context and the item's appIcon go to e_2.y, and the returned
 * bitmap is wrapped in a BitmapDrawable using the given resources. It runs on whichever thread
 * calls it.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery.adapters

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryIssueApp
import com.bumptech.glide.e_2

class PutAppToSleepAdapterOnBindViewHolder1Icon(private val context: Context, private val item: BatteryIssueApp, private val resources: Resources) {

    operator fun invoke(): Drawable {
        val bitmap = e_2.y(
            context,
            item.appIcon
        )
        return BitmapDrawable(resources, bitmap);
    }
}

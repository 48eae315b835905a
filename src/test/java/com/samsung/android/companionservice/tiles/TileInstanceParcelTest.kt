package com.samsung.android.companionservice.tiles

import android.content.ComponentName
import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionservice.aidl.tile.TileInstance
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import host.AppTestRunner

/**
 * The watch's tiles reach the plug-in's tile screens across the service's binder as TileInstance
 * parcels, written by the parcelize compiler plugin: a multi-info tile and a plain one come back
 * whole, nulls included.
 */
@RunWith(AppTestRunner::class)
class TileInstanceParcelTest {

    @Test
    fun tilesCrossTheBinderWhole() {
        val multiInfo = TileInstance(
            7, "Weather", "com.example.weather", ComponentName("com.example.weather", "com.example.weather.Tile"),
            "Today", "/tiles/AABB/com.example.weather.Tile.png", true, "2x1", 3, "Page 3", 0, 1, false, "health", 2
        )
        val plain = TileInstance(
            8, "Timer", "com.example.timer", null, null, null, false, null, null, null, null, null, null, null
        )

        val parcel = Parcel.obtain()
        parcel.writeTypedList(listOf(multiInfo, plain))
        parcel.setDataPosition(0)
        @Suppress("UNCHECKED_CAST")
        val creator = TileInstance::class.java.getField("CREATOR").get(null) as Parcelable.Creator<TileInstance>
        val back = parcel.createTypedArrayList(creator)
        parcel.recycle()

        assertEquals(listOf(multiInfo, plain), back)
        assertEquals(1, back!![1].restoreVersion)
    }
}

/*
 * Describes one app entry with a user-toggled checked flag. It is marked for Gson through Expose
 * and kept by Keep against shrinking. It implements BatteryItem with the Parcel methods written
 * here. writeToParcel and Creator.createFromParcel share one fixed field order, and the companion
 * exposes a Creator instance as CREATOR.
 */
package com.samsung.android.companionservice.aidl.watchdevicecare.battery.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.android.gms.wearable.Asset
import com.google.gson.annotations.Expose

@Keep
data class BatteryUsageLimitApp(
    @Expose
    val appName: String = "",
    @Expose
    val pkgName: String = "",
    @Expose
    val uid: Int = 0,
    @Expose
    var checked: Boolean = false,
    @Expose
    val appIcon: Asset? = null
) : BatteryItem {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(appName)
            writeString(pkgName)
            writeInt(uid)
            // checked travels as an Int, 1 or 0, and is read back as true for any nonzero value.
            writeInt(if (checked) 1 else 0)
            // appIcon may be null; writeParcelable records the null, and readParcelable then
            // returns null.
            writeParcelable(appIcon, flags)
        }
    }

    class Creator : Parcelable.Creator<BatteryUsageLimitApp> {
        override fun createFromParcel(parcel: Parcel): BatteryUsageLimitApp {
            with(parcel) {
                // Reads in write order; the !! makes a parcel with a null name or package throw a
                // NullPointerException.
                return BatteryUsageLimitApp(
                    readString()!!,
                    readString()!!,
                    readInt(),
                    readInt() != 0,
                    readParcelable(BatteryUsageLimitApp::class.java.classLoader)
                )
            }
        }

        override fun newArray(size: Int): Array<BatteryUsageLimitApp?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField publishes CREATOR as a plain static field, where Parcelable lookup expects it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BatteryUsageLimitApp> = Creator()
    }
}

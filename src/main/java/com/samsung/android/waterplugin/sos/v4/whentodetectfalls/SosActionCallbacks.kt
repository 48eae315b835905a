/*
 * Gathers unrelated callbacks in one object: dialog cancel and confirm actions, a lookup of a
 * saved device list, class-data lookup across package fragments, and handlers that write named
 * values into a header object. Each of them reaches its collaborator through host, which must be
 * set before any call, either by the secondary constructor or by direct assignment. Which methods
 * are usable therefore depends on what host holds; WatchIdViewModelFactory, for example, stores a
 * FallDetectionUseCase there.
 */
package com.samsung.android.waterplugin.sos.v4.whentodetectfalls

import android.content.Context
import com.google.android.material.shape.f_2
import com.google.gson.Gson
import com.samsung.android.waterplugin.notifications.view.settings.SettingsActionRunnable
import com.samsung.android.waterplugin.sos.common.dialogs.CancelDialogListener
import com.samsung.android.waterplugin.sos.v5.sendsoses.SOSSendSosesFragmentV5
import com.samsung.android.waterplugin.tiles.util.TileDataListTypeToken
import com.samsung.android.waterplugin.tiles.util.TileDataListTypeTokenAlt
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderKt
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader.Kind
import kotlin.reflect.jvm.internal.impl.load.kotlin.q
import kotlin.reflect.jvm.internal.impl.load.kotlin.r
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.b
import kotlin.reflect.jvm.internal.impl.name.g_2
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataFinder
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.BuiltInsPackageFragmentImpl

/**
 * host is untyped. Each method casts it to the type it needs, such as Context, a package fragment
 * provider, the header type or SOSSendSosesFragmentV5, and throws if it is anything else.
 */
class SosActionCallbacks() : CancelDialogListener, q, ClassDataFinder {
    @JvmField
    var host: Any? = null

    constructor(host: Any?, marker: Boolean) : this() {
        this.host = host
    }

    override fun a() {}

    /**
     * Reads the JSON text saved under watchId in a private preferences file and parses it with
     * Gson into a list. Returns null when no text is stored under that key. host must be a
     * Context.
     */
    fun loadDeviceList(watchId: String?): List<*>? {
        var result: List<*>? = null

        val prefs = (host as Context).getSharedPreferences(
            "com.samsung.android.waterplugin.tile.SHARED_PREF_FILE_TEST_DEVICE",
            Context.MODE_PRIVATE
        )

        prefs.getString(watchId, null)?.let { value ->
            TileDataListTypeTokenAlt().type
            // The type token carries the list's element type, which a plain List class would lose
            // to erasure.
            val list: List<*> = Gson().fromJson(value, TileDataListTypeToken().type)
            result = list
        }

        return result
    }

    override fun d(classId: b?, name: g_2?): q? {
        return null
    }

    override fun e(name: g_2?, enumClassId: b?, enumEntryName: g_2?) {}

    override fun findClassData(classId: ClassId): ClassData? {
        // Returns the class data from the first built-ins fragment that has it, or null if none
        // does.
        for (fragment in PackageFragmentProviderKt.packageFragments(host as PackageFragmentProvider, classId.packageFqName)) {
            if (fragment is BuiltInsPackageFragmentImpl) {
                val classData = fragment.classDataFinder.findClassData(classId)
                if (classData != null) {
                    return classData
                }
            }
        }
        return null
    }

    override fun m(name: g_2?, value: kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue?) {}

    /**
     * Stores a named value into the header held by host: k sets g through Kind.getById, mv sets a,
     * xs sets b and xi sets c. A value of the wrong type, or an empty xs, leaves the field as it
     * was. For example, n("xs", "") keeps the old b, and unknown names change nothing.
     */
    override fun n(name: g_2, value: Any?) {
        val key = name.b()
        val header = host as kotlin.reflect.jvm.internal.impl.load.kotlin.header.d
        if ("k" == key) {
            if (value is Int) {
                header.g = Kind.getById(value)
            }
        } else if ("mv" == key) {
            if (value is IntArray) {
                header.a = value
            }
        } else if ("xs" == key) {
            if (value is String) {
                if (value.isNotEmpty()) {
                    header.b = value
                }
            }
        } else if ("xi" == key) {
            if (value is Int) {
                header.c = value
            }
        } else if ("pn" == key && value is String && value.isNotEmpty()) {
            header.javaClass
        }
    }

    override fun u(name: g_2): r? {
        val key = name.b()
        // d1 and d2 each get a b over this object, built with 0 and 1 respectively; every other
        // name gets null.
        if ("d1" == key) {
            return kotlin.reflect.jvm.internal.impl.load.kotlin.header.b(this, 0)
        }
        if ("d2" == key) {
            return kotlin.reflect.jvm.internal.impl.load.kotlin.header.b(this, 1)
        }
        return null
    }

    /**
     * host must be a SOSSendSosesFragmentV5 here and in onConfirmButtonPressed, or the cast
     * throws.
     */
    override fun onCancelButtonPressed() {
        (host as SOSSendSosesFragmentV5).setSSSharingEmergencyStatus(false)
    }

    override fun onConfirmButtonPressed() {
        val fragment = host as SOSSendSosesFragmentV5
        fragment.log("handleTOSNoContactCbForSSECButtonPressed: called")
        val launcher = fragment.countDownSettingsLauncher
        // Opens the phone's emergency contact page through the launcher
        f_2("SOSLauncherUtils", "launchPhoneEmergencyContactPage", SettingsActionRunnable(launcher, 10))
    }
}

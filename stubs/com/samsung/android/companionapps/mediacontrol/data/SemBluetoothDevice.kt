// Stand-in for the vendor platform's BluetoothDevice.semGetAliasName() (a framework member that no
// registry serves), in the package of its caller: hands on to the platform's alias, else the name.
package com.samsung.android.companionapps.mediacontrol.data

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice

@SuppressLint("MissingPermission")
fun BluetoothDevice.semGetAliasName(): String? = alias ?: name

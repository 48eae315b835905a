package com.samsung.android.waterplugin.sos.v4.main

/** The watch an SOS menu click is for: its Bluetooth id and its watch id. */
data class SOSViewModelData(val bleId: String, val watchId: String)

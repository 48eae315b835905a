package com.samsung.android.companionservice.connection.bluetooth.receiver

private const val TAG = "ConnectionReceiver"

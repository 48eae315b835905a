/*
 * Progress states for connectionProgressLiveData; NONE means idle.
 */
package com.samsung.android.waterplugin.connection

enum class ConnectionProgressType {
    NONE,
    TIME_OUT,
    CONNECTING,
    DISCONNECTING,
}

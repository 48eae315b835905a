/*
 * Each access wraps the socket's output stream in a new DataOutputStream.
 */
package com.samsung.android.companionservice.watchface.filetransfer.wifi

import java.io.DataOutputStream
import java.net.Socket

val Socket.dataOutputStream: DataOutputStream
    get() = DataOutputStream(getOutputStream())

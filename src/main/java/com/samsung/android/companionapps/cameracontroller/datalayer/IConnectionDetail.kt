/*
 * Declares the callbacks through which a listener receives incoming message text and Google Play
 * services connection failures.
 */
package com.samsung.android.companionapps.cameracontroller.datalayer

import com.google.android.gms.common.ConnectionResult

interface IConnectionDetail {
    fun onMessageReceived(message: String?)
    fun onConnectionFailed(connectionResult: ConnectionResult?)
}

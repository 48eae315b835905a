// Stand-in for the vendor platform's TelephonyManager.semIsVideoCall() (a framework member that no
// registry serves), in the package of its caller. The plain platform has no video-call telephony
// state, so no call counts as a video call.
package com.samsung.android.companionapps.cameracontroller.event

import android.telephony.TelephonyManager

fun TelephonyManager.semIsVideoCall(): Boolean = false

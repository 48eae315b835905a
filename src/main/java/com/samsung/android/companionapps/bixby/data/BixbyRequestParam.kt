/*
 * Bundles an endpoint set with wear client info, and each defaults to its no-argument constructor.
 */
package com.samsung.android.companionapps.bixby.data

data class BixbyRequestParam(val endPoint: EndPoint = EndPoint(), val wearInfo: WearBixbyClientInfo = WearBixbyClientInfo())

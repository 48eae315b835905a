/*
 * Holds one app's download-check result: a result code, an optional download URL and signature,
 * the content size and the version code. Hash codes depend only on appId, and equality falls back
 * to Any.equals, which is reference identity. toString leaves out the signature value.
 */
package com.samsung.android.waterplugin.esim.delta.china.download

data class DownloadCheckResponse(var appId: String, var resultCode: String,
                                 var downloadURL: String?, var signature: String?,
                                 var contentSize: Long, var versionCode: Int) {
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return appId.hashCode()
    }

    override fun toString(): String {
        // only report whether a signature is present, not its value
        val SIGNATURE_EXIST = !signature.isNullOrEmpty()
        return "appId :" + appId + " resultCode: " + resultCode +
                " downloadURL: " + downloadURL + " signature exist: " + SIGNATURE_EXIST +
                " contentSize: " + contentSize + " versionCode: " + versionCode
    }
}

/*
 * Reads an XML error body, whose root element is named error, into the message, code and
 * httpStatus strings using the Simple XML Persister. The root is not strict and each element is
 * optional, so unknown elements are skipped and absent ones stay null.
 */
package com.samsung.android.companionapps.samsungaccount.server.response

import android.text.TextUtils
import com.samsung.android.companionapps.samsungaccount.utils.SALog
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root
import org.simpleframework.xml.Serializer
import org.simpleframework.xml.core.Persister

@Root(name = "error", strict = false)
class XmlFailResponse {
    /**
     * The field use-site target places each annotation on the backing field, where Simple XML
     * reads and writes the value.
     */
    @field:Element(name = "message", required = false)
    var message: String? = null
    @field:Element(name = "code", required = false)
    var code: String? = null
    @field:Element(name = "httpStatus", required = false)
    var httpStatus: String? = null

    companion object {
        private const val TAG = "XmlFailResponse"

        fun fromXML(xml: String): XmlFailResponse? {
            if (TextUtils.isEmpty(xml)) {
                SALog.e(TAG, "xml is null")
                return null
            }

            var error: XmlFailResponse? = null

            val serializer: Serializer = Persister()
            // Any exception from read is logged with the raw XML and leaves error null, so the
            // method returns null.
            try {
                error = serializer.read(XmlFailResponse::class.java, xml)
            } catch (e: Exception) {
                SALog.e(TAG, "cannot create error from xml. $xml", e)
            }

            return error
        }
    }
}

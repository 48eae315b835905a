/*
 * Maps an XML document whose root is userIdentificationVO onto a holder of five optional string
 * fields. fromXML parses it with a Simple XML Persister, and callers get null instead of an
 * exception when the text cannot be read.
 */
package com.samsung.android.companionapps.samsungaccount.server.vo

import com.samsung.android.companionapps.samsungaccount.utils.SALog
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root
import org.simpleframework.xml.core.Persister

/**
 * strict = false lets unknown child elements through. required = false on each field leaves a
 * missing element as null instead of failing the whole read.
 */
@Root(name = "userIdentificationVO", strict = false)
class UserIdentificationVO {
    @field:Element(name = "countryCallingCode", required = false)
    var countryCallingCode: String? = null

    @field:Element(name = "loginID", required = false)
    var loginID: String? = null

    @field:Element(name = "loginIDTypeCode", required = false)
    var loginIDTypeCode: String? = null

    @field:Element(name = "userAuthenticationStatusCode", required = false)
    var userAuthenticationStatusCode: String? = null

    @field:Element(name = "userPasswordChangeDate", required = false)
    var userPasswordChangeDate: String? = null

    companion object {
        private const val TAG = "UserIdentificationVO"
        /**
         * Builds a new Persister for each call. Any exception thrown by the read is logged and
         * turned into a null result.
         */
        fun fromXML(xml: String?): UserIdentificationVO? {
            val serializer = Persister()
            val userIdentificationVO: UserIdentificationVO?
            try {
                userIdentificationVO = serializer.read(UserIdentificationVO::class.java, xml)
            } catch (e: Exception) {
                SALog.e(TAG,"cannot create UserIdentificationVO from xml. $e")
                return null
            }
            return userIdentificationVO
        }
    }
}

package com.samsung.android.companionservice.service.pay.server.model

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Simple XML model of a download response's "result" element.
 */
@Root(name = "result", strict = false)
class StubDownloadResponse (
    @field:Element(name = "appId", required = false)
    var appId: String? = null,


    @field:Element(name = "resultCode", required = false)
    var resultCode: String? = null,

    @field:Element(name = "resultMsg", required = false)
    var resultMsg: String? = null,

    @field:Element(name = "downloadURI", required = false)
    var downloadURI: String? = null,

    @field:Element(name = "contentSize", required = false)
    var contentSize: String? = null,

    @field:Element(name = "versionCode", required = false)
    var versionCode: String? = null,

    @field:Element(name = "versionName", required = false)
    var versionName: String? = null,

    @field:Element(name = "productId", required = false)
    var productId: String? = null,

    @field:Element(name = "productName", required = false)
    var productName: String? = null,

    @field:Element(name = "signature", required = false)
    var signature: String? = null,

    @field:Element(name = "cacheInfo", required = false)
    var cacheInfo: String? = null,

    @field:Element(name = "timeInfo", required = false)
    var timeInfo: String? = null,

    @field:Element(name = "serverType", required = false)
    var serverType: String? = null
)

/*
 * Copies six fields of the SDK ContentInfo into plain values so callers of ConfigurationRequest
 * need not handle the SDK type.
 */
package com.samsung.wearable.cloudhelper.scsp.odm.configuration

class ContentInfo(contentInfo: com.samsung.scsp.odm.dos.configuration.ContentInfo) {
    val id = contentInfo.id
    val conditionId = contentInfo.conditionId
    val requestAfter = contentInfo.requestAfter
    val etag = contentInfo.etag
    val status = contentInfo.status
    val file = contentInfo.file
}

package com.samsung.android.companionservice.backuprestore.restapiservice.utils

import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated

/**
 * Object file configurations in this file
 * 1. v2_2 version endPoint for APIs
 * 2. v2_1 version endPoint for APIs
 */
@ExcludeJacocoCoverageGenerated
object RestApiPathUrls {

    // v2.2 APIs URL path
    const val BACKUP_V2_2_SCHEDULE : String = "/backup/v2.2/schedule"
    const val BACKUP_V2_2_BACKUP_DEVICE_LIST : String = "/backup/v2.2/devices"
    const val BACKUP_V2_2_BACKUP_ITEMS_LIST : String = "/backup/v2.2/items/list"
    const val BACKUP_V2_2_BACKUP_SET_MULTI_ITEM : String = "/backup/v2.2/items/multi-set"
    const val BACKUP_V2_2_ITEMS_COMMIT : String = "/backup/v2.2/items/commit"
    const val BACKUP_V2_2_RESTORE_ITEMS : String = "/backup/v2.2/items/restore"

    // v2.1 APIs URL path
    const val BACKUP_V2_1_DOWNLOAD_BINARY : String = "/backup/v2.1/items/{item_key}/binary"
    const val BACKUP_V2_1_BACKUP_FILE_TOKEN : String = "/backup/v2.1/binaries/tokens"
    /**
     * Every path starts with "/", so Retrofit resolves it from the host root and drops any path in
     * the base URL.
     */
    const val BACKUP_V2_1_ITEM_UPLOAD : String = "/file/v2/tokens/{upload_token}/signed"



}

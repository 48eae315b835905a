/*
 * Maps a message id string to a category code by looking it up in three fixed lists of ids.
 * getMessageCategory searches the JSON, DATA and RESOURCE pools in that order and returns the
 * matching pool's position plus one, so an id found in none of them yields HOME_MSG.
 */
package com.samsung.android.companionservice.watchface.transaction

object WatchFaceMessageClassifier {
    /**
     * These codes are what getMessageCategory returns. HOME_MSG through RESOURCE_MSG equal a
     * pool's position in its search list plus one.
     */
    const val NOT_AVAILABLE = -1
    const val HOME_MSG = 0
    const val JSON_MSG  = 1
    const val DATA_MSG = 2
    const val RESOURCE_MSG = 3

    /**
     * An id found here gives JSON_MSG, which is 1, because this pool is searched first.
     */
    private val JSON_MSG_POOL = listOf(
        "change_active_watchface",
        "watchface_order_type",
        "watchface_order",
        "watchface_restore",
        "watchface_launch",
        "addable_watchface_info"
    )

    /**
     * An id found here and not in the JSON pool gives DATA_MSG, which is 2.
     */
    private val DATA_MSG_POOL = listOf(
        "watchface_feature_request",
        "watchface_feature_response",
        "watchface_conditional_complication_req",
        "watchface_conditional_complication_res",
        "watchface_resource_edit_request",
        "watchface_resource_edit_response",
        "watchface_screenshot_request",
        "watchface_modify_saved_request",
        "watchface_modify_saved_response",
        "watchface_modify_canceled_request",
        "watchface_modify_canceled_response",
        "watchface_photo_complication_add_request",
        "watchface_photo_complication_add_response",
        "watchface_photo_complication_del_request",
        "watchface_photo_complication_del_response",
        "watchface_reset_request",
        "watchface_reset_response",
        "watchface_customizable_data_request",
        "watchface_customizable_data_response",
        "watchface_account_type_request",
        "watchface_account_type_response",
        "watchface_aremoji_avatar_editable_status_request",
        "watchface_aremoji_avatar_editable_status_response",
        "watchface_companion_customization_request",
        "watchface_public_complication_request",
        "watchface_gallery_auto_sync_req",
        "watchface_home_time_zone_request",
        "frequently_used_complications",
        "watchface_phone_status_response"
    )

    /**
     * This pool is searched last, so an id found here and in neither earlier pool gives
     * RESOURCE_MSG, which is 3.
     */
    private val RESOURCE_MSG_POOL = listOf(
        "watchface_wifi_flag_request",
        "watchface_wifi_flag_response",
        "watchface_wifi_server_info",
        "watchface_wifi_server_ready",
        "watchface_socket_connect_failed",
        "watchface_bt_transfer_ready_response",
        "watchface_sync_resource_request",
        "watchface_modified_resource_list_send_request",
        "watchface_modified_resource_list_send_response",
        "watchface_oobe_resource_request",
        "watchface_oobe_resource_response",
        "watchface_resource_request",
        "watchface_resource_response",
        "watchface_screenshot_response",
        "watchface_gallery_image_add_request",
        "watchface_gallery_image_add_response",
        "watchface_gallery_image_del_request",
        "watchface_gallery_image_del_response",
        "watchface_gallery_image_list_add_request",
        "watchface_gallery_image_list_add_response",
        "watchface_gallery_image_add_channel_request",
        "watchface_gallery_image_add_channel_response",
        "watchface_resource_restore_request",
        "watchface_resource_restore_response",
        "watchface_bt_transfer_request",
        "watchface_bt_transfer_response",
        "watchface_wifi_transfer_response",

        "watchface_favorite_file_request",
        "watchface_favorite_file_response",

        "watchface_cloud_resource_version_req",
        "watchface_cloud_resource_version_res",
        "watchface_customized_resource_sync_request",
        "watchface_customized_resource_sync_response"
    )

    /** True when pool holds msgId; WatchfaceTransactionFunction kind 1 asks the same question. */
    @JvmStatic
    fun isMessageInPool(msgId: String, pool: List<String>): Boolean = pool.contains(msgId)

    /**
     * This is a linear scan that returns at the first element the predicate accepts, or -1 if none
     * does; an empty list also gives -1.
     */
    private fun <T> findIndex(collection: List<T>, predicate: (T) -> Boolean): Int {
        collection.forEachIndexed { index, element -> if (predicate(element)) return index }
        return -1
    }

    /**
     * Membership is an exact, case-sensitive string match, and the first matching pool wins. For
     * example, "watchface_resource_request" is found only in the third pool, so it gives index 2
     * and category 3, while an unknown id gives -1 and category 0.
     */
    fun getMessageCategory(msgId: String): Int {
        // The order of this list fixes the category codes; reordering the pools would change the
        // value each id maps to.
        val msgPool = listOf(JSON_MSG_POOL, DATA_MSG_POOL, RESOURCE_MSG_POOL)

        // Pool index shifted by one so that an unknown message maps to HOME_MSG
        return findIndex(msgPool) { isMessageInPool(msgId, it) }+1
    }
}

/*
 * Private constants for launching the avatar editor: its activity, action, extra keys and values,
 * a store link prefix and the model path suffix. JvmName fixes the Java facade class name.
 */
@file:JvmName("WatchfaceEmojiUtilsKt")

package com.samsung.android.waterplugin.watchface.common.util

private const val TAG = "WatchfaceEmojiUtils"

private const val AR_EMOJI_EDITOR_ACTIVITY =
    "com.samsung.android.aremoji.editor.EditorMediatorActivity"
private const val AR_EMOJI_PARAM_REQ_MODE_KEY = "EDITOR_REQUEST_MODE"
private const val AR_EMOJI_PARAM_REQ_MODE_VALUE = "EDIT"
private const val AR_EMOJI_PARAM_REQ_CATEGORY_KEY = "EDITOR_REQUEST_CATEGORY"
private const val AR_EMOJI_ACTION_LAUNCH_CHARACTER_EDITOR =
    "com.samsung.android.aremoji.editor.intent.ACTION_EDITOR_LAUNCH_MODEL"
private const val AR_EMOJI_PARAM_FILE_URI_KEY = "MODEL_FILE_URL"
private const val AR_EMOJI_PARAM_GENERATION_STATUS_KEY = "STICKER_GENERATION"
private const val AR_EMOJI_APPS_PRODUCT_DETAIL = "samsungapps://ProductDetail/"
/**
 * This suffix matches the end of the path that generateModelPath builds.
 */
private const val AR_EMOJI_APPS_ITEM_LAST_PATH = "/3D_avatar_0/model.gltf"

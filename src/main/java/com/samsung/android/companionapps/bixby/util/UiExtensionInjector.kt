package com.samsung.android.companionapps.bixby.util

import com.samsung.android.bixby.companionui.extension.ExtensionRegistry

/**
 * Utility for clearing and injecting the extension points that are provided by Bixby for wearable flavor
 * Inject wherever needed, before creating a view.
 * */

object UiExtensionInjector {

    /**
     * Clear all of the previous extensions registered in [ExtensionRegistry]
     * */
    fun clear() {
        // This removes every extension in the registry, including any not added by
        // injectWatchUiExtensions.
        ExtensionRegistry.extensions.clear()
    }

    /**
     * Inject the Watch UI extensions into [ExtensionRegistry]
     */
    fun injectWatchUiExtensions() {
        // Entries are keyed by extension type, so injecting again replaces the same entries
        // instead of adding duplicates.
        ExtensionRegistry.extensions.let { extensions ->
            val deviceRepresentation = WatchDeviceRepresentation()
            extensions[deviceRepresentation.getExtensionType()] = deviceRepresentation
            val discoveryHintDecoration = WatchDiscoveryHintDecoration()
            extensions[discoveryHintDecoration.getExtensionType()] = discoveryHintDecoration
            val capsuleHintDecoration = WatchCapsuleHintDecoration()
            extensions[capsuleHintDecoration.getExtensionType()] = capsuleHintDecoration
            val capsuleReviewDecoration = WatchCapsuleReviewDecoration()
            extensions[capsuleReviewDecoration.getExtensionType()] = capsuleReviewDecoration
        }
    }
}

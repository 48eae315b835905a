/*
 * Lists three remote configuration entries, each with a content key, a JSON file name and mutable
 * directory, eTag and path fields that start empty and are shared process-wide.
 */
package com.samsung.android.basicdata

enum class ConfigurationData(
    var contentKey: String,
    var fileExistLastDir: String,
    var fileName: String,
    var needToSaveAsXml: Boolean = false,
    var eTag: String = "",
    var path: String = ""
) {

    NOTIFICATION_DEFAULT_ON(
        "watch-default-on-configuration-f2d2",
        "",
        "watch_default_on_configuration.json",
        needToSaveAsXml = false
    ), CONNECTION_COMMON(
        "w-connection-common-configuration-c7ed",
        "",
        "connection_configuration.json", true
    ),
    NOTIFICATION_CUSTOM_ALERT(
        "watch-notification-custom-alert-722",
        "",
        "watch_custom_alert_apps.json",
        needToSaveAsXml = false
    );

}

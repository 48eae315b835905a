/*
 * Lists the selection modes: none, default, delete and share.
 */
package com.samsung.android.bixby.companionui.widget.quickcommand

public enum class SelectMode {
    NONE,
    DEFAULT,
    DELETE,
    SHARE
}

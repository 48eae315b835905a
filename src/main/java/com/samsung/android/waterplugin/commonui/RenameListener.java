/*
 * A single-method callback that receives one string through onRename.
 */
package com.samsung.android.waterplugin.commonui;

public interface RenameListener {
    void onRename(String str);
}

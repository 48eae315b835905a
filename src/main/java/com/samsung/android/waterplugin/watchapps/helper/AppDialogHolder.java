/*
 * Plain container that groups a popup holder, an app detail dialog and a label, all null until
 * assigned.
 */
package com.samsung.android.waterplugin.watchapps.helper;

import com.samsung.android.waterplugin.sos.v5.detectfalls.FallDetectionDialogHolder;

public final class AppDialogHolder {
    public FallDetectionDialogHolder popup;
    public AppDetailDialog dialog;
    public String label;
}

/*
 * Routes one activity result, received as an untyped object, to one of seven static handlers on
 * PermissionLauncherObserver, passing along the observer held by the instance. The integer fixed
 * at construction picks the handler, so one class can serve several registered permission
 * launchers instead of one class per launcher.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.presentation;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

public final class PermissionResultCallback implements ActivityResultCallback {
    // Selects which observer handler the result is dispatched to.
    public final int kind;
    public final PermissionLauncherObserver observer;

    public PermissionResultCallback(PermissionLauncherObserver observer, int kind) {
        this.kind = kind;
        this.observer = observer;
    }

    @Override
    public final void onActivityResult(Object result) {
        // Values 0 to 5 map in order to the first through sixth handlers; anything else, such as 6
        // or a negative number, falls through to the seventh.
        switch (this.kind) {
            case 0:
                // The cast assumes the launcher delivers a Map; any other non-null type throws
                // ClassCastException here.
                PermissionLauncherObserver.onFirstPermissionsResult(this.observer, (Map) result);
                return;
            case 1:
                PermissionLauncherObserver.onSecondPermissionsResult(this.observer, (Map) result);
                return;
            case 2:
                PermissionLauncherObserver.onThirdPermissionsResult(this.observer, (Map) result);
                return;
            case 3:
                PermissionLauncherObserver.onFourthPermissionsResult(this.observer, (Map) result);
                return;
            case 4:
                PermissionLauncherObserver.onFifthPermissionsResult(this.observer, (Map) result);
                return;
            case 5:
                PermissionLauncherObserver.onSixthPermissionsResult(this.observer, (Map) result);
                return;
            default:
                PermissionLauncherObserver.onSeventhPermissionsResult(this.observer, (Map) result);
                return;
        }
    }
}

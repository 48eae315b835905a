/*
 * Static wrappers around API 29 (Q) platform calls: the three-argument Service.startForeground
 * with the connected-device foreground service type, and the Typeface, Font and FontFamily builder
 * constructors. Every wrapper carries RequiresApi(Q), so callers must check Build.VERSION.SDK_INT
 * first. Lint uses that annotation to enforce the check. The class holds no state, and the three
 * no-op methods take no arguments and return at once.
 */
package com.samsung.android.companionapps.softwareupdate.copy;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.samsung.android.companionapps.softwareupdate.ui.notification.RealNotificationTypeManagerService;
import com.samsung.android.companionapps.voicerecorder.service.VoiceRecorderFileTransferProcessService;
import com.samsung.android.companionservice.service.pay.server.WatchPayInstallService;

import java.io.File;

public abstract class ForegroundServiceHelper {
    public static void noOp() {}

    public static void noOpHook() {}

    public static void noOpAction() {}

    @RequiresApi(Build.VERSION_CODES.Q)
    public static void startForegroundService(Service service, int id, Notification notify) {
        service.startForeground(id, notify, ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    public static void startForegroundNotificationService(RealNotificationTypeManagerService service, int id, Notification notify) {
        service.startForeground(id, notify, ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    public static void startForegroundVoiceService(VoiceRecorderFileTransferProcessService voiceRecorder, int id, Notification notification) {
        voiceRecorder.startForeground(id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    public static void startForegroundWatchPay(WatchPayInstallService watchPayInstallService, Notification notification) {
        watchPayInstallService.startForeground(512, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    public static void startForegroundWatchPayInstall(WatchPayInstallService watchPayInstallService, Notification notification) {
        watchPayInstallService.startForeground(1280, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    public static Typeface.CustomFallbackBuilder createFallbackBuilder(FontFamily fontFamily) {
        return new Typeface.CustomFallbackBuilder(fontFamily);
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    public static Font.Builder createFontBuilder(File fontFile) {
        return new Font.Builder(fontFile);
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    public static FontFamily.Builder createFontFamilyBuilder(Font font) {
        return new FontFamily.Builder(font);
    }
}

/*
 * Writes a small JSON descriptor to a fixed path on external storage. writeEMPackageInfoToFile
 * checks the write permission and the mount state, then builds a JSON object with three fixed
 * string fields. writeFile creates any missing parent directories and the file, then overwrites
 * its contents with that JSON text. Failures are logged and are not reported to the caller.
 */
package com.samsung.android.waterplugin.esim.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.samsung.android.companionservice.aidl.esim.constant.EsimConstants;
import com.samsung.android.watchfaces.premiumanalog.LogUtils;
import com.samsung.android.waterplugin.esim.log.EsimLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class EsimFileUtil {

    private static String TAG = "EsimFileUtil";

    public static void writeEMPackageInfoToFile(Context mContext) {

        EsimLog.dw(TAG, "writeEMPackageInfoToFile");

        int req = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Without the runtime write permission nothing is attempted and the method returns at
        // once.
        if (req != PackageManager.PERMISSION_GRANTED) {
            EsimLog.d(TAG, "WRITE_EXTERNAL_STORAGE permission not granted !!!");
            return;
        }

        String state = Environment.getExternalStorageState();
        // Only a mounted, writable volume (MEDIA_MOUNTED) is written; read-only or removed states
        // take the else branch.
        if (Environment.MEDIA_MOUNTED.equals(state)) {

            String path = EsimConstants.CU_ROOT_PATH;

            LogUtils.esimWarnString("path:", path, TAG);

            try {
                JSONObject jsonObject = new JSONObject();

                jsonObject.put("packageName", "com.samsung.android.esimmanager.app");
                jsonObject.put("interface-version", "1.0");
                jsonObject.put("oem-name", "Exampleco");

                // An exception from building the JSON, or the IOException that writeFile can pass
                // on from close, lands in the catch below.
                writeFile(jsonObject.toString(), path);
            } catch (Exception e) {
                EsimLog.d(TAG, "Exception: " + e);
            }
        } else {
            EsimLog.dw(TAG, "not mount success");
        }
    }

    private static void writeFile(String write_str, String filePath) throws IOException {
        EsimLog.dw(TAG, "writeFile");

        FileOutputStream fos = null;
        try {
            File file = new File(filePath);
            // Parent directories are created only when the file is missing; mkdirs returns false
            // if they already exist, and that result is just logged.
            if (!file.exists() && file.getParent() != null) {
                boolean createDir = new File(file.getParent()).mkdirs();
                EsimLog.dw(TAG, "create dir:" + createDir);
            }
            try {
                // createNewFile returns false when the file already exists, which does no harm
                // because the stream below replaces the contents anyway.
                boolean createFile = file.createNewFile();
                EsimLog.dw(TAG, "create file:" + createFile);
            } catch (IOException e) {
                EsimLog.d(TAG, "Exception: " + e);
            }
            // A FileOutputStream opened without append truncates the file, so each call leaves
            // only the latest JSON text, encoded with the platform default charset.
            fos = new FileOutputStream(file);
            fos.write(write_str.getBytes());
        } catch (Exception e) {
            EsimLog.d(TAG, "Exception: " + e);
        } finally {
            // Close runs even after a write failure; an IOException thrown by close is the only
            // one that leaves this method.
            if (fos != null) {
                fos.close();
            }
        }
    }
}

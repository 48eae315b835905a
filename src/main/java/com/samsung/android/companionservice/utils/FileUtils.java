/*
 * Wraps java.io.File calls for a few file tasks: listing and filtering a directory's names,
 * deleting files by name or extension, reading a whole file into bytes, and resolving locations
 * under the app's folder on external storage. The methods are static and share no state, so they
 * can be called in any order, and getFileList builds on getFileNameList.
 */
package com.samsung.android.companionservice.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;

public class FileUtils {
    private static final String TAG = "FileUtils";

    public static void deleteFileExtensionInFolder(@NonNull String filePath, @NonNull final String extension) {
        Log.d(TAG, "deleteFileExtensionInFolder() - filePath : " + filePath + ", extension : " + extension);
        FilenameFilter filter = new FilenameFilter() {
            @Override
            public boolean accept(File path, String name) {
                // Matches by suffix only, so "txt" also matches "footxt"; include the dot in
                // extension to require a real extension.
                return name.endsWith(extension);
            }
        };

        File file = new File(filePath);
        if (file.exists()) {
            File[] files = file.listFiles(filter);
            if (files != null) {
                for (File item : files) {
                    item.delete();
                }
            }
        }
    }

    /**
     * Returns true only when the file existed and delete succeeded; false covers both a missing
     * file and a failed delete.
     */
    public static boolean deleteFileInFolder(@NonNull String filePath, @NonNull String fileName) {
        Log.d(TAG, "deleteFileInFolder() - filePath : " + filePath + ", fileName : " + fileName);

        // The parts are joined with no separator, so filePath must end with one: "/data/logs" plus
        // "a.txt" gives "/data/logsa.txt".
        File file = new File(filePath + fileName);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    @SuppressWarnings("DuplicatedCode")
    @Nullable
    public static byte[] getBytesFromFile(@NonNull File file) throws IOException {
        Log.i(TAG, "getBytesFromFile()");
        byte[] byteData = null;
        FileInputStream in = null;

        try {
            in = new FileInputStream(file);
            int byteLength = (int) file.length();
            byteData = new byte[byteLength];

            int offset = 0;
            int numRead;

            // A single read may return fewer bytes than asked, so offset advances until the buffer
            // is full or read returns -1 at end of stream.
            while (offset < byteLength && (numRead = in.read(byteData, offset, byteLength - offset)) >= 0) {
                offset += numRead;
            }

            if (offset < byteLength) {
                in.close();
                throw new IOException("Could not completely read file " + file.getName());
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                in.close();
            }
        }
        return byteData;
    }

    @Nullable
    public static File getFileFromDevice(@NonNull Context context, @NonNull String folderName, @NonNull String fileName) {
        File fileDir = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/Files/" + folderName);
        // mkdirs also creates missing parent folders; null comes back only when the directory is
        // absent and cannot be made. The file itself is never created here.
        if (fileDir.exists() || fileDir.mkdirs()) {
            return new File(fileDir.getPath() + File.separator + fileName);
        } else {
            return null;
        }
    }

    @NonNull
    public static ArrayList<String> getFileList(@NonNull String filePath, @NonNull String prefix) {
        Log.d(TAG, "getFileList() - filePath : " + filePath + ", prefix : " + prefix);
        ArrayList<String> fileList = new ArrayList<String>();
        String[] files = getFileNameList(filePath);
        if (files != null) {
            for (String file : files) {
                if (file.contains(prefix)) {
                    fileList.add(file);
                }
            }
        }
        return fileList;
    }

    @Nullable
    public static String[] getFileNameList(@NonNull String fileDir) {
        Log.d(TAG, "getFileNameList() - fileDir : " + fileDir);
        String[] listFileName = null;
        File[] listFiles = new File(fileDir).listFiles();
        if (listFiles != null) {
            int listFilesNum = listFiles.length;
            if (listFilesNum > 0) {
                listFileName = new String[listFiles.length];
                for (int i = 0; i < listFilesNum; i++) {
                    listFileName[i] = listFiles[i].getName();
                    Log.d(TAG, "fileName : " + listFileName[i]);
                }
            } else {
                Log.d(TAG, "listFilesNum : " + listFilesNum);
            }
        } else {
            Log.d(TAG, "listFiles is null.");
        }
        return listFileName;
    }

    @Nullable
    public static String getFilePathFromDevice(@NonNull Context context, @NonNull String folderName, @NonNull String fileName) {
        File fileDir = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/Files/" + folderName);
        if (fileDir.exists() || fileDir.mkdirs()) {
            return fileDir.getPath() + File.separator + fileName;
        } else {
            return null;
        }
    }

    public static boolean isExistedFile(@NonNull String filePath) {
        boolean existFile = new File(filePath).exists();
        Log.d(TAG, "isExistedFile() - filePath : " + filePath + ", existed : " + existFile);
        return existFile;
    }
}

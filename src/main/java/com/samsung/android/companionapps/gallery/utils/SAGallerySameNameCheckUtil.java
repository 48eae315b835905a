/*
 * Keeps a record of file names already sent. When a new file's name collides with one, it copies
 * the file under a free numbered name into a temporary folder in the app's files directory.
 * Callers record each sent name with addFileName; checkSameName only reads the record, and clear
 * empties it. The record is one static list, so every instance shares it until clear runs.
 */
package com.samsung.android.companionapps.gallery.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class SAGallerySameNameCheckUtil {
    private static final String TAG = "SameNameCheckUtil";
    protected static final int COPY_BUFFER_SIZE = 0x2000;
    private static final String TEMP_DIR_NAME = "/sagallery_resize_image_tmp/";

    /**
     * Static, so a name added through any instance counts as a duplicate for all of them; the list
     * may hold the same name more than once.
     */
    private static ArrayList<String> sendNameList = new ArrayList<>();

    // Returns the destination path on success, the source path if copying failed.
    private String
    copy(String srcFilePathName, String dstFilePathName) {
        {
            // The parent folder is everything before the last slash, so the destination path must
            // contain a slash or substring throws.
            String DirPathName = dstFilePathName.substring(0, dstFilePathName.lastIndexOf("/"));
            File dstDir = new File(DirPathName);
            if (!dstDir.exists()) {
                try {
                    // The boolean from mkdirs is ignored; if the folder still does not exist,
                    // opening the output stream fails and the IOException branch handles it.
                    dstDir.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            File srcFile = new File(srcFilePathName);
            File dstFile = new File(dstFilePathName);
            FileInputStream fis = null;
            FileOutputStream fos = null;

            try {
                int bytesRead;
                fis = new FileInputStream(srcFile);
                fos = new FileOutputStream(dstFile);

                byte buffer[] = new byte[COPY_BUFFER_SIZE];

                while ((bytesRead = fis.read(buffer, 0, buffer.length)) != -1) {
                    fos.write(buffer, 0, bytesRead);
                }
                fos.flush();
                // Reached only after the whole copy and flush succeed, so the returned path tells
                // the caller whether the copy worked.
                srcFilePathName = dstFilePathName;
            } catch (IOException ex) {
                Log.e(TAG, "IOException:" + ex.toString());
                // A partly written destination is deleted so no truncated copy is left behind.
                if (dstFile.exists()) {
                    if (!dstFile.delete()) {
                        Log.e(TAG, "copy : delete dst file is failed in exception");
                    }
                }
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return srcFilePathName;
    }

    public void addFileName(String name) {
        sendNameList.add(name);
    }

    // If a file with the same name was already sent, copies the file under a numbered name.
    public String checkSameName(String path) {
        String result = path;
        // The file name is the text after the last slash, or the whole path when there is no
        // slash.
        String fileName = path.substring(path.lastIndexOf("/") + 1, path.length());
        // Names without a dot are returned unchanged, even when they collide.
        if (fileName.lastIndexOf(".") >= 0) {
            String name = fileName.substring(0, fileName.lastIndexOf("."));
            String extName = fileName.substring(fileName.lastIndexOf("."), fileName.length());
            int duplicationCount = 1;
            String defaultFileName = fileName;

            // Example: with a.jpg and a_1.jpg recorded, a.jpg becomes a_1.jpg, then a_2.jpg, which
            // is free. A name with several dots keeps all but the last in the base, so a.b.jpg
            // becomes a.b_1.jpg.
            while (sendNameList.contains(defaultFileName)) {
                defaultFileName = String.join("", name, "_",
                        String.valueOf(duplicationCount++), extName);
            }
            // Copies only when the name had to change; the new name is not added to the record
            // here.
            if (!defaultFileName.equals(fileName)) {
                String dstPath = SAGalleryAppFeatures.getApplicationContext()
                        .getFilesDir().toString() + TEMP_DIR_NAME + defaultFileName;
                result = copy(path, dstPath);
            }
        }
        return result;
    }

    public void clear() {
        Log.i(TAG, "clear");
        sendNameList.clear();
    }
}

/*
 * Packs a list of files into a flat zip archive and extracts an archive into a folder. unZipFile
 * walks the entries in order, skips any entry whose canonical path leaves the destination, creates
 * parent folders, and hands each entry to makeUnZipFile. makeUnZipFile writes the bytes read from
 * the shared ZipInputStream at its current entry. Errors during extraction are logged rather than
 * thrown, while zipFile lets IOException reach its caller.
 */
package com.samsung.android.companionapps.reminder.smartswitch.utils;

import android.text.TextUtils;

import com.samsung.android.companionapps.reminder.utils.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class BnRZipUtils {
   private static final String TAG = "BnRZipUtils";
   private static final int ZIP_BUFFER_SIZE = 8192;

   /**
    * Must be called right after getNextEntry, because it reads the stream's current entry until
    * that entry ends. A path that already exists is left untouched and its data is not read, and
    * the next getNextEntry call skips past it.
    */
   private static void makeUnZipFile(String destPath, ZipInputStream zipInputStream, ZipEntry zipEntry) throws IOException {
      File file = new File(destPath);
      if (!file.exists()) {
         if (zipEntry.isDirectory()) {
            if (!file.mkdirs()) {
               Logger.e("BnRZipUtils", "makeUnZipFile: failed to mkdirs");
            }
         } else {
            byte[] buffer = new byte[8192];
            try (FileOutputStream fileStream = new FileOutputStream(file);
                 BufferedOutputStream bufferedStream = new BufferedOutputStream(fileStream, 8192)) {
               while(true) {
                  int read = zipInputStream.read(buffer, 0, 8192);
                  if (read == -1) {
                     break;
                  }

                  bufferedStream.write(buffer, 0, read);
               }
            }
         }
      }
   }

   public static void unZipFile(String src, String dest) {
      if (!TextUtils.isEmpty(src) && !TextUtils.isEmpty(dest)) {
         try (FileInputStream fileStream = new FileInputStream(src);
              BufferedInputStream bufferedStream = new BufferedInputStream(fileStream);
              ZipInputStream zipStream = new ZipInputStream(bufferedStream)) {
            // The trailing separator makes a sibling folder such as "dest2" fail the prefix test
            // for "dest", which a plain startsWith would accept.
            String canonicalDest = new File(dest).getCanonicalPath() + File.separator;
            while(true) {
               ZipEntry nextEntry = zipStream.getNextEntry();
               if (nextEntry == null) {
                  break;
               }

               String name = nextEntry.getName();
               // Entries that would land outside the destination folder are skipped.
               if (!new File(dest, name).getCanonicalPath().startsWith(canonicalDest)) {
                  Logger.w("BnRZipUtils", "unZipFile: skipped entry outside destination");
                  continue;
               }

               // For "a/b/c.txt" the parts are [a, b, c.txt], so dest/a and then dest/a/b are
               // created. A directory entry "a/" splits to [a], so makeUnZipFile creates it
               // instead.
               String[] pathParts = name.split("/");
               if (pathParts.length > 1) {
                  // Creates the parent folders of the entry one level at a time.
                  StringBuilder builder = new StringBuilder(dest);
                  int folderCount = pathParts.length - 1;
                  for (int index = 0; index < folderCount; index++) {
                     builder.append(File.separator);
                     builder.append(pathParts[index]);
                     // mkdirs also returns false when the folder already exists, as with a second
                     // entry in the same folder, so this warning does not always mean the folder
                     // is missing.
                     if (!new File(builder.toString()).mkdirs()) {
                        Logger.w("BnRZipUtils", "unZipFile: failed to mkdirs");
                     }
                  }
               }

               makeUnZipFile(dest + File.separator + name, zipStream, nextEntry);
            }
         } catch (IOException e) {
            // An IOException stops extraction at the failing entry. Entries already written stay
            // on disk, and the caller is not told.
            Logger.e("BnRZipUtils", "[unZipFile] e: " + e);
         }

         return;
      }

      Logger.e("BnRZipUtils", "unzip() got empty src or dest!");
   }

   /**
    * Entries are named by the text after the last "/", so every file lands at the archive root,
    * and two inputs with the same file name make putNextEntry throw a ZipException for a duplicate
    * entry. An empty list produces an archive with no entries.
    */
   public static void zipFile(List<String> files, String zipFile) throws IOException {
      ZipOutputStream zipStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)));
      // Level 0 keeps the default deflate method but applies no compression.
      zipStream.setLevel(0);
      try {
         byte[] buffer = new byte[8192];
         Iterator<String> iterator = files.iterator();
         while(iterator.hasNext()) {
            String path = iterator.next();
            try (FileInputStream fileStream = new FileInputStream(path)) {
               BufferedInputStream bufferedStream = new BufferedInputStream(fileStream, 8192);
               try {
                  zipStream.putNextEntry(new ZipEntry(path.substring(path.lastIndexOf("/") + 1)));
                  while(true) {
                     int read = bufferedStream.read(buffer, 0, 8192);
                     if (read == -1) {
                        break;
                     }

                     zipStream.write(buffer, 0, read);
                  }
               } finally {
                  bufferedStream.close();
               }
            }
         }
      } finally {
         // Closing writes the zip central directory and closes the file. It also runs when a read
         // fails, but the archive is then incomplete.
         zipStream.close();
      }
   }
}

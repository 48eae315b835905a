/*
 * Helpers for backup and restore of reminder data: they build paths under the app's data folder,
 * copy bytes between files, content URIs and streams, and read a whole stream as text. cpStream
 * does the byte copy for both copyFileToStream and cpUriToFile, and it closes both streams it is
 * given whenever neither is null. Most path getters build on getBackupDataDirPath, the "tmp"
 * folder inside the data dir, while the encrypted backup sits in the data dir itself. Log messages
 * leave out paths, URIs and content on user builds.
 */
package com.samsung.android.companionapps.reminder.smartswitch.utils;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.reminder.utils.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class BnRUtils {
   private static final String TAG = "MigrationUtils";

   /**
    * A slash is added only when folderPath does not already end in "/", so concat("a/", "x.db")
    * and concat("a", "x.db") both give "a/x.db". A fileName that starts with "/" is not trimmed. A
    * null folderPath throws NullPointerException.
    */
   public static String concat(String folderPath, String fileName) {
      String path;
      if (folderPath.endsWith("/")) {
         path = folderPath + fileName;
      } else {
         path = folderPath + "/" + fileName;
      }

      return path;
   }

   /**
    * Copies srcFile into outputStream through cpStream and returns its result. An exception while
    * opening the file, such as a missing file, yields false. The output stream is closed here in
    * every case, so the caller cannot write to it afterwards.
    */
   public static boolean copyFileToStream(final File srcFile, final OutputStream outputStream) {
      BufferedInputStream inputStream = null;
      boolean result;
      try {
         inputStream = new BufferedInputStream(new FileInputStream(srcFile));
         result = cpStream(inputStream, outputStream);
      } catch (Exception e) {
         Logger.e("MigrationUtils", "cpFileBufferedIO " + e.toString());
         result = false;
      } finally {
         if (inputStream != null) {
            try {
               inputStream.close();
            } catch (IOException e) {
               Logger.e("MigrationUtils", "bInputStream close exception");
            }
         }

         if (outputStream != null) {
            try {
               outputStream.close();
            } catch (IOException e) {
               Logger.e("MigrationUtils", "bOutputStream close exception");
            }
         }
      }

      // The log reports srcFile.length() after the copy, and File.length() is 0 for a missing
      // file, so a failed open shows "(0)".
      StringBuilder message = new StringBuilder("cpFileBufferedIO result :");
      message.append(result);
      message.append(", srcFile : ");
      String srcPath;
      if (Logger.isUserBuildType()) {
         srcPath = "";
      } else {
         srcPath = srcFile.getAbsolutePath();
      }

      message.append(srcPath);
      message.append("(");
      message.append(srcFile.length());
      message.append(")");
      Logger.d("MigrationUtils", message.toString());
      return result;
   }

   /**
    * Returns true only when the end of the input is reached. A read or write exception, or a null
    * stream, returns false. Both streams are closed before returning whenever neither is null, so
    * the caller hands over ownership of them.
    */
   public static boolean cpStream(InputStream in, OutputStream out) {
      boolean result = false;
      if (in != null && out != null) {
         try {
            // Each pass reads into a 32 KiB buffer, and read returns the count actually filled, so
            // only the first read bytes are written.
            byte[] buffer = new byte[32768];
            long totalBytes = 0L;

            // Copies until end of stream, counting the bytes in rounds of 1 MiB.
            while(true) {
               long chunkStart = totalBytes;
               // The inner loop ends once at least 1,048,576 bytes have passed since chunkStart,
               // for example after 32 full 32 KiB reads. The outer loop then starts a new round,
               // so the total length is not limited.
               do {
                  int read = in.read(buffer);
                  if (read == -1) {
                     // Flushing before returning pushes out bytes still held in a buffered output,
                     // such as the one cpUriToFile passes in, before finally closes it.
                     out.flush();
                     return true;
                  }

                  out.write(buffer, 0, read);
                  totalBytes += (long)read;
               } while (totalBytes - chunkStart < 1048576L);
            }
         } catch (Exception e) {
            Logger.e("MigrationUtils", "cpStream " + e.toString());
         } finally {
            try {
               out.close();
            } catch (IOException e) {
               Logger.e("MigrationUtils", "cpStream out close ex");
            }

            try {
               in.close();
            } catch (IOException e) {
               Logger.e("MigrationUtils", "cpStream in close ex");
            }

         }

         // Reached only after an exception, because the normal path returns inside the loop, so
         // result is still false here.
         return result;
      } else {
         StringBuilder message = new StringBuilder("coypStream Error : ");
         String nullStream;
         if (out == null) {
            nullStream = "out";
         } else {
            nullStream = "in";
         }

         message.append(nullStream);
         message.append(" stream is null");
         Logger.e("MigrationUtils", message.toString());
         return result;
      }
   }

   /**
    * Copies the content behind srcUri into dstFile, creating or truncating it, and returns
    * cpStream's result. A ContentResolver failure or a dstFile that cannot be opened yields false.
    */
   public static boolean cpUriToFile(final Context context, final Uri srcUri, final File dstFile) {
      InputStream inputStream = null;
      FileOutputStream fileOutputStream = null;
      BufferedInputStream bufferedInputStream = null;
      BufferedOutputStream bufferedOutputStream = null;
      boolean result;
      try {
         inputStream = context.getContentResolver().openInputStream(srcUri);
         fileOutputStream = new FileOutputStream(dstFile);
         bufferedInputStream = new BufferedInputStream(inputStream);
         bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
         result = cpStream(bufferedInputStream, bufferedOutputStream);
      } catch (Exception e) {
         Logger.e("MigrationUtils", "cpUriToFile " + e.toString());
         result = false;
      } finally {
         // Each of the four streams is closed in its own try, so a failure closing one is logged
         // and does not stop the others from being closed.
         if (inputStream != null) {
            try {
               inputStream.close();
            } catch (IOException e) {
               Logger.e("MigrationUtils", "inputStream close exception");
            }
         }

         if (fileOutputStream != null) {
            try {
               fileOutputStream.close();
            } catch (IOException e) {
               Logger.e("MigrationUtils", "outputStream close exception");
            }
         }

         if (bufferedInputStream != null) {
            try {
               bufferedInputStream.close();
            } catch (IOException e) {
               Logger.e("MigrationUtils", "bInputStream close exception");
            }
         }

         if (bufferedOutputStream != null) {
            try {
               bufferedOutputStream.close();
            } catch (IOException e) {
               Logger.e("MigrationUtils", "bOutputStream close exception");
            }
         }
      }

      StringBuilder message = new StringBuilder("cpUriToFile result :");
      message.append(result);
      message.append(", srcUri : ");
      String logText;
      if (Logger.isUserBuildType()) {
         logText = "";
      } else {
         logText = String.valueOf(srcUri);
      }

      message.append(logText);
      message.append("), dstFile : ");
      if (Logger.isUserBuildType()) {
         logText = "";
      } else {
         logText = dstFile.getAbsolutePath();
      }

      message.append(logText);
      message.append("(");
      message.append(dstFile.length());
      message.append(")");
      Logger.d("MigrationUtils", message.toString());
      return result;
   }

   /**
    * Returns "<data dir>/tmp" followed by File.separator and dbFileName.
    */
   public static String getBackupDBFilePath(Context context, String dbFileName) {
      StringBuilder builder = new StringBuilder();
      builder.append(getBackupDataDirPath(context));
      builder.append(File.separator);
      builder.append(dbFileName);
      return builder.toString();
   }

   public static String getBackupDBJsonPath(Context context) {
      StringBuilder builder = new StringBuilder();
      builder.append(getBackupDataDirPath(context));
      builder.append(File.separator);
      builder.append("reminder_db.json");
      return builder.toString();
   }

   public static String getBackupDBRestoredFilePath(Context context) {
      return getBackupDBFilePath(context, "reminder_restored.db");
   }

   /**
    * Root of the temporary backup files, "<data dir>/tmp". This only builds the path and does not
    * create the folder.
    */
   public static String getBackupDataDirPath(Context context) {
      StringBuilder builder = new StringBuilder();
      builder.append(context.getDataDir().getAbsolutePath());
      builder.append(File.separator);
      builder.append("tmp");
      return builder.toString();
   }

   /**
    * Unlike the other backup files, the encrypted archive is placed directly in the data dir, not
    * in its "tmp" folder.
    */
   public static String getBackupEncryptedZipFilePath(Context context) {
      StringBuilder builder = new StringBuilder();
      builder.append(context.getDataDir().getAbsolutePath());
      builder.append(File.separator);
      builder.append("reminder_backup_encrypted.bk");
      return builder.toString();
   }

   public static String getBackupFilesZipFilePath(Context context) {
      StringBuilder builder = new StringBuilder();
      builder.append(getBackupDataDirPath(context));
      builder.append(File.separator);
      builder.append("files_backup.zip");
      return builder.toString();
   }

   public static String getBackupWDBJsonPath(Context context) {
      StringBuilder builder = new StringBuilder();
      builder.append(getBackupDataDirPath(context));
      builder.append(File.separator);
      builder.append("w_reminder_db.json");
      return builder.toString();
   }

   /**
    * Builds the same "<data dir>/tmp" prefix that getBackupDataDirPath builds, but on its own, so
    * the two must be changed together.
    */
   public static String getBackupZipFilePath(Context context) {
      StringBuilder builder = new StringBuilder();
      builder.append(context.getDataDir().getAbsolutePath());
      builder.append(File.separator);
      builder.append("tmp");
      builder.append(File.separator);
      builder.append("reminder_backup.zip");
      return builder.toString();
   }

   /**
    * Reads everything behind srcUri as text through getStreamData and never returns null: an open
    * or read failure, or an empty source, gives "". In non-user builds the whole content is
    * written to the debug log.
    */
   @NonNull
   public static String getDataFromUri(final Context context, final Uri srcUri) {
      InputStream inputStream = null;
      BufferedInputStream bufferedInputStream = null;
      String streamData;
      try {
         inputStream = context.getContentResolver().openInputStream(srcUri);
         bufferedInputStream = new BufferedInputStream(inputStream);
         streamData = getStreamData(bufferedInputStream);
      } catch (Exception e) {
         Logger.e("MigrationUtils", "getDataFromUri failed : " + e.toString());
         streamData = "";
      } finally {
         if (inputStream != null) {
            try {
               inputStream.close();
            } catch (IOException e) {
               Logger.e("MigrationUtils", "inputStream close exception");
            }
         }

         if (bufferedInputStream != null) {
            try {
               bufferedInputStream.close();
            } catch (IOException e) {
               Logger.e("MigrationUtils", "bInputStream close exception");
            }
         }
      }

      StringBuilder message = new StringBuilder("getDataFromUri result :").append(Logger.isUserBuildType() ? "" : streamData).append(", srcUri : ");
      String uriText;
      if (Logger.isUserBuildType()) {
         uriText = "";
      } else {
         uriText = String.valueOf(srcUri);
      }

      message.append(uriText).append(")");
      Logger.d("MigrationUtils", message.toString());
      // getStreamData returns null for an empty source, and that null is turned into "" here to
      // keep the @NonNull promise.
      return streamData != null ? streamData : "";
   }

   /**
    * Uses the path Android gives the database named "reminder.db"; the file does not have to exist
    * yet.
    */
   public static String getDbFilePath(Context context) {
      return context.getDatabasePath("reminder.db").getAbsolutePath();
   }

   /**
    * Reads the stream to its end as characters in the platform default charset and then closes it.
    * Returns null for a null stream and for a stream with no characters. On an IOException it
    * returns what was read before the failure, or null if nothing was read.
    */
   public static String getStreamData(InputStream is) {
      if (is == null) {
         return null;
      }

      BufferedReader reader = new BufferedReader(new InputStreamReader(is));
      StringBuilder builder = null;
      try {
         char[] buffer = new char[2048];
         while(true) {
            int read = reader.read(buffer);
            if (read <= 0) {
               break;
            }

            // The builder is created only on the first chunk, which is why an empty stream returns
            // null rather than "".
            if (builder == null) {
               builder = new StringBuilder(2048);
            }

            builder.append(buffer, 0, read);
         }
      } catch (IOException e) {
         Logger.e("MigrationUtils", "getStreamData ex : " + e.toString());
      } finally {
         try {
            reader.close();
         } catch (IOException e) {
            Logger.e("MigrationUtils", "getStreamData close ex");
         }
      }

      if (builder != null) {
         return builder.toString();
      }

      return null;
   }
}

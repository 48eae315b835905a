/*
 * Makes sure a single directory exists at a given path, first removing a plain file that occupies
 * the path. Each outcome is logged, with the path left out on user builds, and the boolean tells
 * the caller whether the directory can be used.
 */
package com.samsung.android.companionapps.reminder.smartswitch.utils;

import com.samsung.android.companionapps.reminder.utils.Logger;

import java.io.File;

public class BnRFileUtils {
   private static final String TAG = "MigrationUtils";

   /**
    * Returns true when the directory already existed or was just created. Returns false when a
    * blocking file cannot be deleted or the directory cannot be made.
    */
   public static boolean createDirectory(final String des) {
      File file = new File(des);
      String emptyPath = "";
      // A file at the path would make mkdir fail, so it is deleted and the code goes on to create
      // the directory.
      if (file.exists() && !file.isDirectory()) {
         if (!file.delete()) {
            StringBuilder failMessage = new StringBuilder("createSMDGDirectory failed to delete file path : ");
            String failPath;
            if (Logger.isUserBuildType()) {
               failPath = emptyPath;
            } else {
               failPath = file.getPath();
            }

            failMessage.append(failPath);
            Logger.e("MigrationUtils", failMessage.toString());
            return false;
         }

         StringBuilder deleteMessage = new StringBuilder("createSMDGDirectory delete file path : ");
         String deletedPath;
         if (Logger.isUserBuildType()) {
            deletedPath = "";
         } else {
            deletedPath = file.getPath();
         }

         deleteMessage.append(deletedPath);
         Logger.d("MigrationUtils", deleteMessage.toString());
      }

      if (!file.exists()) {
         // mkdir creates only the last path segment, so the parent folder must already exist or
         // this returns false.
         if (!file.mkdir()) {
            StringBuilder failMessage = new StringBuilder("createSMDGDirectory failed to create file path : ");
            String failPath = emptyPath;
            if (!Logger.isUserBuildType()) {
               failPath = file.getPath();
            }

            failMessage.append(failPath);
            Logger.e("MigrationUtils", failMessage.toString());
            return false;
         }

         StringBuilder createMessage = new StringBuilder("createSMDGDirectory create file path : ");
         String createdPath;
         if (Logger.isUserBuildType()) {
            createdPath = emptyPath;
         } else {
            createdPath = file.getPath();
         }

         createMessage.append(createdPath);
         Logger.d("MigrationUtils", createMessage.toString());
      }

      return true;
   }
}

/*
 * Binds source files, file names and data entries to a RestoreService so that a Kotlin caller can
 * run the restore once per node id. Each invoke passes the captured values and that id to
 * RestoreService.startRestoreForNode and returns its result unchanged.
 */
package com.samsung.android.companionapps.reminder.smartswitch.service;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class RestoreDataToWatchAction implements Function1 {
   public final List fileNames;
   public final RestoreService restoreService;
   public final List sourceFiles;
   public final List dataEntries;

   public RestoreDataToWatchAction(final List sourceFiles, final RestoreService restoreService, final List fileNames, final List dataEntries) {
      this.sourceFiles = sourceFiles;
      this.restoreService = restoreService;
      this.fileNames = fileNames;
      this.dataEntries = dataEntries;
   }

   @Override
   public final Object invoke(final Object nodeId) {
      // The argument must be a String, otherwise this cast throws ClassCastException.
      final String targetNodeId = (String)nodeId;
      return RestoreService.startRestoreForNode(this.sourceFiles, this.restoreService, this.fileNames, this.dataEntries, targetNodeId);
   }
}

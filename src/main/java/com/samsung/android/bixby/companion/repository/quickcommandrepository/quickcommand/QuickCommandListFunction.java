/*
 * Adapts two QuickCommandRepository static list operations to a Kotlin Function1 so they can serve
 * as stream mappers. kind selects the operation, and the repository and key fixed at construction
 * are passed along with the incoming list.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class QuickCommandListFunction implements Function1 {
   public final int kind;
   public final QuickCommandRepository repository;
   public final String key;

   public QuickCommandListFunction(QuickCommandRepository repository, String key, int kind) {
      this.kind = kind;
      this.repository = repository;
      this.key = key;
   }

   @Override
   public final Object invoke(Object value) {
      // Only kind 0 picks distinctQuickCommandList; any other kind, not just 1, maps to
      // distinctAndSyncFetchedList.
      switch(this.kind) {
         case 0: {
            String currentKey = this.key;
            // The incoming value must be a List, or this cast throws ClassCastException.
            List list = (List)value;
            return QuickCommandRepository.distinctQuickCommandList(this.repository, currentKey, list);
         }
         default: {
            String currentKey = this.key;
            List list = (List)value;
            return QuickCommandRepository.distinctAndSyncFetchedList(this.repository, currentKey, list);
         }
      }
   }
}

/*
 * Adapts the local reset data source to an RxJava Function for flatMapCompletable. apply casts its
 * input to ResetResponse and returns the Completable from the data source; kind selects which
 * local step runs.
 */
package com.samsung.android.bixby.companion.repository.memberrepository.reset;

import com.samsung.android.bixby.companion.repository.memberrepository.reset.response.ResetResponse;

import io.reactivex.functions.Function;

public final class LocalResetFunction implements Function {
   public final int kind;

   public final ResetLocalDataSourceContract localDataSource;


   public LocalResetFunction(ResetLocalDataSourceContract localDataSource, int kind) {
      this.kind = kind;
      this.localDataSource = localDataSource;
   }

   @Override
   public final Object apply(Object response) {
      // Only 0 stores the reset URL; any other value, such as the 1 used for the reset request,
      // checks the reset result.
      switch (kind) {
         case 0:
            return this.localDataSource.storeResetUrl((ResetResponse) response);
         default:
            return this.localDataSource.checkReset((ResetResponse) response);

      }
   }
}

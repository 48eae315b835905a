/*
 * Runs the works a subclass builds on a fixed pool of five threads, waits for them, then calls
 * every registered completion callback. Once works have run the pool is shut down, so an instance
 * runs its works at most once.
 */
package com.samsung.android.companionapps.message.sync.batch;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * This batch runs the works of a sync batch in parallel over 5 threads.
 */
public abstract class MultiThreadBatch implements BaseBatchInterface {
  private static final String TAG = "WMP/MultiThreadBatch";

  private static final int MULTI_THREAD_CORE_COUNT = 5;

  private final ExecutorService mExecutorService = Executors.newFixedThreadPool(MULTI_THREAD_CORE_COUNT);
  /**
   * A HashSet, so a callback added twice is called once, and call order is not fixed.
   */
  private final Set<IBatchComplete> mCompleteCallbacks = new HashSet<>();

  private void callCompleteCallbacks() {
    for (IBatchComplete callback : mCompleteCallbacks) {
      callback.onCompleted();
    }
  }

  public void addCompleteCallback(@NonNull IBatchComplete runnable) {
    mCompleteCallbacks.add(runnable);
  }

  @NonNull
  public abstract ArrayList<Callable<Void>> createThreadWorks();

  @Override
  public void runBatch() {
    ArrayList<Callable<Void>> workList = createThreadWorks();
    // An empty list skips the pool entirely, but the callbacks below still run.
    if (workList.size() > 0) {
      try {
        // invokeAll blocks until every work ends; exceptions thrown by works stay in the ignored
        // futures and are not rethrown.
        mExecutorService.invokeAll(workList);
        mExecutorService.shutdown();
        boolean isTerminated = mExecutorService.awaitTermination(1, TimeUnit.MINUTES);
        Log.d(TAG, "MultiThreadBatch result = " + isTerminated);
      } catch (InterruptedException e) {
        Log.e(TAG, "Error : " + e.getMessage());
      }
    }

    callCompleteCallbacks();
  }
}

/*
 * Callback a multi-thread batch runs after all of its works finish.
 */
package com.samsung.android.companionapps.message.sync.batch;

interface IBatchComplete {
  void onCompleted();
}

package com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand.local

/**
 * This class is used by [PublishSubject], which is used to perform work in a single-threaded asynchronous manner through RxJava.
 */
interface CacheMessage

/*
 * A plain Thread subclass running the given Runnable; RequestManager starts one per request.
 */
package com.samsung.wearable.cloudhelper.basic

class CloudTask(runnable: Runnable) : Thread(runnable)

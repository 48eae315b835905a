package com.samsung.wearable.cloudhelper.basic

/**
 * A cloud request; RequestManager runs execute() on a thread of its own.
 */
abstract class Request {
    abstract fun execute()
}

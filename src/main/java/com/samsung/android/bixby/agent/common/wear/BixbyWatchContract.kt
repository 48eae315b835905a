/*
 * Defines the four fixed command values nested under ClientMessage in the contract object.
 */
package com.samsung.android.bixby.agent.common.wear

object BixbyWatchContract{

    object ClientMessage{
        enum class Command{
            ACTIVATE,
            ENABLE,
            DISABLE,
            LOGOUT
        }
    }
}

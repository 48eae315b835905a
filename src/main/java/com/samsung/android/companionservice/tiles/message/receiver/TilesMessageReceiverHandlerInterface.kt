/*
 * Contract the receiver calls with each decoded message and its sender node.
 */
package com.samsung.android.companionservice.tiles.message.receiver

interface TilesMessageReceiverHandlerInterface {
    fun processReceivedMessageTiles(receivedString: String, sourceNodeId: String)
}

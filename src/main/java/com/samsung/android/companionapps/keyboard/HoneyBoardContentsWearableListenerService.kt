/*
 * Routes incoming wearable data and message events to keyboard data processors by path prefix.
 * onCreate builds the processor list once, and each later callback walks it in that order. Data
 * changes and deletions are matched on the data item's URI path, while messages are matched on the
 * message path against a separate prefix. Every processor whose prefix matches gets the event, so
 * one event can reach more than one processor. Peer and connected-node callbacks only log and
 * never touch the processors.
 */
package com.samsung.android.companionapps.keyboard

import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.companionapps.keyboard.common.IHoneyBoardDataProcessor
import com.samsung.android.companionapps.keyboard.logger.Logger
import com.samsung.android.companionapps.keyboard.richcontent.model.RichContentDataProcessor
import com.samsung.android.companionapps.keyboard.textshortcuts.TextShortcutsDataProcessor
import com.samsung.android.companionapps.keyboard.usercontents.UserContentsProcessor

/**
 * Dispatches wearable data and message events to the registered keyboard data processors.
 */
class HoneyBoardContentsWearableListenerService : WearableListenerService() {

    private val log = Logger.getLogger(HoneyBoardContentsWearableListenerService::class.java)

    /**
     * Filled only in onCreate, before any event callback runs. Order matters: dispatch does not
     * stop at the first match, so processors with overlapping prefixes each receive the event, in
     * the order they were added.
     */
    private val dataProcessors = mutableListOf<IHoneyBoardDataProcessor>()

    override fun onCreate() {
        super.onCreate()
        dataProcessors.add(RichContentDataProcessor(applicationContext))
        dataProcessors.add(UserContentsProcessor(applicationContext))
        dataProcessors.add(TextShortcutsDataProcessor(applicationContext))
    }

    override fun onPeerConnected(node: Node) {
        super.onPeerConnected(node)
        log.info("onPeerConnected : ${node.displayName} [ ${node.id} ], isNearby = ${node.isNearby}")
    }

    override fun onPeerDisconnected(node: Node) {
        super.onPeerDisconnected(node)
        log.info("onPeerDisconnected ${node.displayName} [ ${node.id} ]")
    }

    override fun onDataChanged(dataEvents: DataEventBuffer) {
        log.debug("onDataChanged")

        for (event in dataEvents) {
            // Only changed and deleted events are routed; any other event type is skipped without
            // logging.
            when (event.type) {
                DataEvent.TYPE_CHANGED -> {
                    // A null path becomes an empty string so the prefix test can run without a
                    // null check.
                    val uriPath = event.dataItem.uri.path ?: ""
                    for (processor in dataProcessors) {
                        if (uriPath.startsWith(processor.dataItemPrefix)) {
                            processor.onDataChanged(event)
                        }
                    }
                }
                // Deletions use the same prefix rule as changes but call onDataDeleted, so a
                // processor sees both kinds of event for its prefix.
                DataEvent.TYPE_DELETED -> {
                    log.info("onDataChanged TYPE_DELETED $event")
                    val uriPath = event.dataItem.uri.path ?: ""
                    for (processor in dataProcessors) {
                        if (uriPath.startsWith(processor.dataItemPrefix)) {
                            processor.onDataDeleted(event)
                        }
                    }
                }
            }
        }
    }

    override fun onConnectedNodes(nodes: List<Node>) {
        log.info("onConnectedNodes")

        nodes.forEach {
            log.info("onConnectedNodes() : connectedNode = ${it.displayName} [ ${it.id} ], isNearby = ${it.isNearby}")
        }
    }

    override fun onMessageReceived(msgEvent: MessageEvent) {
        val path = msgEvent.path
        log.debug("from: ${msgEvent.sourceNodeId}, path: $path")

        for (processor in dataProcessors) {
            // Messages are matched against messagePrefix, not dataItemPrefix, so one processor can
            // use different roots for messages and data items.
            if (path.startsWith(processor.messagePrefix)) {
                processor.onMessageReceived(msgEvent)
            }
        }
    }
}

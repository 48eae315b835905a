/*
 * Holds a NodeManager and a node id, and forwards two kinds of Play Services task results to
 * static NodeManager methods. A finished node-list task goes to sendToSecondBestNode, and a
 * successful capability lookup goes to sendToCapableNodes, each with the stored manager and id.
 */
package com.samsung.android.companionapps.cameracontroller.datalayer;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.Node;

import java.util.List;

public final class NodeTaskListener implements OnCompleteListener<List<Node>>, OnSuccessListener<CapabilityInfo> {
    public final NodeManager nodeManager;

    /**
     * Passed unchanged with each forwarded result.
     */
    public final String nodeId;

    public NodeTaskListener(NodeManager nodeManager, String str) {
        this.nodeManager = nodeManager;
        this.nodeId = str;
    }

    @Override
    public void onComplete(Task<List<Node>> task) {
        // Runs whether the task succeeded or failed, so sendToSecondBestNode gets the Task itself
        // rather than its result.
        NodeManager.sendToSecondBestNode(this.nodeManager, this.nodeId, task);
    }

    @Override
    public void onSuccess(CapabilityInfo result) {
        NodeManager.sendToCapableNodes(this.nodeManager, this.nodeId, result);
    }
}

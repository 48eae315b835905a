/*
 * Holds a send request aimed at an array of nodes, with a string, a byte array named path and a
 * callback. On run it hands all four, in that order, to one of two DataLayerUtil methods chosen by
 * the kind set at construction.
 */
package com.samsung.android.companionservice.budscontroller.util;

public final class DataLayerNodesSendTask implements Runnable {
    /**
     * 0 selects forceSendMessageToEachNode; every other value selects sendMessageToNodesImmediate.
     */
    public final int kind;
    public final String[] nodes;
    public final String string;
    public final byte[] path;
    public final ResponseCallback callback;

    /**
     * The byte array comes third and is named path; it reaches DataLayerUtil in that same
     * position.
     */
    public DataLayerNodesSendTask(String[] nodes, String string, byte[] path, ResponseCallback responseCallback, int i) {
        this.kind = i;
        this.nodes = nodes;
        this.string = string;
        this.path = path;
        this.callback = responseCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                String[] nodes = this.nodes;
                String string = this.string;
                byte[] path = this.path;
                ResponseCallback callback = this.callback;
                DataLayerUtil.forceSendMessageToEachNode(nodes, string, path, callback);
                return;
            }
            default: {
                String[] nodes = this.nodes;
                String string = this.string;
                byte[] path = this.path;
                ResponseCallback callback = this.callback;
                DataLayerUtil.sendMessageToNodesImmediate(nodes, string, path, callback);
                return;
            }
        }
    }
}

/*
 * Holds one send request (capability, path, message bytes and a callback) so it can run later as a
 * Runnable. The kind fixed at construction picks which DataLayerUtil send method gets the four
 * final fields, unchanged and in the same order.
 */
package com.samsung.android.companionservice.budscontroller.util;

public final class DataLayerByteSendTask implements Runnable {
    /**
     * Selects the send variant: 0 calls sendMessageToCapabilityImmediate, 1 calls
     * sendMessageImmediate, and any other value, negative ones included, falls through to
     * sendMessageChecked.
     */
    public final int kind;
    public final String capability;
    public final String path;
    public final byte[] message;
    public final ResponseCallback callback;

    public DataLayerByteSendTask(String capability, String path, byte[] message, ResponseCallback responseCallback, int i) {
        this.kind = i;
        this.capability = capability;
        this.path = path;
        this.message = message;
        this.callback = responseCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                String capability = this.capability;
                String path = this.path;
                byte[] message = this.message;
                ResponseCallback callback = this.callback;
                DataLayerUtil.sendMessageToCapabilityImmediate(capability, path, message, callback);
                return;
            }
            case 1: {
                String capability = this.capability;
                String path = this.path;
                byte[] message = this.message;
                ResponseCallback callback = this.callback;
                DataLayerUtil.sendMessageImmediate(capability, path, message, callback);
                return;
            }
            default: {
                String capability = this.capability;
                String path = this.path;
                byte[] message = this.message;
                ResponseCallback callback = this.callback;
                DataLayerUtil.sendMessageChecked(capability, path, message, callback);
                return;
            }
        }
    }
}

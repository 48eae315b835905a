/* Stand-in for the messaging app's RCS client SDK (not served by any registry; the app and its RCS service are not here). */
package com.samsung.android.messaging.externalservice.rcs;

import android.os.RemoteException;

import com.samsung.android.messaging.externalservice.rcs.data.RcsSendParams;
import com.samsung.android.messaging.externalservice.rcs.exception.UnexpectedDataException;
import com.samsung.android.messaging.externalservice.rcs.listener.RcsSendListener;

/**
 * Sends and resends through the client's service. The sends are checked as the service would check
 * them; the service's own transaction protocol is not known here, so with no service (always, on
 * this machine) a send fails with RemoteException and the caller's fallback runs.
 */
public class RcsExternalManager {
    private final RcsClient client;

    public RcsExternalManager(RcsClient client) {
        this.client = client;
    }

    public void sendMessage(RcsSendParams params, RcsSendListener listener) throws RemoteException, UnexpectedDataException {
        if (params.recipients == null || params.recipients.isEmpty()) {
            throw new UnexpectedDataException(3);
        }
        if (params.requestList == null || params.requestList.isEmpty()) {
            throw new UnexpectedDataException(2);
        }
        requireService();
    }

    public void resendMessage(long messageId, String clientId, RcsSendListener listener) throws RemoteException {
        requireService();
    }

    public void resendFileMessage(long messageId, String clientId, RcsSendListener listener) throws RemoteException {
        requireService();
    }

    private void requireService() throws RemoteException {
        throw new RemoteException(client.binder == null ? "RCS service is not bound" : "RCS service protocol is not available");
    }
}

// Stand-in for Play services' hidden SIM-authentication calls (not in any served library) that
// the eSIM subscription flow uses for a device without its own IMS stack: the EAP-AKA challenge
// answer and the EAP identity (IMSI) of a subscription. Play services is a host program and the
// SIM behind it is a device, so each request ends as failed; the callers then fall back as on any
// failed authentication.
package com.google.android.gms.activeunlock;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class EapAkaAuthClient {
    public EapAkaAuthClient(Context context) {
    }

    public Task<String> getEapAkaChallengeResponse(int subId, String challenge) {
        return Tasks.forException(new IllegalStateException("no SIM authentication service"));
    }

    public Task<String> getImsiEap(int subId) {
        return Tasks.forException(new IllegalStateException("no SIM authentication service"));
    }
}

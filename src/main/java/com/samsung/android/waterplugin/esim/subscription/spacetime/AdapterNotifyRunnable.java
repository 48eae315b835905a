/*
 * Carries an adapter and an action code into a Runnable that is posted to a view, so the adapter's
 * refresh runs later from that view's message queue rather than inside the checkbox callback.
 */
package com.samsung.android.waterplugin.esim.subscription.spacetime;

// Refreshes the account list of the given adapter when posted.
public final class AdapterNotifyRunnable implements Runnable {

    public final int action;
    public final GoogleAccountSpacetimeAdapter adapter;

    public AdapterNotifyRunnable(GoogleAccountSpacetimeAdapter googleAccountSpacetimeAdapter, int i) {
        this.action = i;
        this.adapter = googleAccountSpacetimeAdapter;
    }

    @Override
    public final void run() {
        // Action 0 calls refreshAccountList and every other value calls refreshAccounts; both
        // notify the adapter that all of its data changed.
        switch (action) {
            case 0:
                GoogleAccountSpacetimeAdapter.refreshAccountList(adapter);
                return;
            default:
                GoogleAccountSpacetimeAdapter.refreshAccounts(adapter);
                return;
        }
    }
}

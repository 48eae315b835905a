/*
 * Defers one of three account-link outcomes on BixbyLinkAccountFragment as a Runnable. When run,
 * it carries the text captured at construction to the linked, unlinked or error handler.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view;

public final class LinkAccountRunnable implements Runnable {
    public final int type;
    public final BixbyLinkAccountFragment fragment;
    /**
     * Captured when the runnable is built, so the handler sees this value even if it runs later.
     */
    public final String text;

    public LinkAccountRunnable(BixbyLinkAccountFragment bixbyLinkAccountFragment, String str, int i) {
        this.type = i;
        this.fragment = bixbyLinkAccountFragment;
        this.text = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        String str = this.text;
        BixbyLinkAccountFragment bixbyLinkAccountFragment = this.fragment;
        // Type 0 means linked, 1 means unlinked, and any other value takes the error path.
        switch (i) {
            case 0:
                BixbyLinkAccountFragment.handleLinkedAccount(bixbyLinkAccountFragment, str);
                return;
            case 1:
                BixbyLinkAccountFragment.handleUnlinkedAccount(bixbyLinkAccountFragment, str);
                return;
            default:
                BixbyLinkAccountFragment.handleLinkError(bixbyLinkAccountFragment, str);
                return;
        }
    }
}

/*
 * Runnable binding one BudsControllerService to a no-argument step chosen by selector. A selector
 * of 0 handles a package change and 1 binds manager connections. Every other value requests an
 * empty device object.
 */
package com.samsung.android.companionservice.budscontroller;

public final class ServiceIntTask implements Runnable {

    public final int selector;
    public final BudsControllerService service;

    public ServiceIntTask(BudsControllerService service, int selector) {
        this.selector = selector;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                BudsControllerService.dispatchOnPackageChanged(service);
                return;
            case 1:
                BudsControllerService.dispatchBindManagerConnections(service);
                return;
            default:
                BudsControllerService.dispatchRequestEmptyDeviceObject(service);
                return;
        }
    }
}

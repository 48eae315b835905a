// Stand-in for the Mobile Security Alliance OAID SDK (not served by any registry): the callback
// that learns whether the device supports the ids, and the supplier that gives them.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupported, IdSupplier idSupplier);
}

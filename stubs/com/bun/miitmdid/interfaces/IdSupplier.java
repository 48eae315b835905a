// Stand-in for the Mobile Security Alliance OAID SDK (not served by any registry): the device's
// open anonymous device identifier, as its maker provides it.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOaid();
}

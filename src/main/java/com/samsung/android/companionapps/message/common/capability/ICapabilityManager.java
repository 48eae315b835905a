/*
 * Common contract for the framework-specific capability managers that CapabilityManagerWrapper
 * forwards its calls to.
 */
package com.samsung.android.companionapps.message.common.capability;

import android.net.Uri;
import android.os.RemoteException;

public interface ICapabilityManager {
   String TAG = "WMP/CapabilityManager";

   void disconnect();

   ICapabilities getCapabilities(Uri uri, int refreshType) throws RemoteException;

   ICapabilities[] getCapabilitiesByContactId(String contactId, int refreshType) throws RemoteException;

   ICapabilities getCapabilitiesByNumber(String number, int refreshType, boolean delay) throws RemoteException;

   boolean isConnected();

   /**
    * Listeners are typed as Object because each implementation takes its own framework's listener
    * type.
    */
   void registerListener(Object listener) throws RemoteException;

   void setConnectionListener(Object listener);

   void unregisterListener(Object listener) throws RemoteException;
}

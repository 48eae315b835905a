/*
 * Wraps an IMS URI from either framework behind one API and forwards each getter to the chosen
 * implementation. The implementation is chosen by the SEM flag and by the runtime type of the
 * object.
 */
package com.samsung.android.companionapps.message.common.capability;

import com.samsung.android.companionapps.message.common.util.DummyFramework;
import com.samsung.android.ims.util.SemImsUri;
import com.sec.ims.util.ImsUri;

public class ImsUriWrapper {
   private IImsUri mImsUri;

   /**
    * Anything that is not a SemImsUri on the SEM path is cast to ImsUri, and that cast throws
    * ClassCastException for any other type.
    */
   public ImsUriWrapper(Object imsUri) {
      if (DummyFramework.isSamsungSemApi() && imsUri instanceof SemImsUri) {
         this.mImsUri = new SemImsUriImpl((SemImsUri)imsUri);
      } else {
         this.mImsUri = new ImsUriImpl((ImsUri)imsUri);
      }

   }

   /**
    * Returns null, instead of a wrapper, when IImsUri.parse gives null.
    */
   public static ImsUriWrapper parse(String uriString) {
      Object uri = IImsUri.parse(uriString);
      return uri != null ? new ImsUriWrapper(uri) : null;
   }

   public String getMsisdn() {
      return this.mImsUri.getMsisdn();
   }

   public String getScheme() {
      return this.mImsUri.getScheme();
   }

   public Object getUriType() {
      return this.mImsUri.getUriType();
   }

   public String getUser() {
      return this.mImsUri.getUser();
   }

   public boolean isSipUri() {
      return this.mImsUri.isSipUri();
   }

   public String toString() {
      return this.mImsUri.toString();
   }

   public static enum UriType {
      TEL_URI,
      SIP_URI,
      URN;
   }
}

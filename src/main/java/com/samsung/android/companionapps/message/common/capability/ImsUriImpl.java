/*
 * Copies the user, MSISDN and scheme out of a framework ImsUri when it is constructed and keeps
 * them for the getters.
 */
package com.samsung.android.companionapps.message.common.capability;

import com.sec.ims.util.ImsUri;

public class ImsUriImpl implements IImsUri {
   String mMsisdn;
   String mScheme;
   ImsUri.UriType mUriType;
   String mUser;

   public ImsUriImpl(ImsUri imsUri) {
      this.mUser = imsUri.c();
      this.mMsisdn = imsUri.a();
      this.mScheme = imsUri.b();
      // The type comes from the first of three fields, checked in order, that is non-null, and it
      // is SIP_URI when all three are null.
      ImsUri.UriType uriType;
      if (imsUri.b_3 != null) {
         uriType = ImsUri.UriType.SIP_URI;
      } else if (imsUri.c != null) {
         uriType = ImsUri.UriType.TEL_URI;
      } else if (imsUri.a != null) {
         uriType = ImsUri.UriType.URN;
      } else {
         uriType = ImsUri.UriType.SIP_URI;
      }

      this.mUriType = uriType;
   }

   public String getMsisdn() {
      return this.mMsisdn;
   }

   public String getScheme() {
      return this.mScheme;
   }

   public Object getUriType() {
      return this.mUriType;
   }

   public String getUser() {
      return this.mUser;
   }

   /**
    * A type set to SIP either by a matching field or by the default counts as SIP here.
    */
   public boolean isSipUri() {
      return ImsUri.UriType.SIP_URI.equals(this.mUriType);
   }
}

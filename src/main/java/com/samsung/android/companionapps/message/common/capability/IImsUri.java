/*
 * Framework-neutral view of a parsed IMS URI, read by ImsUriWrapper.
 */
package com.samsung.android.companionapps.message.common.capability;

import com.samsung.android.companionapps.message.common.util.DummyFramework;
import com.sec.ims.util.ImsUri;

public interface IImsUri {
   String getMsisdn();

   String getScheme();

   Object getUriType();

   String getUser();

   boolean isSipUri();

   String toString();

   /**
    * Only the non-SEM path parses the string, and the SEM path returns null.
    */
   static Object parse(String str) {
      Object uri;
      if (DummyFramework.isSamsungSemApi()) {
         uri = null;
      } else {
         uri = ImsUri.d(str);
      }

      return uri;
   }
}

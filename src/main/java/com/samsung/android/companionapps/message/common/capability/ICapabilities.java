/*
 * Describes a contact's capability record apart from the IMS framework. It also supplies feature
 * constants whose values come from the SEM capability class or the other one, depending on the SEM
 * flag. Because the constants are static fields of an interface, the flag is read when the
 * interface is first initialized, and the values then stay fixed for the process. Implementations
 * answer feature queries against these constants through the int and long hasFeature overloads.
 * isFeatureAvailable and getAvailableFeatures serve checks against the set of available features.
 */
package com.samsung.android.companionapps.message.common.capability;

import com.samsung.android.companionapps.message.common.util.DummyFramework;
import com.samsung.android.ims.options.SemCapabilities;
import com.sec.ims.options.Capabilities;

import java.util.Date;

public interface ICapabilities {
   int FEATURE_CHAT_CPM = DummyFramework.isSamsungSemApi() ? SemCapabilities.FEATURE_CHAT_CPM : Capabilities.t;
   int FEATURE_CHAT_SIMPLE_IM = DummyFramework.isSamsungSemApi() ? SemCapabilities.FEATURE_CHAT_SIMPLE_IM : Capabilities.z;
   long FEATURE_CHATBOT_COMMUNICATION = DummyFramework.isSamsungSemApi() ? SemCapabilities.FEATURE_CHATBOT_COMMUNICATION : Capabilities.L;
   long FEATURE_CHATBOT_ROLE = DummyFramework.isSamsungSemApi() ? SemCapabilities.FEATURE_CHATBOT_ROLE : Capabilities.M;
   long FEATURE_CHATBOT_STANDALONE_MSG = DummyFramework.isSamsungSemApi() ? SemCapabilities.FEATURE_CHATBOT_STANDALONE_MSG : Capabilities.N;
   long FEATURE_ENRICHED_CALL_COMPOSER = DummyFramework.isSamsungSemApi() ? SemCapabilities.FEATURE_ENRICHED_CALL_COMPOSER : Capabilities.H;
   int FEATURE_FT = DummyFramework.isSamsungSemApi() ? SemCapabilities.FEATURE_FT : Capabilities.u;
   int FEATURE_FT_HTTP = DummyFramework.isSamsungSemApi() ? SemCapabilities.FEATURE_FT_HTTP : Capabilities.v;
   int FEATURE_FT_VIA_SMS = DummyFramework.isSamsungSemApi() ? SemCapabilities.FEATURE_FT_VIA_SMS : Capabilities.A;
   int FEATURE_GEO_VIA_SMS = DummyFramework.isSamsungSemApi() ? SemCapabilities.FEATURE_GEO_VIA_SMS : Capabilities.B;
   int FEATURE_GEOLOCATION_PUSH = DummyFramework.isSamsungSemApi() ? SemCapabilities.FEATURE_GEOLOCATION_PUSH : Capabilities.y;
   int FEATURE_MMTEL_VIDEO = DummyFramework.isSamsungSemApi() ? SemCapabilities.FEATURE_MMTEL_VIDEO : Capabilities.x;
   int FEATURE_NON_RCS_USER = DummyFramework.isSamsungSemApi() ? SemCapabilities.FEATURE_NON_RCS_USER : Capabilities.r;
   /**
    * Computes the offline RCS user constant, which outside the SEM path is 0.
    */
   static int  offlineRcsUserFeature() {
      int feature;
      if (DummyFramework.isSamsungSemApi()) {
         feature = SemCapabilities.FEATURE_OFFLINE_RCS_USER;
      } else {
         boolean capabilitiesFlag = Capabilities.q;
         feature = 0;
      }

      return feature;
   }

   int FEATURE_NOT_UPDATED = DummyFramework.isSamsungSemApi() ? SemCapabilities.FEATURE_NOT_UPDATED : Capabilities.s;
   int FEATURE_OFFLINE_RCS_USER = offlineRcsUserFeature();
   int FEATURE_STANDALONE_MSG = DummyFramework.isSamsungSemApi() ? SemCapabilities.FEATURE_STANDALONE_MSG : Capabilities.w;
   int FEATURE_STICKER = DummyFramework.isSamsungSemApi() ? SemCapabilities.FEATURE_STICKER : Capabilities.C;

   long getAvailableFeatures();

   String getBotServiceId();

   boolean getExpired();

   long getFeature();

   boolean getLegacyLatching();

   Date getTimestamp();

   /**
    * Two overloads exist because some feature constants above are int and others are long.
    */
   boolean hasFeature(int feature);

   boolean hasFeature(long feature);

   boolean isAvailable();

   boolean isFeatureAvailable(long feature);

   String toString();
}

/*
 * Observes LiveData with no captured state, so each kind routes a value straight to a static
 * handler. The handlers live in one of four classes: the live stream transaction, the connection
 * repository, the home watchface repository or the TTS language fragment.
 */
package com.samsung.android.companionservice.watchface.transaction;

import androidx.lifecycle.Observer;

import com.google.android.libraries.wear.common.result.SuccessOrFailure;
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus;
import com.samsung.android.waterplugin.connection.ConnectionProgressType;
import com.samsung.android.waterplugin.maininfo.data.repository.ConnectionRepository;
import com.samsung.android.waterplugin.maininfo.data.repository.HomeWatchfaceRepository;
import com.samsung.android.waterplugin.settings.module.general.TTS.TTSAvailableLanguageFragment;
import com.samsung.android.waterplugin.watchface.common.model.data.Response;

import java.util.List;

// Shared stateless observer; kind selects which static handler runs.
public final class StatusObserver implements Observer {
   public final int kind;

   public StatusObserver(int kind) {
      this.kind = kind;
   }

   @Override
   public final void onChanged(Object value) {
      // Each kind fixes the value type the observed LiveData must emit: 0 a SuccessOrFailure, 1
      // and 5 a ConnectionStatus, 2 a ConnectionProgressType, 3 and 4 a Response, and 6 or any
      // value outside 0 to 5 a List.
      switch(this.kind) {
      case 0:
         LiveStreamTransaction.onResultReceived((SuccessOrFailure)value);
         return;
      case 1:
         ConnectionRepository.onWatchConnectionChanged((ConnectionStatus)value);
         return;
      case 2:
         ConnectionRepository.onConnectionProgressChanged((ConnectionProgressType)value);
         return;
      case 3:
         HomeWatchfaceRepository.onHomeWatchfaceResponse((Response)value);
         return;
      case 4:
         HomeWatchfaceRepository.onHomeWatchfaceUpdateResponse((Response)value);
         return;
      case 5:
         TTSAvailableLanguageFragment.onConnectionStatusChanged((ConnectionStatus)value);
         return;
      default:
         TTSAvailableLanguageFragment.onDownloadableLanguageListChanged((List)value);
         return;
      }
   }
}

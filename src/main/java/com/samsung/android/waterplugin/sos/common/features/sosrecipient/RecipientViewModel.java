/*
 * Recipient screen's model over the SOS contact list kept by FallDetectionUseCase objects reached
 * through contactSource. The constructor takes c_3's LiveData as contacts and launches start on
 * b_3; onCleared releases b_3 and clears c_3. addContacts and updateContact each copy c_3's
 * current list, change the copy, store it with setContacts and return what was stored.
 */
package com.samsung.android.waterplugin.sos.common.features.sosrecipient;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.google.common.reflect.x;
import com.samsung.android.waterplugin.sos.common.log.SosLogger;
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase;


import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RecipientViewModel extends ViewModel {

    public final x contactSource;
    public final String tag;
    public final MutableLiveData contacts;

    public RecipientViewModel(x contactSource) {
        this.contactSource = contactSource;
        this.tag = "SOSRecipientViewModel";
        this.contacts = (MutableLiveData) ((FallDetectionUseCase) contactSource.c_3).getContactsLiveData();
        ((FallDetectionUseCase) contactSource.d_3).getClass();
        // start runs in a coroutine on viewModelScope, so it can happen after the constructor has
        // returned.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
            // The watch's contacts start to be followed; onCleared releases them.
            ((FallDetectionUseCase) contactSource.b_3).start();
            return Unit.INSTANCE;
        });
    }

    public final List getAllTheContacts() {
        // Returns c_3's list as is; the methods below copy it before changing anything.
        return ((FallDetectionUseCase) this.contactSource.c_3).getContacts();
    }

    public final List addContacts(List list) {
        Pattern pattern = SosLogger.macAddressPattern;
        String message = unnamed.StringFormatter.concat(list.size(), "addNewContactMultiple: size = [", "]");
        SosLogger.info(this.tag, message);
        // Existing contacts come first and new ones after, so 2 saved plus 1 picked stores 3. No
        // count limit is applied here; the picker's maxRecipientCount bounds the input.
        ArrayList combinedContacts = new ArrayList((Collection) this.getAllTheContacts());
        combinedContacts.addAll((Collection) list);
        List resultContacts = CollectionsKt.toList(combinedContacts);
        ((FallDetectionUseCase) this.contactSource.c_3).setContacts(resultContacts);
        return resultContacts;
    }

    /**
     * Puts contact in place of the one at position and writes the list back to the source; a
     * position outside the list changes nothing. The stored list is returned.
     */
    public final List updateContact(int position, Object contact) {
        ArrayList contacts = new ArrayList((Collection) this.getAllTheContacts());
        // With 3 contacts, position 3 or -1 logs and returns an unchanged copy without calling
        // setContacts.
        if (position < 0 || position >= contacts.size()) {
            SosLogger.info(this.tag, "updateContact: no contact at " + position);
            return contacts;
        }
        contacts.set(position, contact);
        ((FallDetectionUseCase) this.contactSource.c_3).setContacts(contacts);
        return contacts;
    }

    @Override
    public final void onCleared() {
        // Undoes the constructor's start on b_3 and empties c_3.
        x x = this.contactSource;
        ((FallDetectionUseCase) x.b_3).release();
        ((FallDetectionUseCase) x.c_3).clear();
        super.onCleared();
    }
}

package com.samsung.android.waterplugin.sos.common.features.soskidscontactdetailed;

import androidx.lifecycle.ViewModel;

import com.samsung.android.companionservice.aidl.sos.KidsModeEmergencyContact;

import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.jcajce.util.a_2;

/**
 * The kids contact details screen's model: the watch's kids contacts, from which the shown
 * contact can be deleted.
 */
public final class SosKidsDetailedViewModel extends ViewModel {

    public final a_2 repository;

    public SosKidsDetailedViewModel(a_2 repository) {
        this.repository = repository;
    }

    /**
     * Deletes the contact at position when it still bears name, and stores the rest; a contact
     * that has moved or been renamed since the screen opened is left as it is.
     */
    public void deleteDetailedSosKidsContact(String name, int position) {
        Object current = repository.b_3.current();
        if (!(current instanceof List)) {
            return;
        }
        List<Object> contacts = new ArrayList<>((List<?>) current);
        if (position < 0 || position >= contacts.size()) {
            return;
        }
        Object contact = contacts.get(position);
        if (contact instanceof KidsModeEmergencyContact
                && name != null && name.equals(((KidsModeEmergencyContact) contact).getName())) {
            contacts.remove(position);
            repository.b_3.update(contacts);
        }
    }

    /**
     * Replaces the contact at position, when it still bears name, by edited (the kids edit
     * screen's Done), and stores the list; a contact that has moved or been renamed since the
     * screen opened is left as it is.
     */
    public void updateDetailedSosKidsContact(String name, int position, KidsModeEmergencyContact edited) {
        Object current = repository.b_3.current();
        if (!(current instanceof List)) {
            return;
        }
        List<Object> contacts = new ArrayList<>((List<?>) current);
        if (position < 0 || position >= contacts.size()) {
            return;
        }
        Object contact = contacts.get(position);
        if (contact instanceof KidsModeEmergencyContact
                && name != null && name.equals(((KidsModeEmergencyContact) contact).getName())) {
            edited.setContactDataId(((KidsModeEmergencyContact) contact).getContactDataId());
            contacts.set(position, edited);
            repository.b_3.update(contacts);
        }
    }
}

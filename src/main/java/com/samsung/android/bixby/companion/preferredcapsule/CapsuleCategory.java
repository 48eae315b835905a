/*
 * Describes one category of interchangeable capsules: its id, name, first utterance, display
 * language, the capsules the user may choose from, all capsules the server lists, and the chosen
 * default. The default is resolved once in the constructor from an id, and setDefaultCapsule can
 * replace it later. equals and hashCode treat both capsule lists as sets and leave out the default
 * capsule.
 */
package com.samsung.android.bixby.companion.preferredcapsule;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.samsung.android.bixby.companion.utils.ListUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class CapsuleCategory {
    private final List<Capsule> mAllCapsules;
    private final String mCategoryId;
    private final String mCategoryName;
    /**
     * The only mutable field. It is null when no valid capsule matched the id given to the
     * constructor.
     */
    private Capsule mDefaultCapsule;
    private final String mDisplayLanguage;
    private final String mUtterance;
    private final List<Capsule> mValidCapsules;

    @VisibleForTesting(otherwise = 3)
    public CapsuleCategory(String categoryId, String categoryName, String utterance, String defaultCapsuleId, List<Capsule> validCapsules, List<Capsule> allCapsules, String displayLanguage) {
        this.mCategoryId = Objects.toString(categoryId, "");
        this.mCategoryName = Objects.toString(categoryName, "");
        this.mUtterance = Objects.toString(utterance, "");
        // Both lists go through ListUtils.emptyIfNull, so the default search below and equals work
        // on a list even when null is passed.
        this.mValidCapsules = ListUtils.emptyIfNull(validCapsules);
        this.mAllCapsules = ListUtils.emptyIfNull(allCapsules);
        this.mDisplayLanguage = Objects.toString(displayLanguage, "");
        Capsule defaultCapsule = null;
        Iterator<Capsule> it = this.mValidCapsules.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Capsule capsule = it.next();
            // getCapsuleId never returns null, so a null defaultCapsuleId matches nothing and the
            // default stays null. For example, valid capsules [a, b] and id "b" give a copy of b.
            // If two valid capsules share an id, the first one wins.
            if (capsule.getCapsuleId().equals(defaultCapsuleId)) {
                defaultCapsule = new Capsule(capsule);
                break;
            }
        }
        this.mDefaultCapsule = defaultCapsule;
    }

    @Nullable
    public Capsule getDefaultCapsule() {
        return this.mDefaultCapsule;
    }

    /**
     * Accepts any capsule, including null or one that is not in the valid list; nothing here
     * checks it.
     */
    public void setDefaultCapsule(Capsule capsule) {
        this.mDefaultCapsule = capsule;
    }

    public String getCategoryId() {
        return this.mCategoryId;
    }

    public String getCategoryName() {
        return this.mCategoryName;
    }

    public String getUtterance() {
        return this.mUtterance;
    }

    public List<Capsule> getValidCapsules() {
        return this.mValidCapsules;
    }

    public List<Capsule> getAllCapsules() {
        return this.mAllCapsules;
    }

    public String getDisplayLanguage() {
        return this.mDisplayLanguage;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CapsuleCategory)) {
            return false;
        }
        CapsuleCategory capsuleCategory = (CapsuleCategory) obj;
        // containsAll in both directions compares the lists as sets, so [a, b] equals [b, a, a].
        // The default capsule is not compared, so two categories that differ only in their default
        // are equal.
        if (!capsuleCategory.getCategoryId().equals(this.mCategoryId) || !capsuleCategory.getCategoryName().equals(this.mCategoryName) || !capsuleCategory.getUtterance().equals(this.mUtterance) || !capsuleCategory.getDisplayLanguage().equals(this.mDisplayLanguage) || !capsuleCategory.getValidCapsules().containsAll(this.mValidCapsules) || !this.mValidCapsules.containsAll(capsuleCategory.getValidCapsules()) || !capsuleCategory.getAllCapsules().containsAll(this.mAllCapsules) || !this.mAllCapsules.containsAll(capsuleCategory.getAllCapsules())) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // The lists are hashed as HashSets so that order and duplicates do not change the hash.
        // This keeps hashCode consistent with the set-style equals above.
        return Objects.hash(this.mCategoryId, this.mCategoryName, this.mUtterance, new HashSet<>(this.mValidCapsules), new HashSet<>(this.mAllCapsules), this.mDisplayLanguage);
    }
}

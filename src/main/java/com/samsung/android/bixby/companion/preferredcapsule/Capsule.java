/*
 * An immutable value holding a capsule's id, name and icon URL, built from server display items or
 * copied from another Capsule. The constructors turn null strings into empty strings, so equals
 * and hashCode can compare all three fields without null checks.
 */
package com.samsung.android.bixby.companion.preferredcapsule;

import androidx.annotation.NonNull;

import com.samsung.android.bixby.companion.repository.common.vo.capsule.service.CapsuleDisplayItem;
import com.samsung.android.bixby.companion.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Capsule {
    private final String mCapsuleId;
    private final String mIconUrl;
    private final String mName;

    /**
     * Maps the item's id, capsule name and icon URL onto the public constructor, which does the
     * null-to-empty conversion.
     */
    private Capsule(@NonNull CapsuleDisplayItem item) {
        this(item.getId(), item.getCapsuleName(), item.getIconUrl());
    }

    /**
     * Builds one Capsule per item, keeping their order. The input goes through
     * ListUtils.emptyIfNull, and the result is always a new ArrayList.
     */
    public static List<Capsule> create(List<CapsuleDisplayItem> capsuleList) {
        List<Capsule> result = new ArrayList<>();
        for (CapsuleDisplayItem item : ListUtils.emptyIfNull(capsuleList)) {
            result.add(new Capsule(item));
        }
        return result;
    }

    public Capsule(String capsuleId, String name, String iconUrl) {
        // Because of Objects.toString, a null argument becomes "", so a null id and an empty id
        // give equal capsules.
        this.mCapsuleId = Objects.toString(capsuleId, "");
        this.mName = Objects.toString(name, "");
        this.mIconUrl = Objects.toString(iconUrl, "");
    }

    /**
     * Builds a separate Capsule from the getters; callers use it to keep their own instance apart
     * from the source list's.
     */
    public Capsule(@NonNull Capsule capsule) {
        this(capsule.getCapsuleId(), capsule.getName(), capsule.getIconUrl());
    }

    public String getCapsuleId() {
        return this.mCapsuleId;
    }

    public String getName() {
        return this.mName;
    }

    public String getIconUrl() {
        return this.mIconUrl;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Capsule)) {
            return false;
        }
        Capsule capsule = (Capsule) obj;
        // All three fields must match, so two capsules with the same id but different names or
        // icons are not equal.
        return capsule.mCapsuleId.equals(this.mCapsuleId) && capsule.mName.equals(this.mName) && capsule.mIconUrl.equals(this.mIconUrl);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Objects.hash(this.mCapsuleId, this.mName, this.mIconUrl);
    }
}

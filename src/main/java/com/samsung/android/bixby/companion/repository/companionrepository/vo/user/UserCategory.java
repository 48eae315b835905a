/*
 * Holds one category-to-capsule pairing. Gson reads it from JSON and writes it back through the
 * exposed fields, and Room stores it as a table row keyed by the category id. Equality and hashing
 * both use the two fields together.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.user;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.apache.commons.lang3.builder.EqualsBuilder;

@Entity
public class UserCategory {

    /**
     * This is the Room primary key. Two rows with the same category id but different capsule ids
     * collide in the table, even though equals treats them as different objects.
     */
    @NonNull
    @SerializedName("categoryId")
    @Expose
    @PrimaryKey
    private String categoryId;

    @SerializedName("capsuleId")
    @Expose
    private String capsuleId;

    public UserCategory(@NonNull String categoryId, String capsuleId) {
        this.categoryId = categoryId;
        this.capsuleId = capsuleId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof UserCategory)) {
            return false;
        }

        UserCategory category = (UserCategory) o;

        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.categoryId, category.categoryId);
        builder.append(this.capsuleId, category.capsuleId);
        return builder.isEquals();
    }

    public String getCapsuleId() {
        return this.capsuleId;
    }

    @NonNull
    public String getCategoryId() {
        return categoryId;
    }

    /**
     * Hashes the same two fields that equals compares, so equal objects always get equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(categoryId, capsuleId);
    }

    public void setCapsuleId(String capsuleId) {
        this.capsuleId = capsuleId;
    }

    public void setCategoryId(@NonNull String categoryId) {
        this.categoryId = categoryId;
    }
}

/*
 * Gson request body with the two editable profile fields, sent as full_name and bio; by default
 * Gson leaves a null field out of the JSON.
 */
package ir.obredex.domain.entity.useraccount;

import com.google.gson.annotations.SerializedName;

/**
 * The profile fields the user can edit.
 */
public class UpdateProfileEntity {
    @SerializedName("full_name")
    private final String fullName;
    @SerializedName("bio")
    private final String bio;

    public UpdateProfileEntity(String fullName, String bio) {
        this.fullName = fullName;
        this.bio = bio;
    }

    public String getFullName() {
        return fullName;
    }

    public String getBio() {
        return bio;
    }
}

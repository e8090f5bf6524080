/*
 * Account state that is either logged in with a profile or logged out with none. The private
 * constructor forces callers through the two factory methods, which keep the flag and the profile
 * consistent.
 */
package ir.obredex.domain.entity.useraccount;

public class UserAccountEntity {

    private ProfileEntity profile;
    private boolean isUserLoggedIn;

    private UserAccountEntity(ProfileEntity profile, boolean isUserLoggedIn) {
        this.profile = profile;
        this.isUserLoggedIn = isUserLoggedIn;
    }

    public static UserAccountEntity createLoggedInUserAccountDetails(ProfileEntity profile) {
        return new UserAccountEntity(profile, true);
    }

    public static UserAccountEntity createLoggedOutUserAccountDetails() {
        // A logged-out account always carries a null profile, so check isUserLoggedIn before
        // calling getProfile.
        return new UserAccountEntity(null, false);
    }

    public ProfileEntity getProfile() {
        return profile;
    }

    public boolean isUserLoggedIn() {
        return isUserLoggedIn;
    }
}

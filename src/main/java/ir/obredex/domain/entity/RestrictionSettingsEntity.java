/*
 * Immutable value holding three avoidance flags, daily, even-odd and pollution, with equality and
 * hashing defined over exactly those three flags.
 */
package ir.obredex.domain.entity;

public class RestrictionSettingsEntity {
    private final boolean dailyAvoided;
    private final boolean evenOddAvoided;
    private final boolean pollutionAvoided;


    public RestrictionSettingsEntity(boolean dailyAvoided, boolean evenOddAvoided, boolean pollutionAvoided) {
        this.dailyAvoided = dailyAvoided;
        this.evenOddAvoided = evenOddAvoided;
        this.pollutionAvoided = pollutionAvoided;
    }

    public boolean isDailyAvoided() {
        return dailyAvoided;
    }

    public boolean isEvenOddAvoided() {
        return evenOddAvoided;
    }

    public boolean isPollutionAvoided() {
        return pollutionAvoided;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares with getClass rather than instanceof, so an instance of a subclass never equals
        // a base-class instance.
        if (o == null || getClass() != o.getClass()) return false;
        RestrictionSettingsEntity entity = (RestrictionSettingsEntity) o;
        return dailyAvoided == entity.dailyAvoided &&
                evenOddAvoided == entity.evenOddAvoided &&
                pollutionAvoided == entity.pollutionAvoided;
    }

    @Override
    public int hashCode() {
        // Each flag adds 0 or 1 as a base-31 digit, so hashes range from 0 to 993; for example,
        // true, false, true gives (1*31+0)*31+1 = 962, and equal objects always hash alike.
        int result = dailyAvoided ? 1 : 0;
        result = 31 * result + (evenOddAvoided ? 1 : 0);
        result = 31 * result + (pollutionAvoided ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RestrictionSettingsEntity{" +
                "dailyAvoided=" + dailyAvoided +
                ", evenOddAvoided=" + evenOddAvoided +
                ", pollutionAvoided=" + pollutionAvoided +
                '}';
    }
}

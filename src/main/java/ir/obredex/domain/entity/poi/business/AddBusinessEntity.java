package ir.obredex.domain.entity.poi.business;

/**
 * A place being added as a business, with where it is; the coordinates may be unknown.
 */
public class AddBusinessEntity {
    private final String token;
    private final Double latitude;
    private final Double longitude;

    public AddBusinessEntity(String token, Double latitude, Double longitude) {
        this.token = token;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getToken() {
        return token;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}

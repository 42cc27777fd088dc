package in.gov.ixvivex.kisanapp.activities.mpsslr.data.model;

/**
 * The GIS service's request for the parcel under a point.
 */
public class MapClickRequest {
    private final String lat;
    private final String lng;

    public MapClickRequest(String lat, String lng) {
        this.lat = lat;
        this.lng = lng;
    }
}

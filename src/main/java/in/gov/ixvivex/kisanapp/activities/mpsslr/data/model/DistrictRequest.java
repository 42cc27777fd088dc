package in.gov.ixvivex.kisanapp.activities.mpsslr.data.model;

/**
 * The GIS service's request for the districts.
 */
public class DistrictRequest {
    private final String querytype;

    public DistrictRequest(String querytype) {
        this.querytype = querytype;
    }
}

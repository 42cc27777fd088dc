package in.gov.ixvivex.kisanapp.activities.mpsslr.data.model;

/**
 * The GIS service's request for a tehsil's gram panchayats.
 */
public class GPRequest {
    private final String querytype;
    private final String dist_cd;
    private final String teh_cd;

    public GPRequest(String querytype, String dist_cd, String teh_cd) {
        this.querytype = querytype;
        this.dist_cd = dist_cd;
        this.teh_cd = teh_cd;
    }
}

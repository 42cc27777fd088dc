package in.gov.ixvivex.kisanapp.activities.mpsslr.data.model;

/**
 * The GIS service's request for a district's tehsils.
 */
public class TehsilRequest {
    private final String querytype;
    private final String dist_cd;

    public TehsilRequest(String querytype, String dist_cd) {
        this.querytype = querytype;
        this.dist_cd = dist_cd;
    }
}

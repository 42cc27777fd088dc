package in.gov.ixvivex.kisanapp.activities.mpsslr.data.model;

/**
 * The GIS service's request for a khasra's parcel and record of rights, by village and number.
 */
public class KhasraInfoRequest {
    private final String querytype;
    private final String dist_cd;
    private final String vil_cd;
    private final String khasranum;
    private final String khasraid;

    public KhasraInfoRequest(String querytype, String dist_cd, String vil_cd, String khasranum, String khasraid) {
        this.querytype = querytype;
        this.dist_cd = dist_cd;
        this.vil_cd = vil_cd;
        this.khasranum = khasranum;
        this.khasraid = khasraid;
    }
}

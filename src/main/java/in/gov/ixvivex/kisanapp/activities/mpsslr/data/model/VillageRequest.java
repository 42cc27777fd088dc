/*
 * Holds the query type and the district, tehsil and gram panchayat codes of a village-list
 * request, set once in the constructor and never changed.
 */
package in.gov.ixvivex.kisanapp.activities.mpsslr.data.model;

/**
 * The GIS service's request for a gram panchayat's villages.
 */
public class VillageRequest {
    private final String querytype;
    private final String dist_cd;
    private final String teh_cd;
    private final String gp_cd;

    public VillageRequest(String querytype, String dist_cd, String teh_cd, String gp_cd) {
        this.querytype = querytype;
        this.dist_cd = dist_cd;
        this.teh_cd = teh_cd;
        this.gp_cd = gp_cd;
    }
}

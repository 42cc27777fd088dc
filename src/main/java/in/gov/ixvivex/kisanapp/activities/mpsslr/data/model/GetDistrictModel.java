package in.gov.ixvivex.kisanapp.activities.mpsslr.data.model;

/**
 * The GIS service's districts (dist_cd, dist_nm_e).
 */
public class GetDistrictModel {
    /** A JSON array, as text. */
    private String attributeList;

    public String getAttributeList() {
        return attributeList;
    }
}

package in.gov.ixvivex.kisanapp.activities.mpsslr.data.model;

/**
 * The GIS service's gram panchayats of a tehsil (lgd_gp_cd, gp_nm_e).
 */
public class GPDataModel {
    /** A JSON array, as text. */
    private String attributeList;

    public String getAttributeList() {
        return attributeList;
    }
}

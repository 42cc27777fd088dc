package in.gov.ixvivex.kisanapp.activities.mpsslr.data.model;

/**
 * The GIS service's tehsils of a district (teh_cd, teh_nm_e).
 */
public class TehsliDataModel {
    /** A JSON array, as text. */
    private String attributeList;

    public String getAttributeList() {
        return attributeList;
    }
}

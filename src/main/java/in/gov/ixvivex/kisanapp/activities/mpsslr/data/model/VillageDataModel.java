package in.gov.ixvivex.kisanapp.activities.mpsslr.data.model;

/**
 * The GIS service's villages of a gram panchayat (lgdcd, vil_nm_e).
 */
public class VillageDataModel {
    /** A JSON array, as text. */
    private String attributeList;

    public String getAttributeList() {
        return attributeList;
    }
}

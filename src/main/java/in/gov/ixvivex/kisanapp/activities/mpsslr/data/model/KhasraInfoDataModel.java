package in.gov.ixvivex.kisanapp.activities.mpsslr.data.model;

/**
 * The GIS service's answer for a khasra: its parcels (status and GeoJSON feature) and its record
 * of rights (status and the owners' rows), each as JSON text.
 */
public class KhasraInfoDataModel {
    private String attributeList;
    private String ROR;

    public String getAttributeList() {
        return attributeList;
    }

    public String getROR() {
        return ROR;
    }
}

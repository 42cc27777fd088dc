package in.gov.ixvivex.kisanapp.activities.mpsslr.data.model;

/**
 * The GIS service's answer to a map click: the parcels under the point, none when it lies in no
 * parcel.
 */
public class MapClickModel {
    private AttributeList[] attributeList;

    public AttributeList[] getAttributeList() {
        return attributeList;
    }
}

/*
 * Holds one parcel's khasra, district, village and gram panchayat identifiers as text, read
 * through getters.
 */
package in.gov.ixvivex.kisanapp.activities.mpsslr.data.model;

/**
 * The parcel under a point, as the GIS service answers a map click; its geometry is GeoJSON text.
 */
public class AttributeList {
    private String khasra_number;
    private String district_id;
    private String district_nm;
    private String village_id;
    private String village_nm;
    /**
     * The village LGD code as text; nothing here checks it against village_id.
     */
    private String village_lgdcd;
    private String gp_id;
    private String gp_nm;
    /**
     * Raw GeoJSON text, not parsed here; a map layer must parse it to draw the parcel.
     */
    private String khasra_geom;

    public String getKhasra_number() {
        return khasra_number;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public String getDistrict_nm() {
        return district_nm;
    }

    public String getVillage_id() {
        return village_id;
    }

    public String getVillage_nm() {
        return village_nm;
    }

    public String getVillage_lgdcd() {
        return village_lgdcd;
    }

    public String getGp_id() {
        return gp_id;
    }

    public String getGp_nm() {
        return gp_nm;
    }

    /**
     * Returns the geometry text unchanged, or null when the reply had none.
     */
    public String getKhasra_geom() {
        return khasra_geom;
    }
}

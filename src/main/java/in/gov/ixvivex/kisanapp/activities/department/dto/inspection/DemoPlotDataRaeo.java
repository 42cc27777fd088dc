/*
 * Maps a JSON report row to three read-only values through Gson.
 */
package in.gov.ixvivex.kisanapp.activities.department.dto.inspection;

import com.google.gson.annotations.SerializedName;

/**
 * An approved demonstration plot report of a RAEO.
 */
public class DemoPlotDataRaeo {
    /**
     * Gson fills this from the key "VillageCode"; when the key is absent the field keeps its
     * default of 0.
     */
    @SerializedName("VillageCode")
    private long villageCode;

    @SerializedName("VillageName")
    private String villageName;

    @SerializedName("FarmerName")
    private String farmerName;

    public long getVillageCode() {
        return villageCode;
    }

    public String getVillageName() {
        return villageName;
    }

    public String getFarmerName() {
        return farmerName;
    }
}

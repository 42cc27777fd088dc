package in.gov.ixvivex.kisanapp.activities.department.dto;

import com.google.gson.annotations.SerializedName;

/**
 * One village's details from the CMS service.
 */
public class GetVillageDetailDto {
    @SerializedName("VillageCode")
    private String villageCode;

    @SerializedName("VillageName")
    private String villageName;
}

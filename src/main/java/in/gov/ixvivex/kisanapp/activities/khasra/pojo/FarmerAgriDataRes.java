package in.gov.ixvivex.kisanapp.activities.khasra.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The kisan service's reply with the mobiles that AgriStack holds for a khasra.
 */
public class FarmerAgriDataRes {
    @SerializedName("ResponseStatus")
    private String responseStatus;

    @SerializedName("Data")
    private List<DataItem> data;

    public String getResponseStatus() {
        return responseStatus;
    }

    public List<DataItem> getData() {
        return data;
    }

    public static class DataItem {
        @SerializedName("Mobile")
        private String mobile;

        public String getMobile() {
            return mobile;
        }
    }
}

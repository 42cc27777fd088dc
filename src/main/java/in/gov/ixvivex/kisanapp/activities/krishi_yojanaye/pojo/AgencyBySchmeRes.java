/*
 * Reads a reply that has Status, Message and StatusCode, plus a Response array of agency items,
 * all exposed through getters only.
 */
package in.gov.ixvivex.kisanapp.activities.krishi_yojanaye.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AgencyBySchmeRes {

    @SerializedName("Status")
    private String status;

    @SerializedName("Response")
    private ArrayList<ResponseItem_getAgency> response;

    @SerializedName("Message")
    private String message;

    /**
     * A primitive int, so an absent StatusCode reads as 0 instead of null.
     */
    @SerializedName("StatusCode")
    private int statusCode;

    public String getStatus() {
        return status;
    }

    public ArrayList<ResponseItem_getAgency> getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }
}

/*
 * Parses a khasra-add reply with a status, a message and a numeric code, plus the records listed
 * under ExistingRecords.
 */
package in.gov.ixvivex.kisanapp.activities.krishi_yojanaye.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddKhasraRes {

    @SerializedName("Status")
    private String status;

    /**
     * Mapped from the ExistingRecords key even though the getter is named getResponse; this is
     * null when that key is absent.
     */
    @SerializedName("ExistingRecords")
    private List<ResponseItem_Common> response;

    @SerializedName("Message")
    private String message;

    @SerializedName("StatusCode")
    private int statusCode;

    public String getStatus() {
        return status;
    }

    public List<ResponseItem_Common> getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }
}

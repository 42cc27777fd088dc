/*
 * Reads a bank-details lookup reply: Status, Message, a numeric StatusCode and a Response list of
 * bank detail items.
 */
package in.gov.ixvivex.kisanapp.activities.krishi_yojanaye.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BankDetailsByIfscRes {

    @SerializedName("Status")
    private String status;

    /**
     * This is null, not an empty list, when the JSON has no Response key.
     */
    @SerializedName("Response")
    private List<ResponseItem_BankDetails> response;

    @SerializedName("Message")
    private String message;

    @SerializedName("StatusCode")
    private int statusCode;

    public String getStatus() {
        return status;
    }

    public List<ResponseItem_BankDetails> getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }
}

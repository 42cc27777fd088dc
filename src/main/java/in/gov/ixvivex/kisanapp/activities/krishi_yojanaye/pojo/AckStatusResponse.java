/*
 * Wraps the single message object of an acknowledgement-status reply; Gson fills it and getMessage
 * returns it, or null if absent.
 */
package in.gov.ixvivex.kisanapp.activities.krishi_yojanaye.pojo;

import com.google.gson.annotations.SerializedName;

public class AckStatusResponse {
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }
}

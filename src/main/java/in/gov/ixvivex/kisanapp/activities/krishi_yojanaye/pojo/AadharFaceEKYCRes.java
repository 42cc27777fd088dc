/*
 * Maps a face eKYC reply onto fields named by @SerializedName. There are only getters, so Gson
 * fills the private fields by reflection, and a key missing from the JSON leaves its field null.
 */
package in.gov.ixvivex.kisanapp.activities.krishi_yojanaye.pojo;

import com.google.gson.annotations.SerializedName;

public class AadharFaceEKYCRes {

    /**
     * Every scalar field is a String, so Gson reads a JSON number given here as its text.
     */
    @SerializedName("ret")
    private String ret;

    @SerializedName("ksaFailureCode")
    private String ksaFailureCode;

    @SerializedName("srdhFailureCode")
    private String srdhFailureCode;

    @SerializedName("transactionCode")
    private String transactionCode;

    @SerializedName("refKey")
    private String refKey;

    /**
     * Parsed as a nested ResidentDetails object; this is null when the reply has no
     * residentDetails key.
     */
    @SerializedName("residentDetails")
    private ResidentDetails residentDetails;

    @SerializedName("ttl")
    private String ttl;

    @SerializedName("transactionId")
    private String transactionId;

    public String getRet() {
        return ret;
    }

    public String getKsaFailureCode() {
        return ksaFailureCode;
    }

    public String getSrdhFailureCode() {
        return srdhFailureCode;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    public String getRefKey() {
        return refKey;
    }

    public ResidentDetails getResidentDetails() {
        return residentDetails;
    }

    public String getTtl() {
        return ttl;
    }

    public String getTransactionId() {
        return transactionId;
    }
}

/*
 * Holds one authentication request as a mutable bean with a getter and a setter per field. Fields
 * with initializers start with those values, while the rest stay null until set, so a caller only
 * needs to fill the unset ones.
 */
package in.gov.ixvivex.kisanapp.activities.krishi_yojanaye.pojo;

import in.gov.ixvivex.kisanapp.aadhar.authentication.common.Meta;
import in.gov.ixvivex.kisanapp.aadhar.authentication.request.Uses;

import org.json.JSONObject;

public class AadharAuthReq {

    /**
     * refKey starts empty, and tid, consent, deptCode and ra start with the literals shown; any
     * setter may overwrite them, including with null.
     */
    private String refKey = "";
    private String tid = "registered";
    /**
     * uid, domainId, sa, lk, transactionId and disclosureInfo have no initializer and stay null
     * until their setters run.
     */
    private String uid;
    private String domainId;
    private String sa;
    private String lk;
    private String transactionId;
    private String consent = "y";
    private String deptCode = "04";
    private String disclosureInfo;
    /**
     * uses, pidData and meta are held by reference, so later changes to the passed object show
     * through the getters.
     */
    private Uses uses;
    private JSONObject pidData;
    private  Meta meta;
    private  String ra = "P";




    public String getUid() {
        return uid;
    }
    /**
     * None of the setters checks its argument, so empty or null values pass through unchanged.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRefKey() {
        return refKey;
    }
    public void setRefKey(String refKey) {
        this.refKey = refKey;
    }

    public String getTid() {
        return tid;
    }
    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getDomainId() {
        return domainId;
    }
    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getSa() {
        return sa;
    }
    public void setSa(String sa) {
        this.sa = sa;
    }

    public String getLk() {
        return lk;
    }
    public void setLk(String lk) {
        this.lk = lk;
    }

    public String getConsent() {
        return consent;
    }
    public void setConsent(String consent) {
        this.consent = consent;
    }

    public String getDisclosureInfo() {
        return disclosureInfo;
    }
    public void setDisclosureInfo(String disclosureInfo) {
        this.disclosureInfo = disclosureInfo;
    }

    public String getDeptCode() {
        return deptCode;
    }
    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getTransactionId() {
        return transactionId;
    }
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public Uses getUses() {
        return uses;
    }
    public void setUses(Uses uses) {
        this.uses = uses;
    }

    public JSONObject getPidData() {
        return pidData;
    }
    public void setPidData(JSONObject pidData) {
        this.pidData = pidData;
    }

    public Meta getMeta() {
        return meta;
    }
    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public String getRa() {
        return ra;
    }
    public void setRa(String ra) {
        this.ra = ra;
    }
}

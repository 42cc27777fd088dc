/*
 * Gson model for one beneficiary record. Each field is filled from the JSON key named in its
 * SerializedName, and each has one getter and one setter. The keys differ in case and style, e.g.
 * KhasraNo beside khasraarea, and a key that does not match the server's spelling leaves its field
 * unset. Text fields stay null when absent, while farmerID and village_LG_Code fall back to 0.
 */
package in.gov.ixvivex.kisanapp.activities.department.raeo;

import com.google.gson.annotations.SerializedName;

public class ResponseItem_GetBeneficiaryDetails {
    public String getKhasraarea() {
        return khasraarea;
    }

    @SerializedName("KhasraNo")
    private String khasraNo;

    @SerializedName("khasraarea")
    private String khasraarea;

    @SerializedName("samagraId")
    private String samagraId;

    @SerializedName("AadharNo")
    private String aadharNo;

    @SerializedName("farmerCaste")
    private String farmerCaste;

    /**
     * name is the value CustomAdapter shows and filters on; a record with a null name is skipped
     * by that filter.
     */
    @SerializedName("name")
    private String name;

    /**
     * The recommended area, like khasraarea, is kept as text, so any arithmetic on it needs
     * parsing by the caller.
     */
    @SerializedName("RecommendedArea")
    private String recommendedArea;

    @SerializedName("mobileNumber")
    private String mobileNumber;

    @SerializedName("CropName")
    private String cropName;

    /**
     * CropId, like VarietyId, is a string, so these ids compare as text.
     */
    @SerializedName("CropId")
    private String cropId;

    /**
     * The JSON key is IFSC_Code while the field and getter use iFSCCode, and the setter is spelled
     * setiFSCCode.
     */
    @SerializedName("IFSC_Code")
    private String iFSCCode;

    @SerializedName("BankName")
    private String bankName;

    /**
     * The field name starts with a capital letter, so its setter assigns it without this.
     */
    @SerializedName("VarietyId")
    private String VarietyId;

    @SerializedName("BankAccount_No")
    private String bankAccountNo;

    @SerializedName("BranchName")
    private String branchName;

    @SerializedName("Schem_ID")
    private String schemID;

    /**
     * Read as a long; a non-numeric value for this key makes Gson throw while parsing the record.
     */
    @SerializedName("FarmerID")
    private long farmerID;

    @SerializedName("VillName_H")
    private String villName_H;

    @SerializedName("FatherName")
    private String fatherName;

    /**
     * The key and the field keep the spelling landownnerid, and the getter and setter use it as
     * is.
     */
    @SerializedName("landownnerid")
    private String landownnerid;

    public String getVarietyId() {
        return VarietyId;
    }

    @SerializedName("Schem_Name")
    private String schemName;

    @SerializedName("SchemregistrationNo")
    private String schemregistrationNo;

    /**
     * Held as an int, unlike most identifiers here, which are strings; it reads 0 when the key is
     * absent.
     */
    @SerializedName("Village_LG_Code")
    private int village_LG_Code;

    @SerializedName("VarietyName")
    private String varietyName;

    @SerializedName("gender")
    private String gender;

    @SerializedName("address")
    private String address;

    /**
     * Getters return the stored value directly with no defaults, so callers must allow for null in
     * any string field.
     */
    public String getBankName() {
        return bankName;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public String getVarietyName() {
        return varietyName;
    }

    public String getAadharNo() {
        return aadharNo;
    }

    public String getRecommendedArea() {
        return recommendedArea;
    }

    public String getAddress() {
        return address;
    }

    public String getGender() {
        return gender;
    }

    public String getCropId() {
        return cropId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getFarmerCaste() {
        return farmerCaste;
    }

    public String getKhasraNo() {
        return khasraNo;
    }

    public String getSamagraId() {
        return samagraId;
    }

    public String getCropName() {
        return cropName;
    }

    public String getIFSCCode() {
        return iFSCCode;
    }

    public String getSchemregistrationNo() {
        return schemregistrationNo;
    }

    public String getName() {
        return name;
    }

    public long getFarmerID() {
        return farmerID;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getSchemName() {
        return schemName;
    }

    public String getSchemID() {
        return schemID;
    }


    public String getFatherName() {
        return fatherName;
    }

    public String getLandownnerid() {
        return landownnerid;
    }

    public int getVillage_LG_Code() {
        return village_LG_Code;
    }

    public String getVillName_H() {
        return villName_H;
    }

    /**
     * Setters only assign the value. Gson writes the fields directly, so the setters serve only
     * code that builds or edits records.
     */
    public void setKhasraarea(String khasraarea) {
        this.khasraarea = khasraarea;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    public void setVarietyName(String varietyName) {
        this.varietyName = varietyName;
    }

    public void setAadharNo(String aadharNo) {
        this.aadharNo = aadharNo;
    }

    public void setRecommendedArea(String recommendedArea) {
        this.recommendedArea = recommendedArea;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setCropId(String cropId) {
        this.cropId = cropId;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setFarmerCaste(String farmerCaste) {
        this.farmerCaste = farmerCaste;
    }

    public void setKhasraNo(String khasraNo) {
        this.khasraNo = khasraNo;
    }

    public void setSamagraId(String samagraId) {
        this.samagraId = samagraId;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    public void setiFSCCode(String iFSCCode) {
        this.iFSCCode = iFSCCode;
    }

    public void setSchemregistrationNo(String schemregistrationNo) {
        this.schemregistrationNo = schemregistrationNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFarmerID(long farmerID) {
        this.farmerID = farmerID;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setSchemName(String schemName) {
        this.schemName = schemName;
    }

    public void setSchemID(String schemID) {
        this.schemID = schemID;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public void setLandownnerid(String landownnerid) {
        this.landownnerid = landownnerid;
    }

    public void setVarietyId(String varietyId) {
        VarietyId = varietyId;
    }

    public void setVillage_LG_Code(int village_LG_Code) {
        this.village_LG_Code = village_LG_Code;
    }

    public void setVillName_H(String villName_H) {
        this.villName_H = villName_H;
    }
}

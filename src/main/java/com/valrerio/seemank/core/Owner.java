/*
 * Holds one owner's record as plain text fields, each set through its own setter, with getters
 * only for the name parts and caste. Nothing is parsed, trimmed or validated, so every value,
 * including empty text or null, is kept exactly as it was set.
 */
package com.valrerio.seemank.core;

/**
 * One owner from the MPBhuKhand owners XML, filled by XMLUtil.parseOwnersList.
 */
public class Owner {
    private String ownerId;
    /**
     * The three name parts are stored apart; any of them may be null or empty, so code joining
     * them into a full name must skip missing parts to avoid printing "null" or doubled spaces.
     */
    private String firstName;
    private String middleName;
    private String lastName;
    private String fatherName;
    private String relationType;
    private String gender;
    /**
     * Both phone fields are text, which keeps leading zeros, plus signs and spaces that a numeric
     * type would drop.
     */
    private String phoneNo;
    private String mobileNo;
    private String email;
    private String caste;
    private String subCaste;
    /**
     * The code and its text form are kept in separate fields; nothing here ties one to the other,
     * so setting only one leaves the other null.
     */
    private String ownershipTypeCode;
    /**
     * The owner's share stays text, so a caller summing shares across owners must parse each one
     * and handle blanks itself.
     */
    private String ownerShare;
    private String kisanCreditCard;
    private String state;
    private String district;
    private String tehsil;
    private String thana;
    private String village;
    private String street;
    private String houseNo;
    /**
     * Held as text so a pincode keeps any leading zero and is never treated as arithmetic.
     */
    private String pincode;
    private String ownershipType;
    /**
     * Identity and account numbers from here down are stored exactly as set, with no format check
     * or masking applied here.
     */
    private String rationCard;
    private String panCard;
    private String voterId;
    private String aadharCard;
    private String drivingLicense;
    private String passport;
    private String bank;
    private String bankAccountNo;
    private String postOffice;
    private String remarks;

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCaste(String caste) {
        this.caste = caste;
    }

    public void setSubCaste(String subCaste) {
        this.subCaste = subCaste;
    }

    public void setOwnershipTypeCode(String ownershipTypeCode) {
        this.ownershipTypeCode = ownershipTypeCode;
    }

    public void setOwnerShare(String ownerShare) {
        this.ownerShare = ownerShare;
    }

    public void setKisanCreditCard(String kisanCreditCard) {
        this.kisanCreditCard = kisanCreditCard;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setTehsil(String tehsil) {
        this.tehsil = tehsil;
    }

    public void setThana(String thana) {
        this.thana = thana;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setOwnershipType(String ownershipType) {
        this.ownershipType = ownershipType;
    }

    public void setRationCard(String rationCard) {
        this.rationCard = rationCard;
    }

    public void setPanCard(String panCard) {
        this.panCard = panCard;
    }

    public void setVoterId(String voterId) {
        this.voterId = voterId;
    }

    public void setAadharCard(String aadharCard) {
        this.aadharCard = aadharCard;
    }

    public void setDrivingLicense(String drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    public void setPostOffice(String postOffice) {
        this.postOffice = postOffice;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Returns the stored text unchanged; null when setFirstName was never called.
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * Often absent for owners without a middle name, so expect null or empty text here.
     */
    public String getMiddleName() {
        return middleName;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Returns the caste text as set, or null when the record had none.
     */
    public String getCaste() {
        return caste;
    }
}

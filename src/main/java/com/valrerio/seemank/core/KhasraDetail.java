/*
 * Holds one khasra's record as plain text values, each set by its own setter and read back by a
 * getter. No value is parsed, checked or converted on the way in or out, so areas, amounts and
 * flags stay exactly as given and a field never set reads as null.
 */
package com.valrerio.seemank.core;

/**
 * One khasra's record from the MPBhuKhand khasra detail XML, filled by XMLUtil.parseKhasraDetails.
 */
public class KhasraDetail {
    private String khasraId;
    private String khasraNo;
    private String landOwnershipType;
    /**
     * Kept as the text it came in, not as a number; a caller that needs to add or compare areas
     * must parse it and handle blank or malformed text itself.
     */
    private String surveyArea;
    /**
     * A money value held as text like the other amounts, so its format (decimals, separators) is
     * whatever the setter was given.
     */
    private String cessToPay;
    private String bhuCode;
    private String landUseType;
    private String shamilkhasras;
    private String lagaanToPay;
    private String remarks;
    /**
     * Stored as given text rather than a boolean, so whatever spelling the source uses for yes or
     * no passes through and callers must compare against that exact text.
     */
    private String isLandIrrigated;
    private String loanArea;
    private String loanFlag;
    private String isCourt;
    private String noyiyat;

    public void setKhasraId(String khasraId) {
        this.khasraId = khasraId;
    }

    public void setKhasraNo(String khasraNo) {
        this.khasraNo = khasraNo;
    }

    public void setLandOwnershipType(String landOwnershipType) {
        this.landOwnershipType = landOwnershipType;
    }

    public void setSurveyArea(String surveyArea) {
        this.surveyArea = surveyArea;
    }

    public void setCessToPay(String cessToPay) {
        this.cessToPay = cessToPay;
    }

    public void setBhuCode(String bhuCode) {
        this.bhuCode = bhuCode;
    }

    public void setLandUseType(String landUseType) {
        this.landUseType = landUseType;
    }

    public void setShamilkhasras(String shamilkhasras) {
        this.shamilkhasras = shamilkhasras;
    }

    public void setLagaanToPay(String lagaanToPay) {
        this.lagaanToPay = lagaanToPay;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setIsLandIrrigated(String isLandIrrigated) {
        this.isLandIrrigated = isLandIrrigated;
    }

    public void setLoanArea(String loanArea) {
        this.loanArea = loanArea;
    }

    public void setLoanFlag(String loanFlag) {
        this.loanFlag = loanFlag;
    }

    public void setIsCourt(String isCourt) {
        this.isCourt = isCourt;
    }

    public void setNoyiyat(String noyiyat) {
        this.noyiyat = noyiyat;
    }

    /**
     * Returns the stored text unchanged, or null when setSurveyArea was never called for this
     * record.
     */
    public String getSurveyArea() {
        return surveyArea;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getIsCourt() {
        return isCourt;
    }

    public String getLagaanToPay() {
        return lagaanToPay;
    }

    public String getLandOwnershipType() {
        return landOwnershipType;
    }

    public String getLandUseType() {
        return landUseType;
    }

    public String getLoanFlag() {
        return loanFlag;
    }

    public String getCessToPay() {
        return cessToPay;
    }
}

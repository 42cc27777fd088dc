/*
 * A greenDAO entity row for one farmer application under a scheme and scheme item, with a getter
 * and setter per column. The all-field constructor fills a row, id included, in one call; the
 * empty one lets a row be built blank and then filled through the setters.
 */
package in.gov.ixvivex.kisanapp.model.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A farmer of an FSTS scheme, as the FSTS service lists them; the local cache of the farmer list.
 */
@Entity
public class FSTSFarmerDto {
    /**
     * A boxed Long so a new row can carry null; with autoincrement, the database assigns a rising
     * key on insert and does not reuse the key of a deleted row.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * The primitive long fields default to 0 when never set, so a stored 0 cannot be told apart
     * from a missing value.
     */
    private long farmerApplicationId;
    private String farmerName;
    private String registrationNo;
    private long schemeId;
    private long schemeItemId;

    public FSTSFarmerDto(Long id, long farmerApplicationId, String farmerName, String registrationNo, long schemeId, long schemeItemId) {
        this.id = id;
        this.farmerApplicationId = farmerApplicationId;
        this.farmerName = farmerName;
        this.registrationNo = registrationNo;
        this.schemeId = schemeId;
        this.schemeItemId = schemeItemId;
    }

    public FSTSFarmerDto() {
    }

    public Long getId() {
        return this.id;
    }

    /**
     * A row inserted with an id already set keeps that key instead of getting a generated one.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public long getFarmerApplicationId() {
        return this.farmerApplicationId;
    }

    public void setFarmerApplicationId(long farmerApplicationId) {
        this.farmerApplicationId = farmerApplicationId;
    }

    public String getFarmerName() {
        return this.farmerName;
    }

    public void setFarmerName(String farmerName) {
        this.farmerName = farmerName;
    }

    public String getRegistrationNo() {
        return this.registrationNo;
    }

    public void setRegistrationNo(String registrationNo) {
        this.registrationNo = registrationNo;
    }

    public long getSchemeId() {
        return this.schemeId;
    }

    public void setSchemeId(long schemeId) {
        this.schemeId = schemeId;
    }

    public long getSchemeItemId() {
        return this.schemeItemId;
    }

    public void setSchemeItemId(long schemeItemId) {
        this.schemeItemId = schemeItemId;
    }
}

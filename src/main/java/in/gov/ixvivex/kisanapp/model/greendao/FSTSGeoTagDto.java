/*
 * A greenDAO entity that names one farmer application by id under its own auto-incremented key; no
 * other data about the tag is stored in it.
 */
package in.gov.ixvivex.kisanapp.model.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A geo-tag of a farmer's application taken offline and not yet uploaded.
 */
@Entity
public class FSTSGeoTagDto {
    @Id(autoincrement = true)
    private Long id;
    /**
     * Nothing in this entity makes it unique, so several rows may name the same application.
     */
    private long farmerApplicationId;

    public FSTSGeoTagDto(Long id, long farmerApplicationId) {
        this.id = id;
        this.farmerApplicationId = farmerApplicationId;
    }

    public FSTSGeoTagDto() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getFarmerApplicationId() {
        return this.farmerApplicationId;
    }

    public void setFarmerApplicationId(long farmerApplicationId) {
        this.farmerApplicationId = farmerApplicationId;
    }
}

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
    private long farmerApplicationId;
    private double latitude;
    private double longitude;

    public FSTSGeoTagDto(Long id, long farmerApplicationId, double latitude, double longitude) {
        this.id = id;
        this.farmerApplicationId = farmerApplicationId;
        this.latitude = latitude;
        this.longitude = longitude;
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

    public double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}

/*
 * Read-only login record; with no setters or field-setting constructor, its fields get values only
 * from reflection-based parsing such as Gson in MethodUtills.getVendorDetail.
 */
package in.gov.ixvivex.kisanapp.model.greendao;

import java.io.Serializable;

/**
 * The FSTS login of the vendor or officer, as MethodUtills keeps it.
 */
public class FSTSLoginDto implements Serializable {
    private String oldVendorId;
    private long district_Id;
    private long block_Id;
    private int userType;
    private long userId;

    public String getOldVendorId() {
        return oldVendorId;
    }

    public long getDistrict_Id() {
        return district_Id;
    }

    public long getBlock_Id() {
        return block_Id;
    }

    public int getUserType() {
        return userType;
    }

    public long getUserId() {
        return userId;
    }
}

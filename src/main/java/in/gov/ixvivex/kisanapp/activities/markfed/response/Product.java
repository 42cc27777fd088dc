/*
 * Carries one product between screens by writing its ten fields to an Android Parcel and reading
 * them back in the same order. CREATOR rebuilds instances from a Parcel, which is how
 * ProductSearchFragment's Intent extra reaches ProductDetailActivity. toString supplies the label
 * the list adapters show.
 */
package in.gov.ixvivex.kisanapp.activities.markfed.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A fertiliser or pesticide product, as the MARKFED service lists them.
 */
public class Product implements Parcelable {
    private long PID;
    private String ProductNameH;
    private double StdUnitPrice;
    private String Packg;
    private String Category;
    private String CompanyName;
    private String ProductDiscription;
    private String ProductImgPath;
    private int CategoryId;
    private int TypeId;

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering or adding a field on
     * only one side shifts every later read and corrupts the object.
     */
    protected Product(Parcel in) {
        PID = in.readLong();
        ProductNameH = in.readString();
        StdUnitPrice = in.readDouble();
        Packg = in.readString();
        Category = in.readString();
        CompanyName = in.readString();
        ProductDiscription = in.readString();
        ProductImgPath = in.readString();
        CategoryId = in.readInt();
        TypeId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(PID);
        dest.writeString(ProductNameH);
        dest.writeDouble(StdUnitPrice);
        dest.writeString(Packg);
        dest.writeString(Category);
        dest.writeString(CompanyName);
        dest.writeString(ProductDiscription);
        dest.writeString(ProductImgPath);
        dest.writeInt(CategoryId);
        dest.writeInt(TypeId);
    }

    @Override
    public int describeContents() {
        // Zero because the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild products from Intent extras.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    public long getPID() {
        return PID;
    }

    public String getProductNameH() {
        return ProductNameH;
    }

    public double getStdUnitPrice() {
        return StdUnitPrice;
    }

    public String getPackg() {
        return Packg;
    }

    public String getCategory() {
        return Category;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public String getProductDiscription() {
        return ProductDiscription;
    }

    public String getProductImgPath() {
        return ProductImgPath;
    }

    public int getCategoryId() {
        return CategoryId;
    }

    public int getTypeId() {
        return TypeId;
    }

    @Override
    public String toString() {
        // A name "X" with package "50 kg" shows as "X (50 kg)"; a null part prints as "null".
        return ProductNameH + " (" + Packg + ")";
    }
}

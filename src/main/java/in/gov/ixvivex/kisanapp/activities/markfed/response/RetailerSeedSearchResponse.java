/*
 * Carries one retailer's stock of a seed between screens by writing its six fields to an Android
 * Parcel and reading them back in the same order. SeedsFragment puts a list of these into an
 * Intent, and CREATOR rebuilds them on the map screen.
 */
package in.gov.ixvivex.kisanapp.activities.markfed.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A retailer's stock of a seed, as the MARKFED seed search lists them.
 */
public class RetailerSeedSearchResponse implements Parcelable {
    private String SeedName;
    private String RetailerNameHindi;
    private String Address;
    private double Quantity;
    private double Latitude;
    private double Longitude;

    /**
     * Reads fields in the exact order writeToParcel writes them; any mismatch shifts every later
     * value and scrambles the coordinates.
     */
    protected RetailerSeedSearchResponse(Parcel in) {
        SeedName = in.readString();
        RetailerNameHindi = in.readString();
        Address = in.readString();
        Quantity = in.readDouble();
        Latitude = in.readDouble();
        Longitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(SeedName);
        dest.writeString(RetailerNameHindi);
        dest.writeString(Address);
        dest.writeDouble(Quantity);
        dest.writeDouble(Latitude);
        dest.writeDouble(Longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Needed by putParcelableArrayListExtra so the receiving screen can rebuild each element.
     */
    public static final Creator<RetailerSeedSearchResponse> CREATOR = new Creator<RetailerSeedSearchResponse>() {
        @Override
        public RetailerSeedSearchResponse createFromParcel(Parcel in) {
            return new RetailerSeedSearchResponse(in);
        }

        @Override
        public RetailerSeedSearchResponse[] newArray(int size) {
            return new RetailerSeedSearchResponse[size];
        }
    };

    public String getSeedName() {
        return SeedName;
    }

    public String getRetailerNameHindi() {
        return RetailerNameHindi;
    }

    public String getAddress() {
        return Address;
    }

    public double getQuantity() {
        return Quantity;
    }

    public double getLatitude() {
        return Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    @Override
    public String toString() {
        // A seed "A" at retailer "B" is listed as "A - B".
        return SeedName + " - " + RetailerNameHindi;
    }
}

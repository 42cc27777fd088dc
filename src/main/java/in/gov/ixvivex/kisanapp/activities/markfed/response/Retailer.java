/*
 * Holds one retailer's name, address and map position.
 */
package in.gov.ixvivex.kisanapp.activities.markfed.response;

/**
 * A fertiliser and seed retailer, as the MARKFED service lists them.
 */
public class Retailer {
    private String RetilerNmH;
    private String Retler_Addrss;
    private double Lattitude;
    private double Longitude;

    public String getRetilerNmH() {
        return RetilerNmH;
    }

    public String getRetler_Addrss() {
        return Retler_Addrss;
    }

    public double getLattitude() {
        return Lattitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    @Override
    public String toString() {
        // Gives the name and address on two lines, the text RetailerListFragment's adapter shows.
        return RetilerNmH + "\n" + Retler_Addrss;
    }
}

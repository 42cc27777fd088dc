/*
 * Immutable record of a registered user's mobile number, village name and first IMEI, fixed by the
 * constructor and only read afterwards.
 */
package in.gov.ixvivex.kisanapp.model;

/**
 * The registered user, as MyDatabase keeps it.
 */
public class RegistrationDetail {
    /**
     * Stored exactly as passed, so any of them may be null.
     */
    private final String user_mobile;
    private final String village_name;
    private final String imei_number_one;

    public RegistrationDetail(String user_mobile, String village_name, String imei_number_one) {
        this.user_mobile = user_mobile;
        this.village_name = village_name;
        this.imei_number_one = imei_number_one;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public String getVillage_name() {
        return village_name;
    }

    public String getImei_number_one() {
        return imei_number_one;
    }
}

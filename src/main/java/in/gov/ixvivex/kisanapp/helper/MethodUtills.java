/*
 * Keeps the app's settings in one private SharedPreferences file, as flags and strings or as Gson
 * JSON for objects and lists, and formats values for display. Every read and write goes through
 * getSettings, so all keys share one file, and a list saved by saveDistrictList or
 * saveRetailerList comes back through the getter with the same key. JSON getters return null for a
 * key never saved. It also formats hectare areas and finds the device's IP address.
 */
package in.gov.ixvivex.kisanapp.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.gov.ixvivex.kisanapp.activities.fortnightly_information.District;
import in.gov.ixvivex.kisanapp.activities.markfed.response.ProductFilterResponse;
import in.gov.ixvivex.kisanapp.activities.markfed.response.Retailer;
import in.gov.ixvivex.kisanapp.model.greendao.FSTSLoginDto;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The settings the app keeps, and formatting helpers.
 */
public class MethodUtills {
    /**
     * Keys into the one settings file; each JSON key is written and read with the same Gson type.
     */
    public static final String KEY_OTP_VERIFIED = "is_otp_verified";
    public static final String KEY_REGISTERED = "is_registered";
    public static final String KEY_FSTS_LOGIN = "fsts_login";
    public static final String KEY_DISTRICT_LIST = "district_list";
    public static final String KEY_FILTER_DETAIL = "filter_detail";
    public static final String KEY_RETAILER_LIST = "retailer_list";

    /**
     * Every call names the same private file, so all callers share one store.
     */
    public static SharedPreferences getSettings(Context context) {
        return context.getSharedPreferences("kisan_settings", Context.MODE_PRIVATE);
    }

    /** An area in hectares to three decimals, or as given when it is no number. */
    public static String getAreaFormat(String areaInHectare) {
        try {
            // Example: "1.23456" gives "1.235 हेक्टेयर"; Locale.ENGLISH keeps a dot as the decimal
            // separator whatever the device language.
            return String.format(Locale.ENGLISH, "%.3f", Double.parseDouble(areaInHectare)) + " हेक्टेयर";
        } catch (Exception e) {
            // A null or non-numeric input throws while parsing and is returned unchanged, so null
            // stays null.
            return areaInHectare;
        }
    }

    /**
     * False until the flag is saved, because false is the default for a missing key.
     */
    public boolean isOTPVerified(Context context) {
        return getSettings(context).getBoolean(KEY_OTP_VERIFIED, false);
    }

    public boolean isRegistered(Context context) {
        return getSettings(context).getBoolean(KEY_REGISTERED, false);
    }

    public static String getSetting(Context context, String key, String defaultValue) {
        return getSettings(context).getString(key, defaultValue);
    }

    /** The saved FSTS login, or null when there is none. */
    public FSTSLoginDto getVendorDetail(Context context) {
        // Gson returns null for a null string, which is how a missing key becomes a null result;
        // stored text that is not valid JSON throws instead.
        return new Gson().fromJson(getSettings(context).getString(KEY_FSTS_LOGIN, null), FSTSLoginDto.class);
    }

    /** The saved MARKFED districts, or null when none are saved. */
    public List<District> getDistrictList(Context context) {
        // The anonymous TypeToken subclass carries the List<District> element type to Gson at
        // runtime; List.class alone would give untyped maps.
        return new Gson().fromJson(getSettings(context).getString(KEY_DISTRICT_LIST, null),
                new TypeToken<List<District>>() { }.getType());
    }

    public void saveDistrictList(Context context, List<District> districts) {
        // apply writes to disk in the background, but the getter sees the new value at once.
        getSettings(context).edit().putString(KEY_DISTRICT_LIST, new Gson().toJson(districts)).apply();
    }

    /** The saved product filter choices, or null. */
    public ProductFilterResponse getFilterDetail(Context context) {
        return new Gson().fromJson(getSettings(context).getString(KEY_FILTER_DETAIL, null), ProductFilterResponse.class);
    }

    /** The saved retailers, or null when none are saved. */
    public List<Retailer> getRetailerList(Context context) {
        return new Gson().fromJson(getSettings(context).getString(KEY_RETAILER_LIST, null),
                new TypeToken<List<Retailer>>() { }.getType());
    }

    public void saveRetailerList(Context context, List<Retailer> retailers) {
        // Replaces the whole saved list; saving null stores the JSON text "null", which the getter
        // reads back as null.
        getSettings(context).edit().putString(KEY_RETAILER_LIST, new Gson().toJson(retailers)).apply();
    }

    /** The device's first non-loopback address of the kind asked for, or "" when it has none. */
    public static String getIPAddress(boolean useIPv4) {
        // Returns the first non-loopback match in the order the system lists interfaces and
        // addresses; the IPv4 test is only whether the text form has a colon.
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    String host = address.getHostAddress();
                    boolean isIPv4 = host.indexOf(':') < 0;
                    if (!address.isLoopbackAddress() && isIPv4 == useIPv4)
                        return isIPv4 || host.indexOf('%') < 0 ? host : host.substring(0, host.indexOf('%'));
                }
            }
        } catch (Exception e) {
            // Any exception while enumerating is only logged, and the search ends with the empty
            // result.
            e.printStackTrace();
        }
        return "";
    }
}

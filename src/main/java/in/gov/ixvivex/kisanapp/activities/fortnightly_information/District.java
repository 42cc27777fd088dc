/*
 * Holds one district record that Gson fills from four JSON keys, exposed through plain getters and
 * setters.
 */
package in.gov.ixvivex.kisanapp.activities.fortnightly_information;

import com.google.gson.annotations.SerializedName;

public class District {

/**
 * Gson matches these annotation strings, not the field names, against JSON keys.
 */
@SerializedName("DistCode")
private String DistCode;
@SerializedName("DistName")
private String DistName;
@SerializedName("DistName_E")
private String DistName_E;
@SerializedName("DistName_H")
private String DistName_H;

    /**
     * Yields only DistName_H, null if that key was absent, so anything displaying this object via
     * toString shows that value.
     */
    @Override
    public String toString() {

        return DistName_H;
    }

    public String getDistCode() {
return DistCode;
}

public void setDistCode(String distCode) {
this.DistCode = distCode;
}

public String getDistName() {
return DistName;
}

public void setDistName(String distName) {
this.DistName = distName;
}

public String getDistName_E() {
return DistName_E;
}

public void setDistName_E(String distNameE) {
this.DistName_E = distNameE;
}

public String getDistName_H() {
return DistName_H;
}

public void setDistName_H(String distNameH) {
this.DistName_H = distNameH;
}

}

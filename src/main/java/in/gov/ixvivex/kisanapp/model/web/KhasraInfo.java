/*
 * Serializable holder for one khasra's id, number, village, owner name, land type, area in
 * hectares and bhucode, all kept as strings and set only by the constructor.
 */
package in.gov.ixvivex.kisanapp.model.web;

import java.io.Serializable;

/**
 * One of the user's saved khasras, as MyDatabase keeps it.
 */
public class KhasraInfo implements Serializable {
    private String khasraid;
    private String khasranumber;
    private String villageName;
    private String landownername;
    private String landtype;
    /**
     * Kept as text; MethodUtills.getAreaFormat can turn it into a three-decimal hectare label and
     * returns it unchanged when it does not parse.
     */
    private String areainha;
    private String bhucode;

    public KhasraInfo(String khasraid, String khasranumber, String villageName, String landownername,
                      String landtype, String areainha, String bhucode) {
        this.khasraid = khasraid;
        this.khasranumber = khasranumber;
        this.villageName = villageName;
        this.landownername = landownername;
        this.landtype = landtype;
        this.areainha = areainha;
        this.bhucode = bhucode;
    }

    public String getKhasraid() {
        return khasraid;
    }

    public String getKhasranumber() {
        return khasranumber;
    }

    public String getVillageName() {
        return villageName;
    }

    public String getLandownername() {
        return landownername;
    }

    public String getLandtype() {
        return landtype;
    }

    public String getAreainha() {
        return areainha;
    }

    public String getBhucode() {
        return bhucode;
    }
}

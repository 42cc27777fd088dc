/*
 * Holds one khasra of a village list as text fields set one by one. Only the id and the number can
 * be read back.
 */
package com.valrerio.seemank.core;

/**
 * One khasra of a village's MPBhuKhand khasra list, filled by XMLUtil.parseXmlKhasraData.
 */
public class SeemankKhasra {
    private String id;
    private String no;
    private String dist;
    private String teh;
    private String lgd;
    private String type;

    public void setId(String id) {
        this.id = id;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public void setTeh(String teh) {
        this.teh = teh;
    }

    public void setLgd(String lgd) {
        this.lgd = lgd;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Reads the field set by setId, under the khasra-specific getter name.
     */
    public String getKhasraId() {
        return id;
    }

    /**
     * Reads the field set by setNo.
     */
    public String getKhasraNo() {
        return no;
    }
}

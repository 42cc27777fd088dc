package in.gov.ixvivex.kisanapp.activities.mpsslr.data.model;

/**
 * The query of a khasra-number request.
 */
public class InputString {
    private String mobileno;
    private String IMEI1;
    private String querytype;
    private String dist_cd;
    private String vil_cd;

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public void setIMEI1(String IMEI1) {
        this.IMEI1 = IMEI1;
    }

    public void setQuerytype(String querytype) {
        this.querytype = querytype;
    }

    public void setDist_cd(String dist_cd) {
        this.dist_cd = dist_cd;
    }

    public void setVil_cd(String vil_cd) {
        this.vil_cd = vil_cd;
    }
}

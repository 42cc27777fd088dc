package in.gov.ixvivex.kisanapp.activities.mpsslr.data.model;

/**
 * One khasra of a khasra-number answer.
 */
public class RSP {
    private String khasranum;
    private String khasraid;

    public String getKhasranum() {
        return khasranum;
    }

    public String getKhasraid() {
        return khasraid;
    }
}

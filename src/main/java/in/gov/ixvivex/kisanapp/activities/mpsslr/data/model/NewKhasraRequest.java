package in.gov.ixvivex.kisanapp.activities.mpsslr.data.model;

/**
 * A khasra-number request, its query wrapped as "InputString".
 */
public class NewKhasraRequest {
    private InputString InputString;

    public void setInputString(InputString inputString) {
        this.InputString = inputString;
    }
}

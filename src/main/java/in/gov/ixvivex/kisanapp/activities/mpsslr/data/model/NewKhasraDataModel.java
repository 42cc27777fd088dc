package in.gov.ixvivex.kisanapp.activities.mpsslr.data.model;

/**
 * A village's khasra numbers, as a khasra-number request answers.
 */
public class NewKhasraDataModel {
    private RSP[] Response;

    public RSP[] getResponse() {
        return Response;
    }
}

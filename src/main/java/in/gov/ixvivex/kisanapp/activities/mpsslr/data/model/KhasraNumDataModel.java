package in.gov.ixvivex.kisanapp.activities.mpsslr.data.model;

/**
 * A village's khasra numbers with their parcels (the older khasra-number answer).
 */
public class KhasraNumDataModel {
}

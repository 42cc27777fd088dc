package in.gov.ixvivex.kisanapp.activities.soil_fertility.model;

/**
 * A khasra's soil health data.
 */
public class SoilDataResponse {
}

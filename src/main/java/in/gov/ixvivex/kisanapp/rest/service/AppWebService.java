package in.gov.ixvivex.kisanapp.rest.service;

/**
 * The app's REST endpoints, created by OkHttpClientRetrofit for each service.
 */
public interface AppWebService {
}

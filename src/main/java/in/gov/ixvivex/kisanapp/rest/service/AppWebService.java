package in.gov.ixvivex.kisanapp.rest.service;

import in.gov.ixvivex.kisanapp.activities.khasra.pojo.FarmerAgriDataRes;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app's REST endpoints, created by OkHttpClientRetrofit for each service.
 */
public interface AppWebService {

    @POST("GetFarmerAgriData")
    Call<FarmerAgriDataRes> getFarmerAgri_Data(@Body RequestBody body);
}

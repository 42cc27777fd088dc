/*
 * Declares the app's HTTP endpoints as Retrofit calls, with paths relative to the base URL of the
 * Retrofit instance that implements it. GET methods send their arguments as query parameters; POST
 * methods send one body, either a raw RequestBody or an object encoded by the configured
 * converter. Each method returns an unstarted Call that must be executed or enqueued once. The
 * khasra POSTs share one path and differ only in body and reply type.
 */
package in.gov.ixvivex.kisanapp.rest.service;

import in.gov.ixvivex.kisanapp.activities.department.dto.GetVillageDetailDto;
import in.gov.ixvivex.kisanapp.activities.fortnightly_information.District;
import in.gov.ixvivex.kisanapp.activities.khasra.pojo.FarmerAgriDataRes;
import in.gov.ixvivex.kisanapp.activities.markfed.response.BlockDistrict;
import in.gov.ixvivex.kisanapp.activities.markfed.response.Product;
import in.gov.ixvivex.kisanapp.activities.markfed.response.Retailer;
import in.gov.ixvivex.kisanapp.activities.markfed.response.RetailerSeedSearchResponse;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.DistrictRequest;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.GPDataModel;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.GPRequest;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.GetDistrictModel;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.KhasraInfoDataModel;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.KhasraInfoRequest;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.MapClickModel;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.MapClickRequest;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.TehsilRequest;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.TehsliDataModel;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.VillageDataModel;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.VillageRequest;
import in.gov.ixvivex.kisanapp.rest.response.fsts.FSTSFarmerResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's REST endpoints, created by OkHttpClientRetrofit for each service.
 */
public interface AppWebService {

    /**
     * The caller builds the raw body, so its media type and encoding are set there and no
     * converter touches it.
     */
    @POST("GetFarmerAgriData")
    Call<FarmerAgriDataRes> getFarmerAgri_Data(@Body RequestBody body);

    /**
     * All three are strings; a null argument is left out of the query rather than sent empty.
     */
    @GET("GetVillageDetails")
    Call<ArrayList<GetVillageDetailDto>> getVillageDetails(@Query("PlotId") String plotId,
                                                           @Query("KisanId") String kisanId,
                                                           @Query("VillCode") String villageCode);

    /**
     * Scheme, item and phase are longs, sent in decimal, so 0 goes out as "0" rather than being
     * dropped; the other identifiers are strings, so numeric login values must be converted first.
     */
    @GET("GetFSTSFarmerListBoth")
    Call<FSTSFarmerResponse> getFSTSFarmerListBoth(@Query("VendorId") String oldVendorId,
                                                   @Query("SchemeId") long schemeId,
                                                   @Query("SchemeItemId") long schemeItemId,
                                                   @Query("PhaseId") long phaseId,
                                                   @Query("FarmerId") String farmerId,
                                                   @Query("DistrictId") String districtId,
                                                   @Query("BlockId") String blockId,
                                                   @Query("UserType") String userType,
                                                   @Query("UserId") String userId);

    /**
     * The reply comes back unparsed as a string, which needs a converter able to produce String.
     */
    @GET("ViewProductByID")
    Call<String> viewProductByID(@Query("PID") String productId);

    /**
     * Takes no parameters; the returned list is what MethodUtills.saveDistrictList stores.
     */
    @GET("GetDistrictList")
    Call<List<District>> getDistrictlist();

    @GET("GetBlockList")
    Call<List<BlockDistrict>> getBlock(@Query("DistCode") String districtCode);

    @GET("SearchProduct")
    Call<List<Product>> searchProduct(@Query("ProductName") String productName);

    @GET("SearchSeed")
    Call<List<RetailerSeedSearchResponse>> searchSeed(@Query("SeedName") String seedName);

    @GET("GetRetailers")
    Call<List<Retailer>> getRetailers(@Query("DistCode") String districtCode, @Query("BlockCode") String blockCode);

    /**
     * These five POSTs share one path, so the server tells them apart only by the body; the
     * declared reply type must match the request sent, or conversion fails.
     */
    @POST("KhasraService")
    Call<GetDistrictModel> getDistrict(@Body DistrictRequest request);

    @POST("KhasraService")
    Call<TehsliDataModel> getTehsil(@Body TehsilRequest request);

    @POST("KhasraService")
    Call<GPDataModel> getGP(@Body GPRequest request);

    @POST("KhasraService")
    Call<VillageDataModel> getVillage(@Body VillageRequest request);

    @POST("KhasraService")
    Call<KhasraInfoDataModel> getKhasraInfo(@Body KhasraInfoRequest request);

    @POST("MapClick")
    Call<MapClickModel> getMapClickInformation(@Body MapClickRequest request);

    /**
     * Replies are raw strings, and the query names here are camelCase, unlike most other
     * endpoints.
     */
    @GET("GetKhasraList")
    Call<String> getKhasraListMPBhuKhand(@Query("villageCode") String villageCode);

    /**
     * Detail and owners take the same four identifiers in the same order.
     */
    @GET("GetKhasraDetail")
    Call<String> getKhasraDetailMPBhuKhand(@Query("districtId") String districtId, @Query("tehsilId") String tehsilId,
                                           @Query("villageCode") String villageCode, @Query("khasraId") String khasraId);

    @GET("GetKhasraOwners")
    Call<String> getKhasraOwnersMPBhuKhand(@Query("districtId") String districtId, @Query("tehsilId") String tehsilId,
                                           @Query("villageCode") String villageCode, @Query("khasraId") String khasraId);
}

/*
 * Defines the two sides of the khasra map screen. Each presenter method starts one lookup:
 * district, tehsil, gram panchayat, village, khasra list, khasra details or map click. The view's
 * methods receive the results, or the error to show. Each presenter method also takes the text the
 * progress dialog shows while its request runs.
 */
package in.gov.ixvivex.kisanapp.activities.mpsslr.view.dashboard;

import com.valrerio.seemank.core.KhasraDetail;

import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.DistrictRequest;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.GPDataModel;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.GPRequest;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.GetDistrictModel;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.KhasraInfoDataModel;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.KhasraInfoRequest;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.KhasraNumDetails;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.KhasraOwnerDetails;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.MapClickModel;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.MapClickRequest;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.NewKhasraDataModel;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.TehsilRequest;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.TehsliDataModel;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.VillageDataModel;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.VillageRequest;
import in.gov.ixvivex.kisanapp.activities.soil_fertility.model.SoilDataResponse;

/**
 * The khasra map dashboard: the presenter asks the GIS and MPBhuKhand services, and each reply
 * reaches the view's method that shows it.
 */
public interface DashboardContract {

    /**
     * Implemented by the screen; DashboardPresenter calls each show method with one reply's body,
     * which is never null by then.
     */
    interface View {
        void showDistrict(GetDistrictModel getDistrictModel);

        void showTehsil(TehsliDataModel tehsliDataModel);

        void showGP(GPDataModel gpDataModel);

        void showVillage(VillageDataModel villageDataModel);

        void showKhasraNumNew(NewKhasraDataModel newKhasraDataModel);

        void showKhasraNumNewMpBhuKhand(KhasraNumDetails khasraNumDetails);

        void showKhasraAreaMPBhuKhand(KhasraDetail khasraAreaDetails);

        void showKhasraOwnerMPBhuKhand(KhasraOwnerDetails khasraOwnerDetails);

        void showKhasraInfo(KhasraInfoDataModel khasraInfoDataModel);

        void showMapClickInformation(MapClickModel mapClickModel);

        void showSoilInformation(SoilDataResponse soilDataResponse);

        /**
         * Called when a request fails outright, returns an unsuccessful status or has an empty
         * body.
         */
        void showAPIError();

        void somethingWentWrong();

        /**
         * Receives the message of an exception raised while a reply was being parsed or shown.
         */
        void somethingWentWrong(String message);

        /**
         * Receives the MPBhuKhand service's reply text when that text is not XML.
         */
        void showEror(String message);
    }

    interface Presenter {
        void getDistrict(DistrictRequest request, String message);

        void getTehsil(TehsilRequest request, String message);

        void getGP(GPRequest request, String message);

        void getVillage(VillageRequest request, String message);

        /**
         * The answer reaches showKhasraNumNewMpBhuKhand as parsed khasras.
         */
        void getKhasraNumNewMPBhuKhand(String villageCode, String message);

        void getKhasraInfo(KhasraInfoRequest request, String message);

        /**
         * Starts two requests, one for the area and one for the owners, answered through
         * showKhasraAreaMPBhuKhand and showKhasraOwnerMPBhuKhand.
         */
        void getKhasraAreaMPBhuKhand(String districtId, String tehsilId, String villageCode, String khasraId, String message);

        void getMapClickInformation(MapClickRequest request, String message);
    }
}

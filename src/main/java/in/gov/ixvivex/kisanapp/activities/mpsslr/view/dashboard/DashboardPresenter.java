/*
 * Turns each dashboard lookup into a Retrofit call on one of two REST services and routes the
 * reply to the matching view method. Every call goes through ask, which shows the progress dialog,
 * enqueues the call and then dismisses the dialog before handing the body on. Failed calls, bad
 * status codes and empty bodies all become showAPIError. MPBhuKhand replies pass first through
 * xml, which checks that the text is XML before XMLUtil parses it. ProgressLoading.show draws the
 * dialog on the screen last given to ProgressLoading.init.
 */
package in.gov.ixvivex.kisanapp.activities.mpsslr.view.dashboard;

import android.content.Context;

import com.valrerio.seemank.XMLUtil;
import com.valrerio.seemank.core.Owner;

import in.gov.ixvivex.kisanapp.activities.krishi_yojanaye.network.OkHttpClientRetrofit;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.DistrictRequest;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.GPRequest;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.KhasraInfoRequest;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.KhasraNumDetails;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.KhasraOwnerDetails;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.MapClickRequest;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.TehsilRequest;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.VillageRequest;
import in.gov.ixvivex.kisanapp.activities.mpsslr.utils.Constants;
import in.gov.ixvivex.kisanapp.activities.mpsslr.utils.ProgressLoading;
import in.gov.ixvivex.kisanapp.rest.service.AppWebService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the GIS service (JSON) and the MPBhuKhand service (XML, read by XMLUtil) with the progress
 * dialog showing, and hands each reply to the view; a failed call shows the view's API error.
 */
public class DashboardPresenter implements DashboardContract.Presenter {
    private final DashboardContract.View view;
    private final AppWebService gis;
    private final AppWebService bhuKhand;

    /** gisClient null means the client for Constants.BASE_URL. */
    public DashboardPresenter(DashboardContract.View view, OkHttpClientRetrofit gisClient, Context context) {
        this.view = view;
        // A supplied client lets the caller choose the GIS service; without one, a client for
        // Constants.BASE_URL is built. The MPBhuKhand client is always built here.
        gis = (gisClient != null ? gisClient : new OkHttpClientRetrofit(context, 0, Constants.BASE_URL)).getWebService();
        bhuKhand = new OkHttpClientRetrofit(context, 0, Constants.MPBHUKHAND_URL).getWebService();
    }

    /**
     * Lets a handler throw, so a parse error inside it reaches the catch in ask instead of
     * escaping the callback.
     */
    private interface Reply<T> {
        void show(T body) throws Exception;
    }

    private <T> void ask(Call<T> call, String message, Reply<T> reply) {
        // Shown before enqueue and dismissed first in both callbacks, so the dialog closes
        // whatever the outcome.
        ProgressLoading.show(message);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                ProgressLoading.dismiss();
                // A non-2xx status or an empty body never reaches the reply handler.
                if (!response.isSuccessful() || response.body() == null) {
                    view.showAPIError();
                    return;
                }
                try {
                    reply.show(response.body());
                } catch (Exception e) {
                    // Anything the handler throws, such as a parse error, reaches the view as a
                    // message.
                    view.somethingWentWrong(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                ProgressLoading.dismiss();
                view.showAPIError();
            }
        });
    }

    /** MPBhuKhand answers XML; anything else is an error message of the service. */
    private Reply<String> xml(Reply<String> reply) {
        return body -> {
            // Non-XML text is shown to the user as the service's own error message, and it is not
            // parsed.
            if (XMLUtil.isXML(body)) reply.show(body);
            else view.showEror(body);
        };
    }

    @Override
    public void getDistrict(DistrictRequest request, String message) {
        ask(gis.getDistrict(request), message, view::showDistrict);
    }

    @Override
    public void getTehsil(TehsilRequest request, String message) {
        ask(gis.getTehsil(request), message, view::showTehsil);
    }

    @Override
    public void getGP(GPRequest request, String message) {
        ask(gis.getGP(request), message, view::showGP);
    }

    @Override
    public void getVillage(VillageRequest request, String message) {
        ask(gis.getVillage(request), message, view::showVillage);
    }

    @Override
    public void getKhasraNumNewMPBhuKhand(String villageCode, String message) {
        // Parses the XML khasra list and wraps it for the view.
        ask(bhuKhand.getKhasraListMPBhuKhand(villageCode), message, xml(body ->
                view.showKhasraNumNewMpBhuKhand(new KhasraNumDetails(XMLUtil.parseXmlKhasraData(body)))));
    }

    @Override
    public void getKhasraInfo(KhasraInfoRequest request, String message) {
        ask(gis.getKhasraInfo(request), message, view::showKhasraInfo);
    }

    @Override
    public void getKhasraAreaMPBhuKhand(String districtId, String tehsilId, String villageCode, String khasraId, String message) {
        // The area and owners requests are enqueued together, each with its own dialog show and
        // dismiss, so their replies can arrive in either order.
        ask(bhuKhand.getKhasraDetailMPBhuKhand(districtId, tehsilId, villageCode, khasraId), message, xml(body ->
                view.showKhasraAreaMPBhuKhand(XMLUtil.parseKhasraDetails(body))));
        ask(bhuKhand.getKhasraOwnersMPBhuKhand(districtId, tehsilId, villageCode, khasraId), message, xml(body -> {
            List<Owner> owners = XMLUtil.parseOwnersList(body);
            // Only the first owner is shown; an empty owner list shows nothing and raises no
            // error.
            if (!owners.isEmpty())
                view.showKhasraOwnerMPBhuKhand(new KhasraOwnerDetails(owners.get(0)));
        }));
    }

    @Override
    public void getMapClickInformation(MapClickRequest request, String message) {
        ask(gis.getMapClickInformation(request), message, view::showMapClickInformation);
    }
}

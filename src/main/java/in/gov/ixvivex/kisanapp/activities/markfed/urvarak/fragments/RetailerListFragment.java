/*
 * Fetches retailers for a district, or one of its blocks, and stores the shown list through
 * MethodUtills after each answer.
 */
package in.gov.ixvivex.kisanapp.activities.markfed.urvarak.fragments;

import in.gov.ixvivex.kisanapp.activities.fortnightly_information.District;
import in.gov.ixvivex.kisanapp.activities.markfed.response.Retailer;
import in.gov.ixvivex.kisanapp.app.App;
import in.gov.ixvivex.kisanapp.helper.MethodUtills;

import java.util.List;

/**
 * The retailers of a district, or of one of its blocks.
 */
public class RetailerListFragment extends MarkfedListFragment<Retailer> {
    /** The districts of the filter panel. */
    public static List<District> districtList;

    public void getRetailers(boolean showProgress, String districtCode, String blockCode, boolean append) {
        // Shows progress only on request.
        if (showProgress) urvarak().showProgress();
        load(App.getRestClientMARKFED().getWebService().getRetailers(districtCode, blockCode), append);
    }

    @Override
    protected void loaded(List<Retailer> answer, boolean append) {
        // Dismisses even when no progress was shown.
        urvarak().dismissProgress();
        super.loaded(answer, append);
        // Saves the whole items list, so after an append the saved list holds both old and new
        // rows.
        new MethodUtills().saveRetailerList(getActivity(), items);
    }
}

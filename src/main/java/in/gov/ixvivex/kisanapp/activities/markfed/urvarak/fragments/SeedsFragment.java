/*
 * Searches seed stock by the text from the activity's search box. A tap opens the retailer map
 * with the whole found list.
 */
package in.gov.ixvivex.kisanapp.activities.markfed.urvarak.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import in.gov.ixvivex.kisanapp.activities.markfed.response.RetailerSeedSearchResponse;
import in.gov.ixvivex.kisanapp.activities.markfed.urvarak.ReatilersMapActivity;
import in.gov.ixvivex.kisanapp.app.App;

import java.util.ArrayList;

/**
 * Seed search: the retailers' stock of the seeds whose name holds the text typed in
 * UrvarakActivity's search box.
 */
public class SeedsFragment extends MarkfedSearchFragment<RetailerSeedSearchResponse> {
    /** True while found seed stock shows. */
    public static boolean isProductShowSeed = false;

    /**
     * Arguments are stored with the fragment, so they survive its recreation.
     */
    public static SeedsFragment newInstance(Bundle args) {
        SeedsFragment fragment = new SeedsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void callTO(String seedName) {
        // Each search replaces the previous results.
        load(App.getRestClientMARKFED().getWebService().searchSeed(seedName), false);
    }

    @Override
    protected void shown(boolean showing) {
        // Static, so it holds the last search's state across instances.
        isProductShowSeed = showing;
    }

    @Override
    public void onListItemClick(ListView list, View view, int position, long id) {
        // Sends every found row, not only the tapped one; the copy fixes the list as it was at the
        // tap, so later searches don't change what the map receives.
        startActivity(new Intent(getActivity(), ReatilersMapActivity.class)
                .putParcelableArrayListExtra("RetailerSeedSearchResponse_list", new ArrayList<>(items)));
    }
}

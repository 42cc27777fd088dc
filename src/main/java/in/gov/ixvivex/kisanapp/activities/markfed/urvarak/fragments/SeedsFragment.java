package in.gov.ixvivex.kisanapp.activities.markfed.urvarak.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import in.gov.ixvivex.kisanapp.activities.markfed.response.RetailerSeedSearchResponse;
import in.gov.ixvivex.kisanapp.activities.markfed.urvarak.ReatilersMapActivity;
import in.gov.ixvivex.kisanapp.activities.markfed.urvarak.UrvarakActivity;
import in.gov.ixvivex.kisanapp.app.App;

import java.util.ArrayList;
import java.util.List;

/**
 * Seed search: the retailers' stock of the seeds whose name holds the text typed in
 * UrvarakActivity's search box.
 */
public class SeedsFragment extends MarkfedListFragment<RetailerSeedSearchResponse> implements UrvarakActivity.FragmentCallInterface {
    /** True while found seed stock shows. */
    public static boolean isProductShowSeed = false;

    public static SeedsFragment newInstance(Bundle args) {
        SeedsFragment fragment = new SeedsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        urvarak().setListener(this);
        urvarak().searchETlay.setVisibility(View.VISIBLE);
        isProductShowSeed = false;
    }

    @Override
    public void callTO(String seedName) {
        load(App.getRestClientMARKFED().getWebService().searchSeed(seedName), false);
    }

    @Override
    protected void loaded(List<RetailerSeedSearchResponse> answer, boolean append) {
        super.loaded(answer, append);
        isProductShowSeed = !items.isEmpty();
    }

    @Override
    public void onListItemClick(ListView list, View view, int position, long id) {
        startActivity(new Intent(getActivity(), ReatilersMapActivity.class)
                .putParcelableArrayListExtra("RetailerSeedSearchResponse_list", new ArrayList<>(items)));
    }

    public void onBack() {
        loaded(new ArrayList<>(), false);
    }
}

/*
 * Shows the user's saved land records in a list, reloaded from the local database on every resume,
 * with an options menu that can filter the list by village. setKhasraList reads the records,
 * rebuilds the village set and asks the activity to rebuild the menu; onCreateOptionsMenu then
 * adds one item per village. It also hands the list to a single adapter that is created on the
 * first load and updated after that. When the list is empty, a tutorial overlay points at the add
 * button. Tapping that button opens the add screen, but only after OTP verification.
 */
package in.gov.ixvivex.kisanapp.activities.khasra;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.gov.ixvivex.kisanapp.R;
import in.gov.ixvivex.kisanapp.SearchActivity;
import in.gov.ixvivex.kisanapp.database.MyDatabase;
import in.gov.ixvivex.kisanapp.helper.BaseActivity;
import in.gov.ixvivex.kisanapp.helper.BaseFragment;
import in.gov.ixvivex.kisanapp.helper.MethodUtills;
import in.gov.ixvivex.kisanapp.model.web.KhasraInfo;

import java.util.ArrayList;
import java.util.HashSet;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

public class KhasraFragment extends BaseFragment {
    public static final String TAG = "KhasraFragment";
    /**
     * Every village menu item shares this id, so a selection is told apart by the item's title
     * rather than its id.
     */
    private static final int MENU_ITEM_ID = 100;
    RecyclerView recyclerView;
    TextView tvResult;
    FloatingActionButton fabAddKhasra;
    public TourGuide mTutorialHandler;
    private KhasraListAdapter adapter;
    private ArrayList<KhasraInfo> khasraInfos = new ArrayList<>();
    /**
     * Distinct non-null village names from the last load, used to build the filter menu; cleared
     * and refilled on each reload.
     */
    private HashSet<String> villages = new HashSet<>();

    public static KhasraFragment newInstance() {
        return new KhasraFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_khasra_binder, container, false);
        // Fills recyclerView, tvResult and fabAddKhasra through the generated binder, so they are
        // set before onViewCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before onResume, because setKhasraList uses the tutorial handler and the list's
        // layout manager that initViews sets up.
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here means records added on the add screen show up when the user returns to
        // this fragment.
        setKhasraList();
    }

    private void initViews() {
        // The tutorial is only configured here; setKhasraList decides whether to play it on the
        // add button or clear it.
        mTutorialHandler = TourGuide.init(getActivity()).with(TourGuide.Technique.Click)
                .setPointer(new Pointer())
                .setToolTip(new ToolTip().setTitle(getString(R.string.action_add_khasra))
                        .setDescription(getString(R.string.overlay_add_khasra))
                        .setGravity(Gravity.LEFT | Gravity.TOP))
                .setOverlay(new Overlay()
                        .setEnterAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.overlay_enter))
                        .setExitAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.overlay_exit)));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The fragment itself is the listener; onClick handles the tap and relies on the base
        // class's onClick being called first.
        fabAddKhasra.setOnClickListener(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        getActivity().getMenuInflater().inflate(R.menu.menu_search, menu);
        // "All" is added only when at least one village exists, so an empty list gets no filter
        // items at all.
        if (!villages.isEmpty()) {
            menu.add(Menu.NONE, MENU_ITEM_ID, Menu.NONE, "All");
        }
        // Iteration order comes from the HashSet, so the villages after "All" appear in no fixed
        // order.
        for (String village : villages) {
            menu.add(Menu.NONE, MENU_ITEM_ID, Menu.NONE, village);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId != MENU_ITEM_ID) {
            if (itemId == R.id.action_search) {
                startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("from", "KhasraFragment")
                        .putExtra("KhasraInfoList", khasraInfos));
                return true;
            }
            return super.onOptionsItemSelected(item);
        }
        // The title is the village name or "All", because every filter item carries the same
        // MENU_ITEM_ID.
        String village = (String) item.getTitle();
        if (village.equalsIgnoreCase("All")) {
            // Restores the full list last loaded from the database.
            adapter.updateList(khasraInfos);
        } else {
            // Keeps only the records whose village name matches the chosen title, ignoring case.
            // With villages A and B, choosing B leaves only the B rows; records with a null
            // village never match.
            ArrayList<KhasraInfo> filterList = new ArrayList<>();
            for (KhasraInfo khasraInfo : khasraInfos) {
                if (village.equalsIgnoreCase(khasraInfo.getVillageName())) {
                    filterList.add(khasraInfo);
                }
            }
            adapter.updateList(filterList);
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.fab:
                // Clears any tutorial overlay first so it does not stay over the next screen.
                if (mTutorialHandler.getOverlay() != null)
                    mTutorialHandler.cleanUp();
                // Unverified users get the mobile verification dialog and never reach the add
                // screen.
                if (!new MethodUtills().isOTPVerified(getActivity())) {
                    ((BaseActivity)getActivity()).showMobileVerificationDialog(getActivity());
                    return;
                }
                ((BaseActivity) getActivity()).switchActivity(getActivity(), AddKhasraActivity.class, false);
                break;
        }
    }

    public void setKhasraList() {
        // Replaces the list with a fresh database read. The adapter keeps its own copy, so
        // deletions made in the adapter do not change this list until the next reload.
        khasraInfos = new MyDatabase(getActivity()).getUsersKhasra();
        villages.clear();
        for (KhasraInfo info : khasraInfos) {
            if (info.getVillageName() != null)
                villages.add(info.getVillageName());
        }
        // Triggers onCreateOptionsMenu again so the filter items match the village set rebuilt
        // just above.
        getActivity().invalidateOptionsMenu();
        // An empty result shows the not-found text and points the tutorial at the add button; a
        // non-empty one hides the text and removes any overlay still showing.
        if (khasraInfos.isEmpty()) {
            tvResult.setVisibility(View.VISIBLE);
            mTutorialHandler.playOn(fabAddKhasra);
        } else {
            tvResult.setVisibility(View.GONE);
            if (mTutorialHandler.getOverlay() != null)
                mTutorialHandler.cleanUp();
        }
        // The adapter is created once, on the first load; later loads swap in the new list, which
        // also drops any active village filter.
        if (adapter == null) {
            adapter = new KhasraListAdapter(getActivity(), khasraInfos, false);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.updateList(khasraInfos);
        }
    }
}

/*
 * Lists the farmers for the scheme passed in the launching intent, preferring a fresh server list
 * and falling back to a locally cached copy. Each onResume opens the DAOs, loads every offline
 * geo-tag record, then rebuilds the adapter and starts the fetch. The order matters because both
 * later steps need the DAOs, and the fetch hides farmers whose application already has a geo-tag.
 * A successful fetch replaces the whole farmer cache with the filtered list. Search text only
 * queries that cache, by name or registration number within the scheme.
 */
package in.gov.ixvivex.kisanapp.activities.fsts;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import in.gov.ixvivex.kisanapp.R;
import in.gov.ixvivex.kisanapp.adapter.CommonAdapter;
import in.gov.ixvivex.kisanapp.app.App;
import in.gov.ixvivex.kisanapp.helper.AppValidation;
import in.gov.ixvivex.kisanapp.helper.BaseActivity;
import in.gov.ixvivex.kisanapp.helper.MethodUtills;
import in.gov.ixvivex.kisanapp.model.greendao.DaoSession;
import in.gov.ixvivex.kisanapp.model.greendao.FSTSFarmerDto;
import in.gov.ixvivex.kisanapp.model.greendao.FSTSFarmerDtoDao;
import in.gov.ixvivex.kisanapp.model.greendao.FSTSGeoTagDto;
import in.gov.ixvivex.kisanapp.model.greendao.FSTSGeoTagDtoDao;
import in.gov.ixvivex.kisanapp.model.greendao.FSTSLoginDto;
import in.gov.ixvivex.kisanapp.model.greendao.FSTSSchemeItemDto;
import in.gov.ixvivex.kisanapp.rest.response.fsts.FSTSFarmerResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FSTSFarmerActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, SearchView.OnQueryTextListener {

    public static FSTSSchemeItemDto SELECTED_SCHEME_ITEM = new FSTSSchemeItemDto();

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_result_not_found)
    TextView tvResult;

    private CommonAdapter<FSTSFarmerDto> adapter;
    /**
     * Refilled in place, with notifyDataSetChanged after each change; this is the list handed to
     * the adapter at construction.
     */
    private ArrayList<FSTSFarmerDto> fstsFarmerDetailResults = new ArrayList<>();
    /**
     * Stays a blank instance when the intent has no extras. It becomes null when the extras lack
     * the key, which makes both the fetch and the cache query return early.
     */
    private FSTSSchemeItemDto fstsSchemeDto = new FSTSSchemeItemDto();

    private FSTSFarmerDtoDao fstsFarmerDtoDao;

    private FSTSGeoTagDtoDao fstsGeoTagDtoDao;

    /**
     * Starts empty, so the first cache query matches every non-null name and registration number.
     */
    private String search = "";


    /**
     * Geo-tags recorded on the device, reloaded on each resume and used to hide already tagged
     * farmers from the server list.
     */
    List<FSTSGeoTagDto> FSTSGeoTagResults = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fsts_farmer);
        ButterKnife.bind(this);

        initViews();
    }

    /**
     * Runs on every return to this screen, so geo-tags added while away are picked up before the
     * list is fetched again.
     */
    @Override
    protected void onResume() {
        super.onResume();

        initDao();
        getOfflineGeoTagging();
        setFSTSFarmerList();

    }

    private void initViews() {
        setSupportActionBar((Toolbar) findViewById(R.id.title_toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if (getIntent().getExtras() == null)
            return;

        fstsSchemeDto = (FSTSSchemeItemDto) getIntent().getExtras().getSerializable("FSTSSchemeItemDto");

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_fsts_search, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.setOnQueryTextListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                return true;
            }

            // Starts the upload screen, then falls through to the superclass result rather than
            // consuming the event.
            case R.id.item_upload:
                startActivity(new Intent(FSTSFarmerActivity.this, FSTSUploadActivity.class));
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Clears the list and updates the empty-state text before querying, because offlineOperation
     * leaves the list untouched when nothing matches. A query with no hits therefore ends with an
     * empty list and the not-found text showing.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        search = "" + newText;
        fstsFarmerDetailResults.clear();
        adapter.notifyDataSetChanged();
        setResponseMsg();
        offlineOperation(search);
        return false;
    }


    /**
     * Creates a new adapter over the shared list on every call, then fetches. Online the fetch is
     * asynchronous, so the setResponseMsg call here shows the not-found text until the response
     * arrives. Offline the cache query has already run, and the text reflects its result.
     */
    public void setFSTSFarmerList() {

        fstsFarmerDetailResults.clear();

        adapter = new CommonAdapter<>(this, R.layout.item_fsts_farmer, fstsFarmerDetailResults);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(adapter);

        webFSTSFarmerList(true);

        setResponseMsg();

    }


    private void setResponseMsg() {
        if (fstsFarmerDetailResults.isEmpty()) {
            tvResult.setVisibility(View.VISIBLE);
        } else {
            tvResult.setVisibility(View.GONE);
        }
    }

    /**
     * Position 0 counts as no selection: the list is emptied and no fetch is made.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        fstsFarmerDetailResults.clear();
        adapter.notifyDataSetChanged();

        if (position == 0)
            return;

        webFSTSFarmerList(true);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Offline it goes straight to the cache. Otherwise it needs the stored vendor login and a
     * scheme, and without either it returns before any progress dialog is shown.
     */
    private void webFSTSFarmerList(final boolean isShowDialog) {
        if (!AppValidation.isInternetAvaillable(this)) {

            offlineOperation(search);
            return;
        }

        final FSTSLoginDto fstsLoginDto = new MethodUtills().getVendorDetail(this);

        if (fstsLoginDto == null)
            return;

        if (fstsSchemeDto == null)
            return;

        String oldVendorId = fstsLoginDto.getOldVendorId();
        long phaseId = FSTSFinancialYearActivity.PHASE_ID;

        // A zero phase from FSTSFinancialYearActivity falls back to the saved PHASE_ID setting,
        // which defaults to "0". For example, a stored "3" gives phase 3, and no stored value
        // keeps 0.
        if (phaseId == 0)
            phaseId = Long.parseLong(MethodUtills.getSetting(this, "PHASE_ID", "" + FSTSFinancialYearActivity.PHASE_ID));

        if (isShowDialog)
            showProgress();

        try {
            // The fifth argument is always empty, and the remaining IDs are sent as strings built
            // by concatenation.
            App.getRestClientFSTS().getWebService()
                    .getFSTSFarmerListBoth(
                            oldVendorId,
                            fstsSchemeDto.getSchemeId(),
                            fstsSchemeDto.getSchemeItemId(),
                           phaseId,
                            "",
                            "" + fstsLoginDto.getDistrict_Id(),
                            "" + fstsLoginDto.getBlock_Id(),
                            "" + fstsLoginDto.getUserType(),
                            "" + fstsLoginDto.getUserId()

                    ).enqueue(new Callback<FSTSFarmerResponse>() {
                @Override
                public void onResponse(@NonNull Call<FSTSFarmerResponse> call, @NonNull final Response<FSTSFarmerResponse> response) {

                    dismissProgress();

                    // A null body, as Retrofit gives for a non-success HTTP code, shows the
                    // not-found alert. A false status or an empty list shows the server's first
                    // message instead.
                    FSTSFarmerResponse fstsFarmerResponse = response.body();
                    if (fstsFarmerResponse != null) {
                        ArrayList<String> messages = fstsFarmerResponse.getMessages();

                        if (fstsFarmerResponse.isStatus()) {
                            if (!fstsFarmerResponse.getDataList().isEmpty()) {

                                fstsFarmerDetailResults.clear();

                                // With no local geo-tags the whole server list is kept. Otherwise
                                // each farmer is checked against every geo-tag by application ID
                                // and kept only when none matches; 5 farmers with 2 already tagged
                                // leave 3.
                                if (FSTSGeoTagResults.isEmpty())
                                    fstsFarmerDetailResults.addAll(fstsFarmerResponse.getDataList());
                                else {

                                    // Skip farmers that already have an offline geo-tag
                                    for (int j = 0; j < fstsFarmerResponse.getDataList().size(); j++) {

                                        boolean isGeoTagged = false;

                                        for (int i = 0; i <FSTSGeoTagResults.size() ; i++) {

                                            if(FSTSGeoTagResults.get(i).getFarmerApplicationId()==(fstsFarmerResponse.getDataList().get(j).getFarmerApplicationId())) {
                                                isGeoTagged = true;
                                                break;
                                            }

                                        }

                                        if (!isGeoTagged)
                                            fstsFarmerDetailResults.add(fstsFarmerResponse.getDataList().get(j));

                                    }

                                }
                                // Empties the whole cache, not just this scheme's rows, then
                                // refills it with the filtered list, so offline search later sees
                                // only the farmers from the last fetch.
                                fstsFarmerDtoDao.deleteAll();
                                fstsFarmerDtoDao.insertOrReplaceInTx(fstsFarmerDetailResults);
                                adapter.notifyDataSetChanged();

                                setResponseMsg();

                            } else {
                                showAlert(FSTSFarmerActivity.this, "" + messages.get(0), false);
                            }
                        } else {
                            showAlert(FSTSFarmerActivity.this, "" + messages.get(0), false);
                        }

                    } else
                        showAlert(FSTSFarmerActivity.this, getString(R.string.validation_result_not_found), false);
                }

                // On a network failure, the cached list for the current search is shown before the
                // error alert.
                @Override
                public void onFailure(@NonNull Call<FSTSFarmerResponse> call, @NonNull Throwable t) {
                    dismissProgress();
                    offlineOperation(search);
                    showAlert(FSTSFarmerActivity.this, "Server Error : " + t.toString(), false);
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while building or enqueuing the call and falls back the
            // same way as a failed request.
            e.printStackTrace();
            dismissProgress();
            offlineOperation(search);
            showAlert(FSTSFarmerActivity.this, "Server Error : " + e.getMessage(), false);
        }

    }

    /**
     * Must run before getOfflineGeoTagging and before any fetch or search, all of which use these
     * DAOs.
     */
    private void initDao() {
        DaoSession daoSession = ((App) getApplication()).getDaoSession();
        fstsFarmerDtoDao = daoSession.getFSTSFarmerDtoDao();
        fstsGeoTagDtoDao = daoSession.getFSTSGeoTagDtoDao();

    }

    /**
     * Matches cached farmers whose name or registration number contains the search text and whose
     * scheme ID equals the current scheme, ordered by scheme item. The scheme item itself is not
     * filtered. An empty result leaves whatever the list already holds.
     */
    private void offlineOperation(String search) {
        if (fstsSchemeDto == null)
            return;

        List<FSTSFarmerDto> list = fstsFarmerDtoDao.queryBuilder()
                .whereOr(FSTSFarmerDtoDao.Properties.FarmerName.like("%" + search + "%")
                        , FSTSFarmerDtoDao.Properties.RegistrationNo.like("%" + search + "%"))
                .where(FSTSFarmerDtoDao.Properties.SchemeId.eq(fstsSchemeDto.getSchemeId()))
                .orderAsc(FSTSFarmerDtoDao.Properties.SchemeItemId)
                .list();
        if (!list.isEmpty()) {
            fstsFarmerDetailResults.clear();
            fstsFarmerDetailResults.addAll(list);
            adapter.notifyDataSetChanged();

            setResponseMsg();
        }
    }


    /**
     * Loads every geo-tag row without a filter, clearing the list first so repeated resumes do not
     * duplicate entries.
     */
    private void getOfflineGeoTagging() {

        List<FSTSGeoTagDto> list = fstsGeoTagDtoDao.queryBuilder()
                .list();
        FSTSGeoTagResults.clear();
        if (!list.isEmpty()) {
            FSTSGeoTagResults.addAll(list);

        }

    }

}

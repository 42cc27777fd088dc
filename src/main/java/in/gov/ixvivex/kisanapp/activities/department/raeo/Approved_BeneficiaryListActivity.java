/*
 * Shows approved records fetched from the web service behind App.getRestClientCMS() and lets the
 * user narrow them by village, farmer name or both. onCreate calls initView, which attaches the
 * RecyclerView to approvedDataListFilter, loads villages from DeptUserDb and starts the network
 * call. The response fills approvedDataList, the full set, and setListToAdapter mirrors it into
 * approvedDataListFilter, the set on screen. onSearchClicked and onFilterClearClicked rebuild the
 * shown list from approvedDataList, so searches only find anything after the fetch has succeeded.
 */
package in.gov.ixvivex.kisanapp.activities.department.raeo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.gov.ixvivex.kisanapp.R;
import in.gov.ixvivex.kisanapp.activities.department.dto.GetVillageDetailDto;
import in.gov.ixvivex.kisanapp.activities.department.dto.VillageDto;
import in.gov.ixvivex.kisanapp.activities.department.dto.inspection.DemoPlotDataRaeo;
import in.gov.ixvivex.kisanapp.adapter.CommonAdapter;
import in.gov.ixvivex.kisanapp.app.App;
import in.gov.ixvivex.kisanapp.database.DeptUserDb;
import in.gov.ixvivex.kisanapp.helper.AppValidation;
import in.gov.ixvivex.kisanapp.helper.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Approved_BeneficiaryListActivity extends BaseActivity {


    RecyclerView recyclerView;
    DeptUserDb dbHelper;
    AutoCompleteTextView Auto_searchable;
    TextView villageTv,txt_NoRecord;
    ArrayList<VillageDto> mList = new ArrayList<>();
    VillageDto sVillageDto;

    /**
     * approvedDataList holds every fetched record and is only ever appended to.
     * approvedDataListFilter is what the RecyclerView shows, and it is cleared and refilled from
     * the full list.
     */
    public List<DemoPlotDataRaeo> approvedDataList = new ArrayList<>();
    public List<DemoPlotDataRaeo> approvedDataListFilter = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approved_list);
        initView();

    }

    private void initView() {
        recyclerView = findViewById(R.id.listview_beneficiary);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given approvedDataListFilter. Later code refreshes the screen by editing
        // that list in place and calling notifyDataSetChanged, never by setting a new adapter.
        recyclerView.setAdapter(new CommonAdapter<>(this, android.R.layout.simple_list_item_2, approvedDataListFilter));
        villageTv = findViewById(R.id.villageTv);
        Auto_searchable = findViewById(R.id.Auto_searchable);
        txt_NoRecord = findViewById(R.id.txt_NoRecord);

        dbHelper = DeptUserDb.getInstance(this);
        // Village choices for the selectVillage popup are read from the local database once, here.
        mList = dbHelper.getVillageRecord("");

        getApprovedFarmersList("");

    }

    private void getApprovedFarmersList(String villageCode) {

        // Without a connection only a toast is shown and both lists stay empty, so any later
        // search just reveals txt_NoRecord.
        if (!AppValidation.isInternetAvaillable(this)) {
            showToast(getString(R.string.validation_internet_connection));
        } else {
            showProgress();
            try {
                final String sPlotId = "";
                final String sKisanId = "";
                final String sVillCode = "";
                Call<ArrayList<GetVillageDetailDto>> call = App.getRestClientCMS()
                        .getWebService().getVillageDetails(sPlotId, sKisanId, sVillCode);
                call.enqueue(new Callback<ArrayList<GetVillageDetailDto>>() {
                    @Override
                    public void onResponse(Call<ArrayList<GetVillageDetailDto>> call,
                                           Response<ArrayList<GetVillageDetailDto>> response) {

                        dismissProgress();

                        // Retrofit leaves body() null for a non-success HTTP status, so a server
                        // error status ends in the not-found toast as well as a null payload.
                        ArrayList<GetVillageDetailDto> serviceList = response.body();
                        if (serviceList == null) {
                            showToast(getString(R.string.validation_result_not_found));
                        } else {
                            // Records are appended rather than replaced. initView runs this fetch
                            // once per activity instance, so duplicates do not build up.
                            approvedDataList.addAll(serviceList);
                            setListToAdapter();
                        }

                    }

                    @Override
                    public void onFailure(Call<ArrayList<GetVillageDetailDto>> call, Throwable t) {
                        dismissProgress();
                        showToast("Server Error : " + t.toString());
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                dismissProgress();
                showToast("Server Error : " + e.getMessage());
            }

        }

    }


    /**
     * Shows the cached villages in a popup as wide as the tapped view. Picking one only stores it
     * in sVillageDto and shows its name; the list is not filtered until onSearchClicked.
     */
    public void selectVillage(View view) {
         ListPopupWindow popupWindow = new ListPopupWindow(this);
        ArrayAdapter<VillageDto> adapter = new ArrayAdapter<VillageDto>(
                this, R.layout.list_item ,mList);
        popupWindow.setWidth(view.getWidth());
        popupWindow.setAnchorView(view);
        popupWindow.setAdapter(adapter);
        popupWindow.setOnItemClickListener((parent, view1, position, id) -> {
            sVillageDto =mList.get(position);
            villageTv.setText(sVillageDto.getVillagename());
            popupWindow.dismiss();
        });
        popupWindow.show();
    }

    /**
     * Rebuilds the shown list from the full one by village and name together, village only, or
     * name only. Village codes are compared ignoring case, while the name check is a
     * case-sensitive substring test, so typing ram does not match Ramesh.
     */
    public void onSearchClicked(View view) {
        if(approvedDataList!=null && !approvedDataList.isEmpty()) {
            txt_NoRecord.setVisibility(View.GONE);
            approvedDataListFilter.clear();
            if (sVillageDto != null && !TextUtils.isEmpty(Auto_searchable.getText())) {
                for (DemoPlotDataRaeo data : approvedDataList) {
                    // The empty-string concatenation turns the record's village code into text
                    // whatever its type, e.g. a code 4711 becomes "4711" before it is compared
                    // with the selected village's code.
                    if (sVillageDto.getVillagecode().equalsIgnoreCase("" + data.getVillageCode()
                    ) && data.getFarmerName().contains(Auto_searchable.getText())) {
                        approvedDataListFilter.add(data);
                    }
                }
            }else if(sVillageDto != null){
                for (DemoPlotDataRaeo data : approvedDataList) {
                    if (sVillageDto.getVillagecode().equalsIgnoreCase("" + data.getVillageCode())) {
                        approvedDataListFilter.add(data);
                    }
                }
            }else if(!TextUtils.isEmpty(Auto_searchable.getText())){
                for (DemoPlotDataRaeo data : approvedDataList) {
                    if (data.getFarmerName().contains(Auto_searchable.getText())) {
                        approvedDataListFilter.add(data);
                    }
                }
            }else {
                // With neither filter set the shown list has already been cleared, so this prompt
                // appears over an empty list.
                showToast("गांव या कृषक चुने !");
            }
        }else {
            txt_NoRecord.setVisibility(View.VISIBLE);
        }
        recyclerView.getAdapter().notifyDataSetChanged();

    }

    /**
     * Resets both filter inputs and the chosen village, then restores the full list. txt_NoRecord
     * is made INVISIBLE and keeps its layout space, unlike the GONE used by a search.
     */
    public void onFilterClearClicked(View view) {
        Auto_searchable.setText("");
        villageTv.setText("");
        sVillageDto = null;
        txt_NoRecord.setVisibility(View.INVISIBLE);
        setListToAdapter();
    }

    private void setListToAdapter() {
        approvedDataListFilter.clear();
        approvedDataListFilter.addAll(approvedDataList);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle("अनुमोदित रिपोर्ट");
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

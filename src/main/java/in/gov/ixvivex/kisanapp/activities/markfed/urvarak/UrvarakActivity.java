/*
 * Hosts a product search screen. A single frame swaps fragments, a search box and a voice button
 * feed text to the current fragment, a filter panel collects category, type, district and block
 * choices, and a toolbar badge mirrors the size of CartActivity's list. init picks SeedsFragment
 * or ProductSearchFragment from the dashboard's category string. Fragments register themselves
 * through setListener and setFilterLitner to receive the search text and the filter ids. District
 * and block choices live in static fields: picking a district clears the block and fetches that
 * district's blocks asynchronously, and onClickApplyFilter later passes the selections to the
 * current fragment.
 */
package in.gov.ixvivex.kisanapp.activities.markfed.urvarak;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import in.gov.ixvivex.kisanapp.R;
import in.gov.ixvivex.kisanapp.activities.markfed.ProductFilter;
import in.gov.ixvivex.kisanapp.activities.markfed.response.BlockDistrict;
import in.gov.ixvivex.kisanapp.activities.fortnightly_information.District;
import in.gov.ixvivex.kisanapp.activities.markfed.response.ProductFilterResponse;
import in.gov.ixvivex.kisanapp.activities.markfed.urvarak.fragments.ProductListFragment;
import in.gov.ixvivex.kisanapp.activities.markfed.urvarak.fragments.ProductSearchFragment;
import in.gov.ixvivex.kisanapp.activities.markfed.urvarak.fragments.RetailerListFragment;
import in.gov.ixvivex.kisanapp.activities.markfed.urvarak.fragments.SeedsFragment;
import in.gov.ixvivex.kisanapp.app.App;
import in.gov.ixvivex.kisanapp.database.MyDatabase;
import in.gov.ixvivex.kisanapp.helper.AppValidation;
import in.gov.ixvivex.kisanapp.helper.BaseActivity;
import in.gov.ixvivex.kisanapp.helper.MethodUtills;
import in.gov.ixvivex.kisanapp.model.RegistrationDetail;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UrvarakActivity extends BaseActivity {


    /**
     * Static count shown on the cart badge; it is refreshed from CartActivity.cartProductList in
     * onCreateOptionsMenu and onResume, and it is capped at 99 only when displayed.
     */
    public static int mCartItemCount = 0;
    /**
     * The static block and district choices outlive a single instance and are read by
     * onClickApplyFilter. Choosing a new district resets blockDistrict to null.
     */
    public static BlockDistrict blockDistrict;
    public static District selectedDistrict;
    public LinearLayout layForProduct, layForRetailer,searchETlay;
    public ActionBar actionBar;
    public EditText searchET;
    ImageView speak;
    /**
     * Incremented once for each switchFragment call that adds its transaction to the back stack.
     */
    int backStack = 0;
    /*fordialog*/
    LinearLayout filterView;
    public ProductFilterResponse productFilterResponse;
    RadioGroup typeFilter, categotyFilter;
    private ProductFilter productFilterlistner;
    /**
     * Set by the radio listeners in init: 0 means all, and 1 or 2 mean the second or third radio
     * button. Both start at 0, so applying the filter before touching the radios passes (0, 0).
     */
    private int selectedTypeID = 0;
    private int selectedFilterCatID = 0;
    /**
     * The last fragment passed to switchFragment; onBackPressed and onClickApplyFilter dispatch on
     * its runtime type.
     */
    private Fragment fragment;
    /**
     * Set by a fragment through setListener; it receives every change of the search text.
     */
    FragmentCallInterface listener;

    /**
     * Loaded in init only when the user is both OTP-verified and registered, otherwise null.
     * WebViewActivity reads it statically for the IMEI.
     */
    public static RegistrationDetail registration;
    TextView selectAreaTv, selectDistrict, selectBlock;
    /**
     * Blocks of the selected district, filled by getBlockList's callback. A null value means no
     * district has been chosen or the fetch has not returned, and onClickBlock then shows a prompt
     * instead of the popup.
     */
    public List<BlockDistrict> blocklist;
    public TextView textCartItemCount;
    /**
     * Ties the speech intent started by the speak button to its result in onActivityResult.
     */
    private final int REQ_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urvarak);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Must run after setContentView so the binder can find the ids, and before init, which
        // uses the bound fields.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful speech result that carries data is handled; a cancelled request leaves
        // the search box untouched.
        if (requestCode == REQ_CODE && resultCode == RESULT_OK && null != data) {
            ArrayList<String> speechResult = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            try {
                // Takes the first recognition candidate. An empty or missing list throws, the
                // exception is caught below, and no text is set.
                String result = speechResult.get(0);
                // Removes pipe characters and then one trailing full stop or danda; for example
                // "urea|." becomes "urea." and then "urea".
                result = result.replace("|", "");
                result = result.replaceAll("[.।]$", "");

                // Setting the text fires the TextWatcher from init, so the spoken phrase reaches
                // the fragment's callTO just like typed input.
                searchET.setText(result);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_urvarak, menu);
        MenuItem item = menu.findItem(R.id.itemCart);
        View actionView = MenuItemCompat.getActionView(item);
        // Kept so setupBadge can update it. Until the menu is created this field is null and
        // setupBadge does nothing.
        textCartItemCount = (TextView) actionView.findViewById(R.id.cart_badge);
        if (CartActivity.cartProductList != null)
            mCartItemCount = CartActivity.cartProductList.size();

        setupBadge();
        // A custom action view does not pass its clicks to the menu, so the click is routed to
        // onOptionsItemSelected by hand.
        actionView.setOnClickListener(v -> onOptionsItemSelected(item));

        return true;
    }


    private void init() {
        // The dashboard's static categoryStr picks the first fragment: a match with the literal
        // shows SeedsFragment, anything else shows ProductSearchFragment. Neither fragment is put
        // on the back stack.
        if(KisanUrvarakDashBoardActivity.categoryStr.equalsIgnoreCase("बीज")){
            switchFragment(SeedsFragment.newInstance(null), SeedsFragment.class.getName(), false);
        }else {
            switchFragment(ProductSearchFragment.newInstance(null), ProductSearchFragment.class.getName(), false);
        }
        if (new MethodUtills().isOTPVerified(this) && new MethodUtills().isRegistered(this)) {
            registration = new MyDatabase(this).getRegistrationDetail();
        } else {
            registration = null;
        }
        if (registration != null)
            selectAreaTv.setText(getString(R.string.prompt_village) + " : " + registration.getVillage_name());

        // Each change sends the whole current text to the registered fragment. If no fragment has
        // registered yet, the call on the null listener throws and is caught, so that text is
        // dropped.
        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    listener.callTO(charSequence.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Maps the checked category radio to an id: all gives 0, organic gives 1 and chemical
        // gives 2. The value is used only when the filter is applied.
        categotyFilter.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (checkedId) {
                case R.id.catAll:
                    selectedFilterCatID = 0;
                    break;
                case R.id.catOrganicAll:
                    selectedFilterCatID = 1;
                    break;
                case R.id.catCamicalAll:
                    selectedFilterCatID = 2;
                    break;
            }
        });
        typeFilter.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (checkedId) {
                case R.id.typeAll:
                    selectedTypeID = 0;
                    break;
                case R.id.typeFertilizerAll:
                    selectedTypeID = 1;
                    break;
                case R.id.typePesticideAll:
                    selectedTypeID = 2;
                    break;
            }
        });
        // Starts a speech recognizer for hi-IN. On a device with no activity for the intent, the
        // user gets a toast instead of a crash.
        speak.setOnClickListener(view -> {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "hi-IN");
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Need to speak");
            try {
                startActivityForResult(intent, REQ_CODE);
            } catch (ActivityNotFoundException a) {
                Toast.makeText(getApplicationContext(), "Sorry your device not supported", Toast.LENGTH_SHORT).show();
            }
        });
        // The search row starts hidden; the field is public so a fragment can show it.
        searchETlay.setVisibility(View.GONE);
        MethodUtills methodUtills = new MethodUtills();
        try {
            // The district list comes from local storage first. Only a null result or an exception
            // starts the network fetch, whose callback also writes the stored copy.
            RetailerListFragment.districtList = methodUtills.getDistrictList(this);
            if (RetailerListFragment.districtList == null)
                getDistrictList(true);
        } catch (Exception e) {
            getDistrictList(true);
            e.printStackTrace();
        }
        // Filter details are read from storage only; here they are just logged.
        productFilterResponse = methodUtills.getFilterDetail(this);
        if (productFilterResponse != null) {
            Log.e(UrvarakActivity.class.getName(), "onCreate: " + productFilterResponse.toString());
        }
    }


    /**
     * Replaces the contents of framLay with the given fragment under the given tag. When backStack
     * is true, Back can undo the replacement and the counter grows. commit runs asynchronously,
     * but the fragment field is updated at once, so later dispatch already sees the new fragment.
     */
    public void switchFragment(Fragment fragment, String fragmentName, boolean backStack) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.framLay, fragment, fragmentName);
        if (backStack) {
            ft.addToBackStack(null);
            this.backStack++;
        }
        ft.commit();
        this.fragment = fragment;
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    /**
     * Hides the badge at zero and otherwise shows the count capped at 99; for example 150 items
     * show as 99 and 7 show as 7. The visibility checks skip calls that would not change anything.
     */
    public void setupBadge() {
        if (textCartItemCount != null) {
            if (mCartItemCount == 0) {
                if (textCartItemCount.getVisibility() != View.GONE) {
                    textCartItemCount.setVisibility(View.GONE);
                }
            } else {
                textCartItemCount.setText(String.valueOf(Math.min(mCartItemCount, 99)));
                if (textCartItemCount.getVisibility() != View.VISIBLE) {
                    textCartItemCount.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Pops one entry asynchronously. Only transactions added with backStack true in switchFragment
     * can be popped.
     */
    public void pop() {
        getSupportFragmentManager().popBackStack();
    }

    public void onBlanckClick(View view) {

    }

    @Override
    protected void onResume() {
        super.onResume();

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title repeats the dashboard category chosen before this screen.
            actionBar.setTitle(KisanUrvarakDashBoardActivity.categoryStr);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        try {
            // Requests fine location, with request code 111, on every resume while the permission
            // is not granted.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 111);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Refreshes the badge when the user comes back, for example after changing the cart in
        // CartActivity.
        if (CartActivity.cartProductList != null)
            mCartItemCount = CartActivity.cartProductList.size();
        setupBadge();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.miNoti:
                startActivity(new Intent(this, NotificationActivity.class));
                break;
            case R.id.itemCart:
                // Tells CartActivity, through its static field, which flow opened it before
                // starting it.
                CartActivity.fromFormerOrRetailer = "Farmer";
                startActivity(new Intent(this, CartActivity.class));
                break;
            case R.id.itemFilter:
                // Shows the filter panel. onClickCrossFilter, onClicktodo and onClickApplyFilter
                // hide it again.
                filterView.setVisibility(View.VISIBLE);
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }



    @Override
    public void onBackPressed() {
        // A product-search or seeds fragment that is showing its product view handles Back itself
        // through onBack; only otherwise does the activity pop or finish. The block list is
        // cleared in every case, so the block picker asks for a district again.
        if (fragment != null && fragment instanceof ProductSearchFragment && ProductSearchFragment.isProductShow) {
            ((ProductSearchFragment) fragment).onBack();
        }else if(fragment != null && fragment instanceof SeedsFragment && SeedsFragment.isProductShowSeed){
            ((SeedsFragment) fragment).onBack();
        }
        else {
            super.onBackPressed();
        }
        blocklist = null;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {


        }
    }


    /**
     * Opens the district popup under the tapped view, using the list that init or getDistrictList
     * stored in RetailerListFragment.districtList.
     */
    public void districtListCall(View view) {
        try {
            showListDist(view, RetailerListFragment.districtList);
        } catch (Exception a) {
            a.printStackTrace();
        }
    }

    public void onClickCrossFilter(View view) {
        filterView.setVisibility(View.GONE);
    }


    public void onClickBlock(View view) {
        try {
            // With no block list (no district chosen, or the fetch not yet back) the user is asked
            // to pick a district first.
            if (blocklist == null) {
                Toast.makeText(UrvarakActivity.this, "Please select district ", Toast.LENGTH_SHORT).show();
                return;
            }
            showListBlock(view, blocklist);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Implemented by a fragment to receive search text; it is registered through setListener.
     */
    public interface FragmentCallInterface {
        public void callTO(String productName);
    }


    public void setFilterLitner(ProductFilter productFilter) {
        this.productFilterlistner = productFilter;
    }

    /**
     * For a retailer list, reloads retailers for the chosen district, adding the block code when a
     * block is chosen. With no district, nothing reloads; for example, a district without a block
     * passes an empty block argument. For a product list, passes the category and type ids to the
     * listener set by setFilterLitner.
     */
    public void onClickApplyFilter(View view) {
        filterView.setVisibility(View.GONE);
        if (fragment instanceof RetailerListFragment)
            try {
                if (selectedDistrict != null && blockDistrict != null) {
                    ((RetailerListFragment) fragment).getRetailers(true, selectedDistrict.getDistCode(), "" + blockDistrict.getBlockCode(), false);
                } else if (selectedDistrict != null) {
                    ((RetailerListFragment) fragment).getRetailers(true, selectedDistrict.getDistCode(), "", false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        else if (fragment instanceof ProductListFragment) {
            productFilterlistner.selectedFilter(selectedFilterCatID, selectedTypeID);
        }
    }


    public void onClicktodo(View view) {
        filterView.setVisibility(View.GONE);
    }


    public void setListener(FragmentCallInterface listener) {
        this.listener = listener;
    }


    /**
     * Shows the districts in a popup as wide as the anchor; ArrayAdapter labels each row with the
     * District's toString. The click handler reads RetailerListFragment.districtList by position,
     * which is the same list districtListCall passes in.
     */
    private void showListDist(View anchor, List<District> districtList) {
        ListPopupWindow popup = new ListPopupWindow(this);
        popup.setWidth(anchor.getWidth());
        popup.setAnchorView(anchor);
        ArrayAdapter<District> adapter = new ArrayAdapter<>(this, R.layout.list_item, districtList);
        popup.setAdapter(adapter);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Block state is cleared before the fetch, so a block from the previous
                    // district cannot be applied while the new list loads.
                    blocklist=null;
                    blockDistrict = null;
                    selectBlock.setText("");
                    selectDistrict.setText(RetailerListFragment.districtList.get(position).getDistName_H());
                    // Must be set before getBlockList, which reads its district code.
                    selectedDistrict = RetailerListFragment.districtList.get(position);
                    getBlockList(true);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                popup.dismiss();
            }
        });
        popup.show();
    }

    /**
     * Shows the blocks in a popup. The click handler reads the blocklist field by position, which
     * is the same list onClickBlock passes in, and stores the choice for onClickApplyFilter.
     */
    private void showListBlock(View anchor, List<BlockDistrict> blockList) {
        ListPopupWindow popup = new ListPopupWindow(this);
        popup.setWidth(anchor.getWidth());
        popup.setAnchorView(anchor);
        ArrayAdapter<BlockDistrict> adapter = new ArrayAdapter<>(this, R.layout.list_item, blockList);
        popup.setAdapter(adapter);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    selectBlock.setText(blocklist.get(position).getBlockNameHindi());
                    blockDistrict = blocklist.get(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                popup.dismiss();
            }
        });
        popup.show();
    }

    /**
     * Returns early with a toast when offline, so no progress dialog is shown. The callback runs
     * later on the main thread and dismisses the progress dialog on any outcome; only a successful
     * response with a non-null body replaces the shared list and its stored copy.
     */
    private void getDistrictList(boolean showProgressDialog) {
        if (!AppValidation.isInternetAvaillable(this)) {
            showToast(getString(R.string.validation_internet_connection));
            return;
        }
        if (showProgressDialog) showProgress();
        try {
            App.getRestClientMARKFED().getWebService().getDistrictlist().enqueue(new Callback<List<District>>() {
                @Override
                public void onResponse(Call<List<District>> call, Response<List<District>> response) {
                    dismissProgress();
                    if (response.isSuccessful() && response.body() != null) {
                        RetailerListFragment.districtList = response.body();
                        new MethodUtills().saveDistrictList(UrvarakActivity.this, response.body());
                    }
                }

                @Override
                public void onFailure(Call<List<District>> call, Throwable t) {
                    dismissProgress();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgress();
            showToast("Server Error : " + e.getMessage());
        }
    }

    /**
     * Depends on selectedDistrict, which showListDist sets just before calling. The response body
     * is stored as it is: an unsuccessful reply leaves blocklist null, so onClickBlock keeps
     * asking for a district.
     */
    private void getBlockList(boolean showProgressDialog) {
        if (!AppValidation.isInternetAvaillable(this)) {
            showToast(getString(R.string.validation_internet_connection));
            return;
        }
        if (showProgressDialog) showProgress();
        try {
            App.getRestClientMARKFED().getWebService().getBlock(selectedDistrict.getDistCode()).enqueue(new Callback<List<BlockDistrict>>() {
                @Override
                public void onResponse(Call<List<BlockDistrict>> call, Response<List<BlockDistrict>> response) {
                    dismissProgress();
                    blocklist = response.body();
                }

                @Override
                public void onFailure(Call<List<BlockDistrict>> call, Throwable t) {
                    dismissProgress();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgress();
            showToast("Server Error : " + e.getMessage());
        }
    }


}

/*
 * Shows one product passed in through the intent, with its name, price, pack size, category,
 * company, description and image. After filling the views it sends a by-id request for the same
 * product to the MARKFED web service. While that request runs, a progress indicator is shown. The
 * options menu offers a cart shortcut, and the home button closes the screen.
 */
package in.gov.ixvivex.kisanapp.activities.markfed.urvarak;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import in.gov.ixvivex.kisanapp.R;
import in.gov.ixvivex.kisanapp.activities.markfed.response.Product;
import in.gov.ixvivex.kisanapp.app.App;
import in.gov.ixvivex.kisanapp.helper.AppValidation;
import in.gov.ixvivex.kisanapp.helper.BaseActivity;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDetailActivity extends BaseActivity {
    AppCompatImageView ivImage;
    TextView tvName;

    TextView tvOfferedPrice;

    TextView tvActualPrice;

    TextView tvSize;

    TextView tvDetail;
    TextView tv_categoty, tv_company;
    Button bAddToCart;

    /**
     * Taken from the intent under "ProductResult"; it stays null when there are no extras or no
     * parcel, and then no views are filled.
     */
    Product mProduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Binding must follow setContentView so that the ids can be found in the inflated layout.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Returning here also skips wiring the add-to-cart listener at the end of init.
        if (getIntent().getExtras() == null) {
            return;
        }
        mProduct = getIntent().getParcelableExtra("ProductResult");
        if (mProduct != null) {
            try {
                tvName.setText(mProduct.getProductNameH());
                // "#.##" keeps at most two decimals and drops trailing zeros, for example 250.0
                // gives "₹ 250" and 12.5 gives "₹ 12.5".
                tvOfferedPrice.setText("₹ " + new DecimalFormat("#.##").format(mProduct.getStdUnitPrice()));

                // A zero or negative price replaces the formatted text with "NA".
                if (mProduct.getStdUnitPrice() <= 0.00)
                    tvOfferedPrice.setText("NA");

                tvActualPrice.setText("₹ " + new DecimalFormat("#.##").format(mProduct.getStdUnitPrice()));
                // OR-ing in the strike-through flag keeps the view's existing paint flags.
                tvActualPrice.setPaintFlags(tvActualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvSize.setText(mProduct.getPackg());
                tv_categoty.setText(mProduct.getCategory());
                tv_company.setText(mProduct.getCompanyName());
                tvDetail.setText(mProduct.getProductDiscription());
                if (!TextUtils.isEmpty(mProduct.getProductImgPath())) {
                    // The stored image path is relative, so it is appended to the site base URL,
                    // and the placeholder shows until the image loads.
                    Glide.with(this)
                            .load("https://kisan.mp.gov.in/mpkisaan/" + mProduct.getProductImgPath())
                            .placeholder(R.mipmap.default_crop)
                            .into(ivImage);
                }
                // This runs only after the views are filled, and inside the null check, because
                // the request needs mProduct's PID.
                viewProductByID(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The listener is set whenever extras exist, even if the parcel was null.
        bAddToCart.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.product_details));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_krashi_urvarak, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home closes the screen and consumes the event, while the cart item falls through to
            // the superclass after starting CartActivity.
            case android.R.id.home:
                finish();
                return true;
            case R.id.item_cart:
                startActivity(new Intent(ProductDetailActivity.this, CartActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * With no connection it shows a toast and returns before any progress is shown. Otherwise it
     * enqueues the request asynchronously, and both callbacks only dismiss the progress indicator.
     */
    private void viewProductByID(boolean isProgress) {

        if (!AppValidation.isInternetAvaillable(this)) {
            showToast(getString(R.string.validation_internet_connection));
            return;
        }
        if (isProgress)
            showProgress();

        try {
            // Concatenating with "" turns the numeric PID into the String the service method
            // takes.
            Call<String> call = App.getRestClientMARKFED().getWebService().viewProductByID(mProduct.getPID() + "");

            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> innerCall, Response<String> response) {
                    dismissProgress();
                }

                @Override
                public void onFailure(Call<String> call, Throwable error) {
                    dismissProgress();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // If building or enqueuing the call throws, the progress indicator is dismissed here,
            // because no callback will arrive to do it.
            dismissProgress();
        }
    }

    @Override
    public void onClick(View view) {
        // The click is handled only by BaseActivity.
        super.onClick(view);
    }
}

/*
 * Searches products by the text from the activity's search box and opens the detail screen for a
 * tapped one. Found items are flagged through the static isProductShow.
 */
package in.gov.ixvivex.kisanapp.activities.markfed.urvarak.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import in.gov.ixvivex.kisanapp.activities.markfed.response.Product;
import in.gov.ixvivex.kisanapp.activities.markfed.urvarak.ProductDetailActivity;
import in.gov.ixvivex.kisanapp.app.App;

/**
 * Fertiliser search: the products whose name holds the text typed in UrvarakActivity's search box.
 */
public class ProductSearchFragment extends MarkfedSearchFragment<Product> {
    /** True while found products show. */
    public static boolean isProductShow = false;

    /**
     * Arguments are stored with the fragment, so they survive its recreation.
     */
    public static ProductSearchFragment newInstance(Bundle args) {
        ProductSearchFragment fragment = new ProductSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void callTO(String productName) {
        load(App.getRestClientMARKFED().getWebService().searchProduct(productName), false);
    }

    @Override
    protected void shown(boolean showing) {
        // Static, so it holds the last search's state across instances.
        isProductShow = showing;
    }

    @Override
    public void onListItemClick(ListView list, View view, int position, long id) {
        // Passes the tapped product as a Parcelable under the key "ProductResult".
        startActivity(new Intent(getActivity(), ProductDetailActivity.class).putExtra("ProductResult", items.get(position)));
    }
}

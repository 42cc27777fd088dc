/*
 * Loads the products once, keeps the full answer, and shows only those matching the filter panel's
 * choice. Registering as the activity's filter listener routes panel changes into
 * selectedFilter().
 */
package in.gov.ixvivex.kisanapp.activities.markfed.urvarak.fragments;

import android.os.Bundle;
import android.view.View;

import in.gov.ixvivex.kisanapp.activities.markfed.ProductFilter;
import in.gov.ixvivex.kisanapp.activities.markfed.response.Product;
import in.gov.ixvivex.kisanapp.app.App;

import java.util.ArrayList;
import java.util.List;

/**
 * The MARKFED products, narrowed by the filter panel's category and type.
 */
public class ProductListFragment extends MarkfedListFragment<Product> implements ProductFilter {
    /**
     * The full unfiltered answer, kept so changing the filter never needs a new request.
     */
    private List<Product> products = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        urvarak().setFilterLitner(this);
        // Asks with an empty product name.
        load(App.getRestClientMARKFED().getWebService().searchProduct(""), false);
    }

    @Override
    protected void loaded(List<Product> answer, boolean append) {
        // Stores the full answer and resets the filter to 0, 0, so each new answer first shows
        // unfiltered.
        products = answer;
        selectedFilter(0, 0);
    }

    @Override
    public void selectedFilter(int categoryId, int typeId) {
        List<Product> shown = new ArrayList<>();
        for (Product product : products)
            if ((categoryId == 0 || product.getCategoryId() == categoryId) && (typeId == 0 || product.getTypeId() == typeId))
                shown.add(product);
        // Calls the parent's loaded directly; calling this class's override would reset the filter
        // and loop.
        super.loaded(shown, false);
    }
}

package in.gov.ixvivex.kisanapp.activities.markfed.response;

import java.util.List;

/**
 * The product filter's choices, as the settings keep them.
 */
public class ProductFilterResponse {
    private List<String> categories;
    private List<String> types;

    @Override
    public String toString() {
        return "categories=" + categories + ", types=" + types;
    }
}

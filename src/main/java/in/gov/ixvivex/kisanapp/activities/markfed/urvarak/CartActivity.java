package in.gov.ixvivex.kisanapp.activities.markfed.urvarak;

import in.gov.ixvivex.kisanapp.activities.markfed.response.Product;
import in.gov.ixvivex.kisanapp.helper.PlainActivity;

import java.util.ArrayList;

public class CartActivity extends PlainActivity {
    /** The products in the cart. */
    public static ArrayList<Product> cartProductList = new ArrayList<>();
    /** Who opened the cart: "Farmer" or a retailer. */
    public static String fromFormerOrRetailer = "";
}

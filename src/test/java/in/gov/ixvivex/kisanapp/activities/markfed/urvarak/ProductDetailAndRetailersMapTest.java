/*
 * Robolectric tests for the product detail screen and the retailers map. detail turns JSON into a
 * Product and opens the screen with it as the "ProductResult" extra. The tests check the shown
 * fields, the price format, the request logged by StandInServer and the cart menu. retailersMap
 * opens the map and idles the main looper. markerTitles lists each drawn marker as
 * "title@lat,lng", so the expected positions can be compared as strings. The map tests cover a
 * list passed in the intent, a list that cannot be read, and having no list at all.
 */
package in.gov.ixvivex.kisanapp.activities.markfed.urvarak;

import static in.gov.ixvivex.kisanapp.TestUtil.map;
import static in.gov.ixvivex.kisanapp.TestUtil.nextScreen;
import static in.gov.ixvivex.kisanapp.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.os.Parcel;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;

import in.gov.ixvivex.kisanapp.R;
import in.gov.ixvivex.kisanapp.activities.markfed.response.Product;
import in.gov.ixvivex.kisanapp.activities.markfed.response.RetailerSeedSearchResponse;
import in.gov.ixvivex.kisanapp.helper.MethodUtills;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Host;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailAndRetailersMapTest {
    /**
     * Two retailers; the second has latitude and longitude 0, which the map test expects to be
     * drawn at 23.25,77.41 instead.
     */
    private static final String SEEDS = "[{\"SeedName\":\"गेहूं\",\"RetailerNameHindi\":\"किसान बीज भंडार\",\"Address\":\"बैरसिया\","
            + "\"Quantity\":40,\"Latitude\":23.63,\"Longitude\":77.43},{\"SeedName\":\"चना\",\"RetailerNameHindi\":\"कृषि केंद्र\","
            + "\"Address\":\"फंदा\",\"Quantity\":15,\"Latitude\":0,\"Longitude\":0}]";

    @Before
    public void setUp() {
        Host.start();
    }

    private static ProductDetailActivity detail(String json) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("ProductResult", new Gson().fromJson(json, Product.class));
        return Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
    }

    private static String text(ProductDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void productDetailShowsTheProductAndAsksForItAgain() {
        ProductDetailActivity activity = detail("{\"PID\":1,\"ProductNameH\":\"यूरिया\",\"StdUnitPrice\":266.456,"
                + "\"Packg\":\"45 kg\",\"Category\":\"रासायनिक\",\"CompanyName\":\"IFFCO\",\"ProductDiscription\":\"नाइट्रोजन\","
                + "\"ProductImgPath\":\"images/urea.png\"}");
        assertEquals("यूरिया", text(activity, R.id.tv_product_name));
        // 266.456 is shown as "₹ 266.46", rounded to two decimals. The actual price shows the same
        // value and is struck through.
        assertEquals("₹ 266.46", text(activity, R.id.tv_product_offered_price));
        assertEquals("₹ 266.46", text(activity, R.id.tv_product_actual_price));
        TextView struck = activity.findViewById(R.id.tv_product_actual_price);
        assertTrue((struck.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("45 kg", text(activity, R.id.tv_product_size));
        assertEquals("रासायनिक", text(activity, R.id.tv_categoty));
        assertEquals("IFFCO", text(activity, R.id.tv_company));
        assertEquals("नाइट्रोजन", text(activity, R.id.tv_product_detail));
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_product_image)).getDrawable());
        // Opening the screen also asks the server for the product by PID; the test waits until
        // StandInServer has logged that request.
        waitFor(() -> StandInServer.requests.contains("markfed/ViewProductByID {PID=1}"));
        assertEquals("उत्पाद विवरण", activity.getSupportActionBar().getTitle());
        shadowOf(activity).clickMenuItem(R.id.item_cart);
        assertEquals(CartActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void priceKeepsAtMostTwoDecimalsAndNoPriceReadsNA() {
        // A whole price such as 1350.0 is shown without decimals. A zero price shows "NA" as the
        // offered price but "₹ 0" as the actual price.
        assertEquals("₹ 1350", text(detail("{\"PID\":2,\"StdUnitPrice\":1350.0}"), R.id.tv_product_offered_price));
        ProductDetailActivity free = detail("{\"PID\":3,\"StdUnitPrice\":0}");
        assertEquals("NA", text(free, R.id.tv_product_offered_price));
        assertEquals("₹ 0", text(free, R.id.tv_product_actual_price));
    }

    private static ReatilersMapActivity retailersMap(Intent intent) {
        ReatilersMapActivity activity = Robolectric.buildActivity(ReatilersMapActivity.class, intent).setup().get();
        // Idling lets the map's ready callback and any markers it adds run before the test reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<String> markerTitles(ReatilersMapActivity activity) {
        List<String> titles = new ArrayList<>();
        for (Marker marker : map(activity, R.id.map).getDrawn(Marker.class))
            titles.add(marker.getTitle() + "@" + marker.getPosition().latitude + "," + marker.getPosition().longitude);
        return titles;
    }

    @Test
    public void retailersMapShowsTheSeedsAndAMarkerPerRetailer() {
        ArrayList<RetailerSeedSearchResponse> seeds = new ArrayList<>(Arrays.asList(
                new Gson().fromJson(SEEDS, RetailerSeedSearchResponse[].class)));
        ReatilersMapActivity activity = retailersMap(new Intent(RuntimeEnvironment.getApplication(), ReatilersMapActivity.class)
                .putParcelableArrayListExtra("RetailerSeedSearchResponse_list", seeds));
        RecyclerView list = activity.findViewById(R.id.recycleView);
        assertEquals(2, list.getAdapter().getItemCount());
        // One marker per retailer in list order, with the second one's 0,0 position replaced by
        // 23.25,77.41.
        assertEquals(List.of("किसान बीज भंडार@23.63,77.43", "कृषि केंद्र@23.25,77.41"), markerTitles(activity));
    }

    @Test
    public void retailersMapFallsBackToTheSavedRetailersOrSaysNoRecord() {
        ArrayList<RetailerSeedSearchResponse> seeds = new ArrayList<>(Arrays.asList(
                new Gson().fromJson(SEEDS, RetailerSeedSearchResponse[].class)));
        Intent sent = new Intent(RuntimeEnvironment.getApplication(), ReatilersMapActivity.class)
                .putParcelableArrayListExtra("RetailerSeedSearchResponse_list", seeds);
        // The intent is written to a parcel, and the last byte of each copy of the class name is
        // changed to 'X'. This makes the list extra refer to a class that does not exist, so the
        // screen cannot read it.
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        byte[] name = RetailerSeedSearchResponse.class.getName().getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i + name.length <= bytes.length; i++)
            if (Arrays.equals(Arrays.copyOfRange(bytes, i, i + name.length), name)) bytes[i + name.length - 1] = 'X';
        Parcel broken = Parcel.obtain();
        broken.unmarshall(bytes, 0, bytes.length);
        broken.setDataPosition(0);
        Intent unreadable = Intent.CREATOR.createFromParcel(broken);

        // With the intent's list unreadable, the map falls back to the retailer list saved in
        // settings, which uses different JSON keys from the seed results.
        MethodUtills.getSettings(RuntimeEnvironment.getApplication()).edit().putString(MethodUtills.KEY_RETAILER_LIST,
                "[{\"RetilerNmH\":\"कृषि सेवा केंद्र\",\"Retler_Addrss\":\"फंदा\",\"Lattitude\":23.21,\"Longitude\":77.3}]").commit();
        assertEquals(List.of("कृषि सेवा केंद्र@23.21,77.3"), markerTitles(retailersMap(unreadable)));

        // Clearing settings and sending no extra leaves nothing to show: no markers, and the "no
        // record" toast.
        MethodUtills.getSettings(RuntimeEnvironment.getApplication()).edit().clear().commit();
        ReatilersMapActivity none = retailersMap(new Intent(RuntimeEnvironment.getApplication(), ReatilersMapActivity.class));
        assertTrue(markerTitles(none).isEmpty());
        assertEquals("कोई रिकॉर्ड नहीं मिला", ShadowToast.getTextOfLatestToast());
    }
}

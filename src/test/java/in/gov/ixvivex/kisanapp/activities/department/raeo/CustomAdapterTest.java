/*
 * Checks CustomAdapter's name filter over beneficiaries that Gson parses from a sample reply of
 * four, one of them without a name. filter() runs the adapter's asynchronous Filter and waits for
 * its completion listener, so counts are read only after the results are published.
 */
package in.gov.ixvivex.kisanapp.activities.department.raeo;

import static in.gov.ixvivex.kisanapp.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomAdapterTest {
    /**
     * The third entry has no name, so the filter must cope with a missing name.
     */
    private static final String REPLY = "{\"Status\":\"Success\",\"StatusCode\":200,\"Response\":["
            + "{\"name\":\"Ram Singh\",\"FarmerID\":1},{\"name\":\"Shyam Lal\",\"FarmerID\":2},"
            + "{\"FarmerID\":3},{\"name\":\"Kaushal RAM\",\"FarmerID\":4}]}";

    private static void filter(CustomAdapter adapter, String text) {
        AtomicInteger done = new AtomicInteger();
        adapter.getFilter().filter(text, count -> done.incrementAndGet());
        waitFor(() -> done.get() == 1);
    }

    @Test
    public void dropDownFiltersTheReplysBeneficiariesByName() {
        GetBeneficiaryDetailsRes reply = new Gson().fromJson(REPLY, GetBeneficiaryDetailsRes.class);
        CustomAdapter adapter = new CustomAdapter(RuntimeEnvironment.getApplication(), reply.getResponse());
        assertEquals(4, adapter.getCount());

        // The lowercase query with a trailing space still matches Ram Singh and Kaushal RAM, so
        // the match ignores case and the trailing space. Results keep reply order, farmer IDs 1
        // then 4.
        filter(adapter, "ram ");
        assertEquals(2, adapter.getCount());
        assertEquals(1, adapter.getItem(0).getFarmerID());
        assertEquals(4, adapter.getItem(1).getFarmerID());
        TextView row = (TextView) adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals("Ram Singh", row.getText().toString());
    }

    @Test
    public void noMatchOrNoTextLeavesTheShownListAsItWas() {
        GetBeneficiaryDetailsRes reply = new Gson().fromJson(REPLY, GetBeneficiaryDetailsRes.class);
        CustomAdapter adapter = new CustomAdapter(RuntimeEnvironment.getApplication(), reply.getResponse());
        filter(adapter, "shyam");
        assertEquals(1, adapter.getCount());
        // A query that matches nothing, or empty text, keeps the last one-row result; it neither
        // clears the list nor restores all four.
        filter(adapter, "nobody");
        assertEquals(1, adapter.getCount());
        filter(adapter, "");
        assertEquals(1, adapter.getCount());
        assertEquals("Shyam Lal", adapter.getItem(0).getName());
    }
}

/*
 * Robolectric tests for the payment-method screen and the gateway WebView screen. pay picks a
 * radio button, taps pay and idles the main looper; the test then checks which screen started or
 * what options Checkout received. gateway fills the static registration, opens the WebView screen
 * with an amount and order id, and drives the page-start and page-finish callbacks. It then calls
 * the page's HTMLOUT interface with chosen HTML, which decides the toast. A shadow WebView records
 * what the screen posts instead of loading it.
 */
package in.gov.ixvivex.kisanapp.activities.markfed.urvarak;

import static in.gov.ixvivex.kisanapp.TestUtil.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.razorpay.Checkout;

import in.gov.ixvivex.kisanapp.R;
import in.gov.ixvivex.kisanapp.helper.MethodUtills;
import in.gov.ixvivex.kisanapp.helper.payment.gpay.GPayCheckoutActivity;
import in.gov.ixvivex.kisanapp.helper.payment.upi.UPIPaymentActivity;
import in.gov.ixvivex.kisanapp.model.RegistrationDetail;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import standin.Host;

/**
 * Every WebView built in these tests uses GatewayWebView, so postUrl never loads anything.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PaymentScreensTest.GatewayWebView.class)
public class PaymentScreensTest {

    /** The host's gateway page: it keeps what the screen posts. */
    @Implements(WebView.class)
    public static class GatewayWebView extends ShadowWebView {
        /**
         * These fields are static, so they hold the last post made by any WebView. They are not
         * cleared in setUp, so each check reads what the most recent post left.
         */
        static String postedUrl, postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = new String(postData, StandardCharsets.UTF_8);
        }
    }

    @Before
    public void setUp() {
        Host.start();
    }

    private static PaymentActivity pay(int method) {
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        // Passing 0 clicks no radio button, which tests paying with no method chosen. Idling lets
        // any work the pay button posted run before the caller checks.
        if (method != 0) activity.findViewById(method).performClick();
        activity.findViewById(R.id.btn_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void payStartsTheChosenMethod() throws Exception {
        assertEquals(GPayCheckoutActivity.class.getName(), nextScreen(pay(R.id.rb_goole_pay)));
        assertEquals(UPIPaymentActivity.class.getName(), nextScreen(pay(R.id.rb_upi)));
        // Paytm, Amazon and no choice all start no screen.
        for (int nothing : new int[]{R.id.rb_paytm, R.id.rb_amazon, 0}) {
            PaymentActivity activity = pay(nothing);
            assertNull(nextScreen(activity));
        }
        pay(R.id.rb_razor_pay);
        // Checkout keeps the last options it was opened with, so the test can read the currency,
        // amount and prefilled contact.
        JSONObject options = Checkout.getLastOptions();
        assertEquals("INR", options.getString("currency"));
        assertEquals("100", options.getString("amount"));
        assertEquals("0000000000", options.getJSONObject("prefill").getString("contact"));
    }

    @Test
    public void razorpayAnswersUnpaidUnlessTheTestMakesItPaid() {
        pay(R.id.rb_razor_pay);
        // With no paid answer set, Checkout reports failure and the toast begins "Payment failed:
        // 0 ".
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Payment failed: 0 "));
        // From here on Checkout answers paid with id "pay_123", which the success toast repeats.
        Checkout.answerPaidForTest("pay_123");
        pay(R.id.rb_razor_pay);
        assertEquals("Payment Successful: pay_123", ShadowToast.getTextOfLatestToast());
    }

    private static String base64(String text) {
        // NO_WRAP keeps the encoded value on one line, matching how the expected post body is
        // built.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private static WebViewActivity gateway(String html) throws Exception {
        // The screen reads the registration from this static; its last value comes back as the i
        // field of the posted body.
        UrvarakActivity.registration = new RegistrationDetail("9876543210", "Rampur", "356938035643809");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("amount", "1350").putExtra("orderid", "ORD-7");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.webview);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Starting the page with the posted URL shows the loading dialog, and finishing it closes
        // the dialog, as the next asserts check.
        client.onPageStarted(web, GatewayWebView.postedUrl, null);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        client.onPageFinished(web, "https://portal.example/gateway/ccavResponseHandler.php");
        assertFalse(loading.isShowing());
        // The page's answer comes back through the "HTMLOUT" JavaScript interface. It is called by
        // reflection, and setAccessible allows access even when its class is not public.
        Object htmlOut = shadowOf(web).getJavascriptInterface("HTMLOUT");
        Method processHtml = htmlOut.getClass().getMethod("processHTML", String.class);
        processHtml.setAccessible(true);
        processHtml.invoke(htmlOut, html);
        return activity;
    }

    @Test
    public void webViewPostsTheOrderAndReadsTheGatewaysAnswer() throws Exception {
        WebViewActivity activity = gateway("<body>Payment Success</body>");
        assertEquals("https://portal.example/gateway/PaymentGateway/Payment", GatewayWebView.postedUrl);
        // Each field is Base64 of its value. The ip and i fields are also URL-encoded, while o and
        // a are compared as plain Base64.
        assertEquals("o=" + base64("ORD-7") + "&a=" + base64("1350")
                + "&ip=" + URLEncoder.encode(base64(MethodUtills.getIPAddress(true)), "UTF-8")
                + "&i=" + URLEncoder.encode(base64("356938035643809"), "UTF-8"), GatewayWebView.postedData);
        assertEquals("Transaction Successful!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gatewaysAnswerDecidesTheMessage() throws Exception {
        // "Error" wins even though "Success" appears too. "Aborted" means cancelled, and HTML with
        // neither word gives "Status Not Known!".
        gateway("<b>Error</b> Success");
        assertEquals("Transaction Declined!", ShadowToast.getTextOfLatestToast());
        gateway("Aborted by user");
        assertEquals("Transaction Cancelled!", ShadowToast.getTextOfLatestToast());
        gateway("<html></html>");
        assertEquals("Status Not Known!", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Runs a payment inside a WebView. onCreate reads the amount and order id from the starting
 * intent, the IMEI from UrvarakActivity.registration and the device IP from MethodUtills, and
 * Base64-encodes each value before loadWeb posts them as a form body. JavaScript is enabled and a
 * bridge object is exposed as HTMLOUT. When a page whose URL contains the response-handler path
 * finishes loading, its HTML is sent to processHTML, which shows a status toast and closes the
 * activity. A loading dialog is shown at each page start and cancelled at each page finish.
 */
package in.gov.ixvivex.kisanapp.activities.markfed.urvarak;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import in.gov.ixvivex.kisanapp.R;
import in.gov.ixvivex.kisanapp.helper.MethodUtills;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class WebViewActivity extends AppCompatActivity {

    String amoutbase64;
    String orderIdbase64 = null;
    String encVal;
    String vResponse;
    String imei;
    String ip;
    Intent mainIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        mainIntent = getIntent();
        // Each value is the Base64 of its UTF-8 bytes; for example an amount of "100" becomes
        // "MTAw". A missing extra is null, and stringToBase64 then throws. This step also needs
        // UrvarakActivity.registration to be set, which init does only for a verified, registered
        // user.
        amoutbase64 = stringToBase64(mainIntent.getStringExtra("amount"));
        orderIdbase64 = stringToBase64(mainIntent.getStringExtra("orderid"));
        imei = stringToBase64(UrvarakActivity.registration.getImei_number_one());
        ip = stringToBase64(MethodUtills.getIPAddress(true));
        loadWeb();
    }

    private String stringToBase64(String enc) {
        // NO_WRAP leaves out line breaks, so each encoded value stays a single form field.
        byte[] b64Val = Base64.encode(enc.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        return new String(b64Val);
    }

    private class RenderView extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LoadingDialog.showLoadingDialog(WebViewActivity.this, "Loading...");
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            LoadingDialog.cancelLoading();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }
    }

    private void loadWeb() {
        final WebView webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        final class MyJavaScriptInterface {
            @JavascriptInterface
            public void processHTML(String html) {
                String status = null;
                if (html.indexOf("Error") != -1) {
                    status = "Transaction Declined!";
                } else if (html.indexOf("Success") != -1) {
                    status = "Transaction Successful!";
                } else if (html.indexOf("Aborted") != -1) {
                    status = "Transaction Cancelled!";
                } else {
                    status = "Status Not Known!";
                }
                Toast.makeText(getApplicationContext(), status, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
        // The name must match the window.HTMLOUT call injected in onPageFinished.
        webview.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LoadingDialog.showLoadingDialog(WebViewActivity.this, "Loading...");

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Loads the URL in this same view and reports the request as handled.
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(webview, url);
                LoadingDialog.cancelLoading();
                // Only the response-handler page is inspected. The injected JavaScript wraps the
                // document's inner HTML in a head tag and passes it to processHTML.
                if (url.indexOf("/ccavResponseHandler.php") != -1) {
                    webview.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                }
            }
        });
        try {
            // The order id and amount go into the body as Base64 strings as they are, while the IP
            // and IMEI are URL-encoded as well. postUrl sends the bytes as a POST body.
            String postData = "o=" + orderIdbase64 + "&a=" + amoutbase64 + "&ip=" + URLEncoder.encode(ip, "UTF-8") + "&i=" + URLEncoder.encode(imei, "UTF-8");
            webview.postUrl("https://portal.example/gateway/PaymentGateway/Payment", postData.getBytes());

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }


    /**
     * Shows a one-button error dialog whose OK closes the activity. Newlines are removed first, so
     * "Bad\nRequest" is shown as "BadRequest".
     */
    public void show_alert(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Error!!!");
        if (message.contains("\n"))
            message = message.replaceAll("\\\n", "");
        alertDialog.setMessage(message);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alertDialog.show();
    }
}

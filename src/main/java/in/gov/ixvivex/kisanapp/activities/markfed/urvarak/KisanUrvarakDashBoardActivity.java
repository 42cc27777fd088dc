/*
 * Lets the user choose fertiliser or seed, then opens UrvarakActivity. The choice passes through
 * the static categoryStr, not through the Intent.
 */
package in.gov.ixvivex.kisanapp.activities.markfed.urvarak;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import in.gov.ixvivex.kisanapp.R;
import in.gov.ixvivex.kisanapp.helper.BaseActivity;

/**
 * Offers the two categories that UrvarakActivity shows: fertiliser and seed.
 */
public class KisanUrvarakDashBoardActivity extends BaseActivity {
    /** The category UrvarakActivity shows. */
    public static String categoryStr = "उर्वरक";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kisan_urvarak_dashboard);
        // The activity itself handles both buttons in onClick.
        findViewById(R.id.btn_fertiliser).setOnClickListener(this);
        findViewById(R.id.btn_seed).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the seed button picks seed; any other click sets fertiliser. The value must be set
        // before startActivity so UrvarakActivity reads the new choice.
        categoryStr = view.getId() == R.id.btn_seed ? "बीज" : "उर्वरक";
        startActivity(new Intent(this, UrvarakActivity.class));
    }
}

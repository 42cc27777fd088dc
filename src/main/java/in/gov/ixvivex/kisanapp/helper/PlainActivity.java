package in.gov.ixvivex.kisanapp.helper;

import android.os.Bundle;
import android.widget.TextView;

import in.gov.ixvivex.kisanapp.R;

/**
 * A screen in its plainest form: it shows its title and what its intent hands it.
 */
public class PlainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        StringBuilder text = new StringBuilder(getTitle());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet())
                text.append('\n').append(key).append(": ").append(extras.get(key));
        }
        ((TextView) findViewById(R.id.tv_plain)).setText(text);
    }
}

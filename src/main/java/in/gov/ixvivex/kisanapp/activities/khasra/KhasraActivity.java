/*
 * Shows KhasraFragment as the whole content of the window.
 */
package in.gov.ixvivex.kisanapp.activities.khasra;

import android.os.Bundle;

import in.gov.ixvivex.kisanapp.helper.BaseActivity;

/**
 * The host of the user's khasra list.
 */
public class KhasraActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment only on first creation; after a recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, KhasraFragment.newInstance(), KhasraFragment.TAG)
                    .commit();
    }
}

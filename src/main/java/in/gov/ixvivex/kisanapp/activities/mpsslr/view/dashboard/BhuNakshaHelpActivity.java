/*
 * Shows the GIS server's help page in a web view, under a toolbar that carries the help title.
 */
package in.gov.ixvivex.kisanapp.activities.mpsslr.view.dashboard;

import android.os.Bundle;

import com.valrerio.seemank.databinding.ActivitySeemankHelpBinding;

import in.gov.ixvivex.kisanapp.R;
import in.gov.ixvivex.kisanapp.activities.mpsslr.utils.Constants;
import in.gov.ixvivex.kisanapp.helper.BaseActivity;

/**
 * The khasra map's help: the GIS server's help page.
 */
public class BhuNakshaHelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySeemankHelpBinding binding = ActivitySeemankHelpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setTitle(R.string.title_help);
        setSupportActionBar(binding.toolbar);
        // The page address is built from Constants.BASE_URL, so it follows the "gis" setting: the
        // base address with "help" appended.
        binding.webView.loadUrl(Constants.BASE_URL + "help");
    }
}

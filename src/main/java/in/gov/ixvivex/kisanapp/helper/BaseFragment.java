/*
 * Base fragment whose empty onClick lets subclasses serve as click listeners.
 */
package in.gov.ixvivex.kisanapp.helper;

import android.view.View;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}

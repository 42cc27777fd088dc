package in.gov.ixvivex.kisanapp.activities.markfed.urvarak.fragments;

import android.os.Bundle;
import android.view.View;

import in.gov.ixvivex.kisanapp.activities.markfed.urvarak.UrvarakActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A search of UrvarakActivity's search box: it takes the typed text and lists what is found.
 */
abstract class MarkfedSearchFragment<T> extends MarkfedListFragment<T> implements UrvarakActivity.FragmentCallInterface {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        urvarak().setListener(this);
        urvarak().searchETlay.setVisibility(View.VISIBLE);
        shown(false);
    }

    /** Keeps whether found items show. */
    protected abstract void shown(boolean showing);

    @Override
    protected void loaded(List<T> answer, boolean append) {
        super.loaded(answer, append);
        shown(!items.isEmpty());
    }

    /** Clears what was found. */
    public void onBack() {
        loaded(new ArrayList<>(), false);
    }
}

/*
 * Shows a list of MARKFED answers in a ListFragment. load() queues a Retrofit call whose reply
 * goes to loaded(), which fills the shared items list and refreshes the adapter; subclasses
 * override loaded() to filter or to track extra state.
 */
package in.gov.ixvivex.kisanapp.activities.markfed.urvarak.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.fragment.app.ListFragment;

import in.gov.ixvivex.kisanapp.R;
import in.gov.ixvivex.kisanapp.activities.markfed.urvarak.UrvarakActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A list of what the MARKFED service answers, each item shown by its text.
 */
abstract class MarkfedListFragment<T> extends ListFragment {
    /**
     * The adapter wraps this very list, so it is changed in place and never replaced.
     */
    protected final ArrayList<T> items = new ArrayList<>();
    private ArrayAdapter<T> adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ArrayAdapter<>(requireContext(), R.layout.list_item, items);
        setListAdapter(adapter);
    }

    protected UrvarakActivity urvarak() {
        return (UrvarakActivity) getActivity();
    }

    /** Asks the MARKFED service; its answer reaches loaded(). */
    protected void load(Call<List<T>> call, boolean append) {
        call.enqueue(new Callback<List<T>>() {
            @Override
            public void onResponse(Call<List<T>> call, Response<List<T>> response) {
                // A null body, as on an error status, counts as an empty answer, so a non-append
                // load then clears the list.
                loaded(response.body() != null ? response.body() : new ArrayList<>(), append);
            }

            @Override
            public void onFailure(Call<List<T>> call, Throwable t) {
                // The callback can arrive after the fragment is detached, when getActivity() would
                // be null; the check skips the toast then.
                if (isAdded()) urvarak().showToast("Server Error : " + t.getMessage());
            }
        });
    }

    /** Shows the answer, after the items shown before when appending. */
    protected void loaded(List<T> answer, boolean append) {
        // Replacing means clearing first; appending keeps the earlier rows.
        if (!append) items.clear();
        items.addAll(answer);
        // The adapter is null if the answer comes before the view exists; items still holds the
        // data, and the adapter shows it once created.
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}

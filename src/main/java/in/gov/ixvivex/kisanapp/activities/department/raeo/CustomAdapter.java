/*
 * Supplies beneficiary items, shown by name, to a dropdown list, with case-insensitive filtering
 * on the name. The constructor copies the input into originalData, the source for every filter
 * pass, and into filteredData, which getCount, getItem and getView read. The Filter builds matches
 * from originalData on a background thread, and publishResults swaps them into filteredData on the
 * UI thread.
 */
package in.gov.ixvivex.kisanapp.activities.department.raeo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapter extends ArrayAdapter<ResponseItem_GetBeneficiaryDetails> {

        private List<ResponseItem_GetBeneficiaryDetails> originalData;
        private List<ResponseItem_GetBeneficiaryDetails> filteredData;
        private Context context;

        public CustomAdapter(Context context, List<ResponseItem_GetBeneficiaryDetails> data) {
            super(context, android.R.layout.simple_dropdown_item_1line, data);
            this.context = context;
            // Both lists are copies of the passed list, so later changes to the caller's list are
            // not seen by the filter or by the displayed items.
            this.originalData = new ArrayList<>(data);
            this.filteredData = new ArrayList<>(data);
        }

        @Override
        public int getCount() {
            return filteredData.size();
        }

        @Override
        public ResponseItem_GetBeneficiaryDetails getItem(int position) {
            return filteredData.get(position);
        }

        @SuppressLint("ServiceCast")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given and otherwise inflates the built-in one-line
            // dropdown row.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
            }

            // Get the current data object
            ResponseItem_GetBeneficiaryDetails item = filteredData.get(position);

            // Populate the view with data from the object
            TextView textView = convertView.findViewById(android.R.id.text1);
            textView.setText(item.getName());

            return convertView;
        }

        @NonNull
        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    List<ResponseItem_GetBeneficiaryDetails> filteredList = new ArrayList<>();

                    // A null or empty constraint yields an empty match list, not every item.
                    if (constraint != null && constraint.length() != 0) {
                        // The pattern is lowercased and trimmed, so " Ram " becomes "ram" and
                        // matches a name such as "Ramesh". Items with a null name never match.
                        String filterPattern = constraint.toString().toLowerCase().trim();

                        for (ResponseItem_GetBeneficiaryDetails item : originalData) {
                            if (item.getName() != null && item.getName().toLowerCase().contains(filterPattern)) {
                                filteredList.add(item);
                            }
                        }
                    }

                    results.values = filteredList;
                    results.count = filteredList.size();
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Results replace filteredData only when there is at least one match. With no
                    // match, or with an empty constraint, the items shown before stay on screen.
                    if (constraint != null && results != null && results.count != 0) {
                        List<ResponseItem_GetBeneficiaryDetails> filteredList = (List<ResponseItem_GetBeneficiaryDetails>) results.values;
                        filteredData.clear();
                        filteredData.addAll(filteredList);
                        notifyDataSetChanged();
                    }
                }
            };
        }
    }

/*
 * Displays a list of mixed item types in a RecyclerView, using one layout for every row. Binding
 * picks which views to fill from each item's runtime type: farmer records fill the farmer name and
 * registration number views, and demo plot reports fill the two standard text views.
 */
package in.gov.ixvivex.kisanapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.gov.ixvivex.kisanapp.R;
import in.gov.ixvivex.kisanapp.activities.department.dto.inspection.DemoPlotDataRaeo;
import in.gov.ixvivex.kisanapp.model.greendao.FSTSFarmerDto;

import java.util.List;

/**
 * A list adapter over the given item layout and list; each item fills the layout's views.
 */
public class CommonAdapter<T> extends RecyclerView.Adapter<CommonAdapter.ViewHolder> {
    private final Context context;
    private final int layoutId;
    /**
     * Must not be null, because getItemCount calls size on it directly.
     */
    private final List<?> items;

    public CommonAdapter(Context context, int layoutId, List<?> items) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The layout given to the constructor must contain the ids for the item's type; otherwise
        // findViewById returns null and setting the text fails.
        Object item = items.get(position);
        // An item of any other type is bound with nothing set, so its row keeps whatever the
        // inflated or recycled view already shows.
        if (item instanceof FSTSFarmerDto) {
            FSTSFarmerDto farmer = (FSTSFarmerDto) item;
            ((TextView) holder.itemView.findViewById(R.id.tv_farmer_name)).setText(farmer.getFarmerName());
            ((TextView) holder.itemView.findViewById(R.id.tv_registration_no)).setText(farmer.getRegistrationNo());
        } else if (item instanceof DemoPlotDataRaeo) {
            DemoPlotDataRaeo report = (DemoPlotDataRaeo) item;
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(report.getFarmerName());
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(report.getVillageName());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps no view references, so each bind looks its views up again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Shows retailer seed search results as cards built from item_seed, one card per result, each with
 * the seed name, the retailer's Hindi name and a labelled quantity.
 */
package in.gov.ixvivex.kisanapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.gov.ixvivex.kisanapp.R;
import in.gov.ixvivex.kisanapp.activities.markfed.response.RetailerSeedSearchResponse;

import java.util.List;

/**
 * The seed stock found, a card each: the seed, the retailer and the quantity.
 */
public class SeedAdapter extends RecyclerView.Adapter<SeedAdapter.ViewHolder> {
    private final List<RetailerSeedSearchResponse> seeds;
    private final Context context;

    public SeedAdapter(List<RetailerSeedSearchResponse> seeds, Context context) {
        this.seeds = seeds;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_seed, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RetailerSeedSearchResponse seed = seeds.get(position);
        holder.tvSeedName.setText(seed.getSeedName());
        holder.tvRetailerName.setText(seed.getRetailerNameHindi());
        // Shows the label string, then " : ", then the quantity; a quantity of 20 shows as the
        // label followed by " : 20".
        holder.tvQuantity.setText(context.getString(R.string.prompt_quantity) + " : " + seed.getQuantity());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any results arrive,
        // and onBindViewHolder is then never called.
        return seeds == null ? 0 : seeds.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per view holder and reused each time RecyclerView recycles the card.
         */
        final TextView tvSeedName, tvRetailerName, tvQuantity;

        public ViewHolder(View itemView) {
            super(itemView);
            tvSeedName = itemView.findViewById(R.id.tv_seed_name);
            tvRetailerName = itemView.findViewById(R.id.tv_retailer_name);
            tvQuantity = itemView.findViewById(R.id.tv_quantity);
        }
    }
}

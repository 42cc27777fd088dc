/*
 * Binds a list of VillageDto rows to a RecyclerView. Each row is inflated from adapter_approved
 * and held in a MovieViewHolder, and shows the village name and the halka village code. Tapping a
 * row opens BeneficiaryDetailsFormActivity with that row's village code and name as extras. The
 * adapter keeps the caller's list by reference, so a caller that changes the list must notify the
 * adapter itself.
 */
package in.gov.ixvivex.kisanapp.activities.department.raeo;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.gov.ixvivex.kisanapp.R;
import in.gov.ixvivex.kisanapp.activities.department.dto.VillageDto;

import java.util.ArrayList;

public class Approved_BenefiListAdapter extends RecyclerView.Adapter<Approved_BenefiListAdapter.MovieViewHolder> {

    private ArrayList<VillageDto> list;
    Activity activity;

    public Approved_BenefiListAdapter(Activity activity, ArrayList<VillageDto> list) {
        this.activity=activity;
        this.list = list;
    }

    @NonNull
    @Override
    public MovieViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_approved, parent, false);

        return new MovieViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MovieViewHolder holder, int position) {

        // Copied into final locals so the click listener keeps this row's values. Reading
        // list.get(position) at click time could hit a different or removed row once the holder
        // has been recycled.
        final String strVillageCode=list.get(position).getVillagecode();
        final String strVillageName=list.get(position).getVillagename();

        holder.tv_village_name.setText(list.get(position).getVillagename());
        // The farmer-name view is given the halka village code, not a farmer name.
        holder.tv_farmer_name.setText(list.get(position).getHalkavillcode());

        holder.parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(activity, BeneficiaryDetailsFormActivity.class);
                intent.putExtra("VILLAGE_CODE",strVillageCode);
                intent.putExtra("VILLAGE_NAME",strVillageName);
                activity.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MovieViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout parentView;
        public TextView tv_village_name, tv_khasra,tv_farmer_name,tv_father_name;

        public MovieViewHolder(View view) {
            super(view);

            // Views are looked up once per holder and reused on every bind. tv_khasra and
            // tv_father_name are found here but never filled by onBindViewHolder.
            parentView = (LinearLayout) view.findViewById(R.id.linear_view);
            tv_village_name = (TextView) view.findViewById(R.id.tv_village_name);
            tv_khasra = (TextView) view.findViewById(R.id.tv_khasra);
            tv_farmer_name = (TextView) view.findViewById(R.id.tv_farmer_name);
            tv_father_name = (TextView) view.findViewById(R.id.tv_father_name);
        }
    }
}

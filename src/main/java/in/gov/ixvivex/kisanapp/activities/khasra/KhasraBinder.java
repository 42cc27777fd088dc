/*
 * Binds one land parcel record to a list row. It shows the village, owner, type, number and area,
 * and tints the row by comparing the parcel's total area with the added and saved crop areas read
 * from the local database. A tap opens the detail screen, and a long press offers to remove the
 * record. Each binder owns one record and its own database helper, which the constructor creates
 * and every bind then uses.
 */
package in.gov.ixvivex.kisanapp.activities.khasra;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import in.gov.ixvivex.kisanapp.R;
import in.gov.ixvivex.kisanapp.activities.schemes.revenueapp.RevenueAppKhasraDetailActivity;
import in.gov.ixvivex.kisanapp.database.MyDatabase;
import in.gov.ixvivex.kisanapp.helper.MethodUtills;
import in.gov.ixvivex.kisanapp.holder.KhasraHolder;
import in.gov.ixvivex.kisanapp.model.web.KhasraInfo;

import jp.satorufujiwara.binder.recycler.RecyclerBinder;

public class KhasraBinder extends RecyclerBinder<KhasraViewType> {

    private final KhasraInfo khasraInfo;
    private final FragmentActivity activity;
    private MyDatabase myDatabase;

    /**
     * Picks the compact row style in onBindViewHolder.
     */
    private final boolean isBind;

    public KhasraBinder(FragmentActivity activity, KhasraInfo khasraInfo, boolean isBind) {
        super(activity, KhasraViewType.VIEW_TYPE_1);
        this.activity = activity;
        this.khasraInfo = khasraInfo;
        this.isBind = isBind;
        myDatabase = new MyDatabase(activity);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final View inflatedView) {
        return new KhasraHolder(inflatedView);
    }

    @Override
    public int layoutResId() {
        return R.layout.item_khasra_list;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        KhasraHolder holder = (KhasraHolder) viewHolder;
        // New params are built on every bind, so a recycled holder never keeps the other style's
        // margin. These margins are raw pixels, not dp.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // A compact row hides the owner detail block and drops the top margin. Otherwise the block
        // shows with a 10-pixel top margin.
        if (isBind) {
            holder.layUserDetail.setVisibility(View.GONE);
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            holder.layUserDetail.setVisibility(View.VISIBLE);
            layoutParams.setMargins(0, 10, 0, 0);
        }

        holder.cardView.setLayoutParams(layoutParams);

        String totalAreaOfKhasra = khasraInfo.getAreainha();
        // The added area is fetched with the flag "No" and the saved area with the flag "Yes".
        // Both come back as strings and are parsed below.
        String totalAreaOfAddedKhasra = myDatabase.getTotalAreaOfSavedCropRecordFromKhasraId(khasraInfo.getKhasraid(	), "No");
        String totalAreaOfSavedKhasra = myDatabase.getTotalAreaOfSavedCropRecordFromKhasraId(khasraInfo.getKhasraid(), "Yes");

        // If any of the three values fails to parse, it is logged and the row's background colour
        // is cleared for this bind.
        try {
            double dTotalAreaOfKhasra = Double.parseDouble(totalAreaOfKhasra);
            double dTotalAreaOfAddedKhasra = Double.parseDouble(totalAreaOfAddedKhasra);
            double dTotalAreaOfSavedKhasra = Double.parseDouble(totalAreaOfSavedKhasra);
            // Worked cases for a total area of 2.0. Saved 2.0 with added 0 gives green. Saved 1.0
            // with added 0.5 fails the sum test but passes the second test, so it gives yellow.
            // Saved 0 with added 0.5 gives red, because the sum is 0.5 and nothing is saved. All
            // comparisons use exact double equality.
            if(dTotalAreaOfSavedKhasra == dTotalAreaOfKhasra && dTotalAreaOfAddedKhasra == 0){// crop saved
                holder.layAddedKhasra.setBackgroundColor(activity.getResources().getColor(R.color.color_semi_transparent_green));

            } else if(dTotalAreaOfAddedKhasra + dTotalAreaOfSavedKhasra == dTotalAreaOfKhasra || (dTotalAreaOfSavedKhasra > 0 && dTotalAreaOfAddedKhasra >= 0)){// partial saved
                holder.layAddedKhasra.setBackgroundColor(activity.getResources().getColor(R.color.color_semi_transparent_yellow));
            } else {// un saved
                holder.layAddedKhasra.setBackgroundColor(activity.getResources().getColor(R.color.color_semi_transparent_red));
            }


        } catch (Exception ex){
            ex.printStackTrace();
            holder.layAddedKhasra.setBackground(null);
        }

        holder.tvVillage.setText("गांव: " + khasraInfo.getVillageName());
        holder.tvName.setText("नाम: " + khasraInfo.getLandownername());
        holder.tvOwnerId.setText("" + khasraInfo.getLandtype());
        holder.tvKhasraNumber.setText(activity.getString(R.string.prompt_khasra_number) + " : " + khasraInfo.getKhasranumber());
        // The area text is formatted by MethodUtills.getAreaFormat from the raw area string, not
        // from the parsed value.
        holder.tvTotalArea.setText(activity.getString(R.string.total_area) + " : " + MethodUtills.getAreaFormat(khasraInfo.getAreainha()));

        // The tag carries the record, so both listeners read it from the clicked view.
        holder.cardView.setTag(khasraInfo);
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    KhasraInfo khasraInfo = (KhasraInfo) v.getTag();
                    // The record goes under "KhasraInfo", and "Crop_rejected" is always false from
                    // this row.
                    activity.startActivity(new Intent(activity, RevenueAppKhasraDetailActivity.class)
                            .putExtra("KhasraInfo",khasraInfo).putExtra("Crop_rejected", false));
            }
        });
        holder.cardView.setTag(khasraInfo);
        holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                    final KhasraInfo khasraInfo = (KhasraInfo) v.getTag();

                    new AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.app_name))
                            .setMessage(activity.getString(R.string.alert_msg_remove_khasra))
                            .setPositiveButton(activity.getString(R.string.action_yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    MyDatabase database = new MyDatabase(activity);
                                    // The list refreshes only when the delete reports a non-zero
                                    // result. The casts require the host activity to be
                                    // KhasraActivity, with KhasraFragment added under its TAG.
                                    long row = database.deleteUserKhasra(khasraInfo);
                                    if (row != 0) {
                                        KhasraFragment khasraFragment = (KhasraFragment) ((KhasraActivity) activity).getSupportFragmentManager().findFragmentByTag(KhasraFragment.TAG);
                                        khasraFragment.setKhasraList();
                                    }

                                }
                            })

                            .setNegativeButton(activity.getString(R.string.action_no), null)
                            .show();
                // Returning true consumes the long press, so the tap listener does not also open
                // the detail screen.
                return true;
            }
        });

    }

}

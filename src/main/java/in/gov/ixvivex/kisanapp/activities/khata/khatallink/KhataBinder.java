/*
 * Binds one parcel-link request to a list row. It fills in the owner, parcel number, status and
 * location names, and shows a draft note only for the status "Draft". When the binder is
 * clickable, a tap hands the record to the hosting LinkedKhaataActivity. showAlert builds a
 * non-cancelable message whose OK button opens EUparjanActivity with a record. The dialog field
 * stops a new alert while one is recorded, and OK clears it again.
 */
package in.gov.ixvivex.kisanapp.activities.khata.khatallink;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import in.gov.ixvivex.kisanapp.R;
import in.gov.ixvivex.kisanapp.activities.euparjan.EUparjanActivity;
import in.gov.ixvivex.kisanapp.activities.euparjan.LinkedKhaataActivity;
import in.gov.ixvivex.kisanapp.activities.khasra.KhasraViewType;
import in.gov.ixvivex.kisanapp.helper.BaseActivity;
import in.gov.ixvivex.kisanapp.holder.KhataHolder;
import in.gov.ixvivex.kisanapp.rest.response.KhataLinkRequestDisplayModel;

import jp.satorufujiwara.binder.recycler.RecyclerBinder;

public class KhataBinder extends RecyclerBinder<KhasraViewType> {

    private final KhataLinkRequestDisplayModel khataLinkRequestDisplayModel;
    private final BaseActivity activity;
    /**
     * When false, tapping the card does nothing.
     */
    private final boolean isClickable;
    /**
     * Stays null until showAlert records a shown alert, and is reset to null by that alert's OK
     * button.
     */
    private AlertDialog dialog = null;

    private final boolean isBind;

    public KhataBinder(BaseActivity activity, KhataLinkRequestDisplayModel khataLinkRequestDisplayModel, boolean isBind, boolean isClickable) {
        super(activity, KhasraViewType.VIEW_TYPE_1);
        this.activity = activity;
        this.khataLinkRequestDisplayModel = khataLinkRequestDisplayModel;
        this.isBind = isBind;
        this.isClickable = isClickable;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final View inflatedView) {
        return new KhataHolder(inflatedView);
    }

    @Override
    public int layoutResId() {
        return R.layout.item_khata_list;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        KhataHolder holder = (KhataHolder) viewHolder;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // A compact row hides the owner detail block and uses a 4-pixel top margin instead of 25.
        if (isBind) {
            holder.layUserDetail.setVisibility(View.GONE);
            layoutParams.setMargins(0, 4, 0, 0);
        } else {
            holder.layUserDetail.setVisibility(View.VISIBLE);
            layoutParams.setMargins(0, 25, 0, 0);
        }

        holder.cardView.setLayoutParams(layoutParams);

        holder.tvKhasraOwner.setText(khataLinkRequestDisplayModel.getLandOwnerName());
        holder.tvKhasraNo.setText(khataLinkRequestDisplayModel.getKhasraNumber());
        holder.tvStatus.setText(khataLinkRequestDisplayModel.getKhataLinkStatus());
        holder.tvDistrict.setText(khataLinkRequestDisplayModel.getDistNameH());
        holder.tvTehsil.setText(khataLinkRequestDisplayModel.getTehNameH());
        holder.tvBlock.setText(khataLinkRequestDisplayModel.getVillNameH());
        holder.tvHalka.setText(khataLinkRequestDisplayModel.getHalkaNameH());

        // The status must be non-null here. Only the exact, case-sensitive "Draft" shows the draft
        // note.
        if (khataLinkRequestDisplayModel.getKhataLinkStatus().equals("Draft")) {
            holder.tvDraftDetail.setVisibility(View.VISIBLE);
        } else {
            holder.tvDraftDetail.setVisibility(View.GONE);
        }


        holder.cardView.setTag(khataLinkRequestDisplayModel);
        holder.cardView.setTag(khataLinkRequestDisplayModel);
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cast requires the activity to be LinkedKhaataActivity. Both arguments are
                // the same record, because the tag is set from the field just above.
                if (isClickable) {
                    KhataLinkRequestDisplayModel khataLinkRequestDisplayModel = (KhataLinkRequestDisplayModel) v.getTag();
                    ((LinkedKhaataActivity) activity).getCropData(KhataBinder.this.khataLinkRequestDisplayModel, khataLinkRequestDisplayModel);
                }
            }
        });

    }

    /**
     * Shows its alert only while dialog is null. OK starts EUparjanActivity with the given record
     * under "KhasraInfo" and finishes the passed activity when isFinish is true. It then dismisses
     * the alert and clears the field, so a later call can show again.
     */
    public void showAlert(final AppCompatActivity activity, final String body, final boolean isFinish, final KhataLinkRequestDisplayModel khataLinkRequestDisplayModel) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.app_name))
                .setMessage(body)
                .setCancelable(false)
                .setIcon(R.mipmap.ic_launcher)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        activity.startActivity(new Intent(activity, EUparjanActivity.class).putExtra("KhasraInfo", khataLinkRequestDisplayModel));
                        if(isFinish) {
                            activity.finish();
                        }
                        dialog.dismiss();
                        KhataBinder.this.dialog = null;
                    }
                })
                .create();
        // A non-null field means an alert is already recorded, so the call shows nothing.
        if (dialog == null) {
            // A failure to show is only logged, and the field stays unset after it.
            try {
                builder.show();
                dialog = builder.create();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}

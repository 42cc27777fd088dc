/*
 * Adapter that shows the user's land records as cards, colouring each card from the crop area
 * saved against it in the local database. A tap first asks a web service for the mobile numbers
 * linked to the record, keyed by its Bhucode and khasra number. It opens the record's detail
 * screen, except when the service returns numbers and none of them equals the user's registered
 * mobile; in that case it shows an alert listing those numbers masked. A long press confirms,
 * deletes the record from the database and removes it from the list. A transparent progress dialog
 * covers the screen while the lookup runs.
 */
package in.gov.ixvivex.kisanapp.activities.khasra;

import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import in.gov.ixvivex.kisanapp.R;
import in.gov.ixvivex.kisanapp.activities.khasra.pojo.FarmerAgriDataRes;
import in.gov.ixvivex.kisanapp.activities.schemes.revenueapp.RevenueAppKhasraDetailActivity;
import in.gov.ixvivex.kisanapp.app.App;
import in.gov.ixvivex.kisanapp.database.MyDatabase;
import in.gov.ixvivex.kisanapp.helper.BaseActivity;
import in.gov.ixvivex.kisanapp.helper.MethodUtills;
import in.gov.ixvivex.kisanapp.helper.TransparentProgressDialog;
import in.gov.ixvivex.kisanapp.model.web.KhasraInfo;
import in.gov.ixvivex.kisanapp.activities.krishi_yojanaye.network.OkHttpClientRetrofit;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KhasraListAdapter extends RecyclerView.Adapter<KhasraListAdapter.ViewHolder> {
    /**
     * Assigned in the card click listener just before the lookup starts, and read by that lookup's
     * response callback.
     */
    MyDatabase dbHelper;
    /**
     * The adapter's own copy of the list; the constructor and updateList both copy their input, so
     * removals here do not touch the caller's list.
     */
    private ArrayList<KhasraInfo> khasraInfos;
    private FragmentActivity activity;
    private TransparentProgressDialog mProgressDialog;
    /**
     * When true, the owner detail block is hidden and the card has no top margin.
     */
    private boolean isBind;
    /**
     * Used for the per-row area totals and for deletes.
     */
    private final MyDatabase myDatabase;

    public KhasraListAdapter(FragmentActivity activity, ArrayList<KhasraInfo> objects, boolean isBind) {
        this.activity = activity;
        khasraInfos = new ArrayList<>(objects);
        this.isBind = isBind;
        myDatabase = new MyDatabase(activity);
    }

    @Override
    public KhasraListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_khasra_list, parent, false);
        return new KhasraListAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final KhasraListAdapter.ViewHolder holder, final int position) {
        final KhasraInfo khasraInfo = khasraInfos.get(position);
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The bound variant hides the owner details and sits flush; the normal list adds a 10 px
        // top margin to space the cards apart.
        if (isBind) {
            holder.layUserDetail.setVisibility(View.GONE);
            cardParams.setMargins(0, 0, 0, 0);
        } else {
            holder.layUserDetail.setVisibility(View.VISIBLE);
            cardParams.setMargins(0, 10, 0, 0);
        }
        holder.cardView.setLayoutParams(cardParams);

        String totalAreaOfRegKhsra = khasraInfo.getAreainha();
        // The totals are read from the database on every bind, once with the "No" flag and once
        // with "Yes"; the colour rules below compare both against the record's registered area.
        String totalSavedArea = myDatabase.getTotalAreaOfSavedCropRecordFromKhasraId(khasraInfo.getKhasraid(), "No");
        String moneyCollectedArea = myDatabase.getTotalAreaOfSavedCropRecordFromKhasraId(khasraInfo.getKhasraid(), "Yes");

        // Green when the whole registered area is under "Yes" and nothing is under "No". Yellow
        // when both totals add up to the area, or when any "Yes" area exists. Red otherwise. For
        // an area of 2.0: No 0 and Yes 2.0 gives green; No 1.5 and Yes 0.5 gives yellow; No 0.5
        // and Yes 0 gives red. Any value that fails to parse, including null, clears the colour of
        // this row.
        try {
            double totalAreaOfRegKhasra = Double.parseDouble(totalAreaOfRegKhsra);
            double savedArea = Double.parseDouble(totalSavedArea);
            double moneyArea = Double.parseDouble(moneyCollectedArea);
            if (moneyArea == totalAreaOfRegKhasra && savedArea == 0) {
                holder.layAddedKhasra.setBackgroundColor(activity.getResources().getColor(R.color.color_semi_transparent_green));
            } else if (savedArea + moneyArea == totalAreaOfRegKhasra || (moneyArea > 0 && savedArea >= 0)) {
                holder.layAddedKhasra.setBackgroundColor(activity.getResources().getColor(R.color.color_semi_transparent_yellow));
            } else {
                holder.layAddedKhasra.setBackgroundColor(activity.getResources().getColor(R.color.color_semi_transparent_red));
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.layAddedKhasra.setBackground(null);
        }

        holder.tvVillage.setText("गांव: " + khasraInfo.getVillageName());
        holder.tvName.setText("नाम: " + khasraInfo.getLandownername());
        holder.tvOwnerId.setText(khasraInfo.getLandtype());
        holder.tvKhasraNumber.setText(activity.getString(R.string.prompt_khasra_number) + " : " + khasraInfo.getKhasranumber());
        holder.tvTotalArea.setText(activity.getString(R.string.total_area) + " : " +
                MethodUtills.getAreaFormat(khasraInfo.getAreainha()));

        // A tap starts the network lookup rather than opening the detail screen directly; the
        // result decides where the user goes.
        holder.cardView.setOnClickListener(view -> {
            dbHelper = new MyDatabase(activity);
            getFarmerAgri_Data(khasraInfo);
        });

        holder.cardView.setOnLongClickListener(v -> {
            new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.app_name))
                    .setMessage(activity.getString(R.string.alert_msg_remove_khasra))
                    .setPositiveButton(activity.getString(R.string.action_yes), (dialog, which) -> {
                        // A return value of zero means no row was deleted, so the list and the
                        // display are left unchanged.
                        int value = myDatabase.deleteUserKhasra(khasraInfo);
                        if (value != 0) {
                            khasraInfos.remove(position);
                            notifyItemRemoved(position);
                            // Rebinds the rows that follow, so their click handlers pick up their
                            // new positions.
                            notifyItemRangeChanged(position, khasraInfos.size());
                        }
                    })
                    .setNegativeButton(activity.getString(R.string.action_no), null)
                    .show();
            return true;
        });


    }

    @Override
    public int getItemCount() {
        return khasraInfos.size();
    }

    /**
     * Replaces the whole list with a copy and redraws every row; this is how the fragment applies
     * both a reload and a village filter.
     */
    public void updateList(ArrayList<KhasraInfo> khasraInfoList) {
        khasraInfos = new ArrayList<>(khasraInfoList);
        notifyDataSetChanged();
    }

    private void getFarmerAgri_Data(KhasraInfo khasraInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            // If building the request body throws, the error is only logged and the request is
            // still sent with whatever fields were set.
            jsonObject.put("Bhucode", khasraInfo.getBhucode());
            jsonObject.put("KhasraNumber", khasraInfo.getKhasranumber());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Shown before the asynchronous call; both the response and the failure paths dismiss it.
        showProgress();
        App.getRestClient().getWebService()
                .getFarmerAgri_Data(OkHttpClientRetrofit.convertJsonToRequestBody(jsonObject))
                .enqueue(new Callback<FarmerAgriDataRes>() {
                    @Override
                    public void onResponse(Call<FarmerAgriDataRes> call, Response<FarmerAgriDataRes> response) {
                        // Only a successful reply whose status is "Success" and whose data list is
                        // non-empty can lead to the mismatch alert. Every other reply, including
                        // an HTTP error, a null body, another status or empty data, opens the
                        // detail screen directly.
                        if (response.isSuccessful() && response.body() != null) {
                            FarmerAgriDataRes mobilesRes = response.body();
                            if ("Success".equalsIgnoreCase(mobilesRes.getResponseStatus())
                                    && mobilesRes.getData() != null
                                    && mobilesRes.getData().isEmpty() == false) {

                                // The registered mobile is compared, ignoring case, with each
                                // number the service returns.
                                String userMobile = dbHelper.getRegistrationDetail().getUser_mobile();
                                boolean userMobileMatched = false;
                                StringBuilder unmatchedMobiles = new StringBuilder();
                                for (int i = 0; i < mobilesRes.getData().size(); i++) {
                                    String agriStackMobile = mobilesRes.getData().get(i).getMobile();
                                    // Numbers shorter than four characters are skipped, so they
                                    // neither match nor appear in the alert. If every entry is
                                    // skipped, the alert is still shown, with an empty list.
                                    if (agriStackMobile != null && agriStackMobile.length() >= 4) {
                                        if (agriStackMobile.equalsIgnoreCase(userMobile)) {
                                            userMobileMatched = true;
                                        } else {
                                            // Show only the last four digits of other registered numbers
                                            String last4 = agriStackMobile.substring(agriStackMobile.length() - 4);
                                            unmatchedMobiles.append("XXXXXX")
                                                    .append(last4)
                                                    .append("<br>");
                                        }
                                    }
                                }

                                // A single match anywhere in the list is enough to open the detail
                                // screen.
                                if (userMobileMatched == false) {
                                    showAgriStackAlertWithUnmatchedMobiles(unmatchedMobiles.toString());
                                } else {
                                    activity.startActivity(new Intent(activity, RevenueAppKhasraDetailActivity.class)
                                            .putExtra("KhasraInfo", khasraInfo));
                                }
                            } else {
                                activity.startActivity(new Intent(activity, RevenueAppKhasraDetailActivity.class)
                                        .putExtra("KhasraInfo", khasraInfo));
                            }
                        } else {
                            activity.startActivity(new Intent(activity, RevenueAppKhasraDetailActivity.class)
                                    .putExtra("KhasraInfo", khasraInfo));
                        }
                        // Dismissed after the outcome has been handled in every branch of the
                        // response.
                        dismissProgress();
                    }

                    @Override
                    public void onFailure(Call<FarmerAgriDataRes> call, Throwable t) {
                        dismissProgress();
                        t.printStackTrace();
                        // A network failure still opens the detail screen, so the lookup never
                        // stops the user from reaching it.
                        activity.startActivity(new Intent(activity, RevenueAppKhasraDetailActivity.class)
                                .putExtra("KhasraInfo", khasraInfo));
                    }
                });
    }

    public void showProgress() {
        try {
            // Returns without showing anything when there is no activity or it is closing, since a
            // dialog cannot be attached to it then.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // A dialog that is already showing is reused, so repeated taps do not stack spinners.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                return;
            }
            mProgressDialog = new TransparentProgressDialog(activity, R.drawable.spinner);
            // The dialog cannot be cancelled by back or by an outside touch, so only
            // dismissProgress removes it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissProgress() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                // Dropping the reference lets the next showProgress create a new dialog instead of
                // reusing a dismissed one.
                mProgressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAgriStackAlertWithUnmatchedMobiles(String unmatchedMobiles) {
        // The masked numbers are inserted in bold, each ending in a line break, between the fixed
        // lines of the HTML message.
        String message = "एग्रीस्टैक पोर्टल पर आपकी किसान आईडी उपलब्ध नहीं है।<br><br>"
                + "एग्रीस्टैक में नीचे दिए गए मोबाइल नंबर दर्ज हैं:<br><br>"
                + "<b>" + unmatchedMobiles + "</b><br>"
                + "यदि इनमें से कोई मोबाइल नंबर आपका है, तो उसी नंबर से लॉगिन करें।<br><br>"
                + "एग्रीस्टैक पोर्टल लिंक:<br>"
                + "<a href='https://mpfr.agristack.gov.in'>https://mpfr.agristack.gov.in</a>";

        // The HTML is turned into styled text before it is handed to the shared alert helper on
        // BaseActivity.
        BaseActivity.showAgriStackAlert(
                activity,
                Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY),
                false
        );
    }


    /**
     * Holds the views of one inflated row, looked up once per row so that each bind only sets
     * their contents.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView tvVillage;
        public TextView tvName;
        public TextView tvOwnerId;
        public TextView tvKhasraNumber;
        public TextView tvTotalArea;
        public ImageView ivUser;
        public LinearLayout layUserDetail;
        public LinearLayout layAddedKhasra;

        public ViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            layUserDetail = itemView.findViewById(R.id.lay_user_detail);
            layAddedKhasra = itemView.findViewById(R.id.linear_added_khasra);
            tvVillage = (TextView) itemView.findViewById(R.id.tv_village_name);
            tvName = (TextView) itemView.findViewById(R.id.tv_owner_name);
            tvOwnerId = (TextView) itemView.findViewById(R.id.tv_onwer_id);
            tvKhasraNumber = (TextView) itemView.findViewById(R.id.tv_khasra_number);
            tvTotalArea = (TextView) itemView.findViewById(R.id.tv_total_area);
            ivUser = (ImageView) itemView.findViewById(R.id.iv_user);
        }
    }
}

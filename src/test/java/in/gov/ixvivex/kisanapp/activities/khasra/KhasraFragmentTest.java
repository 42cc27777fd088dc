/*
 * Tests the khasra list in KhasraActivity, backed by MyDatabase. The tests cover card text and the
 * background colour set by crop records, the empty-state tour, and the village filter in the
 * options menu. They also cover the search and add actions, what a card tap does with the mobiles
 * StandInServer returns, and delete on long press. setUp adds a registration row with a mobile and
 * the village Rampur. Helpers insert khasras and crop records, open the screen with the main
 * looper idled, and read cards through the RecyclerView's view holders.
 */
package in.gov.ixvivex.kisanapp.activities.khasra;

import static in.gov.ixvivex.kisanapp.TestUtil.nextScreen;
import static in.gov.ixvivex.kisanapp.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import in.gov.ixvivex.kisanapp.R;
import in.gov.ixvivex.kisanapp.SearchActivity;
import in.gov.ixvivex.kisanapp.activities.schemes.revenueapp.RevenueAppKhasraDetailActivity;
import in.gov.ixvivex.kisanapp.database.MyDatabase;
import in.gov.ixvivex.kisanapp.helper.MethodUtills;
import in.gov.ixvivex.kisanapp.model.web.KhasraInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.Host;
import standin.StandInServer;

/**
 * The qualifiers give a 480 by 1600 dp screen. card() finds holders with
 * findViewHolderForAdapterPosition, which returns only cards that are laid out, and one test reads
 * five cards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1600dp")
public class KhasraFragmentTest {
    /**
     * Opened on the application context in setUp; tests write rows through it and read khasras
     * back with getUsersKhasra.
     */
    private MyDatabase db;

    @Before
    public void setUp() {
        Host.start();
        db = new MyDatabase(RuntimeEnvironment.getApplication());
        ContentValues user = new ContentValues();
        user.put("user_mobile", "9876543210");
        user.put("village_name", "Rampur");
        db.getWritableDatabase().insert(MyDatabase.TABLE_REGISTRATION, null, user);
    }

    /**
     * Each owner name is Ram plus the id, as in Ram 1 for id 1.
     */
    private void khasra(String id, String number, String village, String area) {
        ContentValues row = new ContentValues();
        row.put("khasraid", id);
        row.put("khasranumber", number);
        row.put("village_name", village);
        row.put("landownername", "Ram " + id);
        row.put("landtype", "Bhumiswami");
        row.put("areainha", area);
        row.put("bhucode", "2345");
        db.getWritableDatabase().insert(MyDatabase.TABLE_USER_KHASRA, null, row);
    }

    /**
     * A crop record gives a sown area and whether money was collected. Several records for one
     * khasra count together, as khasra 4 in colourRuleBranches shows.
     */
    private void cropRecord(String khasraId, double area, String moneyCollected) {
        ContentValues row = new ContentValues();
        row.put("khasraid", khasraId);
        row.put("area", area);
        row.put("money_collected", moneyCollected);
        db.getWritableDatabase().insert(MyDatabase.TABLE_CROP_RECORD, null, row);
    }

    private KhasraActivity open() {
        KhasraActivity activity = Robolectric.buildActivity(KhasraActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView list(KhasraActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    private static View card(KhasraActivity activity, int position) {
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when the row has no ColorDrawable background, which is what a khasra with no
     * colour gets.
     */
    private static Integer colour(View card) {
        ColorDrawable background = (ColorDrawable) card.findViewById(R.id.linear_added_khasra).getBackground();
        return background == null ? null : background.getColor();
    }

    private static int colour(int id) {
        return RuntimeEnvironment.getApplication().getColor(id);
    }

    /**
     * Idles first so a pending adapter refresh is bound before each card's number is read.
     */
    private static List<String> shown(KhasraActivity activity) {
        List<String> numbers = new ArrayList<>();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list(activity).getAdapter().getItemCount(); i++)
            numbers.add(text(card(activity, i), R.id.tv_khasra_number));
        return numbers;
    }

    /**
     * Matches by title, using contentEquals because getTitle returns a CharSequence.
     */
    private static MenuItem menuItem(KhasraActivity activity, String title) {
        Menu menu = shadowOf(activity).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++)
            if (title.contentEquals(menu.getItem(i).getTitle())) return menu.getItem(i);
        return null;
    }

    /**
     * Gives the message of the latest dialog if it is showing, else null.
     */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing()
                ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : null;
    }

    @Test
    public void listShowsTheSavedKhasrasColouredByTheirCropRecords() {
        khasra("1", "101", "Rampur", "2.0");
        // The crop record covers the full 2.0 area with money collected Yes, which gives green.
        cropRecord("1", 2.0, "Yes");
        KhasraActivity activity = open();
        View card = card(activity, 0);
        assertEquals("गांव: Rampur", text(card, R.id.tv_village_name));
        assertEquals("नाम: Ram 1", text(card, R.id.tv_owner_name));
        assertEquals("Bhumiswami", text(card, R.id.tv_onwer_id));
        assertEquals("खसरा नंबर : 101", text(card, R.id.tv_khasra_number));
        assertEquals("कुल रकबा : " + MethodUtills.getAreaFormat("2.0"), text(card, R.id.tv_total_area));
        assertEquals(colour(R.color.color_semi_transparent_green), (int) colour(card));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_result_not_found).getVisibility());
    }

    @Test
    public void colourRuleBranches() {
        // The cases traced below give these colours. Full area with No gives yellow, and 0.5 of
        // 2.0 with Yes gives yellow. 0.5 with No gives red, and 1.0 Yes plus 1.0 No, together the
        // full area, gives yellow. An area of unknown with no records gives no background.
        khasra("1", "1", "A", "2.0");
        cropRecord("1", 2.0, "No");
        khasra("2", "2", "A", "2.0");
        cropRecord("2", 0.5, "Yes");
        khasra("3", "3", "A", "2.0");
        cropRecord("3", 0.5, "No");
        khasra("4", "4", "A", "2.0");
        cropRecord("4", 1.0, "Yes");
        cropRecord("4", 1.0, "No");
        khasra("5", "5", "A", "unknown");
        KhasraActivity activity = open();
        assertEquals(colour(R.color.color_semi_transparent_yellow), (int) colour(card(activity, 0)));
        assertEquals(colour(R.color.color_semi_transparent_yellow), (int) colour(card(activity, 1)));
        assertEquals(colour(R.color.color_semi_transparent_red), (int) colour(card(activity, 2)));
        assertEquals(colour(R.color.color_semi_transparent_yellow), (int) colour(card(activity, 3)));
        assertNull(colour(card(activity, 4)));
        // Rebinding the yellow holder of card 0 to position 4 must clear its colour, so binding
        // resets the background for rows that get none.
        RecyclerView.ViewHolder recycled = list(activity).findViewHolderForAdapterPosition(0);
        ((KhasraListAdapter) list(activity).getAdapter()).onBindViewHolder((KhasraListAdapter.ViewHolder) recycled, 4);
        assertNull(colour(recycled.itemView));
    }

    @Test
    public void noKhasraShowsResultNotFoundAndTheTourOnTheAddButton() {
        KhasraActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_result_not_found).getVisibility());
        // The fragment is found by its tag. With no khasras, the tutorial overlay exists and
        // exactly one view carries the add button's tip text.
        KhasraFragment fragment = (KhasraFragment) activity.getSupportFragmentManager().findFragmentByTag("KhasraFragment");
        assertNotNull(fragment.mTutorialHandler.getOverlay());
        View content = activity.findViewById(android.R.id.content);
        ArrayList<View> tips = new ArrayList<>();
        content.findViewsWithText(tips, "खसरा जोड़ें\nअपना खसरा जोड़ने के लिए यहाँ दबाएँ", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, tips.size());
    }

    @Test
    public void villageFilterShowsOnlyThatVillageAndAllShowsAllAgain() {
        khasra("1", "101", "Rampur", "1");
        khasra("2", "102", "Sitapur", "1");
        khasra("3", "103", "Rampur", "1");
        KhasraActivity activity = open();
        // Each village item shows only that village's khasras, in saved order, and All restores
        // all three.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menuItem(activity, "Sitapur"));
        assertEquals(List.of("खसरा नंबर : 102"), shown(activity));
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menuItem(activity, "Rampur"));
        assertEquals(List.of("खसरा नंबर : 101", "खसरा नंबर : 103"), shown(activity));
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menuItem(activity, "All"));
        assertEquals(3, shown(activity).size());
        // Four items means search, All, Sitapur and Rampur, so Rampur appears once although two
        // khasras hold it.
        assertEquals(4, shadowOf(activity).getOptionsMenu().size());
    }

    @Test
    public void searchMenuOpensSearchWithTheKhasras() {
        khasra("1", "101", "Rampur", "1");
        KhasraActivity activity = open();
        shadowOf(activity).clickMenuItem(R.id.action_search);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("KhasraFragment", intent.getStringExtra("from"));
        // The intent carries the origin tag KhasraFragment and the list holding the one saved
        // khasra.
        assertEquals(1, ((ArrayList<?>) intent.getSerializableExtra("KhasraInfoList")).size());
    }

    @Test
    public void addButtonNeedsAVerifiedMobile() {
        KhasraActivity activity = open();
        activity.findViewById(R.id.fab).performClick();
        // Without KEY_OTP_VERIFIED, the add button shows the verify-mobile alert and opens
        // nothing.
        assertEquals(activity.getString(R.string.alert_msg_verify_mobile), dialogMessage());
        assertNull(nextScreen(activity));
        MethodUtills.getSettings(activity).edit().putBoolean(MethodUtills.KEY_OTP_VERIFIED, true).commit();
        activity.findViewById(R.id.fab).performClick();
        assertEquals(AddKhasraActivity.class.getName(), nextScreen(activity));
    }

    /**
     * Taps a card and waits until either a screen is started or an AlertDialog is showing. It
     * returns the intent, or null when only the dialog appeared. A one-slot array carries the
     * intent out of the lambda.
     */
    private static Intent tapAndWait(KhasraActivity activity, int position) {
        card(activity, position).findViewById(R.id.card_view).performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null
                || (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        return started[0];
    }

    @Test
    public void cardTapOpensTheDetailWhenAgriStackHoldsTheUsersMobile() {
        // For khasra 101 the tap opens the detail screen with that khasra passed as KhasraInfo.
        khasra("1", "101", "Rampur", "1");
        KhasraActivity activity = open();
        Intent intent = tapAndWait(activity, 0);
        assertEquals(RevenueAppKhasraDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", ((KhasraInfo) intent.getSerializableExtra("KhasraInfo")).getKhasranumber());
    }

    @Test
    public void cardTapShowsTheOtherMobilesMaskedWhenTheUsersIsNotAmongThem() {
        khasra("2", "205", "Rampur", "1");
        KhasraActivity activity = open();
        // For khasra 205 no screen starts; instead the dialog lists other mobiles masked, one per
        // line. The message is passed to assertTrue so that a failure prints it.
        assertNull(tapAndWait(activity, 0));
        String message = dialogMessage();
        assertTrue(message, message.contains("XXXXXX1111\nXXXXXX2222\n"));
        assertTrue(message, !message.contains("XXXXXX12"));
    }

    @Test
    public void cardTapOpensTheDetailWithNoDataOrAFailedCall() {
        // Khasra 999 gets no data and still opens the detail. The same holds on a second tap of
        // the same card after StandInServer is set to fail with 500.
        khasra("3", "999", "Rampur", "1");
        KhasraActivity activity = open();
        assertEquals(RevenueAppKhasraDetailActivity.class.getName(), tapAndWait(activity, 0).getComponent().getClassName());
        StandInServer.trouble = 500;
        assertEquals(RevenueAppKhasraDetailActivity.class.getName(), tapAndWait(activity, 0).getComponent().getClassName());
    }

    @Test
    public void longPressDeletesTheKhasraOnlyAfterYes() {
        khasra("1", "101", "Rampur", "1");
        khasra("2", "102", "Rampur", "1");
        KhasraActivity activity = open();
        // Answering No keeps both rows. Answering Yes deletes the pressed khasra 101, and the list
        // is rebuilt with 102 only.
        card(activity, 0).findViewById(R.id.card_view).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, db.getUsersKhasra().size());
        card(activity, 0).findViewById(R.id.card_view).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, db.getUsersKhasra().size());
        assertEquals("102", db.getUsersKhasra().get(0).getKhasranumber());
        assertEquals(List.of("खसरा नंबर : 102"), shown(activity));
    }
}

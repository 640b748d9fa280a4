/*
 * Drives the landlord's rent-registration flow under Robolectric against the server store reached
 * through Screens.server(). Each test logs in, seeds a building with three rooms, walks from the
 * home tab through the room picker to the form, then checks screen texts, toasts, and the leases,
 * bills and room flags left in the store. Screens are followed by taking the next started intent
 * from the previous activity, and activity results are handed back by hand with receiveResult.
 * Lists are measured and laid out before their rows are read or tapped. Gallery serves one photo
 * so the paper-contract upload has an image to read.
 */
package com.tordaza.vip.fangdong;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.tordaza.vip.fangdong.module.home.AddPaperContractActivity;
import com.tordaza.vip.fangdong.module.home.ChoseRoomnumActivity;
import com.tordaza.vip.fangdong.module.home.ContractAddCardActivity;
import com.tordaza.vip.fangdong.module.home.CostSettingActivity;
import com.tordaza.vip.fangdong.module.home.RentRegistActivity;
import com.tordaza.vip.fangdong.module.home.RentRegistBillListActivity;
import com.tordaza.vip.fangdong.module.home.SearchRoomnumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rent registration: pick a vacant room, register the tenant with costs, see the bill plan. */
@RunWith(RobolectricTestRunner.class)
public class RentRegistTest {

    /** A landlord's building (water 5 a ton) with rooms of rent 1000, deposit 1, paid 3 months at a time on the 5th. */
    private static Store.Building seed(String phone, String tower, String... rented) {
        // The owner is looked up by the key "master:" plus the phone, so that account must already
        // exist through logIn or addAccount; otherwise get returns null and reading id fails.
        StandInServer server = Screens.server();
        Store.Building building = new Store.Building();
        // Ids come from the store's own counter, so seeded rows never collide with ids the app's
        // requests create.
        building.id = server.store.nextId();
        building.ownerId = server.accounts.get("master:" + phone).id;
        building.towerName = tower;
        building.buildName = "1栋";
        building.waterPrices = "5";
        server.store.buildings.add(building);
        // Every seeded building has the same three rooms, so tests can name rooms 101 to 103
        // without looking them up first.
        for (String number : new String[]{"101", "102", "103"}) {
            Store.Room room = new Store.Room();
            room.id = server.store.nextId();
            room.buildingId = building.id;
            room.roomNumber = number;
            room.rent = "1000";
            // A deposit number of 1 and a payment number of 3 are what the form later shows as
            // 押1付3, and the deposit in the bill plan is 1 × rent = 1000.
            room.depositNumber = "1";
            room.paymentNumber = "3";
            room.payType = "1";
            room.payDay = "5";
            // A room is marked let only when its number is among the varargs; for example,
            // seed(phone, tower, "102") leaves 101 and 103 vacant, and the picker lists only those
            // two.
            room.rented = Arrays.asList(rented).contains(number);
            server.store.rooms.add(room);
        }
        return building;
    }

    /** Home → 租客登记 → the building → the room: the registration form for that room. */
    private static Activity openForm(Activity main, String building, String room) {
        // Each step asserts the screen it lands on, so a wrong tap fails here and not later on a
        // missing view.
        Screens.tap(main, R.id.tv_home1);
        Activity chose = next(main);
        assertTrue(chose instanceof ChoseRoomnumActivity);
        ListView buildings = chose.findViewById(R.id.lv_type);
        Screens.waitFor(() -> buildings.getAdapter() != null);
        // Stays at -1 if no row matches, which the assertion below turns into a failure that names
        // the building; a later match overwrites an earlier one.
        int at = -1;
        for (int i = 0; i < buildings.getAdapter().getCount(); i++) {
            // Rows are built straight from the adapter, because the ListView itself has no
            // laid-out children to read.
            View row = buildings.getAdapter().getView(i, null, buildings);
            if (((TextView) row.findViewById(android.R.id.text1)).getText().toString().equals(building)) {
                at = i;
            }
        }
        assertTrue("building listed: " + building, at >= 0);
        buildings.performItemClick(null, at, at);
        RecyclerView rooms = chose.findViewById(R.id.recyclerView_room);
        // The room grid fills only after the building click has loaded its rooms, so waiting here
        // keeps tapRoom from seeing an empty list.
        Screens.waitFor(() -> rooms.getAdapter().getItemCount() > 0);
        return tapRoom(chose, rooms, room);
    }

    private static List<String> rows(RecyclerView list) {
        // Without a measure and layout pass, the RecyclerView creates no child views and
        // Screens.texts would find nothing.
        lay(list);
        List<String> texts = new ArrayList<>();
        Screens.texts(list, texts);
        return texts;
    }

    private static Activity tapRoom(Activity from, RecyclerView list, String room) {
        lay(list);
        // Only rows that fit in the 1080×1920 layout are created as children, so a room beyond the
        // first screenful would not be found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_house);
            if (name.getText().toString().equals(room)) {
                name.performClick();
                // Lets queued work run so the tap's startActivity is recorded before next reads
                // it.
                Screens.idle();
                return next(from);
            }
        }
        throw new AssertionError("room not listed: " + room);
    }

    private static void lay(View view) {
        // EXACTLY specs fix the size at a phone-like 1080×1920 whatever the view asks for, so the
        // same rows are created on every run.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Picks a day on the date picker that the tap opened and confirms it. */
    private static void pickDate(Activity form, int id, int year, int month, int day) {
        Screens.tap(form, id);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // The picker's wheels are found by walking the dialog's view tree in order, so index 0 is
        // the first NumberPicker met, then 1 and 2.
        wheels(picker.getWindow().getDecorView(), wheels);
        // The wheels take offsets: the year minus 2000, and the month and day counted from zero.
        // For example, 2027-03-05 sets 27, 2 and 4.
        wheels.get(0).setValue(year - 2000);
        wheels.get(1).setValue(month - 1);
        wheels.get(2).setValue(day - 1);
        // Only the positive button passes the chosen date to the form; closing the dialog any
        // other way would leave the field unchanged.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    private static void wheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * The screen started last from this one, past the main screen's house tab asking for the
     * location permission meanwhile.
     */
    private static Activity next(Activity from) {
        Intent intent;
        do {
            // Each call removes one intent from the recorded queue, so intents with no component
            // are skipped. The loop ends at the first screen intent or when the queue is empty.
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
        // The intent is opened as a new activity, so the caller gets a live screen rather than
        // just the intent.
        return Screens.open(intent);
    }

    /** The text of the toast shown last (ToastUtils' toasts carry their own view). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Falls back to the plain toast text when no toast was shown or the toast has no custom
        // view.
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(R.id.toast_content)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Store.Room room(Store.Building building, String number) {
        // A linear scan over every stored room; room numbers repeat across buildings, so the
        // building id is matched as well.
        for (Store.Room room : Screens.server().store.rooms) {
            if (room.buildingId == building.id && room.roomNumber.equals(number)) {
                return room;
            }
        }
        throw new AssertionError(number);
    }

    @Test
    public void picksAVacantRoomFromItsBuildingOrBySearch() {
        Activity main = Screens.logIn("master", "13800008101");
        // This landlord's building has 102 let, so its picker should offer only 101 and 103.
        seed("13800008101", "春晖苑", "102");
        // The second landlord's account is added before seeding, because seed needs the account to
        // set the owner.
        Screens.server().addAccount("13800008102", "", "master");
        seed("13800008102", "别家苑");

        Screens.tap(main, R.id.tv_home1);
        Activity chose = next(main);
        ListView buildings = chose.findViewById(R.id.lv_type);
        Screens.waitFor(() -> buildings.getAdapter() != null);
        // The other landlord's 别家苑 must not appear, so exactly one building is listed.
        assertEquals("only the landlord's own building", 1, buildings.getAdapter().getCount());
        buildings.performItemClick(null, 0, 0);
        RecyclerView rooms = chose.findViewById(R.id.recyclerView_room);
        Screens.waitFor(() -> rooms.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("101", "103"), rows(rooms));

        Activity form = tapRoom(chose, rooms, "103");
        assertTrue(form instanceof RentRegistActivity);
        Screens.waitFor(() -> text(form, R.id.tv_rent).length() > 0);
        assertEquals("103", text(form, R.id.tv_house_name));
        assertEquals("1000", text(form, R.id.tv_rent));
        // 押1付3 and 每期固定5号 come from the seeded deposit number 1, payment number 3 and pay day 5.
        assertEquals("押1付3", text(form, R.id.tv_pay_type));
        assertEquals("每期固定5号", text(form, R.id.tv_rent_day));

        // The picker is still on the back stack, so its search button can be tapped after the form
        // has opened.
        Screens.tap(chose, R.id.tv_search);
        Activity search = next(chose);
        assertTrue(search instanceof SearchRoomnumActivity);
        Screens.type(search, R.id.et_search, "101");
        RecyclerView found = search.findViewById(R.id.recyclerView);
        // The whole search screen is laid out before the search is run, so its results fill a list
        // that already has a size.
        lay(search.getWindow().getDecorView());
        Screens.tap(search, R.id.tv_toolbar_right);
        // The answer shows on the list already laid out, as a person sees it.
        Screens.waitFor(() -> found.getChildCount() > 0);
        List<String> shown = new ArrayList<>();
        Screens.texts(found, shown);
        assertEquals(Arrays.asList("101"), shown);
        // A search hit opens the same registration form, here for room 101.
        Activity searched = tapRoom(search, found, "101");
        assertEquals("101", text(searched, R.id.tv_house_name));
    }

    @Test
    public void registersTheTenantWithCostsAndShowsTheBillPlan() {
        Activity main = Screens.logIn("master", "13800008201");
        Store.Building building = seed("13800008201", "碧水湾");
        Activity form = openForm(main, "碧水湾1栋", "101");

        // Tenant details come first; the contract type is chosen with rb_new_contract, which the
        // store later records as licence type "1".
        Screens.type(form, R.id.et_phone, "13900008201");
        Screens.type(form, R.id.et_name, "张三");
        Screens.type(form, R.id.et_idnum, "110101199001011234");
        Screens.tap(form, R.id.rb_new_contract);
        pickDate(form, R.id.tv_begin_day, 2027, 3, 5);
        assertEquals("2027-03-05", text(form, R.id.tv_begin_day));
        // rb_add_house_num2 presets a six-month lease: from 2027-03-05 the end becomes 2027-09-05.
        Screens.tap(form, R.id.rb_add_house_num2);
        assertEquals("2027-09-05", text(form, R.id.tv_end_day));
        Screens.tap(form, R.id.tv_toolbar_right);
        Activity costs = next(form);
        assertTrue(costs instanceof CostSettingActivity);

        ExpandableListView groups = costs.findViewById(R.id.lv);
        Screens.waitFor(() -> groups.getExpandableListAdapter() != null);
        lay(groups);
        List<String> shown = new ArrayList<>();
        Screens.texts(groups, shown);
        // Checks that the seeded water price 5 and the default fee names of both groups, periodic
        // and first-payment, are listed.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("周期费用明细", "水费", "5", "物业费", "首期一次性费用明细", "清洁费", "其他押金", "门卡押金")));
        price(groups, "物业费", "100");
        // The water fee gets only a start meter reading of 100, not a price; that reading is
        // stored on the lease.
        fill(groups, "水费", R.id.et_cost_initial, "100");
        price(groups, "清洁费", "50");
        price(groups, "门卡押金", "20");
        // One more monthly fee, added through 添加 of the periodic group.
        lay(groups);
        // Child 0 of the laid-out list is the header of the periodic group, whose add button opens
        // the fee-kind list.
        groups.getChildAt(0).findViewById(R.id.tv_cost_add).performClick();
        Activity add = next(costs);
        ListView kinds = add.findViewById(R.id.lv_money_set);
        Screens.waitFor(() -> kinds.getAdapter() != null);
        for (int i = 0; i < kinds.getAdapter().getCount(); i++) {
            // Items are compared as strings, so a kind list with no 网费 entry would click nothing
            // and the later price call would fail.
            if (kinds.getAdapter().getItem(i).equals("网费")) {
                kinds.performItemClick(null, i, i);
            }
        }
        Screens.tap(add, R.id.tv_toolbar_right);
        // Robolectric does not route results back by itself, so the add screen's result intent is
        // given to the cost screen by hand.
        shadowOf(costs).receiveResult(add.getIntent(), Activity.RESULT_OK, shadowOf(add).getResultIntent());
        price(groups, "网费", "80");
        Screens.tap(costs, R.id.tv_toolbar_right);
        // 网费 has a price but no start reading yet, so saving is refused.
        assertEquals("an added fee needs its start reading", "请填写完整费用信息", toast());
        fill(groups, "网费", R.id.et_cost_initial, "0");
        Screens.tap(costs, R.id.tv_toolbar_right);
        // The cost screen closes only after the lease is saved, and the bill plan is started from
        // it.
        Screens.waitFor(costs::isFinishing);
        Activity plan = next(costs);
        assertTrue(plan instanceof RentRegistBillListActivity);

        // 2 periods of 3 months: rent 3000, 物业费 300 and 网费 240 each; the first adds the
        // deposit (1000 + 门卡押金 20) and 清洁费 50.
        assertEquals("8150.00", text(plan, R.id.tv_all_money));
        assertEquals("押金:1020.00", text(plan, R.id.tv_deposit));
        // The first period runs from the start day to the day before the next one, 2027-06-04; the
        // last period ends on the lease end, 2027-09-05.
        assertEquals("首期 2027-03-05", text(plan, R.id.tv_date));
        RecyclerView periods = plan.findViewById(R.id.recyclerView);
        List<String> rows = rows(periods);
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("1期", "2027-03-05", "2027-06-04", "4610.00",
                "2期", "2027-06-05", "2027-09-05", "3540.00", "房租", "3000.00", "物业费", "300.00", "押金", "1020.00", "清洁费", "50.00")));

        // The newest lease is the last one in the store's list, the one this registration created.
        Store.Lease lease = Screens.server().store.leases.get(Screens.server().store.leases.size() - 1);
        assertEquals(room(building, "101").id, lease.roomId);
        assertEquals("张三", lease.name);
        // Status 6 and licence type "1" are the values this flow stores for an electronic-contract
        // lease.
        assertEquals(6, lease.status);
        assertEquals("1", lease.licenceType);
        assertEquals("the water meter's start reading, for the move-out", "100",
                lease.fees.stream().filter(fee -> fee.name.equals("水费")).findFirst().get().initial);
        int bills = 0;
        for (Store.Bill bill : Screens.server().store.bills) {
            bills += bill.leaseId == lease.id ? 1 : 0;
        }
        // Eight bills match the listed items: five in the first period (房租, 物业费, 网费, 押金, 清洁费) and
        // three in the second.
        assertEquals(8, bills);
        // Saving the lease also marks its room as let, which takes it off the vacant list.
        assertTrue(room(building, "101").rented);
    }

    private static void price(ExpandableListView groups, String fee, String price) {
        fill(groups, fee, R.id.et_cost_price, price);
    }

    /** Types into a field of a fee's row of the cost list (the last row of that name). */
    private static void fill(ExpandableListView groups, String fee, int field, String text) {
        lay(groups);
        // Searching from the bottom up finds the most recently added row first, such as the 网费 row
        // added after the defaults.
        for (int i = groups.getChildCount() - 1; i >= 0; i--) {
            View row = groups.getChildAt(i);
            TextView name = row.findViewById(R.id.tv_cost_name);
            if (name != null && name.getText().toString().equals(fee)) {
                ((TextView) row.findViewById(field)).setText(text);
                return;
            }
        }
        throw new AssertionError("fee not shown: " + fee);
    }

    @Test
    public void aPresetPeriodEndsOnARealDayAndFollowsANewStart() {
        Activity main = Screens.logIn("master", "13800008501");
        seed("13800008501", "明月苑");
        Activity form = openForm(main, "明月苑1栋", "101");
        // A start on the 31st with a one-month preset has to end on a day February has:
        // 2027-02-28.
        pickDate(form, R.id.tv_begin_day, 2027, 1, 31);
        Screens.tap(form, R.id.rb_add_house_num4);
        assertEquals("2027-02-28", text(form, R.id.tv_end_day));
        // Changing the start while a preset is chosen recomputes the end from the new start:
        // 2027-03-05 gives 2027-04-05.
        pickDate(form, R.id.tv_begin_day, 2027, 3, 5);
        assertEquals("2027-04-05", text(form, R.id.tv_end_day));
    }

    @Test
    public void formCatchesMissingFieldsShortLeasesAndATakenRoom() {
        Activity main = Screens.logIn("master", "13800008301");
        Store.Building building = seed("13800008301", "金色家园");
        Activity form = openForm(main, "金色家园1栋", "102");

        // With no start day chosen, both saving and opening the end-day picker are refused with
        // the same toast.
        Screens.tap(form, R.id.tv_toolbar_right);
        assertEquals("请选择开始时间", toast());
        Screens.tap(form, R.id.tv_end_day);
        assertEquals("请选择开始时间", toast());

        pickDate(form, R.id.tv_begin_day, 2027, 3, 5);
        Screens.tap(form, R.id.rb_add_house_num4);
        Screens.type(form, R.id.et_name, "李四");
        Screens.type(form, R.id.et_idnum, "110101199001015678");
        Screens.tap(form, R.id.rb_new_contract);
        Screens.tap(form, R.id.tv_toolbar_right);
        // Every field except the phone is filled, so the missing phone alone triggers the toast.
        assertEquals("no phone", "请填写完整信息", toast());

        Screens.type(form, R.id.et_phone, "13900008301");
        // An end before the start is refused by the minimum-length rule, which also catches leases
        // shorter than a month.
        pickDate(form, R.id.tv_end_day, 2027, 2, 1);
        Screens.tap(form, R.id.tv_toolbar_right);
        assertEquals("end before start", "时间最少间隔1个月", toast());

        pickDate(form, R.id.tv_end_day, 2027, 4, 5);
        Screens.tap(form, R.id.rb_paper_contract);
        Screens.tap(form, R.id.tv_toolbar_right);
        // A paper contract cannot be saved until a file is uploaded.
        assertEquals("请上传纸质合同", toast());
        Screens.tap(form, R.id.tv_up_contract);
        assertTrue(next(form) instanceof AddPaperContractActivity);
        // The other views bound by raw number reach their own cases too.
        Screens.tap(form, R.id.tv_up_id_picture);
        assertTrue(next(form) instanceof ContractAddCardActivity);
        // Each info icon opens a dialog; its title is checked, and its OK button must dismiss it.
        int[] tips = {R.id.img_new_contract, R.id.img_write_contract, R.id.img_rent_day};
        String[] titles = {"电子合同签约", "纸质合同签约场景", "收租日说明"};
        for (int i = 0; i < tips.length; i++) {
            Screens.tap(form, tips[i]);
            Dialog tip = ShadowDialog.getLatestDialog();
            assertEquals(titles[i], ((TextView) tip.findViewById(R.id.dialog_title)).getText().toString());
            tip.findViewById(R.id.dialog_ok).performClick();
            assertFalse(tip.isShowing());
        }
        Screens.tap(form, R.id.tv_contract_example);
        // The contract-example link shows a plain toast, so the raw toast text is read instead of
        // the custom view.
        assertEquals("查看合同模版", ShadowToast.getTextOfLatestToast());

        // Switching back to the electronic contract removes the upload requirement, so the form
        // moves on to costs.
        Screens.tap(form, R.id.rb_new_contract);
        Screens.tap(form, R.id.tv_toolbar_right);
        Activity costs = next(form);
        ExpandableListView groups = costs.findViewById(R.id.lv);
        Screens.waitFor(() -> groups.getExpandableListAdapter() != null);
        // Meanwhile the room is let from another device.
        room(building, "102").rented = true;
        int leases = Screens.server().store.leases.size();
        Screens.tap(costs, R.id.tv_toolbar_right);
        Screens.waitFor(() -> "该房间已出租".equals(toast()));
        // A refused save keeps the cost screen open and adds no lease, so the count stays the
        // same.
        assertFalse(costs.isFinishing());
        assertEquals(leases, Screens.server().store.leases.size());
    }

    /** The phone's gallery: one photo, its file in the _data column. */
    public static class Gallery extends ContentProvider {
        /**
         * Must be set before the provider is queried, since query reads its path for every row it
         * returns.
         */
        static File photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query, whatever its URI, projection or selection, gets the same single row
            // whose _data column holds the photo's path.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data"});
            cursor.addRow(new Object[]{8401, photo.getAbsolutePath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void paperContractIsUploadedAndKeptWithTheLease() throws Exception {
        Activity main = Screens.logIn("master", "13800008401");
        seed("13800008401", "翠湖居");
        Activity form = openForm(main, "翠湖居1栋", "103");
        Screens.type(form, R.id.et_phone, "13900008401");
        Screens.type(form, R.id.et_name, "王五");
        Screens.type(form, R.id.et_idnum, "110101199001019999");
        Screens.tap(form, R.id.rb_paper_contract);
        pickDate(form, R.id.tv_begin_day, 2027, 5, 10);
        Screens.tap(form, R.id.rb_add_house_num3);

        // The upload screen first asks for a source in a list dialog; item 0 leads to an
        // ACTION_PICK intent for the album.
        Screens.tap(form, R.id.tv_up_contract);
        Activity paper = next(form);
        Screens.tap(paper, R.id.rl_paper_contract);
        ListView choices = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(null, 0, 0);
        Intent album;
        // Intents before the album pick, such as permission requests, are skipped until the pick
        // action appears.
        do {
            album = shadowOf(paper).getNextStartedActivity();
        } while (!Intent.ACTION_PICK.equals(album.getAction()));
        Uri picked = Uri.parse("content://media/external/images/media/8401");
        Gallery.photo = new File(paper.getCacheDir(), "contract.jpg");
        try (FileOutputStream out = new FileOutputStream(Gallery.photo)) {
            // A small real JPEG is written, so decoding and uploading the picked file has valid
            // image data.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Robolectric.setupContentProvider(Gallery.class, "media");
        // The app's field named QiniuToken must be filled before the photo is returned, because
        // the upload needs it.
        Screens.waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(paper, "QiniuToken") != null);
        shadowOf(paper).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));
        // Save is tapped again on each check until the screen finishes, since the upload completes
        // some time after the pick.
        Screens.waitFor(() -> {
            Screens.tap(paper, R.id.tv_toolbar_right);
            return paper.isFinishing();
        });
        // The upload screen's result goes back to the form, which then shows 已上传.
        shadowOf(form).receiveResult(paper.getIntent(), Activity.RESULT_OK, shadowOf(paper).getResultIntent());
        assertEquals("已上传", text(form, R.id.tv_up_contract));

        Screens.tap(form, R.id.tv_toolbar_right);
        Activity costs = next(form);
        Screens.waitFor(() -> ((ExpandableListView) costs.findViewById(R.id.lv)).getExpandableListAdapter() != null);
        Screens.tap(costs, R.id.tv_toolbar_right);
        Screens.waitFor(costs::isFinishing);
        assertTrue(next(costs) instanceof RentRegistBillListActivity);
        Store.Lease lease = Screens.server().store.leases.get(Screens.server().store.leases.size() - 1);
        assertEquals("王五", lease.name);
        // Licence type "2" marks a paper contract, and the one stored licence is the uploaded
        // file's address.
        assertEquals("2", lease.licenceType);
        assertEquals(1, lease.licences.size());
        assertTrue(lease.licences.get(0), lease.licences.get(0).startsWith("https://img.example/contract/"));
    }
}

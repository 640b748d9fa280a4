/*
 * Runs the meter screens under Robolectric against a StandInServer whose in-memory Store each test
 * seeds directly with buildings, rooms, leases and readings. Each test logs in as a landlord and
 * moves between screens by tapping views and typing into list rows. It then checks the rows on
 * screen and the records the server stored. Seeding helpers hold the server's monitor while they
 * change the store. List checks measure and lay out the RecyclerView by hand so its rows exist,
 * then poll until the expected texts appear.
 */
package com.tordaza.vip.fangdong;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.tordaza.vip.fangdong.module.home.FragmentWatchesAllSet;
import com.tordaza.vip.fangdong.module.home.FragmentWatchesWaterSet;
import com.tordaza.vip.fangdong.module.home.WatchesExpensesSetActivity;
import com.tordaza.vip.fangdong.module.home.WatchesFinishActivity;
import com.tordaza.vip.fangdong.module.home.WatchesHoseAllSetActivity;
import com.tordaza.vip.fangdong.module.home.WatchesHouseListActivity;
import com.tordaza.vip.fangdong.module.home.WatchesRecordFinishActivity;
import com.tordaza.vip.fangdong.module.home.WatchesSetPriceActivity;
import com.tordaza.vip.fangdong.module.home.WatchesSetPriceListActivity;
import com.tordaza.vip.fangdong.module.home.WatchesWaitMakeListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Meters: pick a building, enter this month's readings, set unit prices, make bills from readings. */
@RunWith(RobolectricTestRunner.class)
public class MetersTest {

    /**
     * LocalDate.toString gives ISO yyyy-MM-dd, so the first seven characters are yyyy-MM, the form
     * compared with Reading.month in monthReadings.
     */
    private static final String MONTH = LocalDate.now().toString().substring(0, 7);
    /**
     * The previous calendar month in the same yyyy-MM form. Readings seeded with it act as the
     * earlier period, whose current value becomes this month's last value.
     */
    private static final String LAST_MONTH = LocalDate.now().minusMonths(1).toString().substring(0, 7);

    @Test
    public void pickingABuildingOpensItsMeterReadings() {
        StandInServer server = Screens.server();
        Activity main = Screens.logIn("master", "13811000001");
        // Three rooms with 302 rented gives the expected row of 3 rooms and 2 vacant.
        Store.Building building = building(server, id(server, "13811000001"), "幸福里", "3栋", "301", "302", "303");
        room(server, building, "302").rented = true;
        // A building owned by a different id, offset by 1000. Because the list still shows a
        // single row, only the logged-in owner's buildings are listed.
        building(server, id(server, "13811000001") + 1000, "别家", "9栋", "901");

        Activity houses = houseList(main);
        assertTrue(houses instanceof WatchesHouseListActivity);
        assertRows(houses, "幸福里 3栋 房间数  3 空置  2");

        // The click handler starts the next activity, and idling runs it before Screens.next looks
        // for it.
        rowViews(houses).get(0).performClick();
        Screens.idle();
        Activity readings = Screens.next(houses);
        assertTrue(readings instanceof WatchesExpensesSetActivity);
        // The title joins the tower and building names with no space between them.
        assertEquals("幸福里3栋", text(readings, R.id.tv_toolbar_title));
    }

    @Test
    public void thisMonthsReadingsAreSavedAndTheFinishScreenFollows() {
        StandInServer server = Screens.server();
        Activity main = Screens.logIn("master", "13811000002");
        Store.Building building = building(server, id(server, "13811000002"), "春江", "1栋", "101", "102");
        // Room 101 gets a water reading (type 1) from last month that ended at 120. Its row should
        // show 120 as a fixed last value, while room 102 has no history and keeps an editable last
        // field.
        reading(server, room(server, building, "101"), 1, LAST_MONTH, "100", "120");

        Activity readings = unreadWaterReadings(main);
        View first = rowViews(readings).get(0);
        assertEquals("120", ((TextView) first.findViewById(R.id.tv_lastnum)).getText().toString());
        assertFalse(first.findViewById(R.id.et_lastnum).getVisibility() == View.VISIBLE);
        type(first, R.id.et_nownum, "135");
        View second = rowViews(readings).get(1);
        assertTrue(second.findViewById(R.id.et_lastnum).getVisibility() == View.VISIBLE);
        type(second, R.id.et_lastnum, "50");
        type(second, R.id.et_nownum, "58");
        // The toolbar's right button saves every row of the screen.
        Screens.tap(readings, R.id.tv_toolbar_right);

        Screens.waitFor(readings::isFinishing);
        assertTrue(Screens.next(readings) instanceof WatchesFinishActivity);
        // Room 101 carries 120 over as its last value. Room 102 uses the typed 50, both under
        // expense type 1.
        assertEquals(Arrays.asList("101 1 120 135", "102 1 50 58"), monthReadings(server, building));
    }

    @Test
    public void aReadingLeftEmptyOrBelowTheLastIsCaught() {
        StandInServer server = Screens.server();
        Activity main = Screens.logIn("master", "13811000003");
        Store.Building building = building(server, id(server, "13811000003"), "春江", "2栋", "201", "202");
        reading(server, room(server, building, "201"), 1, LAST_MONTH, "100", "120");

        Activity readings = unreadWaterReadings(main);
        // Saving with the current reading blank must be refused. The wait covers a toast that may
        // be shown after the click returns.
        Screens.tap(readings, R.id.tv_toolbar_right);
        Screens.waitFor(() -> "请填写本期读数".equals(toastText()));

        // 110 is below last month's 120, so it is refused. Then 125 is accepted.
        type(rowViews(readings).get(0), R.id.et_nownum, "110");
        Screens.tap(readings, R.id.tv_toolbar_right);
        assertEquals("本期读数必须大于上期读数", toastText());

        type(rowViews(readings).get(0), R.id.et_nownum, "125");
        Screens.tap(readings, R.id.tv_toolbar_right);
        Screens.waitFor(readings::isFinishing);
        // Only room 201's reading is stored, even though room 202's row was left blank.
        assertEquals(Arrays.asList("201 1 120 125"), monthReadings(server, building));
    }

    @Test
    public void unitPricesAreSavedAndShownWhenReopened() {
        StandInServer server = Screens.server();
        Activity main = Screens.logIn("master", "13811000004");
        Store.Building building = building(server, id(server, "13811000004"), "翠苑", "5栋", "501");

        Activity houses = houseList(main);
        Activity prices = openPrices(houses);
        // Before any price is saved the water field starts empty.
        assertEquals("", text(prices, R.id.et_water));
        Screens.type(prices, R.id.et_water, "3.5");
        Screens.type(prices, R.id.et_eleceric, "1.2");
        // The coal price is still missing, so the save is refused with the incomplete-info toast.
        Screens.tap(prices, R.id.tv_toolbar_right);
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        Screens.type(prices, R.id.et_coal, "4");
        Screens.tap(prices, R.id.tv_toolbar_right);
        Screens.waitFor(prices::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The prices are kept as strings on the seeded building's fields. They are compared as
        // written, so "4" stays "4".
        assertEquals("3.5 1.2 4", building.waterPrices + " " + building.electricPrices + " " + building.coalPrices);

        // Opening the screen again must load the saved prices back into the three fields.
        Activity again = openPrices(houses);
        assertEquals("翠苑5栋", text(again, R.id.tv_toolbar_title));
        assertEquals("3.5", text(again, R.id.et_water));
        assertEquals("1.2", text(again, R.id.et_eleceric));
        assertEquals("4", text(again, R.id.et_coal));
    }

    @Test
    public void billsAreMadeFromTheTickedReadings() {
        StandInServer server = Screens.server();
        Activity main = Screens.logIn("master", "13811000005");
        Store.Building building = building(server, id(server, "13811000005"), "锦绣", "7栋", "701", "702");
        building.waterPrices = "3.5";
        building.electricPrices = "1.2";
        Store.Room tenanted = room(server, building, "701");
        // A lease marks room 701 as rented. Its id is expected on every bill made for that room.
        Store.Lease lease = lease(server, tenanted, 6);
        // Room 701 has water 120→135 and electricity (type 2) 1000→1100. Room 702 has water 50→58,
        // all in this month.
        reading(server, tenanted, 1, MONTH, "120", "135");
        reading(server, tenanted, 2, MONTH, "1000", "1100");
        reading(server, room(server, building, "702"), 1, MONTH, "50", "58");

        Activity houses = houseList(main);
        Screens.tap(houses, R.id.tv_wrate_bill);
        Activity waiting = Screens.next(houses);
        assertTrue(waiting instanceof WatchesWaitMakeListActivity);
        // All three readings of this month are waiting for bills.
        assertRows(waiting, "锦绣7栋 待抄表  3");
        rowViews(waiting).get(0).performClick();
        Screens.idle();
        Activity allSet = Screens.next(waiting);
        assertTrue(allSet instanceof WatchesHoseAllSetActivity);

        View all = page(allSet, FragmentWatchesAllSet.class);
        // Each amount is (current − last) × unit price: (135−120)×3.5 = 52.5, (1100−1000)×1.2 =
        // 120 and (58−50)×3.5 = 28. The water page lists only the two water rows.
        assertRows(all, "701 水费 上期120 本期135 ￥52.5", "701 电费 上期1000 本期1100 ￥120", "702 水费 上期50 本期58 ￥28");
        assertRows(page(allSet, FragmentWatchesWaterSet.class), "701 水费 上期120 本期135 ￥52.5", "702 水费 上期50 本期58 ￥28");

        // Making bills with nothing ticked gives the choose-a-bill toast and creates no bills.
        all.findViewById(R.id.tv_make_order).performClick();
        Screens.idle();
        assertEquals("请选择要生成的账单", toastText());
        // Rows 0 and 1 are room 701's water and electricity readings. Each tick is idled so its
        // handler runs before the next tap.
        rowViews(all).get(0).findViewById(R.id.rb_chose).performClick();
        Screens.idle();
        rowViews(all).get(1).findViewById(R.id.rb_chose).performClick();
        Screens.idle();
        all.findViewById(R.id.tv_make_order).performClick();
        Screens.idle();

        Screens.waitFor(allSet::isFinishing);
        assertTrue(Screens.next(allSet) instanceof WatchesRecordFinishActivity);
        List<String> bills = new ArrayList<>();
        // Collects this building's bills in store order, each with its fee name, amount, lease id
        // and room id.
        for (Store.Bill bill : server.store.bills) {
            if (bill.buildingId == building.id) {
                bills.add(bill.name + " " + bill.value + " " + bill.leaseId + " " + bill.roomId + " " + bill.payTime);
            }
        }
        assertEquals(Arrays.asList("水费 52.5 " + lease.id + " " + tenanted.id + " ", "电费 120 " + lease.id + " " + tenanted.id + " "), bills);

        // Once 701's two readings are billed, only 702's water reading is still waiting.
        Screens.tap(houses, R.id.tv_wrate_bill);
        assertRows(Screens.next(houses), "锦绣7栋 待抄表  1");
    }

    @Test
    public void aBillNeedsTheUnitPriceOfItsFee() {
        StandInServer server = Screens.server();
        Activity main = Screens.logIn("master", "13811000006");
        Store.Building building = building(server, id(server, "13811000006"), "锦绣", "8栋", "801");
        building.waterPrices = "3.5";
        // A type 3 reading is seeded while only the water price is set. Its row shows the gas fee
        // label with an amount of 0.
        reading(server, room(server, building, "801"), 3, MONTH, "10", "20");

        Activity houses = houseList(main);
        Screens.tap(houses, R.id.tv_wrate_bill);
        Activity waiting = Screens.next(houses);
        assertRows(waiting, "锦绣8栋 待抄表  1");
        rowViews(waiting).get(0).performClick();
        Screens.idle();
        Activity allSet = Screens.next(waiting);
        View all = page(allSet, FragmentWatchesAllSet.class);
        assertRows(all, "801 燃气费 上期10 本期20 ￥0");
        // Choose-all ticks the single row. Making bills then stops with a toast asking for the gas
        // unit price.
        all.findViewById(R.id.rb_chose_all).performClick();
        Screens.idle();
        all.findViewById(R.id.tv_make_order).performClick();
        Screens.waitFor(() -> "请先配置燃气费单价".equals(toastText()));
        assertFalse(allSet.isFinishing());
        for (Store.Bill bill : server.store.bills) {
            // No bill may exist for this building after the refusal.
            assertTrue(bill.buildingId != building.id);
        }
    }

    private static int id(StandInServer server, String phone) {
        // Accounts are keyed "role:phone", here the landlord that Screens.logIn signed in.
        return server.accounts.get("master:" + phone).id;
    }

    private static Store.Building building(StandInServer server, int ownerId, String tower, String build, String... rooms) {
        // Holds the server's monitor so the new building and rooms enter the store together, not
        // interleaved with other code that locks the same server.
        synchronized (server) {
            Store.Building building = new Store.Building();
            // Ids come from the store's nextId, which rooms, leases and readings also use below.
            building.id = server.store.nextId();
            building.ownerId = ownerId;
            building.towerName = tower;
            building.buildName = build;
            server.store.buildings.add(building);
            for (String number : rooms) {
                Store.Room room = new Store.Room();
                room.id = server.store.nextId();
                room.buildingId = building.id;
                room.roomNumber = number;
                server.store.rooms.add(room);
            }
            return building;
        }
    }

    private static Store.Room room(StandInServer server, Store.Building building, String number) {
        // Finds the room by building id and number. A missing room fails the test with its number.
        for (Store.Room room : server.store.rooms) {
            if (room.buildingId == building.id && room.roomNumber.equals(number)) {
                return room;
            }
        }
        throw new AssertionError("no room " + number);
    }

    private static Store.Lease lease(StandInServer server, Store.Room room, int status) {
        // Along with the lease the room is flagged as rented, so vacancy counts and bills see the
        // tenancy.
        synchronized (server) {
            Store.Lease lease = new Store.Lease();
            lease.id = server.store.nextId();
            lease.roomId = room.id;
            lease.buildingId = room.buildingId;
            lease.status = status;
            server.store.leases.add(lease);
            room.rented = true;
            return lease;
        }
    }

    /**
     * Adds one reading for the room's building. type is the expense type id (1 water, 2
     * electricity in the tests above), and the month is in yyyy-MM form.
     */
    private static void reading(StandInServer server, Store.Room room, int type, String month, String last, String current) {
        synchronized (server) {
            Store.Reading reading = new Store.Reading();
            reading.id = server.store.nextId();
            reading.buildingId = room.buildingId;
            reading.roomId = room.id;
            reading.expenseTypeId = type;
            reading.month = month;
            reading.lastNumber = last;
            reading.currentNumber = current;
            server.store.readings.add(reading);
        }
    }

    /** This month's readings of the building: "room type last current". */
    private static List<String> monthReadings(StandInServer server, Store.Building building) {
        // Keeps the store's order, so the expected lists follow the order in which readings were
        // added.
        List<String> out = new ArrayList<>();
        synchronized (server) {
            for (Store.Reading reading : server.store.readings) {
                if (reading.buildingId == building.id && reading.month.equals(MONTH)) {
                    out.add(roomNumber(server, reading.roomId) + " " + reading.expenseTypeId + " " + reading.lastNumber + " " + reading.currentNumber);
                }
            }
        }
        return out;
    }

    private static String roomNumber(StandInServer server, int roomId) {
        for (Store.Room room : server.store.rooms) {
            if (room.id == roomId) {
                return room.roomNumber;
            }
        }
        return "";
    }

    /** The meter reading home shortcut. */
    private static Activity houseList(Activity main) {
        // The home screen's meter shortcut opens the house list, which Screens.next returns.
        Screens.tap(main, R.id.tv_home4);
        return Screens.next(main);
    }

    /** From the house list: the building's readings, turned to water and the rooms not read yet. */
    private static Activity unreadWaterReadings(Activity main) {
        Activity houses = houseList(main);
        // Waits for the owner's one building row before clicking it.
        Screens.waitFor(() -> rowViews(houses).size() == 1);
        rowViews(houses).get(0).performClick();
        Screens.idle();
        Activity readings = Screens.next(houses);
        // The activity's arraylist field is set once its data has loaded. Waiting on it by
        // reflection keeps the filter taps from running against an empty screen.
        Screens.waitFor(() -> ReflectionHelpers.getField(readings, "arraylist") != null);
        Screens.tap(readings, R.id.tv_read);
        // Option 1 of the read-state picker. The wait below confirms the rows switched to the
        // editable last-number layout.
        pickOption(1);
        Screens.waitFor(() -> rowViews(readings).size() == 2 && rowViews(readings).get(0).findViewById(R.id.et_lastnum).getVisibility() == View.VISIBLE);
        Screens.tap(readings, R.id.tv_watchestype);
        // Option 0 of the expense-type picker. The wait then needs the fixed last-number text
        // visible in the first row.
        pickOption(0);
        Screens.waitFor(() -> rowViews(readings).size() == 2 && rowViews(readings).get(0).findViewById(R.id.tv_lastnum).getVisibility() == View.VISIBLE);
        assertEquals("水费", text(readings, R.id.tv_watchestype));
        assertEquals("本月未抄", text(readings, R.id.tv_read));
        return readings;
    }

    /** From the house list: the price list, then its only building's price screen. */
    private static Activity openPrices(Activity houses) {
        // The house list's toolbar right button opens the unit price list.
        Screens.tap(houses, R.id.tv_toolbar_right);
        Activity list = Screens.next(houses);
        assertTrue(list instanceof WatchesSetPriceListActivity);
        Screens.waitFor(() -> rowViews(list).size() == 1);
        rowViews(list).get(0).performClick();
        Screens.idle();
        Activity prices = Screens.next(list);
        assertTrue(prices instanceof WatchesSetPriceActivity);
        // The price list closes itself once a building is chosen.
        assertTrue(list.isFinishing());
        return prices;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(View row, int id, String text) {
        ((TextView) row.findViewById(id)).setText(text);
    }

    /** The view of the host's tab page of this fragment class. */
    private static View page(Activity host, Class<? extends Fragment> type) {
        // Returns the first fragment of the class that has a view. Tab pages not yet created have
        // no view and are skipped.
        for (Fragment fragment : ((FragmentActivity) host).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static void assertRows(Activity activity, String... expected) {
        assertRows(activity.getWindow().getDecorView(), expected);
    }

    /** Waits until the list shows these rows, each the texts of a row joined by spaces. */
    private static void assertRows(View screen, String... expected) {
        // Polls until the rows match. If the wait gives up with an AssertionError, assertEquals
        // runs once more so the failure shows expected and actual rows.
        try {
            Screens.waitFor(() -> rows(screen).equals(Arrays.asList(expected)));
        } catch (AssertionError e) {
            assertEquals(Arrays.asList(expected), rows(screen));
        }
    }

    private static List<String> rows(View screen) {
        List<String> rows = new ArrayList<>();
        for (View row : rowViews(screen)) {
            List<String> texts = new ArrayList<>();
            Screens.texts(row, texts);
            // Screens.texts collects the row's texts, which are then joined with single spaces
            // into one string to compare.
            rows.add(String.join(" ", texts));
        }
        return rows;
    }

    private static List<View> rowViews(Activity activity) {
        return rowViews(activity.getWindow().getDecorView());
    }

    /** The rows of the screen's list, laid out as on a phone screen. */
    private static List<View> rowViews(View screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The list is measured at 1080 px wide and up to 5000 px tall, so the RecyclerView creates
        // its child rows without a real window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        // The height is at least 1, so an empty list of measured height 0 is still laid out.
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1));
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only children of view type 0 count as rows. Children of any other type are skipped.
            if (list.getChildViewHolder(list.getChildAt(i)).getItemViewType() == 0) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    private static void pickOption(int index) {
        // Sets the first NumberPicker in the latest dialog to the index and confirms with the
        // positive button, then idles so the choice is applied.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(dialog.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(index);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    private static void wheels(View view, List<NumberPicker> out) {
        // Depth-first walk that gathers every NumberPicker under the view in layout order.
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The text of the latest toast, the app's own toast layout included. */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast was shown yet. waitFor lambdas compare with
        // "...".equals(...), which is false for null.
        if (toast == null) {
            return null;
        }
        // The app's own toast layout puts its message in toast_content. Other toasts fall back to
        // Robolectric's recorded text.
        if (toast.getView() != null && toast.getView().findViewById(R.id.toast_content) != null) {
            return ((TextView) toast.getView().findViewById(R.id.toast_content)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}

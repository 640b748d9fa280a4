/*
 * Drives the tenant screens of a room through Robolectric against a StandInServer. Most tests log
 * in as a master with their own phone number, then write a building, room and lease straight into
 * `server.store`. After that they open the screens as a user would, through the rooms list and the
 * room card, and check both the texts shown and the records the server keeps. Answers from the
 * server arrive on the main thread, so each check of loaded data goes through `Screens.waitFor`. A
 * result that one screen sets for another is handed over by hand in `returnResult`.
 */
package com.tordaza.vip.fangdong;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaza.vip.fangdong.module.home.RentRegistActivity;
import com.tordaza.vip.fangdong.module.house.ExpensesAddActivity;
import com.tordaza.vip.fangdong.module.house.ExpensesChooseActivity;
import com.tordaza.vip.fangdong.module.house.TenanBillClearDetailActivity;
import com.tordaza.vip.fangdong.module.house.TenanBillDetailActivity;
import com.tordaza.vip.fangdong.module.house.TenantActivity;
import com.tordaza.vip.fangdong.module.house.TenantAddActivity;
import com.tordaza.vip.fangdong.module.house.TenantBillActivity;
import com.tordaza.vip.fangdong.module.house.TenantBillExpenseEditActivity;
import com.tordaza.vip.fangdong.module.house.TenantBillReadActivity;
import com.tordaza.vip.fangdong.module.house.TenantNewBillActivity;
import com.tordaza.vip.fangdong.module.house.TenantSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tenants of a room: room card, publish, co-tenants, monthly bills, the success page. */
@RunWith(RobolectricTestRunner.class)
public class TenantTest {

    @Test
    public void roomCardShowsTheRoomAndPublishesAndWithdrawsIt() {
        StandInServer server = Screens.server();
        // `building()` looks the account up as "master:" plus this phone, so the same number must
        // be passed to it below.
        Screens.logIn("master", "13700000701");
        // A vacant room (`rented` false): its card offers 招租. `room()` fixes rent 1500 and one
        // room, hall and toilet, which give the texts checked next.
        Store.Room room = room(server, building(server, "13700000701", true), "101", false);

        // Check "1" opens the list as for an approved building; the test at the end passes "2" to
        // see the blocked case.
        Activity card = roomCard(room, "1");
        assertEquals("101", text(card, R.id.tv_tenant_room_num));
        assertEquals("1室1厅1卫", text(card, R.id.tv_tenant_room_num_house_type));
        assertEquals("1500元/月", text(card, R.id.tv_tenant_room_num_house_rent));
        assertEquals("招租", text(card, R.id.tv_tenant_room_num_house_status));

        // Tapping the status publishes the room; the label becomes 下架 only once the server has
        // answered.
        Screens.tap(card, R.id.tv_tenant_room_num_house_status);
        Screens.waitFor(() -> text(card, R.id.tv_tenant_room_num_house_status).equals("下架"));
        // Read from the store's own Room object, which the server changed while handling the tap.
        assertTrue(room.published);

        Screens.tap(card, R.id.tv_tenant_room_num_house_status);
        Screens.waitFor(() -> text(card, R.id.tv_tenant_room_num_house_status).equals("招租"));
        assertFalse(room.published);
        // On a vacant room the add row opens rent registration, not `TenantAddActivity` as on a
        // rented one.
        Screens.tap(card, R.id.rl_add_tenant);
        assertTrue(Screens.next(card) instanceof RentRegistActivity);

        // Listed again, the vacant room's card offers to withdraw it.
        room.published = true;
        // A newly opened card reads `published` afresh, so the flag set directly in the store
        // shows up here.
        assertEquals("下架", text(roomCard(room, "1"), R.id.tv_tenant_room_num_house_status));
    }

    @Test
    public void coTenantAddedToARentedRoomIsListedOnTheRoomCard() {
        StandInServer server = Screens.server();
        Screens.logIn("master", "13700000702");
        Store.Room room = room(server, building(server, "13700000702", true), "102", true);
        // The lease's holder is the first name the card lists once its tenants have loaded.
        lease(server, room, "李四", 3);

        Activity card = roomCard(room, "1");
        // The tenant list loads after the card opens, so the name is waited for, not read at once.
        Screens.waitFor(() -> shown(card).contains("李四"));
        Screens.tap(card, R.id.rl_add_tenant);
        Activity add = Screens.next(card);
        assertTrue(add instanceof TenantAddActivity);
        Screens.type(add, R.id.et_name, "赵六");
        Screens.type(add, R.id.et_idnum, "110101199001011234");
        Screens.type(add, R.id.et_phone, "13900000702");
        // Each picker (sex, start, end) is confirmed with its preset value; the checks below show
        // those are 男, stored as sex 1, and today as the start date.
        Screens.tap(add, R.id.tv_sex);
        submitDialog();
        Screens.tap(add, R.id.tv_start_time);
        submitDialog();
        Screens.tap(add, R.id.tv_end_time);
        submitDialog();
        assertEquals("男", text(add, R.id.tv_sex));
        Screens.tap(add, R.id.tv_toolbar_right);
        // The screen closes only after the server accepts the new renter.
        Screens.waitFor(add::isFinishing);

        // The renter just added is taken as the last entry of the store's list.
        Store.Customer renter = server.store.customers.get(server.store.customers.size() - 1);
        assertEquals("赵六", renter.name);
        assertEquals(1, renter.sex);
        assertEquals(LocalDate.now().toString(), renter.startDate);
        Activity again = roomCard(room, "1");
        Screens.waitFor(() -> shown(again).contains("赵六"));
        assertTrue(shown(again).contains("李四"));
    }

    @Test
    public void tenantBillsListAddAMonthShowItsDetailAndTheCheckout() {
        StandInServer server = Screens.server();
        Screens.logIn("master", "13700000703");
        Store.Building building = building(server, "13700000703", true);
        // Water at 5 per unit, and a lease fee with `calType` "2" and start reading 4. The first
        // bill's water is therefore (end − 4) × 5.
        building.waterPrices = "5";
        Store.Room room = room(server, building, "103", true);
        Store.Lease lease = lease(server, room, "王五", 3);
        Store.Fee water = new Store.Fee();
        water.calType = "2";
        water.initial = "4";
        lease.fees.add(water);

        // The order owner's row on the room card opens his bills.
        Activity card = roomCard(room, "1");
        Screens.waitFor(() -> shown(card).contains("王五"));
        // Row 0 of the tenant list is the order owner, 王五.
        clickRow(card, R.id.recyclerview_tenant2, 0);
        Activity bills = Screens.next(card);
        assertTrue(bills instanceof TenantBillActivity);
        Screens.waitFor(() -> text(bills, R.id.tv_tenant_bill_name2).equals("王五"));

        // A new month: the date, the water reading, and one more fee.
        Screens.tap(bills, R.id.rl_add_tenant);
        Activity newBill = Screens.next(bills);
        assertTrue(newBill instanceof TenantNewBillActivity);
        Screens.waitFor(() -> text(newBill, R.id.tv_tenant_new_bill_room_num).equals("王五 103"));
        // The rent field starts at the lease's rent, copied from the room's 1500.
        assertEquals("1500", text(newBill, R.id.et_tenant_new_bill_money));
        Screens.tap(newBill, R.id.tv_tenant_new_bill_time);
        // The date picker is confirmed at today, which is why `saved.time` below is today.
        submitDialog();
        // Row 0 of the bill's fee list is the water fee seeded in `lease.fees`.
        clickRow(newBill, R.id.recyclerView, 0);
        Activity edit = Screens.next(newBill);
        assertTrue(edit instanceof TenantBillExpenseEditActivity);
        // The first bill's water starts at the lease's start reading.
        assertEquals("4", text(edit, R.id.et_bill_edit_start));
        // With the end reading empty the save is refused with a toast, and the screen stays open.
        Screens.type(edit, R.id.et_bill_edit_end, "");
        Screens.tap(edit, R.id.tv_toolbar_right);
        assertEquals("请填写单价和本期读数", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        Screens.type(edit, R.id.et_bill_edit_end, "20");
        // (20 − 4) × 5 = 80.
        assertEquals("80", text(edit, R.id.tv_bill_edit_total_money));
        Screens.tap(edit, R.id.tv_toolbar_right);
        // The edit screen only finishes; its result reaches the new bill through `returnResult`.
        returnResult(edit, newBill);

        Screens.tap(newBill, R.id.tv_expenses_add);
        Activity addFee = Screens.next(newBill);
        assertTrue(addFee instanceof ExpensesAddActivity);
        Screens.tap(addFee, R.id.tv_expenses_add);
        Activity choose = Screens.next(addFee);
        assertTrue(choose instanceof ExpensesChooseActivity);
        RecyclerView kinds = choose.findViewById(R.id.recyclerView);
        // The kinds come from the server, so the list is waited on until all five are in. Index 4
        // is then 网费.
        Screens.waitFor(() -> ((BaseQuickAdapter<?, ?>) kinds.getAdapter()).getData().size() == 5);
        // The server's periodic kinds: 水费, 电费, 燃气费, 物业费, 网费.
        clickRow(choose, R.id.recyclerView, 4);
        returnResult(choose, addFee);
        assertEquals("网费", text(addFee, R.id.tv_expenses_name));
        assertEquals("元/月", text(addFee, R.id.tv_expenses_unit));
        Screens.type(addFee, R.id.et_expenses_price, "50");
        Screens.tap(addFee, R.id.tv_toolbar_right);
        returnResult(addFee, newBill);
        assertTrue(shown(newBill).contains("网费"));

        Screens.tap(newBill, R.id.tv_toolbar_right);
        Screens.waitFor(newBill::isFinishing);
        Store.MonthBill saved = server.store.monthBills.get(server.store.monthBills.size() - 1);
        assertEquals(LocalDate.now().toString(), saved.time);
        // One item for water and one for 网费.
        assertEquals(2, saved.items.size());

        // The month is listed with its sum and opens its detail and the meter record.
        Activity listed = Screens.open(bills.getIntent());
        // Opened again from the same intent so the list reloads; the month's sum is 1500 + 80 + 50
        // = 1630.
        Screens.waitFor(() -> shown(listed).contains("1630"));
        clickRow(listed, R.id.recyclerview_tenant_bill, 0);
        Activity detail = Screens.next(listed);
        assertTrue(detail instanceof TenanBillDetailActivity);
        Screens.waitFor(() -> text(detail, R.id.tv_tenant_clear_bill_money1).equals("1630"));
        // No `payTime` was set on this month, so it shows as not received.
        assertEquals("未到账", text(detail, R.id.tv_tenant_clear_bill_status));
        assertTrue(shown(detail).contains("水费"));
        Screens.tap(detail, R.id.tv_tenant_clear_bill_below2);
        assertTrue(Screens.next(detail) instanceof TenantBillReadActivity);

        // Once the tenant moves out, the bills show the checkout: the deposit less what is unpaid.
        lease.status = 7;
        // Reopened after the lease's status is set to 7, the bills screen shows the checkout row.
        Activity moving = Screens.open(bills.getIntent());
        Screens.waitFor(() -> moving.findViewById(R.id.rl_tenant_bill).getVisibility() == View.VISIBLE);
        assertEquals("未清算", text(moving, R.id.tv_tenant_bill2));
        Screens.tap(moving, R.id.rl_tenant_bill);
        Activity checkout = Screens.next(moving);
        assertTrue(checkout instanceof TenanBillClearDetailActivity);
        // The deposit of 1500 less the unpaid 1630 gives −130.
        Screens.waitFor(() -> text(checkout, R.id.tv_tenant_clear_bill_money1).equals("-130"));
        // The deposit is `depositNumber` 1 × rent 1500.
        assertEquals("1500", text(checkout, R.id.tv_tenant_clear_bill_money));
    }

    @Test
    public void tenantSuccessPageClosesOnDone() {
        // Opened with no extras: the page only has to show some text and close on its button.
        Activity success = Screens.open(new Intent(RuntimeEnvironment.getApplication(), TenantSuccessActivity.class));
        assertFalse(shown(success).isEmpty());
        Screens.tap(success, R.id.tv_tenant_success);
        assertTrue(success.isFinishing());
    }

    @Test
    public void unapprovedBuildingBlocksTheRoomAndAnEmptyFieldIsCaught() {
        StandInServer server = Screens.server();
        Screens.logIn("master", "13700000704");
        Store.Room room = room(server, building(server, "13700000704", false), "104", true);

        // Check "2" and a building with `pass` false: publishing and adding tenants are both
        // refused.
        Activity card = roomCard(room, "2");
        Screens.tap(card, R.id.tv_tenant_room_num_house_status);
        // This message comes through the app's custom toast layout, so `toast()` reads it from
        // that view.
        assertEquals("房产未审核，或尚未配置收款银行卡", toast());
        Screens.tap(card, R.id.rl_add_tenant);
        Intent started = shadowOf(card).getNextStartedActivity();
        // Nothing of the app's may start; a null intent or one without a component, such as a
        // system screen, passes.
        assertTrue(started == null || started.getComponent() == null);
        assertFalse(room.published);

        // Counted before the attempt so the last check can prove no renter was added.
        int renters = server.store.customers.size();
        // Opened directly with the room id, since the card refuses to open it.
        Activity add = Screens.open(new Intent(card, TenantAddActivity.class).putExtra("roomid", "" + room.id));
        Screens.type(add, R.id.et_name, "钱七");
        Screens.type(add, R.id.et_idnum, "110101199001015678");
        Screens.type(add, R.id.et_phone, "13900000704");
        // Sex and dates are left unpicked, so saving is refused with 请填写完整信息 and nothing is sent.
        Screens.tap(add, R.id.tv_toolbar_right);
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(renters, server.store.customers.size());
    }

    @Test
    public void paidMonthOpensTheEditedBillWithTheTenantsDefaults() {
        StandInServer server = Screens.server();
        Screens.logIn("master", "13700000705");
        Store.Room room = room(server, building(server, "13700000705", true), "105", true);
        Store.Lease lease = lease(server, room, "孙八", 3);
        // A month already paid (`payTime` set), so its detail shows 已到账 and offers editing.
        Store.MonthBill paid = new Store.MonthBill();
        paid.id = server.store.nextId();
        paid.leaseId = lease.id;
        paid.roomId = room.id;
        paid.time = "2026-11-01";
        paid.rent = 1500;
        paid.payTime = "2026-11-02";
        server.store.monthBills.add(paid);

        Activity card = roomCard(room, "1");
        Screens.waitFor(() -> shown(card).contains("孙八"));
        clickRow(card, R.id.recyclerview_tenant2, 0);
        Activity bills = Screens.next(card);
        Screens.waitFor(() -> shown(bills).contains("1500"));
        clickRow(bills, R.id.recyclerview_tenant_bill, 0);
        Activity detail = Screens.next(bills);
        Screens.waitFor(() -> text(detail, R.id.tv_tenant_clear_bill_status).equals("已到账"));
        // On a paid month the toolbar's right button opens the bill editor titled 修改账单.
        Screens.tap(detail, R.id.tv_toolbar_right);
        Activity edit = Screens.next(detail);
        assertEquals("修改账单", text(edit, R.id.tv_toolbar_title));
        Screens.waitFor(() -> text(edit, R.id.tv_tenant_new_bill_room_num).equals("孙八 105"));
    }

    // --- seeds from the other side (buildings and rooms come from the house module's screens) ---

    private static Store.Building building(StandInServer server, String phone, boolean pass) {
        // The owner id comes from an account that must already be stored under "master:" plus the
        // phone.
        Store.Building building = new Store.Building();
        building.id = server.store.nextId();
        building.ownerId = server.accounts.get("master:" + phone).id;
        // The id makes each building's name unique across tests.
        building.buildName = "楼" + building.id;
        building.pass = pass;
        server.store.buildings.add(building);
        return building;
    }

    private static Store.Room room(StandInServer server, Store.Building building, String number, boolean rented) {
        Store.Room room = new Store.Room();
        room.id = server.store.nextId();
        room.buildingId = building.id;
        room.roomNumber = number;
        // Fixed layout and rent, shown on the room card as 1室1厅1卫 and 1500元/月.
        room.room = "1";
        room.hall = "1";
        room.toilet = "1";
        room.rent = "1500";
        room.rented = rented;
        server.store.rooms.add(room);
        return room;
    }

    private static Store.Lease lease(StandInServer server, Store.Room room, String name, int status) {
        Store.Lease lease = new Store.Lease();
        lease.id = server.store.nextId();
        lease.roomId = room.id;
        lease.buildingId = room.buildingId;
        lease.name = name;
        lease.phone = "13600000000";
        // The lease rent is the room's, so new bills start at 1500.
        lease.rent = room.rent;
        // One month's deposit, which sets the checkout's deposit to 1500.
        lease.depositNumber = 1;
        lease.startDate = "2026-01-01";
        lease.endDate = "2027-01-01";
        lease.status = status;
        server.store.leases.add(lease);
        return lease;
    }

    /** The room's card, opened from its building's rooms list (its only room) as a user does. */
    private static Activity roomCard(Store.Room room, String check) {
        // Each seeded building holds one room, so that room is row 0 of the list.
        Activity rooms = Screens.rooms(Screens.server().store.building(room.buildingId), check);
        clickRow(rooms, R.id.recyclerView_config, 0);
        return Screens.next(rooms);
    }

    // --- what a person sees and does ---

    private static String text(Activity activity, int id) {
        // Only for views that are TextViews; any other kind fails the cast.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> shown(Activity activity) {
        List<String> texts = new ArrayList<>();
        Screens.texts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void clickRow(Activity activity, int list, int position) {
        RecyclerView view = activity.findViewById(list);
        // A RecyclerView makes no row views until it is measured and laid out. Without this step
        // `findViewHolderForAdapterPosition` has nothing to return.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        // The position must be among the rows laid out in 1080×1920, or there is no holder to
        // click.
        view.findViewHolderForAdapterPosition(position).itemView.performClick();
        Screens.idle();
    }

    /** Confirms the picker dialog shown last with what it shows. */
    private static void submitDialog() {
        // The last dialog must be an AlertDialog with a positive button; each picker here is
        // confirmed that way.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    /** Hands the result a finished screen set back to the screen that started it. */
    private static void returnResult(Activity finished, Activity caller) {
        // The screen must have called finish, so that the result code and intent it set are final.
        assertTrue(finished.isFinishing());
        // The finished screen's own intent is passed as the request, which the caller's shadow
        // matches to a pending request.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        Screens.idle();
    }

    /** The message of the app's own toast (ToastUtils' custom view). */
    private static String toast() {
        // ToastUtils puts its text inside a custom view, read here by id.
        View view = ShadowToast.getLatestToast().getView();
        return ((TextView) view.findViewById(R.id.toast_content)).getText().toString();
    }
}

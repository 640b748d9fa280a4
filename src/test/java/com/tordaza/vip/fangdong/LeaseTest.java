/*
 * Exercises the landlord's lease workflow against the in-memory server reached through
 * Screens.server(). Each test logs in with its own phone number, then seeds buildings, rooms,
 * leases, bills, fees and bank cards straight into that server's store through the helpers at the
 * end. It walks the screens and checks both the views and the same store objects, whose status,
 * cause and settlement fields the app's actions change. Seeding happens under the server's
 * monitor, and the test keeps the returned references to read them later. Results are polled with
 * Screens.waitFor because they arrive asynchronously.
 */
package com.tordaza.vip.fangdong;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.tordaza.vip.fangdong.module.home.BillDetaileActivity;
import com.tordaza.vip.fangdong.module.home.FragmentHandled;
import com.tordaza.vip.fangdong.module.home.FragmentLeaseBill;
import com.tordaza.vip.fangdong.module.home.FragmentLeaseContract;
import com.tordaza.vip.fangdong.module.home.FragmentLeaseDetaile;
import com.tordaza.vip.fangdong.module.home.FragmentLeaseDetaileOut;
import com.tordaza.vip.fangdong.module.home.FragmentLeaseRenter;
import com.tordaza.vip.fangdong.module.home.FragmentLeaseRenterOut;
import com.tordaza.vip.fangdong.module.home.FragmentUntreated;
import com.tordaza.vip.fangdong.module.home.LeaseAddPeopleActivity;
import com.tordaza.vip.fangdong.module.home.LeaseCancelActivity;
import com.tordaza.vip.fangdong.module.home.LeaseContractSetActivity;
import com.tordaza.vip.fangdong.module.home.LeaseCostSettingActivity;
import com.tordaza.vip.fangdong.module.home.LeaseDetaileOneActivity;
import com.tordaza.vip.fangdong.module.home.LeaseDetaileThreeActivity;
import com.tordaza.vip.fangdong.module.home.LeaseDetaileTwoActivity;
import com.tordaza.vip.fangdong.module.home.LeaseManageActivity;
import com.tordaza.vip.fangdong.module.home.OutRentPayActivity;
import com.tordaza.vip.fangdong.module.home.RentPayFinishActivity;
import com.tordaza.vip.fangdong.module.home.RentRegistBillListActivity;
import com.tordaza.vip.fangdong.module.home.SettlementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lease management: the list, signing requests, active leases, move-out, settlement, retired leases. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class LeaseTest {

    @Test
    public void leaseListShowsRequestsAndHandledLeasesFilteredAndSorted() {
        // A phone number per test gives each test its own landlord account, keyed "master:" plus
        // the phone, so one test's seeded leases do not appear in another's lists.
        String phone = "13810090001";
        Screens.logIn("master", phone);
        Store.Building building = building(phone);
        // One lease per state: statuses 0 and 7 are expected in the untreated tab, 6 and 9 in the
        // handled tab, and the apply times differ so that sort order can be checked.
        Store.Lease signing = lease(building, "李雷", 0, "2026-12-01 09:00");
        lease(building, "韩梅梅", 7, "2026-12-03 09:00");
        lease(building, "王五", 6, "2026-11-20 09:00");
        lease(building, "赵六", 9, "2026-11-10 09:00");
        // The returned lease is the object held in the store, so setting buildingId afterwards
        // moves it out of the landlord's building; it must then show in neither tab, which is why
        // only two untreated names are awaited.
        lease(building, "孙七", 0, "2026-11-11 09:00").buildingId = -1;

        // Logging in again opens a fresh home screen, which loads its counters now that the leases
        // exist.
        Activity home = Screens.logIn("master", phone);
        Screens.waitFor(() -> text(home, R.id.tv_home15).equals("1"));
        assertEquals(Arrays.asList("1", "1", "1"), Arrays.asList(text(home, R.id.tv_home12), text(home, R.id.tv_home13), text(home, R.id.tv_home14)));
        Activity leases = home(home, R.id.ll_lease_manage);
        assertTrue(leases instanceof LeaseManageActivity);
        Fragment untreated = fragment(leases, FragmentUntreated.class);
        // The default order is newest application first: 2026-12-03 comes before 2026-12-01.
        waitForTexts(untreated, "韩梅梅", "李雷");
        assertTrue(texts(untreated).contains("查看退租申请"));
        assertTrue(texts(untreated).contains("查看签约申请"));

        Screens.tap(leases, R.id.tv_toolbar_right);
        // Sorting by ascending time puts the older request first.
        pick(R.id.gv_listview, "按时间正序");
        waitForTexts(untreated, "李雷", "韩梅梅");

        Screens.tap(leases, R.id.tv_toolbar_right);
        // The signing-request filter leaves only the status 0 lease.
        pick(R.id.lv_listview, "签约申请");
        waitForTexts(untreated, "李雷");

        Fragment handled = fragment(leases, FragmentHandled.class);
        Screens.tap(leases, R.id.tv_toolbar_right);
        // Filtered to signed leases, the handled tab keeps only the status 6 lease out of statuses
        // 6 and 9.
        pick(R.id.lv_listview, "签约成功");
        waitForTexts(handled, "王五");
        assertTrue(texts(handled).contains("签约成功"));
        // Only browsing the list must leave the request's status unchanged in the store.
        assertEquals(0, signing.status);
    }


    @Test
    public void acceptingASigningRequestPlansItsBillsAndSignsTheLease() {
        String phone = "13810090002";
        Activity main = Screens.logIn("master", phone);
        // The lease helper gives this request a start of 2027-01-01, an end of 2027-06-30, rent
        // 2000, one month of deposit and three months per payment, which the screens below echo.
        Store.Lease lease = lease(building(phone), "李雷", 0, "2026-12-01 09:00");

        Activity leases = home(main, R.id.ll_lease_manage);
        Fragment untreated = fragment(leases, FragmentUntreated.class);
        waitForTexts(untreated, "李雷");
        Activity request = tapRow(leases, untreated.getView(), "李雷");
        assertTrue(request instanceof LeaseDetaileOneActivity);
        // The pay type label is built from depositNumber 1 and paymentNumber 3 of the seeded
        // lease.
        Screens.waitFor(() -> text(request, R.id.tv_pay_type).equals("押1付3") && text(request, R.id.tv_status).equals("签约申请"));
        assertEquals("2027-01-01", text(request, R.id.tv_start_day));
        assertEquals("想尽快入住", text(request, R.id.tv_content));
        assertEquals(View.VISIBLE, request.findViewById(R.id.ll_button).getVisibility());

        Screens.tap(request, R.id.tv_agreen);
        Activity contract = Screens.next(request);
        assertTrue(contract instanceof LeaseContractSetActivity);
        // The contract screen starts from the end date the tenant asked for.
        assertEquals("2027-06-30", text(contract, R.id.tv_end_day));
        Screens.tap(contract, R.id.tv_toolbar_right);
        Activity costs = Screens.next(contract);
        assertTrue(costs instanceof LeaseCostSettingActivity);
        ExpandableListView groups = (ExpandableListView) costs.findViewById(R.id.lv);
        // Waits until nine cost rows are laid out, and checks only the first three, the metered
        // ones, by name.
        Screens.waitFor(() -> rows(groups, R.id.tv_cost_name).size() == 9);
        assertEquals(Arrays.asList("水费", "电费", "燃气费"), names(rows(groups, R.id.tv_cost_name)).subList(0, 3));
        // The room-missing toast would mean the cost screen could not find the seeded room.
        assertNotEquals("房间不存在", toast());
        ((TextView) rows(groups, R.id.tv_cost_name).get(0).findViewById(R.id.et_cost_initial)).setText("");
        // With the first row's initial value blanked, saving must be refused with the
        // incomplete-costs toast.
        Screens.tap(costs, R.id.tv_toolbar_right);
        assertEquals("请填写完整费用信息", toast());
        // Filling every laid-out row with 100 completes the form.
        for (View row : rows(groups, R.id.tv_cost_name)) {
            ((TextView) row.findViewById(R.id.et_cost_initial)).setText("100");
        }
        Screens.tap(costs, R.id.tv_toolbar_right);
        // Saving finishes the cost screen and opens the bill list asynchronously, hence the wait
        // before Screens.next.
        Screens.waitFor(costs::isFinishing);
        Activity bills = Screens.next(costs);
        assertTrue(bills instanceof RentRegistBillListActivity);
        assertEquals("租约(账单)", text(bills, R.id.tv_toolbar_title));
        // The totals follow the seeded lease: six months at 2000 is 12000, plus a 2000 deposit
        // gives 14000; the first period is three months of rent, 6000, plus the deposit, 8000.
        assertEquals("14000.00", text(bills, R.id.tv_all_money));
        assertEquals("押金:2000.00", text(bills, R.id.tv_deposit));
        assertEquals("首期 2027-01-01", text(bills, R.id.tv_date));
        List<String> shown = new ArrayList<>();
        Screens.texts(bills.findViewById(R.id.recyclerView), shown);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("1期", "2027-01-01", "2027-03-31", "8000.00", "房租", "6000.00", "押金", "2000.00")));
        // Six months paid three at a time gives two periods, so two rows.
        assertEquals(2, ((RecyclerView) bills.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Accepting moves the lease from status 0 to 3.
        assertEquals(3, lease.status);
    }

    @Test
    public void refusingASigningRequestCancelsItWithTheChosenReason() {
        String phone = "13810090003";
        Activity main = Screens.logIn("master", phone);
        Store.Lease lease = lease(building(phone), "李雷", 0, "2026-12-01 09:00");

        Activity leases = home(main, R.id.ll_lease_manage);
        Fragment untreated = fragment(leases, FragmentUntreated.class);
        waitForTexts(untreated, "李雷");
        Activity request = tapRow(leases, untreated.getView(), "李雷");
        Screens.tap(request, R.id.tv_cancel);
        // The confirm dialog is the latest one shown; its OK view is clicked directly, and
        // Screens.idle lets the click start the cancel screen.
        Dialog sure = ShadowDialog.getLatestDialog();
        assertEquals("您确定要取消租客的租约申请吗", ((TextView) sure.findViewById(R.id.dialog_body)).getText().toString());
        sure.findViewById(R.id.dialog_ok).performClick();
        Screens.idle();
        Activity cancel = Screens.next(request);
        assertTrue(cancel instanceof LeaseCancelActivity);
        RecyclerView reasons = (RecyclerView) cancel.findViewById(R.id.recyclerView);
        Screens.waitFor(() -> reasons.getChildCount() == 4);
        // The reason is found by its text rather than by its position among the four.
        View reason = rowWith(reasons, "价格未谈妥");
        reason.findViewById(R.id.rb_chose).performClick();
        Screens.idle();
        Screens.tap(cancel, R.id.tv_toolbar_right);
        Screens.waitFor(cancel::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // Cancelling sets status 2 and stores the chosen reason's text as the owner's cause.
        assertEquals(2, lease.status);
        assertEquals("价格未谈妥", lease.ownerCancelCause);

        // The list is reopened from the main screen; the refused lease now sits under handled as
        // voided and shows its reason with no action buttons.
        Activity again = home(main, R.id.ll_lease_manage);
        Fragment handled = handledTab(again);
        Screens.waitFor(() -> texts(handled).contains("已作废"));
        Activity refused = tapRow(again, handled.getView(), "李雷");
        Screens.waitFor(() -> text(refused, R.id.tv_content).equals("价格未谈妥"));
        assertEquals("作废原因", text(refused, R.id.tv_result));
        assertEquals(View.GONE, refused.findViewById(R.id.ll_button).getVisibility());
    }


    @Test
    public void anActiveLeaseShowsItsDetailsRentersBillsAndContract() {
        String phone = "13810090004";
        Activity main = Screens.logIn("master", phone);
        Store.Lease lease = lease(building(phone), "王五", 6, "2026-11-20 09:00");
        // An empty payTime leaves the rent bill unpaid, while the deposit bill has a pay time and
        // so counts as paid.
        Store.Bill rent = bill(lease, "房租", "6000.00", "");
        bill(lease, "押金", "2000.00", "2026-12-20 10:00");

        Activity leases = home(main, R.id.ll_lease_manage);
        Fragment handled = handledTab(leases);
        Screens.waitFor(() -> texts(handled).contains("王五"));
        Activity detail = tapRow(leases, handled.getView(), "王五");
        assertTrue(detail instanceof LeaseDetaileTwoActivity);
        Screens.waitFor(() -> text(detail, R.id.tv_status).equals("签约成功"));
        assertEquals("1", text(detail, R.id.tv_people_num));
        Fragment details = fragment(detail, FragmentLeaseDetaile.class);
        Screens.waitFor(() -> texts(details).contains("押1付3"));
        // The room number is "10" followed by the room id, as the lease helper builds it.
        assertTrue(texts(details).containsAll(Arrays.asList("阳光花园 1栋 10" + lease.roomId, "2000/月", "留言", "想尽快入住")));

        Fragment renters = tab(detail, 1, FragmentLeaseRenter.class);
        Screens.waitFor(() -> texts(renters).contains(lease.phone));
        assertTrue(texts(renters).containsAll(Arrays.asList("王五", "男", "110101199001011234")));
        renters.getView().findViewById(R.id.tv_add_people).performClick();
        Screens.idle();
        Activity add = Screens.next(detail);
        assertTrue(add instanceof LeaseAddPeopleActivity);
        // Saving the empty form must be refused first.
        Screens.tap(add, R.id.tv_toolbar_right);
        assertEquals("请完善入住资料", ShadowToast.getTextOfLatestToast());
        Screens.type(add, R.id.et_name, "王小五");
        Screens.type(add, R.id.et_idnum, "110101201001011238");
        Screens.type(add, R.id.et_phone, "13900001111");
        // Each picker is opened and confirmed with its preselected value; the sex picker's default
        // is expected to be male.
        for (int picker : new int[]{R.id.tv_sex, R.id.tv_in_day, R.id.tv_out_day}) {
            Screens.tap(add, picker);
            confirmPicker();
        }
        assertEquals("男", text(add, R.id.tv_sex));
        Screens.tap(add, R.id.tv_toolbar_right);
        Screens.waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The test selects another tab and then the renters tab again before it waits for the new
        // co-tenant in the list.
        tab(detail, 0, FragmentLeaseDetaile.class);
        tab(detail, 1, FragmentLeaseRenter.class);
        Screens.waitFor(() -> texts(renters).contains("王小五"));
        // Tapping the co-tenant's row removes it; afterwards the store holds no customer record
        // for this lease, because the lease's own tenant is not stored as a customer.
        rowWith((RecyclerView) renters.getView().findViewById(R.id.recyclerView), "王小五").performClick();
        Screens.waitFor(() -> !texts(renters).contains("王小五"));
        assertTrue(server().store.customers.stream().noneMatch(c -> c.leaseId == lease.id));

        // Bills are grouped by period, and each period's row holds a nested list with one row per
        // bill.
        Fragment bills = tab(detail, 2, FragmentLeaseBill.class);
        Screens.waitFor(() -> texts(bills).contains("1期"));
        assertTrue(texts(bills).containsAll(Arrays.asList("房租", "6000.00", "未收款", "押金", "2000.00", "已收款")));
        View unpaid = rowWith((RecyclerView) bills.getView().findViewById(R.id.recyclerView), "1期");
        // The unpaid bill's button starts the bill detail screen; the test reads the started
        // intent from the application shadow without opening it, and expects the bill id in it as
        // a string extra.
        rowWith((RecyclerView) unpaid.findViewById(R.id.recyclerView), "未收款").findViewById(R.id.ll_btn).performClick();
        Intent bill = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BillDetaileActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals("" + rent.id, bill.getStringExtra("getid"));

        Fragment contract = tab(detail, 3, FragmentLeaseContract.class);
        Intent web = null;
        // The contract row is clicked again until a started intent carries a url extra, up to 500
        // tries with a 20 ms sleep each, so the contract link has time to load.
        for (int i = 0; i < 500 && (web == null || web.getStringExtra("url") == null); i++) {
            Screens.idle();
            contract.getView().findViewById(R.id.ll_contract).performClick();
            web = shadowOf(detail).getNextStartedActivity();
            sleep();
        }
        // Opens the web screen from that intent and checks that the URL it loads is built from the
        // lease id.
        Activity page = Screens.open(web);
        assertTrue(page instanceof X5WebActivity);
        assertEquals("https://api.rental.example/lease/contract?id=" + lease.id,
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }


    @Test
    public void approvingAMoveOutRequestStartsTheMoveOut() {
        String phone = "13810090005";
        Activity main = Screens.logIn("master", phone);
        // Status 7 is a move-out request; the cause and date are set here as the tenant's side
        // would leave them.
        Store.Lease lease = lease(building(phone), "韩梅梅", 7, "2026-12-03 09:00");
        lease.retireCause = "工作调动";
        lease.retireTime = "2027-03-15";

        Activity leases = home(main, R.id.ll_lease_manage);
        Fragment untreated = fragment(leases, FragmentUntreated.class);
        waitForTexts(untreated, "韩梅梅");
        assertTrue(texts(untreated).contains("工作调动"));
        Activity detail = tapRow(leases, untreated.getView(), "韩梅梅");
        // The detail counts as loaded once the toolbar's right action reads approve.
        Screens.waitFor(() -> text(detail, R.id.tv_toolbar_right).equals("同意"));
        assertEquals("退租申请", text(detail, R.id.tv_status));
        Fragment details = fragment(detail, FragmentLeaseDetaile.class);
        Screens.waitFor(() -> texts(details).contains("工作调动"));
        assertTrue(texts(details).containsAll(Arrays.asList("退租原因", "2027-03-15")));

        Screens.tap(detail, R.id.tv_toolbar_right);
        Screens.waitFor(detail::isFinishing);
        assertEquals("已同意退房申请", ShadowToast.getTextOfLatestToast());
        // Approving moves the lease from status 7 to 8.
        assertEquals(8, lease.status);
    }

    /**
     * A taller screen, so that all the meter rows are laid out as RecyclerView children, which
     * rowWith and getChildCount rely on.
     */
    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void settlingAMoveOutChargesTheMetersAndPaysWithTheBanksCode() {
        String phone = "13810090006";
        Activity main = Screens.logIn("master", phone);
        // Status 8 is a lease moving out; it gets three confirmed fees and a paid rent bill.
        Store.Lease lease = lease(building(phone), "赵六", 8, "2026-12-05 09:00");
        lease.retireTime = "2027-03-15";
        // The arguments after the name are calType, unit price and initial reading.
        fee(lease, "水费", "2", "3.5", "100");
        fee(lease, "电费", "3", "1.2", "500");
        fee(lease, "燃气费", "4", "4", "20");
        bill(lease, "房租", "6000.00", "2026-12-20 10:00");
        // Pay codes are looked up by this card's bankMobile.
        Store.BankCard card = card(phone, "13700001111");

        Activity leases = home(main, R.id.ll_lease_manage);
        Fragment handled = handledTab(leases);
        Screens.waitFor(() -> texts(handled).contains("退房中"));
        Activity detail = tapRow(leases, handled.getView(), "赵六");
        Screens.waitFor(() -> text(detail, R.id.tv_toolbar_right).equals("结算"));
        Screens.tap(detail, R.id.tv_toolbar_right);
        Activity settle = Screens.next(detail);
        assertTrue(settle instanceof SettlementActivity);
        Screens.waitFor(() -> text(settle, R.id.tv_deposit).equals("2000.00"));
        assertEquals("1066.67", text(settle, R.id.tv_rent));
        Screens.tap(settle, R.id.tv_deposit_detaile);
        assertEquals("押金总计:2000.00", dialogBody());
        Screens.tap(settle, R.id.tv_rent_detaile);
        assertTrue(dialogBody().startsWith("房租总计:1066.67"));

        RecyclerView meters = (RecyclerView) settle.findViewById(R.id.rv_cost);
        Screens.waitFor(() -> meters.getChildCount() == 3);
        // Each charge is the reading minus the initial reading, times the price: water (120 − 100)
        // × 3.5 = 70.00, electricity (545 − 500) × 1.2 = 54.00, gas (23 − 20) × 4 = 12.00.
        String[][] readings = {{"水费", "120"}, {"电费", "545"}, {"燃气费", "23"}};
        for (String[] reading : readings) {
            ((TextView) rowWith(meters, reading[0]).findViewById(R.id.et_num)).setText(reading[1]);
        }
        assertEquals("70.00", text(settle, R.id.tv_water));
        assertEquals("54.00", text(settle, R.id.tv_electric));
        assertEquals("12.00", text(settle, R.id.tv_gas));
        // Deposit 2000.00 + rent 1066.67 + 70.00 + 54.00 + 12.00 = 3202.67.
        assertEquals("3202.67", text(settle, R.id.tv_all_money));
        Screens.tap(settle, R.id.tv_toolbar_right);
        Screens.waitFor(settle::isFinishing);

        Activity pay = Screens.next(settle);
        assertTrue(pay instanceof OutRentPayActivity);
        Screens.waitFor(() -> text(pay, R.id.tv_all_money).equals("￥3202.67"));
        assertEquals("需支付手续费￥3.2元", text(pay, R.id.tv_charge));
        // The card's 16 digits show as twelve stars and the last four.
        assertEquals("************1234", text(pay, R.id.tv_bank_num));
        StandInServer server = server();
        Screens.tap(pay, R.id.tv_sure);
        Screens.waitFor(() -> server.smsCode(card.bankMobile) != null);
        String code = server.smsCode(card.bankMobile);
        // Types a six-digit code that cannot equal the one sent, so the wrong-code toast must
        // appear and the status must stay at 8.
        typePayCode(code.equals("000000") ? "111111" : "000000");
        Screens.waitFor(() -> "验证码错误".equals(toast()));
        assertEquals(8, lease.status);

        Screens.tap(pay, R.id.tv_sure);
        // Each attempt issues a new code, and the wait makes sure the new one is read rather than
        // the previous one.
        Screens.waitFor(() -> !code.equals(server.smsCode(card.bankMobile)));
        String second = server.smsCode(card.bankMobile);
        typePayCode(second);
        // A correct code while the lease is not yet in paidLeases gives the unfinished-payment
        // toast.
        Screens.waitFor(() -> "支付未完成".equals(toast()));
        assertEquals(8, lease.status);

        // Adding the lease to paidLeases lets the third attempt complete.
        server.store.paidLeases.add(lease.id);
        Screens.tap(pay, R.id.tv_sure);
        Screens.waitFor(() -> !second.equals(server.smsCode(card.bankMobile)));
        typePayCode(server.smsCode(card.bankMobile));
        Screens.waitFor(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Activity done = Screens.next(pay);
        assertTrue(done instanceof RentPayFinishActivity);
        assertEquals("退租结算支付成功", text(done, R.id.tv_finish_msg));
        assertEquals(9, lease.status);
        // The settlement lines are recorded in this order: the three meters, then the deposit,
        // then the rent.
        assertEquals(Arrays.asList("水费", "电费", "燃气费", "押金", "房租"), lease.settlement.stream().map(b -> b.name).collect(Collectors.toList()));
    }

    @Test
    public void aRetiredLeaseShowsItsSettlementAndRenters() {
        String phone = "13810090007";
        Activity main = Screens.logIn("master", phone);
        Store.Lease lease = lease(building(phone), "孙七", 9, "2026-10-05 09:00");
        // Status 9 is a retired lease; its settlement line and its co-tenant go straight into the
        // store, since no move-out is run in this test.
        lease.retireTime = "2027-03-15";
        Store.Bill water = new Store.Bill();
        water.name = "水费";
        water.value = "70.00";
        lease.settlement.add(water);
        Store.Customer customer = new Store.Customer();
        customer.id = server().store.nextId();
        // Customers are tied to a lease only through leaseId.
        customer.leaseId = lease.id;
        customer.name = "孙小七";
        server().store.customers.add(customer);

        Activity leases = home(main, R.id.ll_lease_manage);
        Fragment handled = handledTab(leases);
        Screens.waitFor(() -> texts(handled).contains("已退房"));
        Activity retired = tapRow(leases, handled.getView(), "孙七");
        assertTrue(retired instanceof LeaseDetaileThreeActivity);
        Fragment settlement = fragment(retired, FragmentLeaseDetaileOut.class);
        Screens.waitFor(() -> texts(settlement).contains("70.00"));
        assertTrue(texts(settlement).containsAll(Arrays.asList("水费", "2027-03-15", "押1付3", "2000/月")));
        Fragment renters = tab(retired, 1, FragmentLeaseRenterOut.class);
        Screens.waitFor(() -> texts(renters).contains("孙小七"));
        // The renters page lists both the lease's own tenant and the co-tenant.
        assertTrue(texts(renters).contains("孙七"));
    }


    /**
     * The taller screen lets all three meter rows be laid out.
     */
    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void aMeterReadingBelowTheLastOneOrABadCoTenantIsRefused() {
        String phone = "13810090008";
        Screens.logIn("master", phone);
        Store.Lease moving = lease(building(phone), "周八", 8, "2026-12-05 09:00");
        fee(moving, "水费", "2", "3.5", "100");
        // The settlement screen is opened directly, with the lease id passed as a string extra.
        Activity settle = Screens.open(new Intent(RuntimeEnvironment.getApplication(), SettlementActivity.class).putExtra("leaseid", "" + moving.id));
        RecyclerView meters = (RecyclerView) settle.findViewById(R.id.rv_cost);
        Screens.waitFor(() -> meters.getChildCount() == 3);
        // The water reading 90 is below the initial 100, so saving must be refused.
        String[][] readings = {{"水费", "90"}, {"电费", "10"}, {"燃气费", "10"}};
        for (String[] reading : readings) {
            ((TextView) rowWith(meters, reading[0]).findViewById(R.id.et_num)).setText(reading[1]);
        }
        Screens.tap(settle, R.id.tv_toolbar_right);
        Screens.waitFor(() -> "水费读数不能小于上次读数".equals(toast()));
        // A refused reading leaves the settlement empty and the screen open.
        assertTrue(moving.settlement.isEmpty());
        assertFalse(settle.isFinishing());

        Store.Lease signed = lease(building(phone), "吴九", 6, "2026-12-06 09:00");
        Activity add = Screens.open(new Intent(RuntimeEnvironment.getApplication(), LeaseAddPeopleActivity.class).putExtra("leaseid", "" + signed.id));
        Screens.type(add, R.id.et_name, "吴小九");
        // A four-digit ID number fails the format check; the other fields are valid, so that check
        // is what refuses the co-tenant.
        Screens.type(add, R.id.et_idnum, "1101");
        Screens.type(add, R.id.et_phone, "13900002222");
        for (int picker : new int[]{R.id.tv_sex, R.id.tv_in_day, R.id.tv_out_day}) {
            Screens.tap(add, picker);
            confirmPicker();
        }
        Screens.tap(add, R.id.tv_toolbar_right);
        Screens.waitFor(() -> "身份证号格式不正确".equals(toast()));
        assertFalse(add.isFinishing());
        assertTrue(server().store.customers.stream().noneMatch(c -> c.leaseId == signed.id));
    }

    // ---- helpers ----

    /** A fee the lease was confirmed with. */
    private static void fee(Store.Lease lease, String name, String calType, String price, String initial) {
        Store.Fee fee = new Store.Fee();
        // calType doubles as the fee id, so two fees of one lease with the same calType share an
        // id.
        fee.id = Integer.parseInt(calType);
        fee.name = name;
        fee.calType = calType;
        fee.price = price;
        fee.initial = initial;
        lease.fees.add(fee);
    }

    /** A bank card of this landlord, its pay codes texted to bankMobile. */
    private static Store.BankCard card(String phone, String bankMobile) {
        StandInServer server = server();
        synchronized (server) {
            Store.BankCard card = new Store.BankCard();
            card.id = server.store.nextId();
            // The landlord's account must already exist, which means logIn with this phone must
            // have run first.
            card.accountId = server.accounts.get("master:" + phone).id;
            card.bankName = "建设银行";
            card.bankCard = "6217000010001234";
            card.bankMobile = bankMobile;
            card.cardtype = "储蓄卡";
            server.store.bankCards.add(card);
            return card;
        }
    }

    /** The body text of the dialog shown last. */
    private static String dialogBody() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_body)).getText().toString();
    }

    /** Types a code into the pay-code popup shown last. */
    private static void typePayCode(String code) {
        // Waits until the latest popup is showing, since the pay-code popup opens only after a
        // code is requested.
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The whole code is set at once on the pay-password view, and Screens.idle then lets the
        // screen react to it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextView) popup.getContentView().findViewById(R.id.gpv_pay_pwd)).setText(code);
        Screens.idle();
    }

    /** Selects a tab of a tabbed lease screen as a tap on it does; returns its page. */
    private static <T extends Fragment> T tab(Activity activity, int index, Class<T> page) {
        ((TabLayout) activity.findViewById(R.id.mTb)).getTabAt(index).select();
        Screens.idle();
        // Returns the first fragment of that class the activity holds, so it fails if the page was
        // never added.
        return fragment(activity, page);
    }

    /** Confirms the picker dialog shown last with what it shows. */
    private static void confirmPicker() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the positive click lets the chosen value reach its field.
        Screens.idle();
    }

    private static void sleep() {
        try {
            // A short pause between retries of the contract loop.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // An interrupt turns into a test failure.
            throw new AssertionError(e);
        }
    }

    /** A bill of the lease's first period, paid when payTime is set. */
    private static Store.Bill bill(Store.Lease lease, String name, String value, String payTime) {
        StandInServer server = server();
        synchronized (server) {
            Store.Bill bill = new Store.Bill();
            bill.id = server.store.nextId();
            bill.leaseId = lease.id;
            bill.roomId = lease.roomId;
            bill.buildingId = lease.buildingId;
            // Every bill belongs to period 1 and runs from the lease start to 2027-03-31, the
            // first three months of the seeded lease.
            bill.periods = 1;
            bill.name = name;
            bill.value = value;
            bill.payDay = lease.startDate;
            bill.startDate = lease.startDate;
            bill.endDate = "2027-03-31";
            bill.payTime = payTime;
            server.store.bills.add(bill);
            return bill;
        }
    }

    private static StandInServer server() {
        // All helpers share Screens' server, the one whose store the app's actions change.
        return Screens.server();
    }

    /** A building with one room of this landlord, with metered prices. */
    private static Store.Building building(String phone) {
        StandInServer server = server();
        synchronized (server) {
            Store.Building building = new Store.Building();
            building.id = server.store.nextId();
            // The building's owner is the landlord account for this phone; its unit prices 3.5,
            // 1.2 and 4 match the fees used in the settlement tests.
            building.ownerId = server.accounts.get("master:" + phone).id;
            building.towerName = "阳光花园";
            building.buildName = "1栋";
            building.address = "和平路1号";
            building.waterPrices = "3.5";
            building.electricPrices = "1.2";
            building.coalPrices = "4";
            server.store.buildings.add(building);
            return building;
        }
    }

    /** A tenant's lease of a new room in the building, as the tenants' side leaves it. */
    private static Store.Lease lease(Store.Building building, String name, int status, String applyTime) {
        StandInServer server = server();
        synchronized (server) {
            Store.Room room = new Store.Room();
            // Each lease gets a new room of its own, numbered "10" followed by the room id.
            room.id = server.store.nextId();
            room.buildingId = building.id;
            room.roomNumber = "10" + room.id;
            room.rent = "2000";
            server.store.rooms.add(room);
            Store.Lease lease = new Store.Lease();
            lease.id = server.store.nextId();
            lease.roomId = room.id;
            lease.buildingId = building.id;
            lease.name = name;
            // The phone is 139 followed by the lease id padded to eight digits, so id 42 gives
            // 13900000042 and no two leases share a phone.
            lease.phone = "139" + String.format("%08d", lease.id);
            lease.idNumber = "110101199001011234";
            lease.sex = 1;
            lease.startDate = "2027-01-01";
            lease.endDate = "2027-06-30";
            lease.rent = "2000";
            lease.depositNumber = 1;
            lease.paymentNumber = 3;
            lease.status = status;
            lease.applyTime = applyTime;
            lease.remark = "想尽快入住";
            server.store.leases.add(lease);
            return lease;
        }
    }

    /** Taps a shortcut of the home tab and returns the screen it opens. */
    private static Activity home(Activity main, int id) {
        Screens.tap(main, id);
        // Screens.next returns the activity the main screen started.
        return Screens.next(main);
    }

    private static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        // Searches every fragment the support fragment manager holds, hidden or not, and fails
        // when none has the class.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static List<String> texts(Fragment fragment) {
        List<String> texts = new ArrayList<>();
        // Collects every text under the fragment's view through Screens.texts.
        Screens.texts(fragment.getView(), texts);
        return texts;
    }

    /** Waits until the fragment shows these texts, in this order, among its others. */
    private static void waitForTexts(Fragment fragment, String... expected) {
        // Keeps the texts on screen that are among the expected ones, in screen order, and passes
        // only when that list equals expected: for expected A, B, a screen showing A, X, B passes,
        // while B, A or A, B, A keeps waiting.
        Screens.waitFor(() -> {
            List<String> shown = new ArrayList<>();
            for (String text : texts(fragment)) {
                for (String e : expected) {
                    if (e.equals(text)) {
                        shown.add(text);
                    }
                }
            }
            return shown.equals(Arrays.asList(expected));
        });
    }

    /** Picks a label in the filter popup's grid. */
    private static void pick(int grid, String label) {
        // Uses the popup shown most recently; a label matches only an adapter item equal to it as
        // a string.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AdapterView<?> list = (AdapterView<?>) popup.getContentView().findViewById(grid);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i))) {
                // The clicked item's view is built from the adapter rather than taken from the
                // list's children.
                View item = list.getAdapter().getView(i, null, list);
                list.performItemClick(item, i, i);
                Screens.idle();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    /** Opens the lease list's handled tab as a tap on it does. */
    private static Fragment handledTab(Activity leases) {
        ((TabLayout) leases.findViewById(R.id.mTb)).getTabAt(1).select();
        Screens.idle();
        return fragment(leases, FragmentHandled.class);
    }

    /** The text of the latest toast, plain or the app's own (ToastUtils' custom view). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // When the latest toast's view holds a toast_content view, that text is returned;
        // otherwise it falls back to the shadow's plain toast text.
        View custom = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.toast_content);
        return custom != null ? ((TextView) custom).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row of a list that shows this text. */
    private static View rowWith(RecyclerView list, String text) {
        // Only rows attached as children are searched, so a row that has not been laid out cannot
        // be found.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> shown = new ArrayList<>();
            Screens.texts(list.getChildAt(i), shown);
            if (shown.contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the row of the first list under root that shows this text; returns the screen it opens. */
    private static Activity tapRow(Activity from, View root, String text) {
        // The list is the view with id recyclerView found under root.
        RecyclerView list = (RecyclerView) root.findViewById(R.id.recyclerView);
        rowWith(list, text).performClick();
        Screens.idle();
        return Screens.next(from);
    }

    /** The shown rows of an expandable list that hold a view with this id. */
    private static List<View> rows(ExpandableListView list, int id) {
        List<View> rows = new ArrayList<>();
        // Keeps only the children that contain a view with this id.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    private static List<String> names(List<View> rows) {
        List<String> names = new ArrayList<>();
        for (View row : rows) {
            // Each row must hold a tv_cost_name view, as the rows picked by that id do.
            names.add(((TextView) row.findViewById(R.id.tv_cost_name)).getText().toString());
        }
        return names;
    }
}

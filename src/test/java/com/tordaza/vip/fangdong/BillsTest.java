/*
 * Drives the bill, payment, transaction-record and report screens under Robolectric against the
 * server from Screens.server(), whose Store each test fills directly with buildings, rooms, leases
 * and bills before opening screens from the logged-in main activity. Tests that log in use
 * distinct phone numbers, so their records sit under separate owner ids. Checks read shown text,
 * lists laid out by rowViews, dialogs found through ShadowDialog and chart data read by reflection
 * from MPAndroidChart's private fields. Dates are offsets from TODAY, so expected totals do not
 * depend on the run date.
 */
package com.tordaza.vip.fangdong;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.PieChart;
import com.tordaza.vip.fangdong.module.home.BillActivity;
import com.tordaza.vip.fangdong.module.home.BillDetaileActivity;
import com.tordaza.vip.fangdong.module.home.BusinessTableActivity;
import com.tordaza.vip.fangdong.module.home.FragmentReportIncome;
import com.tordaza.vip.fangdong.module.home.FragmentReportPay;
import com.tordaza.vip.fangdong.module.home.LeaseDetaileThreeActivity;
import com.tordaza.vip.fangdong.module.home.ReceivablesSureActivity;
import com.tordaza.vip.fangdong.module.home.ReportActivity;
import com.tordaza.vip.fangdong.module.home.TransactionRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bills and reports: the bill list, a bill's urging and payment, the transaction record, the report. */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {

    /**
     * Taken once when the class loads; every date and total below is derived from it.
     */
    private static final LocalDate TODAY = LocalDate.now();

    @Test
    public void billListFollowsItsTabsDateRangeAndBuilding() {
        StandInServer server = Screens.server();
        Activity main = Screens.logIn("master", "13810000001");
        int me = server.accounts.get("master:13810000001").id;
        Store.Lease zhang = lease(server, me, "阳光花园", "1栋", "101", "张三", 3);
        bill(server, zhang, 1, "租金", "1500", TODAY.minusDays(40), TODAY.minusDays(38));
        bill(server, zhang, 2, "租金", "1500", TODAY.minusDays(10), null);
        bill(server, zhang, 2, "水费", "80", TODAY.plusDays(10), null);
        Store.Lease li = lease(server, me, "绿城", "2栋", "202", "李四", 9);
        bill(server, li, 1, "租金", "2000", TODAY.minusDays(5), TODAY.minusDays(3));
        bill(server, li, 1, "退押金", "500", TODAY.minusDays(3), TODAY.minusDays(3)).expense = true;
        // The owner's bills are zhang's paid 1500, overdue 1500 and future 80, plus li's paid 2000
        // and a 500 refund marked expense; the 999 bill belongs to owner id me + 1000.
        bill(server, lease(server, me + 1000, "别家", "3栋", "303", "王五", 3), 1, "租金", "999", TODAY, null);

        Screens.tap(main, R.id.tv_home3);
        Activity bills = Screens.next(main);
        assertTrue(bills instanceof BillActivity);
        // Totals 5080 = 1500+1500+80+2000, paid 3500 = 1500+2000, unpaid 1580 = 1500+80 show the
        // expense and the other owner's bill are left out.
        waitForTotals(bills, "5080", "3500", "1580");
        assertRows(bills, "阳光花园1栋101 ¥1500", "阳光花园1栋101 ¥1500", "阳光花园1栋101 ¥80", "绿城2栋202 ¥2000");

        // Tab filters: ll_receive is expected to keep the paid rows, ll_no_receive the unpaid,
        // ll_later only the unpaid bill whose pay day passed ten days ago, ll_leave only the bill
        // of the lease in status 9.
        Screens.tap(bills, R.id.ll_receive);
        assertRows(bills, "阳光花园1栋101 ¥1500", "绿城2栋202 ¥2000");
        Screens.tap(bills, R.id.ll_no_receive);
        assertRows(bills, "阳光花园1栋101 ¥1500", "阳光花园1栋101 ¥80");
        Screens.tap(bills, R.id.ll_later);
        assertRows(bills, "阳光花园1栋101 ¥1500");
        Screens.tap(bills, R.id.ll_leave);
        assertRows(bills, "绿城2栋202 ¥2000");

        Screens.tap(bills, R.id.ll_allbill);
        Screens.tap(bills, R.id.tv_data);
        // A range from minus 15 to plus 15 days drops the bill due 40 days ago: total 3580 =
        // 1500+80+2000, paid 2000, unpaid still 1580; the label joins the two ISO dates with a
        // hyphen.
        pickDate(TODAY.minusDays(15));
        pickDate(TODAY.plusDays(15));
        assertEquals(TODAY.minusDays(15) + "-" + TODAY.plusDays(15), text(bills, R.id.tv_data));
        waitForTotals(bills, "3580", "2000", "1580");
        assertRows(bills, "阳光花园1栋101 ¥1500", "阳光花园1栋101 ¥80", "绿城2栋202 ¥2000");

        // Option 1 of the toolbar's one-wheel picker narrows the list to the 绿城 building, so the
        // totals become 2000, 2000 and 0.
        Screens.tap(bills, R.id.tv_toolbar_right);
        pickOption(1);
        waitForTotals(bills, "2000", "2000", "0");
        assertRows(bills, "绿城2栋202 ¥2000");
    }

    @Test
    public void urgingAndRecordingAPaymentReachTheServerAndTheScreens() {
        StandInServer server = Screens.server();
        Activity main = Screens.logIn("master", "13810000002");
        int me = server.accounts.get("master:13810000002").id;
        Store.Lease zhao = lease(server, me, "江南苑", "5栋", "501", "赵六", 3);
        // The phone set on the lease is the one the detail screen must show.
        zhao.phone = "13912345678";
        Store.Bill rent = bill(server, zhao, 1, "租金", "1800", TODAY.plusDays(5), null);
        bill(server, zhao, 1, "水费", "60", TODAY.plusDays(5), null);

        Screens.tap(main, R.id.tv_home3);
        Activity bills = Screens.next(main);
        // Row 0 is expected to be the 1800 rent, as the detail check below confirms.
        Screens.waitFor(() -> rows(bills).size() == 2);
        Activity detail = openRow(bills, 0);
        assertTrue(detail instanceof BillDetaileActivity);
        Screens.waitFor(() -> text(detail, R.id.tv_money_num).equals("1800"));
        assertEquals("赵六", text(detail, R.id.tv_name));
        assertEquals("13912345678", text(detail, R.id.tv_phone));
        assertEquals("未收款", text(detail, R.id.tv_status));

        // Urging asks for confirmation, then must close the detail screen, toast success and raise
        // the bill's reminded count on the server to 1.
        Screens.tap(detail, R.id.tv_urge);
        confirm("您确定要催单吗");
        Screens.waitFor(detail::isFinishing);
        assertEquals("催单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rent.reminded);

        Activity again = openRow(bills, 0);
        Screens.waitFor(() -> text(again, R.id.tv_money_num).equals("1800"));
        // Confirming receipt opens ReceivablesSureActivity showing the amount; the picked date and
        // note must end up as the bill's payTime and comment.
        Screens.tap(again, R.id.tv_sure);
        confirm("您确定要确认收款吗");
        Activity receive = Screens.next(again);
        assertTrue(receive instanceof ReceivablesSureActivity);
        assertEquals("1800", text(receive, R.id.tv_money));
        Screens.tap(receive, R.id.tv_date);
        pickDate(TODAY);
        Screens.type(receive, R.id.et_content, "现金收讫");
        Screens.tap(receive, R.id.tv_toolbar_right);
        Screens.waitFor(receive::isFinishing);
        assertEquals("收款成功", ShadowToast.getTextOfLatestToast());
        assertEquals(TODAY.toString(), rent.payTime);
        assertEquals("现金收讫", rent.comment);

        // Logging in again reloads from the server: the home counters are expected as 1, 1 and
        // ￥1800, and the message tab names the paid rent.
        Activity main2 = Screens.logIn("master", "13810000002");
        Screens.waitFor(() -> text(main2, R.id.tv_home7).equals("1"));
        assertEquals("1", text(main2, R.id.tv_home8));
        assertEquals("￥1800", text(main2, R.id.tv_home9));
        Screens.tap(main2, R.id.rb_message);
        Screens.waitFor(() -> text(main2, R.id.tv_bill_content).equals("租金1800元已收款"));
        Screens.tap(main2, R.id.rb_home);
        Screens.tap(main2, R.id.tv_home3);
        Activity reopened = Screens.next(main2);
        // Totals now 1860 = 1800+60 with 1800 paid and 60 unpaid, and the paid row is expected
        // before the unpaid one.
        waitForTotals(reopened, "1860", "1800", "60");
        Screens.waitFor(() -> rowViews(reopened.findViewById(R.id.recyclerView)).size() == 2);
        List<String> statuses = new ArrayList<>();
        for (View row : rowViews(reopened.findViewById(R.id.recyclerView))) {
            statuses.add(((TextView) row.findViewById(R.id.tv_static)).getText().toString());
        }
        assertEquals(Arrays.asList("已收款", "未收款"), statuses);
    }

    @Test
    public void aPaidBillOffersNoActionsAndAPaymentNeedsADate() {
        StandInServer server = Screens.server();
        Activity main = Screens.logIn("master", "13810000003");
        int me = server.accounts.get("master:13810000003").id;
        Store.Lease qian = lease(server, me, "湖畔", "1栋", "102", "钱七", 3);
        bill(server, qian, 1, "租金", "900", TODAY.minusDays(2), TODAY.minusDays(1));
        Store.Bill water = bill(server, qian, 1, "水费", "40", TODAY.plusDays(3), null);

        Screens.tap(main, R.id.tv_home3);
        Activity bills = Screens.next(main);
        Screens.waitFor(() -> rows(bills).size() == 2);
        // Row 0 is the bill paid yesterday: its paid date shows, and both the action bar
        // (ll_bottom) and the bill-day row are hidden.
        Activity paid = openRow(bills, 0);
        Screens.waitFor(() -> text(paid, R.id.tv_status).equals("已收款"));
        assertEquals(TODAY.minusDays(1).toString(), text(paid, R.id.tv_pay_day));
        assertEquals(View.GONE, paid.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.ll_bill_day).getVisibility());

        Activity detail = openRow(bills, 1);
        Screens.waitFor(() -> text(detail, R.id.tv_money_num).equals("40"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_bottom).getVisibility());
        Screens.tap(detail, R.id.tv_sure);
        confirm("您确定要确认收款吗");
        Activity receive = Screens.next(detail);
        // Submitting before a date is picked must toast a prompt, keep the screen open and leave
        // the bill's payTime empty as created.
        Screens.tap(receive, R.id.tv_toolbar_right);
        assertEquals("请选择收款日期", toastText());
        assertFalse(receive.isFinishing());
        assertEquals("", water.payTime);
    }

    @Test
    public void transactionRecordListsEachPeriodWithItsBills() {
        StandInServer server = Screens.server();
        Activity main = Screens.logIn("master", "13810000004");
        int me = server.accounts.get("master:13810000004").id;
        Store.Lease sun = lease(server, me, "枫林", "2栋", "201", "孙八", 3);
        bill(server, sun, 1, "租金", "1200", TODAY.minusDays(30), TODAY.minusDays(29));
        bill(server, sun, 1, "押金", "1200", TODAY.minusDays(30), TODAY.minusDays(29));
        Store.Bill next = bill(server, sun, 2, "租金", "1200", TODAY.plusDays(1), null);

        // Record rows are periods labelled by tv_type such as 1期, each holding a nested list of
        // that period's bills read as name, amount and status.
        Screens.tap(main, R.id.general_tv_record);
        Activity record = Screens.next(main);
        assertTrue(record instanceof TransactionRecordActivity);
        RecyclerView list = record.findViewById(R.id.recyclerView);
        Screens.waitFor(() -> rowViews(list).size() == 2);
        List<View> periods = rowViews(list);
        assertEquals("1期", ((TextView) periods.get(0).findViewById(R.id.tv_type)).getText().toString());
        assertEquals(Arrays.asList("租金 1200 已收款", "押金 1200 已收款"), subBills(periods.get(0)));
        assertEquals("2期", ((TextView) periods.get(1).findViewById(R.id.tv_type)).getText().toString());
        assertEquals(Arrays.asList("租金 1200 未收款"), subBills(periods.get(1)));

        List<View> unpaid = rowViews(periods.get(1).findViewById(R.id.recyclerView));
        // Tapping the unpaid bill's button must start BillDetaileActivity with the bill id as the
        // string extra "getid"; the intent is read back from the application's shadow.
        unpaid.get(0).findViewById(R.id.ll_btn).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BillDetaileActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(String.valueOf(next.id), started.getStringExtra("getid"));
    }

    @Test
    public void reportShowsYearTotalsChartsAndTheMonthsIncomeAndExpense() {
        StandInServer server = Screens.server();
        Activity main = Screens.logIn("master", "13810000005");
        int me = server.accounts.get("master:13810000005").id;
        Store.Lease zhou = lease(server, me, "星河", "1栋", "101", "周九", 3);
        zhou.startDate = TODAY.minusMonths(2).toString();
        zhou.endDate = TODAY.plusMonths(10).toString();
        // wu's lease is moved under zhou's building id and ended a month ago, while zhou's runs
        // from two months back to ten months ahead.
        Store.Lease wu = lease(server, me, "星河", "1栋", "102", "吴十", 9);
        wu.buildingId = zhou.buildingId;
        wu.startDate = TODAY.minusMonths(8).toString();
        wu.endDate = TODAY.minusMonths(1).toString();
        // A meter bill of the room that no lease carries.
        bill(server, zhou, 1, "水费", "1500", TODAY, TODAY).leaseId = 0;
        // Last month's rent counts in this year's income and in last month's bar, not this
        // month's.
        bill(server, wu, 1, "租金", "1300", TODAY.minusMonths(1), TODAY.minusMonths(1));
        Store.Bill refund = bill(server, wu, 1, "退押金", "500", TODAY, TODAY);
        refund.expense = true;
        // Year income is 1500 + 1300 = 2800 when last month falls in this year, but only 1500 in
        // January; the 500 refund counts as expense.
        String yearIncome = TODAY.minusMonths(1).getYear() == TODAY.getYear() ? "2800" : "1500";

        Screens.tap(main, R.id.ll_report);
        Activity report = Screens.next(main);
        assertTrue(report instanceof ReportActivity);
        Screens.waitFor(() -> text(report, R.id.tv_income).equals("年收入:" + yearIncome));
        assertEquals("年支出:500", text(report, R.id.tv_pay));

        PieChart pie = report.findViewById(R.id.PieChart);
        Screens.waitFor(() -> ReflectionHelpers.getField(pie, "mData") != null);
        // One of the two leases covers this month, so the pie expects 50% with one rented and one
        // unrented slice; slices are sorted so the check does not depend on their order.
        assertEquals("出租率\n50%", centerText(pie));
        List<String> slices = pieSlices(pie);
        slices.sort(null);
        assertEquals(Arrays.asList("已出租 1.0", "未出租 1.0"), slices);

        View bar = report.findViewById(R.id.BarChart);
        Screens.waitFor(() -> ReflectionHelpers.getField(bar, "mData") != null);
        Object[] series = ReflectionHelpers.getField(ReflectionHelpers.getField(bar, "mData"), "mDataSets");
        // Bar entries are indexed from January as 0, so this month is month value minus 1; series
        // 0 is income (1500) and series 1 expense (500).
        int month = TODAY.getMonthValue() - 1;
        assertEquals(1500f, barHeight(series[0], month), 0f);
        assertEquals(500f, barHeight(series[1], month), 0f);

        FragmentReportIncome income = fragment(report, FragmentReportIncome.class);
        Screens.waitFor(() -> rowViews(income.getView().findViewById(R.id.recyclerView)).size() == 1);
        View incomeRow = rowViews(income.getView().findViewById(R.id.recyclerView)).get(0);
        assertEquals(Arrays.asList("星河1栋101 水费", "1500"), texts(incomeRow));
        // The income row's bill has lease id 0, so tapping it must start nothing with a component;
        // the refund row carries wu's lease and must open its details with the "leaseid" extra.
        incomeRow.performClick();
        Intent none = shadowOf(report).getNextStartedActivity();
        assertTrue(none == null || none.getComponent() == null);
        FragmentReportPay pay = fragment(report, FragmentReportPay.class);
        Screens.waitFor(() -> rowViews(pay.getView().findViewById(R.id.recyclerView)).size() == 1);
        View payRow = rowViews(pay.getView().findViewById(R.id.recyclerView)).get(0);
        assertEquals(Arrays.asList("星河1栋102 退押金", "500"), texts(payRow));
        payRow.performClick();
        Intent started = shadowOf(report).getNextStartedActivity();
        assertEquals(LeaseDetaileThreeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(String.valueOf(wu.id), started.getStringExtra("leaseid"));

        // Picking last month on the two-wheel picker: both leases cover it, so the rate becomes
        // 100%, and the label shows the year and the month padded to two digits.
        Screens.tap(report, R.id.tv_day);
        pickDate(TODAY.minusMonths(1));
        Screens.waitFor(() -> centerText(pie).equals("出租率\n100%"));
        assertEquals(String.format("%d年%02d月", TODAY.minusMonths(1).getYear(), TODAY.minusMonths(1).getMonthValue()), text(report, R.id.tv_day));
    }

    /**
     * Opens the screen directly with no login or server data; its pie is fixed at a centre of 总收入
     * 100 with slices 30 and 70, and the value typeface must be set.
     */
    @Test
    public void businessTableDrawsItsDemoPieWithTheBundledFont() {
        Activity table = Screens.open(new Intent(RuntimeEnvironment.getApplication(), BusinessTableActivity.class));
        assertEquals("营业报表", text(table, R.id.tv_toolbar_title));
        PieChart pie = table.findViewById(R.id.pie_ly);
        assertEquals("总收入\n100", centerText(pie));
        assertEquals(Arrays.asList("物业管理费 30.0", "租金 70.0"), pieSlices(pie));
        assertNotNull(ReflectionHelpers.getField(ReflectionHelpers.getField(pie, "mData"), "mValueTypeface"));
    }

    /** A building of the owner with one room and a lease of it in the given status. */
    private static Store.Lease lease(StandInServer server, int ownerId, String tower, String build, String number,
                                     String tenant, int status) {
        Store store = server.store;
        // The server's monitor is held so the three inserts appear together to any code
        // synchronizing on the same server; all three ids come from the store's one counter.
        synchronized (server) {
            Store.Building building = new Store.Building();
            building.id = store.nextId();
            building.ownerId = ownerId;
            building.towerName = tower;
            building.buildName = build;
            store.buildings.add(building);
            Store.Room room = new Store.Room();
            room.id = store.nextId();
            room.buildingId = building.id;
            room.roomNumber = number;
            store.rooms.add(room);
            Store.Lease lease = new Store.Lease();
            lease.id = store.nextId();
            lease.roomId = room.id;
            lease.buildingId = building.id;
            lease.name = tenant;
            lease.status = status;
            store.leases.add(lease);
            return lease;
        }
    }

    private static Store.Bill bill(StandInServer server, Store.Lease lease, int period, String name, String value,
                                   LocalDate payDay, LocalDate paidOn) {
        // Room and building ids are copied from the lease, so a bill follows its lease's building
        // unless the caller changes it afterwards.
        synchronized (server) {
            Store.Bill bill = new Store.Bill();
            bill.id = server.store.nextId();
            bill.leaseId = lease.id;
            bill.roomId = lease.roomId;
            bill.buildingId = lease.buildingId;
            bill.periods = period;
            bill.name = name;
            bill.value = value;
            bill.payDay = payDay.toString();
            bill.startDate = payDay.toString();
            // The period runs a month from the pay day, ending the day before: a pay day on the
            // 10th ends on the 9th of the next month.
            bill.endDate = payDay.plusMonths(1).minusDays(1).toString();
            // An unpaid bill gets an empty payTime, which the missing-date payment check expects
            // to stay empty.
            bill.payTime = paidOn == null ? "" : paidOn.toString();
            server.store.bills.add(bill);
            return bill;
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The three header figures are total, received and still due, compared as shown text.
     */
    private static void waitForTotals(Activity bills, String total, String paid, String unpaid) {
        Screens.waitFor(() -> text(bills, R.id.tv_all_bill).equals(total) && text(bills, R.id.tv_receive_cost).equals(paid)
                && text(bills, R.id.tv_help_cost).equals(unpaid));
    }

    /** Waits until the bill list shows these rows, each as "room ¥amount". */
    private static void assertRows(Activity bills, String... expected) {
        try {
            Screens.waitFor(() -> rows(bills).equals(Arrays.asList(expected)));
        } catch (AssertionError e) {
            // On timeout the lists are compared once more, so the failure shows expected and
            // actual rows instead of only the wait's error.
            assertEquals(Arrays.asList(expected), rows(bills));
        }
    }

    private static List<String> rows(Activity bills) {
        List<String> rows = new ArrayList<>();
        for (View row : rowViews(bills.findViewById(R.id.recyclerView))) {
            // Each row reads as house text, a space, then the money text, for example "绿城2栋202
            // ¥2000".
            rows.add(((TextView) row.findViewById(R.id.tv_house)).getText() + " " + ((TextView) row.findViewById(R.id.tv_money)).getText());
        }
        return rows;
    }

    private static Activity openRow(Activity bills, int position) {
        rowViews(bills.findViewById(R.id.recyclerView)).get(position).performClick();
        // Lets queued work run before taking the activity the click started.
        Screens.idle();
        return Screens.next(bills);
    }

    /** The shown rows of a list (an empty view is no row), laid out as on a phone screen. */
    private static List<View> rowViews(RecyclerView list) {
        // A RecyclerView creates its child views only during layout, so the list is laid out 1080
        // px wide and up to 5000 px tall; the height is kept at least 1 so an empty list still
        // lays out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1));
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only view type 0 counts, so an empty-state view or any other type is skipped.
            if (list.getChildViewHolder(row).getItemViewType() == 0) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static List<String> subBills(View period) {
        List<String> bills = new ArrayList<>();
        for (View row : rowViews(period.findViewById(R.id.recyclerView))) {
            // Each nested bill reads as type, amount and status, for example "租金 1200 已收款".
            bills.add(((TextView) row.findViewById(R.id.tv_type_detaile)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_money)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_status)).getText());
        }
        return bills;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        Screens.texts(view, out);
        return out;
    }

    /** Confirms the SuresDialog showing this question. */
    private static void confirm(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checks the body text before pressing OK, so an unexpected dialog fails the test instead
        // of being confirmed.
        assertEquals(question, ((TextView) dialog.findViewById(R.id.dialog_body)).getText().toString());
        dialog.findViewById(R.id.dialog_ok).performClick();
        Screens.idle();
    }

    /** Turns the open time picker's wheels (year from 2000, month, day if shown) to the date and confirms. */
    private static void pickDate(LocalDate date) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(dialog.getWindow().getDecorView(), wheels);
        // Wheel values are indices: year from 2000, month and day from 0, so the 5th of March
        // gives month 2 and day 4. Only as many values are used as there are wheels, so a
        // two-wheel picker gets year and month.
        int[] values = {date.getYear() - 2000, date.getMonthValue() - 1, date.getDayOfMonth() - 1};
        for (int i = 0; i < wheels.size(); i++) {
            wheels.get(i).setValue(values[i]);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    private static void pickOption(int index) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(dialog.getWindow().getDecorView(), wheels);
        // Only the first wheel is turned; index 1 is its second choice.
        wheels.get(0).setValue(index);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    /**
     * Depth-first, so wheels come in layout order, which pickDate relies on for year, month and
     * day.
     */
    private static void wheels(View view, List<NumberPicker> out) {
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
        // A toast with the app's own layout has its text in toast_content; otherwise the text
        // given to the toast is read.
        if (toast.getView() != null && toast.getView().findViewById(R.id.toast_content) != null) {
            return ((TextView) toast.getView().findViewById(R.id.toast_content)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static List<String> pieSlices(PieChart pie) {
        Object set = ReflectionHelpers.getField(ReflectionHelpers.getField(pie, "mData"), "mDataSet");
        List<String> slices = new ArrayList<>();
        // Each entry becomes its label and float value, for example "租金 70.0".
        for (Object entry : (List<?>) ReflectionHelpers.getField(set, "mEntries")) {
            slices.add(ReflectionHelpers.getField(entry, "mLabel") + " " + ReflectionHelpers.getField(entry, "mValue"));
        }
        return slices;
    }

    private static String centerText(PieChart pie) {
        // The cast selects String.valueOf(Object), so an absent centre text reads "null" instead
        // of resolving to another overload.
        return String.valueOf((Object) ReflectionHelpers.getField(pie, "mCenterText"));
    }

    private static float barHeight(Object series, int index) {
        Object entry = ((List<?>) ReflectionHelpers.getField(series, "mEntries")).get(index);
        // mY is the entry's value, that is the bar's height.
        return ReflectionHelpers.getField(entry, "mY");
    }

    private static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        // Returns the first added fragment of the type and fails the test when none is present.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}

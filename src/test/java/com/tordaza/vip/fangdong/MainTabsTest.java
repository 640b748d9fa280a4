/*
 * Checks the main screen's home, message and Mine tabs after Screens.logIn, seeding the server's
 * Store with buildings, rooms, appointments, bills, leases and messages that take their ids from
 * store.nextId(). Rows tied to a building owned by another id are added beside the landlord's own,
 * so each expected count also shows that those rows are left out. Started screens are read from
 * the application's queue of started activities, and a tab's views are reached through its
 * fragment tag. Helpers replay a pull-to-refresh gesture and pick options from a NumberPicker in
 * the list's edit dialog.
 */
package com.tordaza.vip.fangdong;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.tordaza.vip.fangdong.module.home.AppointmentManageActivity;
import com.tordaza.vip.fangdong.module.home.BillActivity;
import com.tordaza.vip.fangdong.module.home.ButlerManageActivity;
import com.tordaza.vip.fangdong.module.home.CheckActivity;
import com.tordaza.vip.fangdong.module.home.ChoseRoomnumActivity;
import com.tordaza.vip.fangdong.module.home.LeaseManageActivity;
import com.tordaza.vip.fangdong.module.home.ReportActivity;
import com.tordaza.vip.fangdong.module.home.TransactionRecordActivity;
import com.tordaza.vip.fangdong.module.home.WatchesHouseListActivity;
import com.tordaza.vip.fangdong.module.login.ChoseIdentityActivity;
import com.tordaza.vip.fangdong.module.login.IdCardOcrActivity;
import com.tordaza.vip.fangdong.module.message.MsgDetailActivity;
import com.tordaza.vip.fangdong.module.message.MsgDetailListActivity;
import com.tordaza.vip.fangdong.module.mine.AboutActivity;
import com.tordaza.vip.fangdong.module.mine.BankCardListActivity;
import com.tordaza.vip.fangdong.module.mine.SetActivity;
import com.tordaza.vip.fangdong.module.mine.SuggestActivity;
import com.tordaza.vip.fangdong.module.mine.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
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

/** The main screen's tabs: the home dashboard and shortcuts, the messages, and the Mine menu. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Test
    public void dashboardCountsWhatTheLandlordHasAndRefreshesOnPull() {
        StandInServer server = Screens.server();
        StandInServer.Account landlord = server.addAccount("13900000401", "", "master");
        Store store = server.store;
        // The second building belongs to id+1000; its rooms, appointments and bills must stay out
        // of every dashboard figure.
        Store.Building building = building(store, landlord.id);
        Store.Building others = building(store, landlord.id + 1000);
        // Four rooms with only the first rented give three vacant rooms out of four: "3间" and a
        // 75% vacancy rate.
        for (int i = 0; i < 4; i++) {
            room(store, building.id, i == 0);
        }
        room(store, others.id, false);
        // Of the landlord's own appointments, two have status 0 and one has status 1; the fourth
        // is in the other building.
        appointment(store, building.id, 0);
        appointment(store, building.id, 0);
        appointment(store, building.id, 1);
        appointment(store, others.id, 0);
        // The paid bills of 1500 and 300.5 sum to 1800.5; the bill with an empty pay time and the
        // other building's bill are left out, or the total would be 3300.5 or more.
        bill(store, building.id, "1500", "2026-12-01");
        bill(store, building.id, "300.5", "2026-12-02");
        bill(store, building.id, "1500", "");
        bill(store, others.id, "999", "2026-12-01");
        // One lease for each of these five statuses.
        for (int status : new int[]{0, 6, 7, 9, 1}) {
            lease(store, building.id, status);
        }

        Activity main = Screens.logIn("master", "13900000401");
        // The dashboard fills in asynchronously; the expected total appearing marks the reply as
        // shown.
        Screens.waitFor(() -> text(main, R.id.tv_home9).startsWith("￥1800"));
        // The first value counts status-0 appointments (2 here, 3 after one more is added below);
        // the total and both vacancy figures follow from the seeded bills and rooms.
        assertEquals(Arrays.asList("2", "1", "2", "1", "￥1800.5", "3间", "空置率75%", "1", "1", "1", "1"),
                texts(main, R.id.tv_home5, R.id.tv_home6, R.id.tv_home7, R.id.tv_home8, R.id.tv_home9,
                        R.id.tv_home10, R.id.tv_home11, R.id.tv_home12, R.id.tv_home13, R.id.tv_home14, R.id.tv_home15));

        // An appointment added after the first load can appear only after a refresh.
        appointment(store, building.id, 0);
        pull((SwipeRefreshLayout) main.findViewById(R.id.swiperefresh));
        // Advances the main looper by two seconds of virtual time so the refresh's delayed work
        // can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Screens.waitFor(() -> text(main, R.id.tv_home5).equals("3"));
        // The spinner must have stopped once the new count is shown.
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.swiperefresh)).isRefreshing());
    }

    @Test
    public void homeShortcutsOpenTheirScreens() {
        Activity main = Screens.logIn("master", "13900000402");
        // A landlord sees the tv_home2 shortcut but not the audit entry tv_manager.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_home2).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_manager).getVisibility());
        // ids and screens are parallel arrays: each tap must start the screen at the same index,
        // and tv_home3 and ll_bill both open BillActivity.
        int[] ids = {R.id.general_tv_record, R.id.tv_home1, R.id.tv_home2, R.id.tv_home3, R.id.tv_home4,
                R.id.ll_appointment, R.id.ll_bill, R.id.ll_report, R.id.ll_lease_manage};
        Class<?>[] screens = {TransactionRecordActivity.class, ChoseRoomnumActivity.class, ButlerManageActivity.class,
                BillActivity.class, WatchesHouseListActivity.class, AppointmentManageActivity.class, BillActivity.class,
                ReportActivity.class, LeaseManageActivity.class};
        for (int i = 0; i < ids.length; i++) {
            Screens.tap(main, ids[i]);
            // started() takes the next intent from the application's queue, so each check sees the
            // screen started by the tap just made.
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
        }
    }

    @Test
    public void onlyAnAuditingButlerOpensTheAuditScreen() {
        StandInServer server = Screens.server();
        server.addAccount("13900000403", "", "manager");
        Activity main = Screens.logIn("manager", "13900000403");
        // A butler does not get the tv_home2 shortcut.
        assertEquals(View.GONE, main.findViewById(R.id.tv_home2).getVisibility());
        // Waits until the dashboard has loaded before the audit entry is tapped.
        Screens.waitFor(() -> !text(main, R.id.tv_home9).isEmpty());
        Screens.tap(main, R.id.tv_manager);
        // Without the auditor flag, the tap shows a refusal toast and starts no CheckActivity.
        assertEquals("您没有审核权限", ShadowToast.getTextOfLatestToast());
        assertFalse(startedScreens().contains(CheckActivity.class.getName()));

        server.addAccount("13900000404", "", "manager").auditor = true;
        Activity auditor = Screens.logIn("manager", "13900000404");
        // The tap is repeated on each poll until a CheckActivity start shows up in the drained
        // queue.
        Screens.waitFor(() -> {
            Screens.tap(auditor, R.id.tv_manager);
            return startedScreens().contains(CheckActivity.class.getName());
        });
    }

    @Test
    public void messagesTabShowsTheNewestUnreadOfEachCategory() {
        StandInServer server = Screens.server();
        StandInServer.Account landlord = server.addAccount("13900000405", "", "master");
        // Two unread system messages: the tab must show the text of the newer one.
        server.store.addMessage(landlord.id, 1, "系统通知", "旧的系统消息");
        server.store.addMessage(landlord.id, 1, "系统通知", "新的系统消息");
        server.store.addMessage(landlord.id, 2, "账单", "101房租未付");
        // A read appointment message and another owner's contract message both fail to count, so
        // those two categories show "暂无新消息" and their counters are gone.
        server.store.addMessage(landlord.id, 3, "预约", "已读的预约").status = "1";
        server.store.addMessage(landlord.id + 1000, 4, "签约", "别人的签约");

        Activity main = Screens.logIn("master", "13900000405");
        Screens.tap(main, R.id.rb_message);
        View tab = tab(main, "message");
        // The tab loads asynchronously; the newest system message appearing marks the load as
        // done.
        Screens.waitFor(() -> text(tab, R.id.tv_msg_content).equals("新的系统消息"));
        assertEquals(Arrays.asList("新的系统消息", "101房租未付", "暂无新消息", "暂无新消息"),
                texts(tab, R.id.tv_msg_content, R.id.tv_bill_content, R.id.tv_appointment_content, R.id.tv_conttract_content));
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE),
                Arrays.asList(tab.findViewById(R.id.tv_sys_num).getVisibility(), tab.findViewById(R.id.tv_bill_num).getVisibility(),
                        tab.findViewById(R.id.tv_appointment_num).getVisibility(), tab.findViewById(R.id.tv_conttact_num).getVisibility()));
    }

    @Test
    public void aCategoryListPagesAndATapMarksReadAndOpensTheTarget() {
        StandInServer server = Screens.server();
        StandInServer.Account landlord = server.addAccount("13900000406", "", "master");
        List<Store.Message> bills = new ArrayList<>();
        // Twelve bill messages are more than one ten-row page; one system notice is added for the
        // second half of the test.
        for (int i = 1; i <= 12; i++) {
            bills.add(server.store.addMessage(landlord.id, 2, "账单" + i, "第" + i + "期房租未付"));
        }
        Store.Message notice = server.store.addMessage(landlord.id, 1, "系统维护", "今晚十点维护");

        Activity main = Screens.logIn("master", "13900000406");
        Screens.tap(main, R.id.rb_message);
        tapIn(tab(main, "message"), R.id.ll_bill);
        Activity list = Screens.next(main);
        assertEquals("账单消息", text(list, R.id.tv_toolbar_title));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        // The first page holds ten rows; scrolling to the last row loads the next page, which
        // brings the count to twelve.
        Screens.waitFor(() -> rows.getAdapter().getItemCount() == 10);
        rows.scrollToPosition(9);
        Screens.waitFor(() -> rows.getAdapter().getItemCount() == 12);
        // Back at the top, the first row must show the newest message, number 12, marked unread.
        rows.scrollToPosition(0);
        Screens.idle();
        List<String> shown = new ArrayList<>();
        Screens.texts(rows.getChildAt(0), shown);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("账单12", "未读", "第12期房租未付")));

        // Tapping a bill row opens BillActivity and closes the list.
        rows.getChildAt(0).performClick();
        Screens.idle();
        assertEquals(BillActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(list.isFinishing());
        // Only the tapped message becomes read on the server; the one before it stays "0".
        Screens.waitFor(() -> bills.get(11).status.equals("1"));
        assertEquals("0", bills.get(10).status);

        tapIn(tab(main, "message"), R.id.ll_sys);
        Activity sys = Screens.next(main);
        RecyclerView sysRows = (RecyclerView) sys.findViewById(R.id.recyclerView);
        // The single system message gives one row; tapping it opens MsgDetailActivity with its
        // title and content.
        Screens.waitFor(() -> sysRows.getChildCount() == 1);
        sysRows.getChildAt(0).performClick();
        Screens.idle();
        Activity detail = Screens.next(sys);
        assertTrue(detail instanceof MsgDetailActivity);
        assertEquals("系统维护", text(detail, R.id.tv_msg_title));
        assertEquals("今晚十点维护", text(detail, R.id.tv_msg_content));
        // Opening the detail marks the notice read on the server.
        Screens.waitFor(() -> notice.status.equals("1"));
    }

    @Test
    public void editMenuMarksAllReadThenClearsTheCategory() {
        StandInServer server = Screens.server();
        StandInServer.Account landlord = server.addAccount("13900000407", "", "master");
        Store.Message first = server.store.addMessage(landlord.id, 3, "预约", "张三预约看房");
        Store.Message second = server.store.addMessage(landlord.id, 3, "预约", "李四预约看房");
        Store.Message lease = server.store.addMessage(landlord.id, 4, "签约", "王五申请签约");

        Activity main = Screens.logIn("master", "13900000407");
        // The list is opened directly for category "3" through the "gettype" extra.
        Activity list = Screens.open(new Intent(main, MsgDetailListActivity.class).putExtra("gettype", "3"));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        Screens.waitFor(() -> rows.getChildCount() == 2);

        // Option 0 marks every message of this category read, while the category-4 message stays
        // unread.
        pickEdit(list, 0);
        Screens.waitFor(() -> first.status.equals("1") && second.status.equals("1"));
        assertEquals("0", lease.status);
        // The open list shows the answer at once.
        Screens.waitFor(() -> {
            List<String> shown = new ArrayList<>();
            Screens.texts(rows, shown);
            return shown.contains("已读") && !shown.contains("未读");
        });

        // Option 1 deletes the category's messages, after which the list shows only its empty
        // text.
        pickEdit(list, 1);
        Screens.waitFor(() -> {
            List<String> shown = new ArrayList<>();
            Screens.texts(rows, shown);
            return shown.equals(Arrays.asList("暂无数据"));
        });
        assertTrue(!server.store.messages.contains(first) && !server.store.messages.contains(second));
        assertTrue(server.store.messages.contains(lease));
    }

    @Test
    public void mineTabShowsTheAccountAndOpensEachRow() {
        StandInServer server = Screens.server();
        StandInServer.Account landlord = server.addAccount("13900000408", "", "master");
        // Setting a real name and an ID number on the account makes it count as verified.
        landlord.idNumber = "110101199001011234";
        landlord.realname = "赵六";
        Activity main = Screens.logIn("master", "13900000408");
        Screens.tap(main, R.id.rb_mine);
        // The phone's middle four digits are masked: 13900000408 shows as 139****0408.
        assertEquals("139****0408", text(main, R.id.tv_mine_phone));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_real_name_status).getVisibility());
        assertNotNull(((ImageView) main.findViewById(R.id.iv_mine)).getDrawable());

        // Parallel arrays again: each row or the avatar must start the screen at the same index.
        int[] ids = {R.id.iv_mine, R.id.rl_mine1, R.id.rl_mine4, R.id.rl_mine5, R.id.rl_chose_identity};
        Class<?>[] screens = {UserInfoActivity.class, BankCardListActivity.class, SuggestActivity.class,
                AboutActivity.class, ChoseIdentityActivity.class};
        for (int i = 0; i < ids.length; i++) {
            Screens.tap(main, ids[i]);
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
        }
        // An account that is already verified only gets a toast from the ID row.
        Screens.tap(main, R.id.rl_mine_ide);
        assertEquals("已完成实名认证", ShadowToast.getTextOfLatestToast());

        Screens.tap(main, R.id.rl_mine5);
        Activity about = Screens.next(main);
        assertEquals("关于我们", text(about, R.id.tv_toolbar_title));
        assertFalse(text(about, R.id.tv_about_name).isEmpty());
        assertEquals("版本 1.0", text(about, R.id.tv_about_version));

        Screens.tap(main, R.id.rl_mine3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The service number shown in the dialog must also be the one dialled by its left button.
        assertEquals("400-000-0000", ((TextView) dialog.findViewById(R.id.dialog_tv_msg)).getText().toString());
        dialog.findViewById(R.id.dialog_tv_left).performClick();
        Intent dial = started();
        // ACTION_DIAL fills in the dialler without placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        Screens.tap(main, R.id.rl_mine6);
        // The settings screen is started from the main activity itself, so its intent is taken
        // from main's own queue.
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(SetActivity.class.getName(), settings.getComponent().getClassName());
        assertFalse(main.isFinishing());
        // A RESULT_OK from the settings screen finishes the main screen.
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        Screens.idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void withoutRealNameTheBankCardsAreRefusedAndVerificationOpens() {
        Activity main = Screens.logIn("master", "13900000409");
        Screens.tap(main, R.id.rb_mine);
        // Unverified account: the badge is hidden, the bank-card row is refused with a toast and
        // the ID row opens verification.
        assertEquals(View.GONE, main.findViewById(R.id.tv_real_name_status).getVisibility());
        Screens.tap(main, R.id.rl_mine1);
        assertEquals("请先进行实名认证", ShadowToast.getTextOfLatestToast());
        Screens.tap(main, R.id.rl_mine_ide);
        assertEquals(IdCardOcrActivity.class.getName(), started().getComponent().getClassName());
    }

    private static Store.Building building(Store store, int ownerId) {
        // Each seed helper takes a fresh id from store.nextId() and appends the row to the
        // matching Store list.
        Store.Building building = new Store.Building();
        building.id = store.nextId();
        building.ownerId = ownerId;
        store.buildings.add(building);
        return building;
    }

    private static void room(Store store, int buildingId, boolean rented) {
        Store.Room room = new Store.Room();
        room.id = store.nextId();
        room.buildingId = buildingId;
        room.rented = rented;
        store.rooms.add(room);
    }

    private static void appointment(Store store, int buildingId, int status) {
        Store.Appointment appointment = new Store.Appointment();
        appointment.id = store.nextId();
        appointment.buildingId = buildingId;
        appointment.status = status;
        store.appointments.add(appointment);
    }

    private static void bill(Store store, int buildingId, String value, String payTime) {
        Store.Bill bill = new Store.Bill();
        bill.id = store.nextId();
        bill.buildingId = buildingId;
        bill.value = value;
        bill.payTime = payTime;
        store.bills.add(bill);
    }

    private static void lease(Store store, int buildingId, int status) {
        Store.Lease lease = new Store.Lease();
        lease.id = store.nextId();
        lease.buildingId = buildingId;
        lease.status = status;
        store.leases.add(lease);
    }

    /** The screen started last, from any context (the app starts many through its own context). */
    private static Intent started() {
        // Reads the application's queue because the app starts many screens through its own
        // context; a null intent means nothing was started and fails the test.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }

    /** The class names of all screens started since the last look. */
    private static List<String> startedScreens() {
        List<String> names = new ArrayList<>();
        Intent intent;
        // Drains the queue until it is empty; an intent without a component is recorded by its
        // toString.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            names.add(intent.getComponent() == null ? intent.toString() : intent.getComponent().getClassName());
        }
        return names;
    }

    private static View tab(Activity main, String tag) {
        // An unknown tag makes findFragmentByTag return null, and this line then throws
        // NullPointerException.
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static void tapIn(View root, int id) {
        root.findViewById(id).performClick();
        // Idles so the work queued by the click runs before the caller checks its result.
        Screens.idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<String> texts(Activity activity, int... ids) {
        // Searches from the decor view so any view in the window can be read.
        return texts(activity.getWindow().getDecorView(), ids);
    }

    private static List<String> texts(View root, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) {
            out.add(text(root, id));
        }
        return out;
    }

    /** Drags the list down far enough for the refresh to start, as a finger does. */
    private static void pull(SwipeRefreshLayout swipe) {
        // Every event shares one timestamp.
        long now = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        // Down at y=10, then 30 moves of 20 px up to y=600 and release there, enough drag to start
        // the refresh, as the assertion below checks.
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 20; y <= 600; y += 20) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 600, 0));
        assertTrue(swipe.isRefreshing());
        // The spinner's settling animation, whose end tells the listener, runs only when a screen
        // is drawn; Robolectric draws none, so the listener is told here.
        try {
            // Reads the private field "mListener"; if it is missing, the test fails with an
            // AssertionError.
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the list's "编辑" menu and submits the option at index. */
    private static void pickEdit(Activity list, int index) {
        Screens.tap(list, R.id.tv_toolbar_right);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // setValue picks the option by index, and the positive button submits it.
        findPicker(dialog.getWindow().getDecorView()).setValue(index);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    private static NumberPicker findPicker(View view) {
        // Depth-first search returning the first NumberPicker in child order, or null when the
        // tree has none.
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = findPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

/*
 * Robolectric tests that drive the landlord's butler, appointment and audit screens against an
 * in-process StandInServer whose Store is seeded directly, then check both what the screens show
 * and what the Store holds afterwards. Each test builds its data through the butler, building and
 * appointment helpers, logs in through Screens, and moves between screens by tapping views and
 * taking the next started activity. The row helpers force a fixed 1080 by 1920 layout on
 * RecyclerViews and ListViews so that item views exist before they are read. Dialogs, activity
 * results and the camera are driven through Robolectric shadows, and the shown state is compared
 * with Store fields such as managerId, status and messages.
 */
package com.tordaza.vip.fangdong;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tordaza.vip.fangdong.module.home.AppointmentManageActivity;
import com.tordaza.vip.fangdong.module.home.ButlerAddActivity;
import com.tordaza.vip.fangdong.module.home.ButlerListActivity;
import com.tordaza.vip.fangdong.module.home.ButlerListChoseActivity;
import com.tordaza.vip.fangdong.module.home.ButlerManageActivity;
import com.tordaza.vip.fangdong.module.home.CertificateAddActivity;
import com.tordaza.vip.fangdong.module.home.CheckActivity;
import com.tordaza.vip.fangdong.module.home.CheckAppointmentFinishActivity;
import com.tordaza.vip.fangdong.module.home.CheckAppoitmentActivity;
import com.tordaza.vip.fangdong.module.home.CheckDoCheckActivity;
import com.tordaza.vip.fangdong.module.home.CheckPassActivity;
import com.tordaza.vip.fangdong.module.house.EditHouseActivity;
import com.tordaza.vip.fangdong.utils.PicUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Butlers, viewing appointments and the butler's audit of house applications. */
@RunWith(RobolectricTestRunner.class)
public class ButlerTest {

    /**
     * Two of the three buildings belong to the landlord; the third is owned by a butler account,
     * so the manage screen must show exactly two rows while the butler list still holds three of
     * the landlord's butlers.
     */
    @Test
    public void buildingsShowTheirButlerWhoIsChangedEndedAndDeleted() {
        StandInServer server = Screens.server();
        StandInServer.Account landlord = server.addAccount("13912000001", "", "master");
        StandInServer.Account wang = butler(server, landlord, "13912000011", "王管家");
        StandInServer.Account li = butler(server, landlord, "13912000012", "李管家");
        Store.Building sun = building(server, landlord, "阳光花园", "1栋");
        // Only the first building gets a manager in the Store, so its row shows the butler's name,
        // kind and phone and a room count, while the unmanaged one shows the empty-state texts and
        // the add button.
        sun.managerId = wang.id;
        Store.Building green = building(server, landlord, "绿城", "2栋");
        building(server, butler(server, landlord, "13912000013", "别家管家"), "别家", "3栋");

        Activity main = Screens.logIn("master", "13912000001");
        Screens.tap(main, R.id.tv_home2);
        Activity manage = Screens.next(main);
        assertTrue(manage instanceof ButlerManageActivity);
        Screens.waitFor(() -> rows(manage, R.id.recyclerView) == 2);
        // Row texts come out in view-tree order as collected by Screens.texts, so this list fixes
        // the layout order as well as the values.
        assertEquals(Arrays.asList("阳光花园", "1栋", "王管家", "普通管家", "13912000011", "更换管家", "管理房间数", "1"), rowTexts(manage, 0));
        assertEquals(Arrays.asList("绿城", "2栋", "无", "无管家", "无", "添加管家", "管理房间数", "无"), rowTexts(manage, 1));

        // 绿城 gets 李管家
        row(manage, R.id.recyclerView, 1).findViewById(R.id.tv_button).performClick();
        Activity list = Screens.next(manage);
        assertTrue(list instanceof ButlerListActivity);
        Screens.waitFor(() -> rows(list, R.id.recyclerView) == 3);
        // Position 1 in the butler list is expected to be the second butler added; the managerId
        // check below confirms it by id rather than by name.
        row(list, R.id.recyclerView, 1).findViewById(R.id.rb_chose).performClick();
        Screens.tap(list, R.id.tv_toolbar_right);
        Screens.waitFor(list::isFinishing);
        assertEquals("选择成功", ShadowToast.getTextOfLatestToast());
        assertEquals(li.id, green.managerId);
        // The manage screen loaded its rows before the change, so a freshly opened one is read to
        // see the new butler.
        Activity again = reopen(main);
        assertEquals(Arrays.asList("绿城", "2栋", "李管家", "普通管家", "13912000012", "更换管家", "管理房间数", "1"), rowTexts(again, 1));

        // 阳光花园's contract with 王管家 ends, then 王管家 is deleted
        row(again, R.id.recyclerView, 0).findViewById(R.id.tv_button).performClick();
        Activity change = Screens.next(again);
        assertEquals("王管家", ((TextView) change.findViewById(R.id.tv_name)).getText().toString());
        // Ending the contract is checked on both sides: the toast, a managerId reset to 0, and the
        // row falling back to its no-butler texts.
        Screens.tap(change, R.id.tv_dis);
        Screens.waitFor(change::isFinishing);
        assertEquals("解约成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, sun.managerId);
        assertEquals(Arrays.asList("阳光花园", "1栋", "无", "无管家", "无", "添加管家", "管理房间数", "无"), rowTexts(reopen(main), 0));

        // After the contract ends, the list opened from this row has three butlers; deleting the
        // first leaves two and removes the server account, whose key is the role followed by the
        // phone.
        Activity manage2 = reopen(main);
        row(manage2, R.id.recyclerView, 1).findViewById(R.id.tv_button).performClick();
        Activity delete = Screens.next(manage2);
        Screens.waitFor(() -> rows(delete, R.id.recyclerView) == 3);
        row(delete, R.id.recyclerView, 0).findViewById(R.id.tv_delete).performClick();
        Screens.waitFor(() -> rows(delete, R.id.recyclerView) == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("李管家", "删除"), rowTexts(delete, 0).subList(0, 2));
        assertFalse(server.accounts.containsKey("manager:13912000011"));
    }

    /**
     * With no butler chosen, saving must show the prompt and keep the list screen open instead of
     * finishing.
     */
    @Test
    public void savingWithNoButlersAsksForOne() {
        StandInServer server = Screens.server();
        StandInServer.Account landlord = server.addAccount("13912000009", "", "master");
        building(server, landlord, "滨江", "1栋");
        Activity main = Screens.logIn("master", "13912000009");
        Screens.tap(main, R.id.tv_home2);
        Activity manage = Screens.next(main);
        Screens.waitFor(() -> rows(manage, R.id.recyclerView) == 1);
        row(manage, R.id.recyclerView, 0).findViewById(R.id.tv_button).performClick();
        Activity list = Screens.next(manage);
        HouseTest.settle();
        Screens.tap(list, R.id.tv_toolbar_right);
        // The prompt may come as a custom toast, so it is matched through toast(), which reads the
        // custom view before the plain text.
        Screens.waitFor(() -> "请选择管家".equals(toast()));
        assertFalse(list.isFinishing());
    }

    /**
     * A first save without a chosen sex is refused as incomplete; after choosing male and a
     * building, the new account holds sex "1", the name, and is set as the building's manager.
     */
    @Test
    public void anAddedButlerCanLogIn() {
        StandInServer server = Screens.server();
        StandInServer.Account landlord = server.addAccount("13912000002", "", "master");
        Store.Building building = building(server, landlord, "碧桂园", "5栋");
        Activity main = Screens.logIn("master", "13912000002");
        Screens.tap(main, R.id.tv_home2);
        Activity manage = Screens.next(main);
        Screens.tap(manage, R.id.rl_add_butler);
        Activity add = Screens.next(manage);
        assertTrue(add instanceof ButlerAddActivity);

        Screens.type(add, R.id.et_name, "赵管家");
        Screens.type(add, R.id.et_phone, "13912000021");
        Screens.tap(add, R.id.tv_toolbar_right);
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());

        Screens.tap(add, R.id.rb_man);
        // The tap is repeated inside the wait until a showing dialog exists, so a tap made before
        // the picker can open does not fail the test.
        Screens.waitFor(() -> {
            Screens.tap(add, R.id.tv_house);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        submitDialog();
        assertEquals("碧桂园5栋", ((TextView) add.findViewById(R.id.tv_house)).getText().toString());
        Screens.tap(add, R.id.tv_toolbar_right);
        Screens.waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        StandInServer.Account zhao = server.accounts.get("manager:13912000021");
        assertEquals("赵管家", zhao.nickname);
        assertEquals("1", zhao.sex);
        assertEquals(zhao.id, building.managerId);

        // Logging in with the manager role and the new phone must show the manager entry on the
        // main screen.
        Activity butlerMain = Screens.logIn("manager", "13912000021");
        assertEquals(View.VISIBLE, butlerMain.findViewById(R.id.tv_manager).getVisibility());
    }

    /**
     * The server refuses a phone that already belongs to a butler; its message arrives in a custom
     * toast, the screen stays open and the existing account keeps its nickname.
     */
    @Test
    public void aTakenPhoneIsRefusedByTheServer() {
        StandInServer server = Screens.server();
        StandInServer.Account landlord = server.addAccount("13912000003", "", "master");
        butler(server, landlord, "13912000031", "钱管家");
        Screens.logIn("master", "13912000003");
        Activity add = Screens.open(new Intent(RuntimeEnvironment.getApplication(), ButlerAddActivity.class));
        Screens.type(add, R.id.et_name, "孙管家");
        Screens.type(add, R.id.et_phone, "13912000031");
        Screens.tap(add, R.id.rb_woman);
        Screens.tap(add, R.id.tv_toolbar_right);
        Screens.waitFor(() -> "该手机号已是管家".equals(serverMessage()));
        assertFalse(add.isFinishing());
        assertEquals("钱管家", server.accounts.get("manager:13912000031").nickname);
    }

    /**
     * EditHouseActivity takes the house id as a String extra; the chosen butler only reaches it
     * through returnResult, since Robolectric does not deliver activity results by itself.
     */
    @Test
    public void editHouseTakesTheChosenButler() {
        StandInServer server = Screens.server();
        StandInServer.Account landlord = server.addAccount("13912000004", "", "master");
        butler(server, landlord, "13912000041", "周管家");
        butler(server, landlord, "13912000042", "吴管家");
        Store.Building building = building(server, landlord, "万科城", "8栋");
        Screens.logIn("master", "13912000004");
        Activity edit = Screens.open(new Intent(RuntimeEnvironment.getApplication(), EditHouseActivity.class)
                .putExtra("houseid", "" + building.id));
        Screens.tap(edit, R.id.tv_chose_manager);
        Activity chose = Screens.next(edit);
        assertTrue(chose instanceof ButlerListChoseActivity);
        Screens.waitFor(() -> rows(chose, R.id.recyclerView) == 2);
        row(chose, R.id.recyclerView, 1).findViewById(R.id.rb_chose).performClick();
        Screens.tap(chose, R.id.tv_toolbar_right);
        returnResult(chose, edit);
        assertEquals("吴管家", ((TextView) edit.findViewById(R.id.tv_chose_manager)).getText().toString());
    }

    /**
     * Status 0 appointments are the pending ones listed first, so two of the three appear; the
     * third, with status 2, shows up only after switching to the handled list.
     */
    @Test
    public void appointmentsAreAcceptedRefusedAndCleared() {
        StandInServer server = Screens.server();
        StandInServer.Account landlord = server.addAccount("13912000005", "", "master");
        Store.Building building = building(server, landlord, "翠苑", "6栋");
        Store.Room room = new Store.Room();
        room.id = server.store.nextId();
        room.buildingId = building.id;
        room.roomNumber = "601";
        server.store.rooms.add(room);
        Store.Appointment zhang = appointment(server, room, "张三", 0);
        Store.Appointment li = appointment(server, room, "李四", 0);
        Store.Appointment wang = appointment(server, room, "王五", 2);

        Activity main = Screens.logIn("master", "13912000005");
        Screens.tap(main, R.id.ll_appointment);
        Activity appointments = Screens.next(main);
        assertTrue(appointments instanceof AppointmentManageActivity);
        Screens.waitFor(() -> items(appointments) == 2);
        assertEquals(Arrays.asList("翠苑6栋601", "2026-12-01 10:00", "张三"), Arrays.asList(itemText(appointments, 0, R.id.tv_title),
                itemText(appointments, 0, R.id.tv_time), itemText(appointments, 0, R.id.tv_name)));

        // Accepting sets status 1 and sends the landlord a type 3 message; refusing sets status 5,
        // and each handled item leaves the pending list.
        itemView(appointments, 0).findViewById(R.id.tv_agreen).performClick();
        confirm("请于2026-12-01 10:00协助租客进行看房");
        Screens.waitFor(() -> "约看成功".equals(ShadowToast.getTextOfLatestToast()));
        Screens.waitFor(() -> items(appointments) == 1);
        assertEquals(1, zhang.status);
        itemView(appointments, 0).findViewById(R.id.tv_dismiss).performClick();
        confirm("您确定要取消预约吗？");
        Screens.waitFor(() -> items(appointments) == 0);
        assertEquals(5, li.status);

        // The handled list shows accepted, landlord-cancelled and visited, in the order the
        // appointments were added.
        Screens.tap(appointments, R.id.ll_handle);
        Screens.waitFor(() -> items(appointments) == 3);
        List<String> states = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            states.add(((TextView) itemView(appointments, i).findViewById(R.id.tv_static)).getText().toString());
        }
        assertEquals(Arrays.asList("已同意", "房东取消", "已看房"), states);
        assertTrue(server.store.messages.stream().anyMatch(m -> m.accountId == landlord.id && m.type == 3
                && m.content.equals("张三预约翠苑6栋601看房已同意")));

        // A new pending appointment is added before clearing; the assertion below only checks that
        // the three handled records are gone from the Store.
        appointment(server, room, "赵六", 0);
        Screens.tap(appointments, R.id.tv_toolbar_right);
        confirm("您确定要清空已处理的预约记录吗");
        Screens.waitFor(() -> "清空成功".equals(ShadowToast.getTextOfLatestToast()));
        Screens.waitFor(() -> items(appointments) == 0);
        assertFalse(server.store.appointments.contains(zhang) || server.store.appointments.contains(li)
                || server.store.appointments.contains(wang));
    }

    /**
     * The audit walks one building through the three tabs of the check screen: visit not yet set
     * (tab 0), visit set with status 2 (tab 1), then audited with status 3 (tab 2).
     */
    @Test
    public void anAuditingButlerSetsTheVisitThenPassesTheHouse() throws IOException {
        StandInServer server = Screens.server();
        StandInServer.Account landlord = server.addAccount("13912000006", "", "master");
        landlord.realname = "陈房东";
        landlord.idNumber = "110101198001010011";
        Store.Building building = building(server, landlord, "金地", "9栋");
        building.address = "人民路9号";
        // The manager account needs the auditor flag for the audit entry to lead to CheckActivity.
        server.addAccount("13912000061", "", "manager").auditor = true;

        Activity check = openAudit("13912000061");
        Screens.waitFor(() -> rowWith(check, 0, "金地9栋") >= 0);
        row(list(check, 0), rowWith(check, 0, "金地9栋")).performClick();
        Screens.idle();
        Activity visit = Screens.next(check);
        assertTrue(visit instanceof CheckAppoitmentActivity);
        Screens.waitFor(() -> text(visit, R.id.tv_name).equals("陈房东"));
        assertEquals(Arrays.asList("陈房东", "13912000006", "金地9栋", "人民路9号"),
                Arrays.asList(text(visit, R.id.tv_name), text(visit, R.id.tv_phone), text(visit, R.id.tv_housename), text(visit, R.id.tv_address)));
        Screens.tap(visit, R.id.tv_toolbar_right);
        // Saving before a time is picked is refused; the picker's default choice is then accepted
        // and its shown text must reach the building's appointDate.
        assertEquals("请选择预约时间", toast());
        Screens.tap(visit, R.id.tv_time);
        submitDialog();
        String date = text(visit, R.id.tv_time);
        Screens.tap(visit, R.id.tv_toolbar_right);
        Screens.waitFor(visit::isFinishing);
        Activity finish = Screens.next(visit);
        assertTrue(finish instanceof CheckAppointmentFinishActivity);
        assertEquals(2, building.status);
        assertEquals(date, building.appointDate);

        Activity check2 = openAudit("13912000061");
        Screens.waitFor(() -> rowWith(check2, 1, "金地9栋") >= 0);
        row(list(check2, 1), rowWith(check2, 1, "金地9栋")).performClick();
        Screens.idle();
        Activity visited = Screens.next(check2);
        Screens.waitFor(() -> text(visited, R.id.tv_time).equals(date));
        Screens.tap(visited, R.id.tv_check);
        Activity audit = Screens.next(visited);
        assertTrue(audit instanceof CheckDoCheckActivity);
        // The audit is refused twice in order: first for the missing yes/no answers, then for the
        // missing certificate photo.
        Screens.tap(audit, R.id.tv_check);
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        Screens.tap(audit, R.id.rb_yes);
        Screens.tap(audit, R.id.rb_rent_yes);
        Screens.tap(audit, R.id.tv_check);
        assertEquals("请上传相关证书", toast());

        Screens.tap(audit, R.id.ll_add_certificate);
        Activity certificate = Screens.next(audit);
        assertTrue(certificate instanceof CertificateAddActivity);
        // The certificate screen uploads one camera photo and hands its result back, after which
        // the building is passed with charter "1" and one image entry.
        takePhoto(certificate);
        Screens.tap(certificate, R.id.tv_toolbar_right);
        returnResult(certificate, audit);
        Screens.tap(audit, R.id.tv_check);
        Screens.waitFor(audit::isFinishing);
        assertEquals(3, building.status);
        assertTrue(building.pass);
        assertEquals("1", building.charter);
        assertEquals(1, building.imageUrls.size());
        assertTrue(building.imageUrls.get(0).get("url").startsWith("https://img.example/idcard6/"));

        Activity check3 = openAudit("13912000061");
        ((android.support.v4.view.ViewPager) check3.findViewById(R.id.mVp)).setCurrentItem(2);
        Screens.idle();
        Screens.waitFor(() -> rowWith(check3, 2, "金地9栋") >= 0);
        row(list(check3, 2), rowWith(check3, 2, "金地9栋")).performClick();
        Screens.idle();
        Activity result = Screens.next(check3);
        assertTrue(result instanceof CheckPassActivity);
        Screens.waitFor(() -> text(result, R.id.tv_pass).equals("已通过"));
        assertEquals("是", text(result, R.id.tv_rent));
        // The expected age is counted in whole years from a fixed birth date to today, so the
        // check stays right as time passes.
        assertEquals(String.valueOf(java.time.Period.between(java.time.LocalDate.of(1980, 1, 1), java.time.LocalDate.now()).getYears()),
                text(result, R.id.tv_age));

        // Each detail screen left before its answer arrives: the answer must not crash the app.
        for (Class<? extends Activity> screen : Arrays.asList(CheckAppoitmentActivity.class, CheckDoCheckActivity.class, CheckPassActivity.class)) {
            // Each detail screen is set up and then paused, stopped and destroyed at once, and the
            // wait checks that its pending response is still applied to the views without
            // crashing.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("houseid", "" + building.id).putExtra("type", "2");
            Activity left = Robolectric.buildActivity(screen, intent).setup().pause().stop().destroy().get();
            Screens.waitFor(() -> text(left, R.id.tv_name).equals("陈房东"));
        }
    }

    /**
     * A refusal with the "no" answers and a written reason gives status 4 and pass false, shows
     * the failed status in the done tab, and sends the landlord a message holding the reason.
     */
    @Test
    public void aRejectedHouseShowsTheReason() throws IOException {
        StandInServer server = Screens.server();
        StandInServer.Account landlord = server.addAccount("13912000007", "", "master");
        Store.Building building = building(server, landlord, "龙湖", "3栋");
        building.status = 2;
        building.appointDate = "2026-12-20";
        server.addAccount("13912000071", "", "manager").auditor = true;

        Activity check = openAudit("13912000071");
        Screens.waitFor(() -> rowWith(check, 1, "龙湖3栋") >= 0);
        row(list(check, 1), rowWith(check, 1, "龙湖3栋")).performClick();
        Screens.idle();
        Activity visited = Screens.next(check);
        Screens.tap(visited, R.id.tv_check);
        Activity audit = Screens.next(visited);
        Screens.tap(audit, R.id.rb_no);
        Screens.tap(audit, R.id.rb_rent_no);
        Screens.type(audit, R.id.et_resule, "消防不合格");
        Screens.tap(audit, R.id.ll_add_certificate);
        Activity certificate = Screens.next(audit);
        takePhoto(certificate);
        Screens.tap(certificate, R.id.tv_toolbar_right);
        returnResult(certificate, audit);
        Screens.tap(audit, R.id.tv_check);
        Screens.waitFor(audit::isFinishing);
        assertEquals(4, building.status);
        assertFalse(building.pass);

        Activity done = openAudit("13912000071");
        ((android.support.v4.view.ViewPager) done.findViewById(R.id.mVp)).setCurrentItem(2);
        Screens.idle();
        Screens.waitFor(() -> rowWith(done, 2, "龙湖3栋") >= 0);
        View row = row(list(done, 2), rowWith(done, 2, "龙湖3栋"));
        assertEquals("审核失败", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        row.performClick();
        Screens.idle();
        Activity result = Screens.next(done);
        Screens.waitFor(() -> text(result, R.id.tv_pass).equals("未通过"));
        assertEquals(Arrays.asList("否", "消防不合格"), Arrays.asList(text(result, R.id.tv_rent), text(result, R.id.tv_resule)));
        assertTrue(server.store.messages.stream().anyMatch(m -> m.accountId == landlord.id
                && m.content.equals("龙湖3栋审核未通过：消防不合格")));
    }

    // --- the stand-in server's state, as the tenants' side and other modules leave it ---

    private static StandInServer.Account butler(StandInServer server, StandInServer.Account landlord, String phone, String name) {
        // A butler is a manager-role account whose ownerId ties it to one landlord; the manage and
        // list screens go by that link.
        StandInServer.Account butler = server.addAccount(phone, "", "manager");
        butler.ownerId = landlord.id;
        butler.nickname = name;
        return butler;
    }

    /**
     * Building ids come from the Store's shared counter, so they never clash with room or
     * appointment ids made by the same Store.
     */
    private static Store.Building building(StandInServer server, StandInServer.Account owner, String tower, String build) {
        Store.Building building = new Store.Building();
        building.id = server.store.nextId();
        building.ownerId = owner.id;
        building.towerName = tower;
        building.buildName = build;
        server.store.buildings.add(building);
        return building;
    }

    /**
     * Every appointment gets the same phone, note and time, so shown dates and confirmation texts
     * can be compared with one fixed value.
     */
    private static Store.Appointment appointment(StandInServer server, Store.Room room, String name, int status) {
        Store.Appointment appointment = new Store.Appointment();
        appointment.id = server.store.nextId();
        appointment.roomId = room.id;
        appointment.buildingId = room.buildingId;
        appointment.userName = name;
        appointment.userPhone = "13800000000";
        appointment.content = "周末看房";
        appointment.addTime = "2026-12-01 10:00";
        appointment.status = status;
        server.store.appointments.add(appointment);
        return appointment;
    }

    // --- what a person sees and does ---

    private static Activity reopen(Activity main) {
        // Waiting for at least one row stops callers from reading rows before the list has loaded.
        Screens.tap(main, R.id.tv_home2);
        Activity manage = Screens.next(main);
        Screens.waitFor(() -> rows(manage, R.id.recyclerView) > 0);
        return manage;
    }

    /** Logs the butler in and taps the audit shortcut (once the role has come). */
    private static Activity openAudit(String phone) {
        // The role is fetched after login, so the shortcut is tapped again on each poll, and all
        // queued started intents are drained so that only one aimed at CheckActivity counts.
        Activity main = Screens.logIn("manager", phone);
        Intent[] started = new Intent[1];
        Screens.waitFor(() -> {
            Screens.tap(main, R.id.tv_manager);
            Intent intent;
            while ((intent = shadowOf(main).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(CheckActivity.class.getName())) {
                    started[0] = intent;
                }
            }
            return started[0] != null;
        });
        // The found intent is opened as a new activity, because getNextStartedActivity only
        // records the start without running it.
        return Screens.open(started[0]);
    }

    /**
     * The tab number is used as the fragment's index in the fragment manager, which holds only
     * while fragments are added in tab order.
     */
    private static RecyclerView list(Activity check, int tab) {
        Fragment fragment = ((FragmentActivity) check).getSupportFragmentManager().getFragments().get(tab);
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    /** The position of a house among the shown rows of a tab (the list is newest first), or -1. */
    private static int rowWith(Activity check, int tab, String house) {
        // Holders that are still null after layout (rows beyond the 1920 pixel height) are skipped
        // rather than read.
        RecyclerView list = list(check, tab);
        layOut(list);
        for (int i = 0; i < rows(list); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && ((TextView) row.itemView.findViewById(R.id.tv_house)).getText().toString().equals(house)) {
                return i;
            }
        }
        return -1;
    }

    private static int rows(Activity activity, int id) {
        return rows((RecyclerView) activity.findViewById(id));
    }

    /**
     * A hidden list or one without an adapter counts as 0, so waits for a given count cannot pass
     * on a list that is not shown.
     */
    private static int rows(RecyclerView list) {
        return list.getVisibility() == View.VISIBLE && list.getAdapter() != null ? list.getAdapter().getItemCount() : 0;
    }

    private static View row(Activity activity, int id, int position) {
        return row((RecyclerView) activity.findViewById(id), position);
    }

    /**
     * findViewHolderForAdapterPosition gives null until the list has been laid out, so layOut runs
     * first; a position beyond the laid-out height still gives null.
     */
    private static View row(RecyclerView list, int position) {
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> rowTexts(Activity activity, int position) {
        List<String> texts = new ArrayList<>();
        Screens.texts(row(activity, R.id.recyclerView, position), texts);
        return texts;
    }

    /**
     * Returns -1 when no adapter is set, so a wait for 0 items means the list has loaded and is
     * empty, not that it has not loaded yet.
     */
    private static int items(Activity appointments) {
        ListView list = appointments.findViewById(R.id.lv_appointment);
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    /**
     * getChildAt counts visible children, which matches the adapter position only while the list
     * is scrolled to the top, as it is here.
     */
    private static View itemView(Activity appointments, int position) {
        ListView list = appointments.findViewById(R.id.lv_appointment);
        layOut(list);
        return list.getChildAt(position);
    }

    private static String itemText(Activity appointments, int position, int id) {
        return ((TextView) itemView(appointments, position).findViewById(id)).getText().toString();
    }

    /**
     * Exact 1080 by 1920 measure specs give the view a real size, so adapters bind their rows
     * without a window.
     */
    private static void layOut(ViewGroup view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Checks the confirmation dialog's question and confirms it. */
    private static void confirm(String question) {
        // The dialog uses the app's own layout, so the question and OK button are found by id
        // rather than through AlertDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.dialog_body)).getText().toString());
        dialog.findViewById(R.id.dialog_ok).performClick();
        Screens.idle();
    }

    /** Confirms the picker dialog shown last with what it shows. */
    private static void submitDialog() {
        // Only the positive button is clicked, so the picker's initial selection is what gets
        // submitted.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    /** Hands the result a finished screen set back to the screen that started it. */
    private static void returnResult(Activity finished, Activity caller) {
        // receiveResult looks up the request code the caller used when it started the finished
        // screen's intent, and then delivers the finished screen's result code and data.
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        Screens.idle();
    }

    /** Picks "拍照" in the photo dialog; the camera writes its picture and returns; waits for the upload. */
    private static void takePhoto(Activity activity) throws IOException {
        // The upload token field must be filled before the photo is taken; the picture is written
        // to PicUtils.cameraPath, where the screen reads it after the camera returns.
        Screens.waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(activity, "QiniuToken") != null);
        // A content provider is registered under the MediaStore authority so the camera intent's
        // media lookups resolve during the test.
        Robolectric.setupContentProvider(LoginTest.MediaStoreStandIn.class, MediaStore.AUTHORITY);
        Screens.tap(activity, R.id.rl_idc_card1);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // List item 1 is the camera entry of the photo dialog.
        dialog.getListView().performItemClick(null, 1, 1);
        Screens.idle();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        try (FileOutputStream out = new FileOutputStream(PicUtils.cameraPath)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // RESULT_OK with null data is delivered, so the screen has to take the picture from the
        // file path; the wait then lasts until the uploaded image URL field is set.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        Screens.waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(activity, "imgurlz") != null);
    }

    /** The toast shown last: a custom one's text (ToastUtils, AjaxUtil) or a plain one's. */
    private static String toast() {
        String custom = serverMessage();
        return custom != null ? custom : ShadowToast.getTextOfLatestToast();
    }

    private static String serverMessage() {
        // Returns null when there is no toast, when the toast has no custom view, or when its view
        // lacks the toast_content text.
        if (ShadowToast.getLatestToast() == null || ShadowToast.getLatestToast().getView() == null) {
            return null;
        }
        TextView content = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_content);
        return content == null ? null : content.getText().toString();
    }
}

package com.tordaza.vip.fangdong;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.tordaza.vip.fangdong.module.home.FragmentHandled;
import com.tordaza.vip.fangdong.module.home.FragmentUntreated;
import com.tordaza.vip.fangdong.module.home.LeaseManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lease management: the list, signing requests, active leases, move-out, settlement, retired leases. */
@RunWith(RobolectricTestRunner.class)
public class LeaseTest {

    @Test
    public void leaseListShowsRequestsAndHandledLeasesFilteredAndSorted() {
        String phone = "13810090001";
        Activity main = Screens.logIn("master", phone);
        Store.Building building = building(phone);
        Store.Lease signing = lease(building, "李雷", 0, "2026-12-01 09:00");
        lease(building, "韩梅梅", 7, "2026-12-03 09:00");
        lease(building, "王五", 6, "2026-11-20 09:00");
        lease(building, "赵六", 9, "2026-11-10 09:00");

        Activity leases = home(main, R.id.ll_lease_manage);
        assertTrue(leases instanceof LeaseManageActivity);
        Fragment untreated = fragment(leases, FragmentUntreated.class);
        waitForTexts(untreated, "韩梅梅", "李雷");
        assertTrue(texts(untreated).contains("查看退租申请"));
        assertTrue(texts(untreated).contains("查看签约申请"));

        Screens.tap(leases, R.id.tv_toolbar_right);
        pick(R.id.gv_listview, "按时间正序");
        waitForTexts(untreated, "李雷", "韩梅梅");

        Screens.tap(leases, R.id.tv_toolbar_right);
        pick(R.id.lv_listview, "签约申请");
        waitForTexts(untreated, "李雷");

        Fragment handled = fragment(leases, FragmentHandled.class);
        Screens.tap(leases, R.id.tv_toolbar_right);
        pick(R.id.lv_listview, "签约成功");
        waitForTexts(handled, "王五");
        assertTrue(texts(handled).contains("签约成功"));
        assertEquals(0, signing.status);
    }

    // ---- helpers ----

    private static StandInServer server() {
        return Screens.server();
    }

    /** A building with one room of this landlord, with metered prices. */
    private static Store.Building building(String phone) {
        StandInServer server = server();
        synchronized (server) {
            Store.Building building = new Store.Building();
            building.id = server.store.nextId();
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
        return Screens.next(main);
    }

    private static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static List<String> texts(Fragment fragment) {
        List<String> texts = new ArrayList<>();
        Screens.texts(fragment.getView(), texts);
        return texts;
    }

    /** Waits until the fragment shows these texts, in this order, among its others. */
    private static void waitForTexts(Fragment fragment, String... expected) {
        Screens.waitFor(() -> {
            List<String> shown = new ArrayList<>();
            for (String text : texts(fragment)) {
                for (String e : expected) {
                    if (e.equals(text)) {
                        shown.add(text);
                    }
                }
            }
            return shown.equals(java.util.Arrays.asList(expected));
        });
    }

    /** Picks a label in the filter popup's grid. */
    private static void pick(int grid, String label) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AdapterView<?> list = (AdapterView<?>) popup.getContentView().findViewById(grid);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i))) {
                View item = list.getAdapter().getView(i, null, list);
                list.performItemClick(item, i, i);
                Screens.idle();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }
}

package com.tordaza.vip.fangdong;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.tordaza.vip.fangdong.module.house.AddHouseChoseActivity;
import com.tordaza.vip.fangdong.module.house.AddHouseMoreSaveActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import standin.RoomRoutes;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Houses: batch-add a building's rooms; a building's rooms; add one room; edit one room. */
@RunWith(RobolectricTestRunner.class)
public class RoomsTest {

    @Before
    public void sharedLists() {
        // The shared lists and the building paths are the houses module's (HouseRoutes).
        RoomRoutes.registerShared(Screens.server());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void batchAddSavesTheTickedRoomsOfANewBuilding() {
        Activity main = Screens.logIn("master", "13800006001");
        Activity chose = startAddHouse(main);
        Activity more = fillBuilding(chose, "阳光花园", "3栋");
        Activity nums = pickFloorsAndRooms(more, 2, 3, "A");
        tick(nums, "A102", "A201", "A203");
        Screens.tap(nums, R.id.tv_toolbar_right);
        Activity save = Screens.next(nums);
        assertTrue(save instanceof AddHouseMoreSaveActivity);
        Screens.tap(save, R.id.tv_toolbar_right);
        Screens.waitFor(save::isFinishing);

        Store.Building building = building("阳光花园");
        assertEquals("3栋", building.buildName);
        assertEquals("深圳市龙华区民治大道1号", building.address);
        assertEquals("[A102, A201, A203]", roomNumbers(building).toString());
    }

    // ---- steps through the screens

    private Activity startAddHouse(Activity main) {
        Screens.tap(main, R.id.rb_house);
        Screens.tap(main, R.id.rl_add_huse);
        Activity chose = Screens.next(main);
        assertTrue(chose instanceof AddHouseChoseActivity);
        return chose;
    }

    /** Fills the add-house start screen with batch ticked and goes on to the batch screen. */
    private Activity fillBuilding(Activity chose, String tower, String build) {
        loaded(chose, "mHouseTypeList");
        Screens.tap(chose, R.id.tv_search_house_type);
        pick(0);
        Screens.tap(chose, R.id.tv_search_house);
        pick(0);
        Screens.type(chose, R.id.et_search_keyword, tower);
        Screens.type(chose, R.id.et_search_num, build);
        forResult(chose, R.id.tv_address, address -> {
            Screens.type(address, R.id.et_address, "深圳市龙华区民治大道1号");
            Screens.type(address, R.id.et_adname, "民治街道");
            Screens.type(address, R.id.et_adcode, "440309");
            Screens.type(address, R.id.et_latitude, "22.6");
            Screens.type(address, R.id.et_longitude, "114.03");
            Screens.tap(address, R.id.tv_toolbar_right);
        });
        Screens.tap(chose, R.id.checkbox_add_house);
        Screens.tap(chose, R.id.tv_toolbar_right);
        return Screens.next(chose);
    }

    private Activity pickFloorsAndRooms(Activity more, int floors, int rooms, String prefix) {
        Screens.tap(more, R.id.tv_add_house21);
        pick(floors - 1);
        Screens.tap(more, R.id.tv_add_house22);
        pick(rooms - 1);
        Screens.type(more, R.id.et_add_house_prefix, prefix);
        Screens.tap(more, R.id.tv_toolbar_right);
        return Screens.next(more);
    }

    // ---- helpers

    /** Picks these indices on the picker dialog shown last and confirms. */
    private static void pick(int... indices) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        find(dialog.getWindow().getDecorView(), NumberPicker.class, wheels);
        for (int i = 0; i < indices.length; i++) {
            wheels.get(i).setValue(indices[i]);
        }
        ((android.app.AlertDialog) dialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    /** Ticks the check boxes with these labels. */
    private static void tick(Activity activity, String... labels) {
        List<CheckBox> boxes = new ArrayList<>();
        find(activity.getWindow().getDecorView(), CheckBox.class, boxes);
        for (String label : labels) {
            boolean found = false;
            for (CheckBox box : boxes) {
                if (box.getText().toString().equals(label)) {
                    box.performClick();
                    found = true;
                }
            }
            assertTrue("no box " + label, found);
        }
        Screens.idle();
    }

    private static <T extends View> void find(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /** Taps a view that opens a screen for a result, acts there, and hands its result back. */
    private static void forResult(Activity from, int id, Consumer<Activity> act) {
        Screens.tap(from, id);
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        Activity to = Screens.open(started.intent);
        act.accept(to);
        assertTrue(to.isFinishing());
        shadowOf(from).receiveResult(started.intent, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        Screens.idle();
    }

    /** Waits until the screen holds the list that its server call fills. */
    private static void loaded(Activity activity, String field) {
        Screens.waitFor(() -> {
            try {
                java.lang.reflect.Field f = activity.getClass().getDeclaredField(field);
                f.setAccessible(true);
                return f.get(activity) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    private static Store.Building building(String tower) {
        for (Store.Building building : Screens.server().store.buildings) {
            if (building.towerName.equals(tower)) {
                return building;
            }
        }
        throw new AssertionError("no building " + tower);
    }

    private static List<String> roomNumbers(Store.Building building) {
        List<String> numbers = new ArrayList<>();
        for (Store.Room room : Screens.server().store.rooms) {
            if (room.buildingId == building.id) {
                numbers.add(room.roomNumber);
            }
        }
        return numbers;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

/*
 * Robolectric tests that drive the landlord app's house and room screens and check both what the
 * screens show and what ends up in the server store reached through Screens.server().store. Each
 * test either walks the add-house flow from the main screen or seeds a building straight into the
 * store, then opens the rooms list or a single room's setup screen. Screen steps come from Screens
 * (log in, tap, type, next, wait). Local helpers walk the view tree, set picker wheels on the
 * latest dialog, and read private activity fields by reflection to wait for server-filled lists. A
 * tap that opens a dialog must come before pick or enter, because both act on whichever dialog was
 * shown last.
 */
package com.tordaza.vip.fangdong;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.tordaza.vip.fangdong.module.house.AddHouseChoseActivity;
import com.tordaza.vip.fangdong.module.house.AddHouseMoreSaveActivity;
import com.tordaza.vip.fangdong.module.house.RoomConfigActivity;
import com.tordaza.vip.fangdong.module.house.bean.FirstModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.function.Consumer;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Houses: batch-add a building's rooms; a building's rooms; add one room; edit one room. */
@RunWith(RobolectricTestRunner.class)
public class RoomsTest {

    /**
     * Runs before every test so that any screen checking location, camera or storage permission
     * finds it granted.
     */
    @Before
    public void permissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void batchAddSavesTheTickedRoomsOfANewBuilding() {
        Activity main = Screens.logIn("master", "13800006001");
        Activity chose = startAddHouse(main);
        Activity more = fillBuilding(chose, "晨曦花园", "3栋");
        // Asks for 2 floors of 3 rooms with prefix "A", so the batch screen offers A101 to A203 as
        // tickable boxes.
        Activity nums = pickFloorsAndRooms(more, 2, 3, "A");
        tick(nums, "A102", "A201", "A203");
        Screens.tap(nums, R.id.tv_toolbar_right);
        Activity save = Screens.next(nums);
        assertTrue(save instanceof AddHouseMoreSaveActivity);
        Screens.tap(save, R.id.tv_toolbar_right);
        Screens.waitFor(save::isFinishing);

        Store.Building building = building("晨曦花园");
        assertEquals("3栋", building.buildName);
        assertEquals("深圳市龙华区民治街道民治大道与人民路交汇处", building.address);
        // Only the three ticked rooms are stored, in store order, and the address is the one
        // chosen by pickAddress on the start screen.
        assertEquals("[A102, A201, A203]", roomNumbers(building).toString());
    }

    @Test
    public void batchNumbersReplaceTheFourOfFloorsAndRooms() {
        Activity main = Screens.logIn("master", "13800006009");
        Activity more = fillBuilding(startAddHouse(main), "福满苑", "2栋");
        // Taps the same-id check box on the batch screen and types "F" as the number, which then
        // takes the place of each digit 4 in floor and room numbers.
        Screens.tap(more, R.id.checkbox_add_house);
        Screens.type(more, R.id.et_add_housenum, "F");
        Activity nums = pickFloorsAndRooms(more, 14, 4, "");
        List<String> titles = new ArrayList<>();
        // mListData is read by reflection; the cast is unchecked and holds one FirstModel per
        // floor, each with its rooms.
        for (FirstModel floor : (List<FirstModel>) field(nums, "mListData")) {
            floor.getListSecondModel().forEach(room -> titles.add(room.getTitle()));
        }
        // With 4 rooms per floor the flattened titles of floor n start at (n-1)*4, so index 12 is
        // floor 4: F01 to F03, and room 4 becomes F0F.
        assertEquals(Arrays.asList("F01", "F02", "F03", "F0F"), titles.subList(12, 16));
        // Index 52 = (14-1)*4 is floor 14, whose 4 is also replaced, giving 1F01 to 1F0F.
        assertEquals(Arrays.asList("1F01", "1F02", "1F03", "1F0F"), titles.subList(52, 56));
    }

    @Test
    public void batchAddWithOneSetupGivesItToTheRoomsPickedAgain() {
        Activity main = Screens.logIn("master", "13800006002");
        Activity more = fillBuilding(startAddHouse(main), "翠竹苑", "1栋");
        Activity nums = pickFloorsAndRooms(more, 2, 2, "");
        tick(nums, "101", "102", "202");
        Screens.tap(nums, R.id.tv_toolbar_right);
        Activity save = Screens.next(nums);
        Screens.tap(save, R.id.rl_batch_config);
        Activity config = Screens.next(save);
        assertEquals("已选择3间", text(config, R.id.tv_batch_use_num));
        // Reopens the room picker from the batch setup and ticks 101 and 202 again, so only those
        // two get the setup and the count drops from 3 to 2.
        forResult(config, R.id.rl_batch_add_config, again -> {
            tick(again, "101", "202");
            Screens.tap(again, R.id.tv_toolbar_right);
        });
        assertEquals("已选择2间", text(config, R.id.tv_batch_use_num));
        fillSetup(config, "25", "1800");
        Screens.tap(config, R.id.tv_toolbar_right);
        Screens.waitFor(config::isFinishing);

        List<Store.Room> rooms = rooms(building("翠竹苑"));
        assertEquals(3, rooms.size());
        for (Store.Room room : rooms) {
            // Room 102 was left out of the second pick, so it must keep empty values while the
            // other two get everything fillSetup entered.
            boolean setUp = !room.roomNumber.equals("102");
            // The room number is the failure message, naming which room went wrong.
            assertEquals(room.roomNumber, setUp ? "1800" : "", room.rent);
            assertEquals(setUp ? "25" : "", room.roomArea);
            // The two fittings and the one feature tag tapped in fillSetup appear here as the
            // stored ids.
            assertEquals(setUp ? "[1, 3]" : "[]", room.configIds.toString());
            assertEquals(setUp ? "[4]" : "[]", room.hotTagIds.toString());
            assertEquals(setUp ? 1 : 0, room.imageUrls.size());
        }
    }

    @Test
    public void roomsScreenPublishesAndConfiguresTheSelectedRooms() {
        Screens.logIn("master", "13800006003");
        Store.Building building = seedBuilding("13800006003", "松林苑", "101", "102", "201");
        Activity rooms = Screens.rooms(building, "1");
        // Each entry is number, status, layout and rent joined by spaces; an empty layout and rent
        // leave "  /月".
        assertEquals("[101 未招租  /月, 102 未招租  /月, 201 未招租  /月]", shownRooms(rooms).toString());

        // The toolbar's right button switches the list into manage mode, where rows can be ticked
        // and the bottom actions used.
        Screens.tap(rooms, R.id.tv_toolbar_right);
        Screens.tap(rooms, R.id.rb_chose_all);
        Screens.tap(rooms, R.id.tv_release);
        // Publishing closes the screen, so the list is reopened to read the new status.
        Screens.waitFor(rooms::isFinishing);
        rooms = Screens.rooms(building, "1");
        // Publishing moves every room from 未招租 to 未租出.
        assertEquals("[101 未租出  /月, 102 未租出  /月, 201 未租出  /月]", shownRooms(rooms).toString());

        Screens.tap(rooms, R.id.tv_toolbar_right);
        tickRoom(rooms, 0);
        tickRoom(rooms, 2);
        Screens.tap(rooms, R.id.tv_set);
        Activity config = Screens.next(rooms);
        assertEquals("已选择2间", text(config, R.id.tv_batch_use_num));
        fillSetup(config, "30", "2500");
        Screens.tap(config, R.id.tv_toolbar_right);
        Screens.waitFor(config::isFinishing);

        // Only rows 0 and 2 were ticked, so 101 and 201 show the picked layout and rent while 102
        // stays blank.
        assertEquals("[101 未租出 1室0厅0卫 2500/月, 102 未租出  /月, 201 未租出 1室0厅0卫 2500/月]",
                shownRooms(Screens.rooms(building, "1")).toString());
    }

    @Test
    public void deletingRoomsRemovesThemButARentedRoomIsRefused() {
        Screens.logIn("master", "13800006004");
        Store.Building building = seedBuilding("13800006004", "竹园", "101", "102", "103");
        // Marks 103 as rented directly on the stored object, with no screen involved, so the
        // delete can be refused.
        rooms(building).get(2).rented = true;
        Activity rooms = Screens.rooms(building, "1");
        assertEquals("[101 未招租  /月, 102 未招租  /月, 103 已租出  /月]", shownRooms(rooms).toString());

        Screens.tap(rooms, R.id.tv_toolbar_right);
        tickRoom(rooms, 1);
        tickRoom(rooms, 2);
        Screens.tap(rooms, R.id.tv_delete);
        // Deleting a selection that includes the rented 103 is refused with a toast and nothing is
        // removed from the store.
        Screens.waitFor(() -> "房间103已租出，不能删除".equals(toast()));
        assertEquals("[101, 102, 103]", roomNumbers(building).toString());

        // tickRoom toggles, so this unticks 103 and leaves only 102 selected.
        tickRoom(rooms, 2);
        Screens.tap(rooms, R.id.tv_delete);
        Screens.waitFor(rooms::isFinishing);
        assertEquals("[101, 103]", roomNumbers(building).toString());
        assertEquals("[101 未招租  /月, 103 已租出  /月]", shownRooms(Screens.rooms(building, "1")).toString());
    }

    @Test
    public void addOneRoomToABuildingKeepsTheBuildingsAddress() {
        Screens.logIn("master", "13800006005");
        Store.Building building = seedBuilding("13800006005", "桃源居", "101");
        Activity rooms = Screens.rooms(building, "1");
        Screens.tap(rooms, R.id.rl_add_huse);
        Activity add = Screens.next(rooms);
        // Waits until the header shows the seeded tower and building name ("桃源居" + "2栋"), which
        // the add screen fills in from the building.
        Screens.waitFor(() -> text(add, R.id.tv_add_house_num11).equals("桃源居2栋"));
        Screens.type(add, R.id.et_add_house_num12, "302");
        Screens.tap(add, R.id.ll_add_house_num1);
        // Wheel index 2 gives floor "3", as the stored floorNumber below confirms.
        pick(2, 5);
        fillSetup(add, "18", "1500");
        Screens.tap(add, R.id.tv_toolbar_right);
        Screens.waitFor(add::isFinishing);

        // Adding one room must not create a second building with the same tower name.
        assertEquals(1, count(towers(), "桃源居"));
        Store.Room room = rooms(building).get(1);
        assertEquals("302", room.roomNumber);
        assertEquals("3", room.floorNumber);
        assertEquals("1500", room.rent);
        assertEquals("深圳市南山区桃园路8号", building.address);
        Screens.idle();
        assertEquals("[101 未招租  /月, 302 未招租 1室0厅0卫 1500/月]", shownRooms(Screens.rooms(building, "1")).toString());
    }

    @Test
    public void editingOneRoomIsShownWhenItIsOpenedAgain() {
        Screens.logIn("master", "13800006006");
        Store.Building building = seedBuilding("13800006006", "海景苑", "501");
        Store.Room room = rooms(building).get(0);
        // Setting rent and area on the stored room before opening it checks that the edit screen
        // loads its values from the server.
        room.rent = "2000";
        room.roomArea = "20";
        Activity edit = openRoom(room);
        Screens.waitFor(() -> text(edit, R.id.tv_add_house_num24).equals("2000元/月"));
        assertEquals("501", text(edit, R.id.et_add_house_num12));
        Screens.type(edit, R.id.et_add_house_num12, "502");
        Screens.tap(edit, R.id.ll_add_house_num1);
        // Wheel index 4 gives the "5" that the reopened screen shows in tv_add_house_num21.
        pick(4, 9);
        fillSetup(edit, "22", "2300");
        Screens.tap(edit, R.id.tv_toolbar_right);
        Screens.waitFor(edit::isFinishing);

        Activity again = openRoom(room);
        Screens.waitFor(() -> text(again, R.id.tv_add_house_num24).equals("2300元/月"));
        assertEquals("502", text(again, R.id.et_add_house_num12));
        assertEquals("22㎡", text(again, R.id.tv_add_house_num23));
        assertEquals("5", text(again, R.id.tv_add_house_num21));
        // The one photo added by fillSetup is saved with this room.
        assertEquals(1, room.imageUrls.size());
    }

    @Test
    public void aRoomsPhotosDoNotCarryOverToTheNextRoomAdded() {
        Screens.logIn("master", "13800006007");
        Store.Building building = seedBuilding("13800006007", "碧水苑", "101");
        Activity edit = openRoom(rooms(building).get(0));
        Screens.waitFor(() -> text(edit, R.id.et_add_house_num12).equals("101"));
        Screens.tap(edit, R.id.ll_add_house_num1);
        // The saved setup of room 101 includes one photo through fillSetup.
        pick(0, 5);
        fillSetup(edit, "20", "1600");
        Screens.tap(edit, R.id.tv_toolbar_right);
        Screens.waitFor(edit::isFinishing);

        Activity rooms = Screens.rooms(building, "1");
        Screens.tap(rooms, R.id.rl_add_huse);
        Activity add = Screens.next(rooms);
        Screens.waitFor(() -> text(add, R.id.tv_add_house_num11).equals("碧水苑2栋"));
        Screens.type(add, R.id.et_add_house_num12, "102");
        // The new room 102 is saved without fillSetup, so any photo it gets could only come over
        // from 101.
        Screens.tap(add, R.id.tv_toolbar_right);
        Screens.waitFor(add::isFinishing);

        assertEquals(1, rooms(building).get(0).imageUrls.size());
        assertEquals("102", rooms(building).get(1).roomNumber);
        assertEquals(0, rooms(building).get(1).imageUrls.size());
    }

    @Test
    public void goingBackFromTheFittingsKeepsTheRoomSetupOpen() {
        Screens.logIn("master", "13800006008");
        Store.Building building = seedBuilding("13800006008", "绿荫苑", "101");
        Activity edit = openRoom(rooms(building).get(0));
        Screens.waitFor(() -> text(edit, R.id.et_add_house_num12).equals("101"));
        // Leaves the fittings screen with the back key; forResult still asserts it finished and
        // hands its result back.
        forResult(edit, R.id.rl_add_house_config, Activity::onBackPressed);
        // The setup screen must stay open and keep the room number after the empty result comes
        // back.
        assertTrue(!edit.isFinishing());
        assertEquals("101", text(edit, R.id.et_add_house_num12));
    }

    // ---- steps through the screens

    private Activity startAddHouse(Activity main) {
        // Switches to the houses tab first, since the add button sits on that tab.
        Screens.tap(main, R.id.rb_house);
        Screens.tap(main, R.id.rl_add_huse);
        Activity chose = Screens.next(main);
        assertTrue(chose instanceof AddHouseChoseActivity);
        return chose;
    }

    /** Fills the add-house start screen with batch ticked and goes on to the batch screen. */
    private Activity fillBuilding(Activity chose, String tower, String build) {
        // The type picker is built from mHouseTypeList, so tapping before the server fills it
        // would leave no picker dialog to pick from.
        loaded(chose, "mHouseTypeList");
        Screens.tap(chose, R.id.tv_search_house_type);
        pick(0);
        Screens.tap(chose, R.id.tv_search_house);
        pick(0);
        Screens.type(chose, R.id.et_search_keyword, tower);
        Screens.type(chose, R.id.et_search_num, build);
        Screens.tap(chose, R.id.tv_address);
        // Chooses the second search result for "民治"; the first test checks the address this choice
        // yields.
        HouseTest.pickAddress(chose, "民治", 1);
        Screens.tap(chose, R.id.checkbox_add_house);
        Screens.tap(chose, R.id.tv_toolbar_right);
        return Screens.next(chose);
    }

    private Activity pickFloorsAndRooms(Activity more, int floors, int rooms, String prefix) {
        Screens.tap(more, R.id.tv_add_house21);
        // Picker wheels are zero-based, so a count n is index n - 1; 14 floors is index 13.
        pick(floors - 1);
        Screens.tap(more, R.id.tv_add_house22);
        pick(rooms - 1);
        Screens.type(more, R.id.et_add_house_prefix, prefix);
        Screens.tap(more, R.id.tv_toolbar_right);
        return Screens.next(more);
    }


    /**
     * Fills a room setup screen: layout, area, rent, deposit, rent day, orientation, description,
     * two fittings, one feature tag, and the photo the photo screen keeps in the prefs.
     */
    private void fillSetup(Activity screen, String area, String rent) {
        // The feature tags are shown from mRoomhotList, and tapText below fails at once if "独立卫生间"
        // is not on screen yet.
        loaded(screen, "mRoomhotList");
        Screens.tap(screen, R.id.ll_add_house_num2);
        // The layout dialog has three wheels; all at index 0 shows as 1室0厅0卫 in the rooms list.
        pick(0, 0, 0);
        Screens.tap(screen, R.id.ll_add_house_num3);
        enter(area);
        Screens.tap(screen, R.id.ll_add_house_num4);
        enter(rent);
        Screens.tap(screen, R.id.ll_add_house_num5);
        pick(0, 1);
        Screens.tap(screen, R.id.ll_add_house_num6);
        pick(0, 4);
        // Picks the first orientation option before the free-text description.
        Screens.tap(screen, R.id.rb_add_house_num1);
        Screens.type(screen, R.id.et_add_house_num_des, "朝南，采光好");
        forResult(screen, R.id.rl_add_house_config, fittings -> {
            loaded(fittings, "mList");
            tapText(fittings, "床");
            tapText(fittings, "空调");
            Screens.tap(fittings, R.id.tv_toolbar_right);
        });
        tapText(screen, "独立卫生间");
        forResult(screen, R.id.rl_add_house_pic, RoomsTest::addPhoto);
        // "1张" confirms the photo screen handed back one photo to the setup screen.
        assertEquals("1张", text(screen, R.id.tv_add_house_num14));
    }

    /** Adds one photo from the album on a photo screen and goes back with it. */
    private static void addPhoto(Activity photos) {
        // Adding a picture only starts once the screen's QiniuToken field is non-null, so this
        // waits for it.
        Screens.waitFor(() -> field(photos, "QiniuToken") != null);
        Screens.tap(photos, R.id.iv_add_pic1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The item at position 1 of the chooser dialog must start the album pick checked just
        // below.
        Screens.idle();
        // The album is never launched; its intent is captured and a result is fed straight back.
        ShadowActivity.IntentForResult album = shadowOf(photos).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        // Answers the album request with the temp image file's URI as the picked photo.
        shadowOf(photos).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image())));
        // imagelist is a String array; slot 0 turns non-empty once the picked photo is taken in.
        Screens.waitFor(() -> !((String[]) field(photos, "imagelist"))[0].isEmpty());
        List<ImageButton> buttons = new ArrayList<>();
        // The first ImageButton found in the toolbar, depth first, is the one tapped to leave the
        // screen with the photo as its result.
        find(photos.findViewById(R.id.toolbar), ImageButton.class, buttons);
        buttons.get(0).performClick();
        Screens.idle();
    }

    /** A small picture in the album. */
    private static File image() {
        try {
            // Writes the embedded bytes to a new temp file with a .png suffix.
            File file = File.createTempFile("room", ".png");
            Files.write(file.toPath(), Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="));
            return file;
        } catch (IOException e) {
            // An IOException becomes an AssertionError, so the test fails without callers
            // declaring a checked exception.
            throw new AssertionError(e);
        }
    }

    private static Store.Building seedBuilding(String phone, String tower, String... numbers) {
        // Seeds the store directly, bypassing the add screens, so a test starts from a known
        // building.
        Store store = Screens.server().store;
        Store.Building building = new Store.Building();
        building.id = store.nextId();
        // The owner is looked up under "master:" plus the phone, so the phone must match the one
        // the test logged in with, or get returns null and this throws.
        building.ownerId = Screens.server().accounts.get("master:" + phone).id;
        building.towerName = tower;
        building.buildName = "2栋";
        building.menuId = 1;
        building.address = "深圳市南山区桃园路8号";
        building.lat = "22.54";
        building.lng = "113.93";
        building.districtCode = "440305";
        building.streetName = "桃源街道";
        building.pass = true;
        store.buildings.add(building);
        for (String number : numbers) {
            Store.Room room = new Store.Room();
            room.id = store.nextId();
            room.buildingId = building.id;
            room.roomNumber = number;
            // The floor is the number minus its last two digits: "101" gives "1", "501" gives "5";
            // a number shorter than two characters throws.
            room.floorNumber = number.substring(0, number.length() - 2);
            store.rooms.add(room);
        }
        return building;
    }

    /** The room setup screen as the tenants screen opens it for a room. */
    private static Activity openRoom(Store.Room room) {
        // The room id goes in as a String extra built from the numeric id, next to the room number
        // as its name.
        return Screens.open(new Intent(RuntimeEnvironment.getApplication(), RoomConfigActivity.class)
                .putExtra("roomid", "" + room.id).putExtra("roomname", room.roomNumber));
    }

    // ---- helpers

    /** Types into the text dialog shown last and confirms. */
    private static void enter(String text) {
        // Needs the dialog with et_dialog_config to be the latest one shown; dialog_tv_left is its
        // confirm button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_dialog_config)).setText(text);
        dialog.findViewById(R.id.dialog_tv_left).performClick();
        Screens.idle();
    }

    /** Taps the shown text with this label (a list item). */
    private static void tapText(Activity activity, String label) {
        // Clicks the first matching text in depth-first order, then stops; a missing label fails
        // the test.
        List<TextView> views = new ArrayList<>();
        find(activity.getWindow().getDecorView(), TextView.class, views);
        for (TextView view : views) {
            if (view.getText().toString().equals(label)) {
                view.performClick();
                Screens.idle();
                return;
            }
        }
        throw new AssertionError("no text " + label);
    }

    /** Ticks or unticks the room at this row in manage mode. */
    private static void tickRoom(Activity rooms, int row) {
        // Clicking the row's check view toggles it, so a second call on the same row unticks it.
        row(rooms, row).findViewById(R.id.item_tv_room_num_check).performClick();
        Screens.idle();
    }

    /** Scrolls the rooms list to this row and returns it as shown. */
    private static View row(Activity rooms, int row) {
        RecyclerView list = rooms.findViewById(R.id.recyclerView_config);
        // Scrolling and then idling 100 ms lets the list lay out and bind the row; a row that was
        // never bound gives a null holder and fails here.
        list.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    /** Each row's room number, status and rent, as the rooms list shows them. */
    private static List<String> shownRooms(Activity rooms) {
        RecyclerView list = rooms.findViewById(R.id.recyclerView_config);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(rooms, i);
            // Joins four row texts with single spaces, which is why blank layout and rent read as
            // "  /月".
            shown.add(((TextView) row.findViewById(R.id.item_tv_room_num)).getText() + " "
                    + ((TextView) row.findViewById(R.id.item_tv_room_num_house_status)).getText() + " "
                    + ((TextView) row.findViewById(R.id.item_tv_room_num_house_type)).getText() + " "
                    + ((TextView) row.findViewById(R.id.item_tv_room_num_house_money)).getText());
        }
        return shown;
    }

    /** The message of the app's own toast shown last. */
    private static String toast() {
        // The app's toasts carry their own view with a toast_content text; without such a view
        // this falls back to the shadow's recorded text.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(R.id.toast_content)).getText().toString();
    }

    /**
     * Counts exact, case-sensitive matches; an empty list gives 0.
     */
    private static int count(List<String> list, String value) {
        int n = 0;
        for (String item : list) {
            if (item.equals(value)) {
                n++;
            }
        }
        return n;
    }

    private static List<String> towers() {
        // Covers every building in the store, whoever owns it, in store order.
        List<String> towers = new ArrayList<>();
        for (Store.Building building : Screens.server().store.buildings) {
            towers.add(building.towerName);
        }
        return towers;
    }

    /** Picks these indices on the picker dialog shown last and confirms. */
    private static void pick(int... indices) {
        // Wheels are taken in view-tree order and the i-th index goes to the i-th wheel; unnamed
        // wheels keep their value and extra indices throw.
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
        // Every box whose text matches is clicked, and a click toggles, so a box already ticked
        // would end up unticked.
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
            // Each label must match at least one box, or the test fails naming it.
            assertTrue("no box " + label, found);
        }
        Screens.idle();
    }

    private static <T extends View> void find(View view, Class<T> type, List<T> out) {
        // Depth-first pre-order walk that also includes the starting view, so results come in
        // layout order.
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
        // Takes the recorded request instead of letting it launch, then opens the target screen by
        // hand with the same intent.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        Activity to = Screens.open(started.intent);
        act.accept(to);
        // The act must finish the target screen, or no result would come back.
        assertTrue(to.isFinishing());
        // Delivers the target's result code and data to the first screen as though the system
        // returned them.
        shadowOf(from).receiveResult(started.intent, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        Screens.idle();
    }

    /** Waits until the screen holds the list that its server call fills. */
    private static void loaded(Activity activity, String name) {
        Screens.waitFor(() -> field(activity, name) != null);
    }

    private static Object field(Activity activity, String name) {
        try {
            // getDeclaredField looks only at the activity's own class, not its superclasses; a
            // missing field fails the test.
            java.lang.reflect.Field f = activity.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Store.Building building(String tower) {
        // Returns the first building with this tower name, so seeded and flow-added names must be
        // distinct across tests.
        for (Store.Building building : Screens.server().store.buildings) {
            if (building.towerName.equals(tower)) {
                return building;
            }
        }
        throw new AssertionError("no building " + tower);
    }

    private static List<Store.Room> rooms(Store.Building building) {
        List<Store.Room> rooms = new ArrayList<>();
        // Keeps store order, which is insertion order for seeded rooms, so index 0 is the first
        // seeded room.
        for (Store.Room room : Screens.server().store.rooms) {
            if (room.buildingId == building.id) {
                rooms.add(room);
            }
        }
        return rooms;
    }

    private static List<String> roomNumbers(Store.Building building) {
        List<String> numbers = new ArrayList<>();
        // Same filter as rooms, reduced to numbers; an empty result means the building has no
        // rooms.
        for (Store.Room room : Screens.server().store.rooms) {
            if (room.buildingId == building.id) {
                numbers.add(room.roomNumber);
            }
        }
        return numbers;
    }

    private static String text(Activity activity, int id) {
        // Casts the view to TextView; an id without a view on this screen throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

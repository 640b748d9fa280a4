/*
 * Robolectric tests drive the landlord app's house screens against a StandInServer whose store
 * each test seeds before opening screens and reads afterwards to check what the screens sent. A
 * test gets the server from Screens, logs in, and calls housesTab, which grants location, camera
 * and storage permissions before switching tabs. Child screens are started from the intent the
 * parent recorded. Their result is passed back by hand with receiveResult. The helpers below the
 * tests insert records (building, room), flatten list rows into strings (rows), and operate
 * dialogs, the address picker and the photo upload (pick, enter, pickAddress, addPhoto).
 */
package com.tordaza.vip.fangdong;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tordaza.vip.fangdong.module.house.AddHouseByoneConfigActivity;
import com.tordaza.vip.fangdong.module.house.AddHouseChoseActivity;
import com.tordaza.vip.fangdong.module.house.AddPicRecurrentActivity;
import com.tordaza.vip.fangdong.module.house.ConfigActivity;
import com.tordaza.vip.fangdong.module.house.EditHouseActivity;
import com.tordaza.vip.fangdong.module.house.RoomNumberManagerActivity;
import com.tordaza.vip.fangdong.module.house.RoomSetAddPicRecurrentActivity;
import com.tordaza.vip.fangdong.module.house.APIDEMO.APIdemoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Houses: the list with delete, adding a building with one room, the address picker, room photos, editing. */
@RunWith(RobolectricTestRunner.class)
public class HouseTest {

    /**
     * Seeds two buildings for the logged-in phone and one for a phone with no master account. The
     * list must show exactly the first two, in insertion order. The second row reports one room
     * because one room is seeded under it.
     */
    @Test
    public void houseListShowsTheLandlordsBuildingsOpensRoomsAndDeletes() {
        StandInServer server = Screens.server();
        Activity main = Screens.logIn("master", "13900000501");
        Store.Building kept = building(server, "13900000501", "海景公寓", "A栋");
        Store.Building gone = building(server, "13900000501", "山景公寓", "B栋");
        room(server, gone, "101");
        // building() looks the owner up under "master:" plus the phone and stores -1 when that
        // account is absent, so this record belongs to no one who is logged in.
        building(server, "13900000502", "别人的公寓", "C栋");

        housesTab(main);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // The list is filled only after the screen's request returns, so the test polls rather
        // than reading it at once.
        Screens.waitFor(() -> rows(list).size() == 2);
        List<String> shown = rows(list);
        assertTrue(shown.get(0), shown.get(0).contains("海景公寓"));
        assertTrue(shown.get(1), shown.get(1).contains("山景公寓") && shown.get(1).contains("房间数  1"));

        // Tapping a row body opens the rooms screen, and the building id travels as a string extra
        // named houseid.
        list.getChildAt(1).performClick();
        Screens.idle();
        Intent rooms = shadowOf(main).getNextStartedActivity();
        assertEquals(RoomNumberManagerActivity.class.getName(), rooms.getComponent().getClassName());
        assertEquals("" + gone.id, rooms.getStringExtra("houseid"));

        // The delete icon inside the row asks first; dialog_tv_left is the button that confirms.
        list.getChildAt(1).findViewById(R.id.tv_house_delete).performClick();
        Screens.idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_tv_left).performClick();
        Screens.waitFor(() -> rows(list).size() == 1);
        assertTrue(rows(list).get(0).contains("海景公寓"));
        // The deletion must reach the server, removing the building and every room whose
        // buildingId pointed at it, while the other building stays.
        assertFalse(server.store.buildings.contains(gone));
        assertTrue(server.store.buildings.contains(kept));
        for (Store.Room room : server.store.rooms) {
            assertTrue(room.buildingId != gone.id);
        }
    }

    /**
     * Walks the whole add flow: choose screen, room screen with its facility and photo
     * sub-screens, save, then checks the list and the stored records.
     */
    @Test
    public void addsABuildingWithOneRoomThroughTheAddScreens() throws IOException {
        StandInServer server = Screens.server();
        Activity main = Screens.logIn("master", "13900000511");
        housesTab(main);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        Screens.waitFor(() -> main.findViewById(R.id.fl_add_house) != null);
        main.findViewById(R.id.fl_add_house).performClick();
        Screens.idle();
        Activity chose = Screens.next(main);
        assertTrue(chose instanceof AddHouseChoseActivity);

        // Waits for the screen's first requests, so the type wheel has choices before it is
        // opened.
        settle();
        Screens.tap(chose, R.id.tv_search_house_type);
        // Type wheel set to 1 and elevator wheel set to 0; the stored building is later expected
        // to read 公寓 with elevator true.
        pick(1);
        Screens.tap(chose, R.id.tv_search_house);
        pick(0);
        Screens.type(chose, R.id.et_search_keyword, "阳光花园");
        Screens.type(chose, R.id.et_search_num, "3栋");
        Screens.tap(chose, R.id.tv_address);
        // Takes the second place offered for the keyword; its full address then fills tv_address.
        pickAddress(chose, "民治", 1);
        assertEquals("深圳市龙华区民治街道民治大道与人民路交汇处", text(chose, R.id.tv_address));
        Screens.tap(chose, R.id.tv_toolbar_right);
        Activity room = Screens.next(chose);
        assertTrue(room instanceof AddHouseByoneConfigActivity);
        // The room screen's heading joins the building name and number, here 阳光花园 plus 3栋.
        assertEquals("阳光花园3栋", text(room, R.id.tv_add_house_num11));

        Screens.type(room, R.id.et_add_house_num12, "301");
        Screens.tap(room, R.id.ll_add_house_num1);
        // pick sets wheel values, not positions, so what is stored depends on each picker's
        // minimum; the floor is later expected to be saved as 3.
        pick(2, 5);
        Screens.tap(room, R.id.ll_add_house_num2);
        pick(1, 1, 1);
        Screens.tap(room, R.id.ll_add_house_num3);
        enter("45");
        Screens.tap(room, R.id.ll_add_house_num4);
        enter("2800");
        Screens.tap(room, R.id.ll_add_house_num5);
        pick(0, 3);
        Screens.tap(room, R.id.ll_add_house_num6);
        pick(0, 4);
        ((RadioButton) room.findViewById(R.id.rb_add_house_num1)).setChecked(true);
        Screens.type(room, R.id.et_add_house_num_des, "南向两房，近地铁");

        // The facility screen loads eight options; taps on the first and third toggle them, and
        // its toolbar button ends it with a result that is handed back to the room screen.
        Screens.tap(room, R.id.rl_add_house_config);
        Intent configIntent = shadowOf(room).getNextStartedActivity();
        Activity config = Screens.open(configIntent);
        assertTrue(config instanceof ConfigActivity);
        RecyclerView configs = config.findViewById(R.id.recyclerView_config);
        Screens.waitFor(() -> rows(configs).size() == 8);
        configs.getChildAt(0).findViewById(R.id.item_tv_config).performClick();
        configs.getChildAt(2).findViewById(R.id.item_tv_config).performClick();
        Screens.tap(config, R.id.tv_toolbar_right);
        shadowOf(room).receiveResult(configIntent, shadowOf(config).getResultCode(), shadowOf(config).getResultIntent());

        Screens.tap(room, R.id.rl_add_house_pic);
        Intent picIntent = shadowOf(room).getNextStartedActivity();
        Activity pics = Screens.open(picIntent);
        File photo = photo(0x3366cc);
        // The upload goes through the photo screen. Returning with the toolbar arrow makes the
        // room screen count one picture.
        String url = addPhoto(server, pics, R.id.iv_add_pic1, photo);
        back(pics);
        shadowOf(room).receiveResult(picIntent, shadowOf(pics).getResultCode(), shadowOf(pics).getResultIntent());
        assertEquals("1张", text(room, R.id.tv_add_house_num14));

        // Saving is tapped only after the room screen's tenant list has an adapter.
        Screens.waitFor(() -> ((RecyclerView) room.findViewById(R.id.recyclerview_tenant1)).getAdapter() != null);
        Screens.tap(room, R.id.tv_toolbar_right);
        Screens.waitFor(room::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // The main list reloads after the save, and the new building is expected as its first row.
        Screens.waitFor(() -> rows(list).toString().contains("阳光花园"));
        assertTrue(rows(list).get(0), rows(list).get(0).contains("阳光花园") && rows(list).get(0).contains("房间数  1"));
        // Scans every stored building and keeps the last one named 阳光花园; none is expected besides
        // the new one.
        Store.Building added = null;
        for (Store.Building building : server.store.buildings) {
            if (building.towerName.equals("阳光花园")) {
                added = building;
            }
        }
        // Address, district code and latitude are those of the place picked on the choose screen,
        // carried through to the saved building.
        assertEquals("深圳市龙华区民治街道民治大道与人民路交汇处", added.address);
        assertEquals("440309", added.districtCode);
        assertEquals("22.621506", added.lat);
        assertEquals("公寓", added.menuName);
        assertTrue(added.elevator);
        Store.Room saved = roomOf(server, added);
        assertEquals("301", saved.roomNumber);
        assertEquals("3", saved.floorNumber);
        assertEquals(Arrays.asList(url), saved.imageUrls);
        // The stored image must serve back exactly the bytes of the file handed to the screen.
        assertArrayEquals(java.nio.file.Files.readAllBytes(photo.toPath()), fetch(url));
    }

    /**
     * Opens the choose screen directly with type "1", then drives its address picker by hand
     * instead of through pickAddress, so it can check the no-result case too.
     */
    @Test
    public void addressPickerOffersPlacesForAKeywordAndFillsThePickedOne() {
        Screens.logIn("master", "13900000521");
        Activity chose = Screens.open(new Intent(RuntimeEnvironment.getApplication(), AddHouseChoseActivity.class).putExtra("type", "1"));
        Screens.tap(chose, R.id.tv_address);
        Intent intent = shadowOf(chose).getNextStartedActivity();
        Activity picker = Screens.open(intent);
        assertTrue(picker instanceof APIdemoActivity);
        EditText keyword = picker.findViewById(R.id.et_search_keyword);
        keyword.requestFocus();
        keyword.setText("火星");
        // A keyword with no places yields the no_result toast rather than an empty list.
        Screens.idle();
        assertEquals(picker.getString(R.string.no_result), ShadowToast.getTextOfLatestToast());

        keyword.setText("公园");
        RecyclerView places = picker.findViewById(R.id.map_rlv);
        // A second keyword yields three places, each row joining the place name and its address
        // with a space.
        Screens.waitFor(() -> rows(places).size() == 3);
        assertEquals(Arrays.asList("龙华公园 广东省深圳市龙华区龙华街道人民路", "深圳湾公园 广东省深圳市南山区粤海街道滨海大道",
                "莲花山公园 广东省深圳市福田区莲花街道红荔路"), rows(places));
        places.getChildAt(2).performClick();
        Screens.tap(picker, R.id.tv_toolbar_right);
        assertTrue(picker.isFinishing());
        // The picker writes the place into the tordaza shared preferences under the keys as
        // spelled here, and also returns it as a result for the choose screen's address field.
        shadowOf(chose).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("深圳市福田区莲花街道红荔路", text(chose, R.id.tv_address));
        SharedPreferences prefs = chose.getSharedPreferences("tordaza", 0);
        assertEquals("深圳市福田区莲花街道红荔路", prefs.getString("apiaddress", ""));
        assertEquals("440304", prefs.getString("adcode", ""));
        assertEquals("莲花街道红荔路", prefs.getString("adname", ""));
        assertEquals("22.555203", prefs.getString("latidute", ""));
        assertEquals("114.058532", prefs.getString("longtidute", ""));
    }

    /**
     * Opens the room screen directly with the extras the choose screen would pass.
     */
    @Test
    public void photoScreenUploadsPicturesAndHandsTheirUrlsBack() throws IOException {
        StandInServer server = Screens.server();
        housesTab(Screens.logIn("master", "13900000532"));
        Activity room = Screens.open(new Intent(RuntimeEnvironment.getApplication(), AddHouseByoneConfigActivity.class)
                .putExtra("getname", "云栖").putExtra("gettypeid", "1").putExtra("getelevator", "否").putExtra("gethousenum", "1栋"));
        // Back from the facilities hands no data back; the screen stays.
        Screens.tap(room, R.id.rl_add_house_config);
        Intent configIntent = shadowOf(room).getNextStartedActivity();
        Activity config = Screens.open(configIntent);
        config.onBackPressed();
        shadowOf(room).receiveResult(configIntent, shadowOf(config).getResultCode(), shadowOf(config).getResultIntent());
        Screens.tap(room, R.id.rl_add_house_pic);
        Intent picIntent = shadowOf(room).getNextStartedActivity();
        Activity pics = Screens.open(picIntent);
        File first = photo(0xcc3333);
        File third = photo(0x33cc33);
        // Slots are filled in the order 1, 3, 2. The toolbar button and the second slot's delete
        // icon then drop slot 2, leaving two pictures.
        String firstUrl = addPhoto(server, pics, R.id.iv_add_pic1, first);
        String thirdUrl = addPhoto(server, pics, R.id.iv_add_pic3, third);
        addPhoto(server, pics, R.id.iv_add_pic2, photo(0x3333cc));
        Screens.tap(pics, R.id.tv_toolbar_right);
        Screens.tap(pics, R.id.iv_delete2);
        back(pics);
        shadowOf(room).receiveResult(picIntent, shadowOf(pics).getResultCode(), shadowOf(pics).getResultIntent());
        assertEquals("2张", text(room, R.id.tv_add_house_num14));
        String saved = room.getSharedPreferences("tordaza", 0).getString("pics", "");
        // The saved list holds one index and url pair per remaining slot, here slots 1 and 3.
        assertEquals("[{\"index\":\"1\",\"url\":\"" + firstUrl + "\"},{\"index\":\"3\",\"url\":\"" + thirdUrl + "\"}]", saved);
        assertArrayEquals(java.nio.file.Files.readAllBytes(third.toPath()), fetch(thirdUrl));
    }

    /**
     * The hardware back key, not the toolbar arrow, must still end the photo screen with RESULT_OK
     * and keep the uploaded picture in the preferences.
     */
    @Test
    public void theBackKeyKeepsTheUploadedPhotos() throws IOException {
        StandInServer server = Screens.server();
        housesTab(Screens.logIn("master", "13900000534"));
        Activity pics = Screens.open(new Intent(RuntimeEnvironment.getApplication(), AddPicRecurrentActivity.class));
        String url = addPhoto(server, pics, R.id.iv_add_pic1, photo(0xcc3333));
        pics.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_OK, shadowOf(pics).getResultCode());
        assertEquals("[{\"index\":\"1\",\"url\":\"" + url + "\"}]", pics.getSharedPreferences("tordaza", 0).getString("pics", ""));
    }

    /**
     * The room-editing photo screen follows the same upload path. Of the photos in slots 2 and 1,
     * deleting slot 1 leaves only slot 2, both in the result list and in the saved pairs.
     */
    @Test
    public void roomEditPhotoScreenUploadsToo() throws IOException {
        StandInServer server = Screens.server();
        housesTab(Screens.logIn("master", "13900000533"));
        Activity pics = Screens.open(new Intent(RuntimeEnvironment.getApplication(), RoomSetAddPicRecurrentActivity.class));
        File photo = photo(0x999933);
        String url = addPhoto(server, pics, R.id.iv_add_pic2, photo);
        addPhoto(server, pics, R.id.iv_add_pic1, photo(0x339999));
        Screens.tap(pics, R.id.tv_toolbar_right);
        Screens.tap(pics, R.id.iv_delete1);
        back(pics);
        assertEquals(Activity.RESULT_OK, shadowOf(pics).getResultCode());
        assertEquals(1, ((List<?>) shadowOf(pics).getResultIntent().getSerializableExtra("list")).size());
        assertEquals("[{\"index\":\"2\",\"url\":\"" + url + "\"}]", pics.getSharedPreferences("tordaza", 0).getString("pics", ""));
        assertArrayEquals(java.nio.file.Files.readAllBytes(photo.toPath()), fetch(url));
    }

    @Test
    public void editsABuildingFromItsRoomsScreenThenDeletesIt() {
        StandInServer server = Screens.server();
        Activity main = Screens.logIn("master", "13900000541");
        Store.Building building = building(server, "13900000541", "旧名公寓", "5栋");
        room(server, building, "501");
        StandInServer.Account butler = server.addAccount("13900000542", "", "manager");
        butler.nickname = "钱志远";
        building.managerId = butler.id;
        Store.BankCard card = new Store.BankCard();
        card.id = server.store.nextId();
        card.bankName = "中国农业银行";
        server.store.bankCards.add(card);
        building.bankId = card.id;
        housesTab(main);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        Screens.waitFor(() -> rows(list).toString().contains("旧名公寓"));
        // Opening the building leads to its rooms screen, whose edit icon starts the edit screen
        // and finishes itself.
        list.getChildAt(0).performClick();
        Screens.idle();
        Activity rooms = Screens.next(main);
        Screens.tap(rooms, R.id.iv_room_num_edit);
        assertTrue(rooms.isFinishing());
        // The edit screen is built through a controller so it can later be paused and resumed.
        org.robolectric.android.controller.ActivityController<EditHouseActivity> controller =
                Robolectric.buildActivity(EditHouseActivity.class, shadowOf(rooms).getNextStartedActivity()).setup();
        Activity edit = controller.get();
        Screens.waitFor(() -> text(edit, R.id.et_house1).equals("旧名公寓"));
        assertEquals("住宅", text(edit, R.id.tv_house1));
        assertEquals("否", text(edit, R.id.tv_house2));
        assertEquals("钱志远", text(edit, R.id.tv_chose_manager));
        assertEquals("中国农业银行", text(edit, R.id.tv_bank_card));

        Screens.type(edit, R.id.et_house1, "新名公寓");
        settle();
        Screens.tap(edit, R.id.tv_house1);
        pick(2);
        Screens.tap(edit, R.id.tv_house2);
        pick(0);
        Screens.tap(edit, R.id.tv_house3);
        Activity picker = Screens.next(edit);
        search(picker, "宝安");
        ((RecyclerView) picker.findViewById(R.id.map_rlv)).getChildAt(0).performClick();
        Screens.tap(picker, R.id.tv_toolbar_right);
        // No result is handed back here. After a pause and resume the edit screen is expected to
        // show the address the picker chose, which the picker also stores in the shared
        // preferences.
        controller.pause().resume();
        assertEquals("深圳市宝安区新安街道宝安大道", text(edit, R.id.tv_house3));
        Screens.tap(edit, R.id.tv_toolbar_right);
        Screens.waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        Screens.waitFor(() -> rows(list).toString().contains("新名公寓"));
        // The type wheel set to 2 is expected to save as 别墅, and the elevator wheel set to 0 as
        // true.
        assertEquals("别墅", building.menuName);
        assertTrue(building.elevator);
        assertEquals("深圳市宝安区新安街道宝安大道", building.address);
        assertEquals("440306", building.districtCode);
        assertEquals("22.556121", building.lat);
        assertEquals("113.883472", building.lng);

        // Reopening the edit screen by houseid, then deleting from it, must remove the building
        // from the server and from the main list.
        Activity again = Screens.open(new Intent(main, EditHouseActivity.class).putExtra("houseid", "" + building.id));
        Screens.waitFor(() -> text(again, R.id.et_house1).equals("新名公寓"));
        Screens.tap(again, R.id.tv_edit_house_delete);
        Screens.waitFor(again::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        Screens.waitFor(() -> !rows(list).toString().contains("新名公寓"));
        assertFalse(server.store.buildings.contains(building));
    }

    @Test
    public void refusesABuildingWithoutAddressAndAnotherLandlordsBuilding() {
        StandInServer server = Screens.server();
        server.addAccount("13900000551", "", "master");
        Store.Building theirs = building(server, "13900000551", "邻居公寓", "9栋");
        housesTab(Screens.logIn("master", "13900000552"));
        Activity chose = Screens.open(new Intent(RuntimeEnvironment.getApplication(), AddHouseChoseActivity.class).putExtra("type", "1"));
        settle();
        Screens.tap(chose, R.id.tv_search_house_type);
        pick(0);
        Screens.tap(chose, R.id.tv_search_house);
        pick(1);
        Screens.type(chose, R.id.et_search_keyword, "无址公寓");
        Screens.type(chose, R.id.et_search_num, "1栋");
        // With no address chosen, saving shows a toast and the screen stays open.
        Screens.tap(chose, R.id.tv_toolbar_right);
        assertEquals("请填写信息完整", ShadowToast.getTextOfLatestToast());
        assertFalse(chose.isFinishing());

        // Editing a building of another landlord loads no name, and deleting it is refused with
        // the not-found message while the record survives.
        Activity edit = Screens.open(new Intent(chose, EditHouseActivity.class).putExtra("houseid", "" + theirs.id));
        settle();
        assertEquals("", text(edit, R.id.et_house1));
        Screens.tap(edit, R.id.tv_edit_house_delete);
        settle();
        assertEquals("房产不存在", toast());
        assertFalse(edit.isFinishing());
        assertTrue(server.store.buildings.contains(theirs));
    }

    /**
     * Grants location, camera and storage permissions before the tab is tapped, so the screens
     * opened from it do not stop at a permission prompt.
     */
    private static Activity housesTab(Activity main) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.tap(main, R.id.rb_house);
        return main;
    }

    private static Store.Building building(StandInServer server, String owner, String name, String number) {
        Store.Building building = new Store.Building();
        building.id = server.store.nextId();
        // Looks up the account twice, once to test for null and once to read its id; a missing
        // owner becomes -1.
        building.ownerId = server.accounts.get("master:" + owner) == null ? -1 : server.accounts.get("master:" + owner).id;
        building.towerName = name;
        building.buildName = number;
        // Menu 1 with the name 住宅 is what the edit screen is expected to display for a fresh
        // record.
        building.menuId = 1;
        building.menuName = "住宅";
        // The address is derived from the name, for example 深圳市福田区海景公寓.
        building.address = "深圳市福田区" + name;
        server.store.buildings.add(building);
        return building;
    }

    private static Store.Room room(StandInServer server, Store.Building building, String number) {
        Store.Room room = new Store.Room();
        room.id = server.store.nextId();
        room.buildingId = building.id;
        room.roomNumber = number;
        server.store.rooms.add(room);
        return room;
    }

    /**
     * Returns the first stored room of the building and fails the test if the building has none.
     */
    private static Store.Room roomOf(StandInServer server, Store.Building building) {
        for (Store.Room room : server.store.rooms) {
            if (room.buildingId == building.id) {
                return room;
            }
        }
        throw new AssertionError("no room");
    }

    /** The texts of each shown row of a list, after a layout pass. */
    static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 5000);
        List<String> rows = new ArrayList<>();
        // With no adapter or no items, the method returns nothing even if old child views remain.
        if (list.getAdapter() == null || list.getAdapter().getItemCount() == 0) {
            return rows;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            Screens.texts(list.getChildAt(i), texts);
            // Rows without any text are skipped. Each other row's texts are joined with single
            // spaces, for example 龙华公园 广东省深圳市龙华区龙华街道人民路.
            if (!texts.isEmpty()) {
                rows.add(String.join(" ", texts));
            }
        }
        return rows;
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and a NullPointerException if the
     * id is not on screen.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Sets the wheels of the picker dialog shown last and submits it. */
    static void pick(int... indexes) {
        // Wheels are filled in the order a depth-first walk finds them; indexes[i] goes to the
        // i-th wheel, wheels beyond the given values keep their value, and extra values throw
        // IndexOutOfBoundsException.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(dialog.getWindow().getDecorView(), wheels);
        for (int i = 0; i < indexes.length; i++) {
            // NumberPicker.setValue takes a value, which equals the shown position only when the
            // picker's minimum is 0.
            wheels.get(i).setValue(indexes[i]);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    /**
     * Collects NumberPickers depth first without looking inside a picker's own children.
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

    /** Types into the input dialog shown last and confirms it. */
    static void enter(String value) {
        // The dialog shown last must contain et_dialog_config; dialog_tv_left confirms it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_dialog_config)).setText(value);
        dialog.findViewById(R.id.dialog_tv_left).performClick();
        Screens.idle();
    }

    /** Searches a keyword in the address picker and waits for its places. */
    static void search(Activity picker, String word) {
        EditText keyword = picker.findViewById(R.id.et_search_keyword);
        keyword.requestFocus();
        keyword.setText(word);
        // Returns once the place list has at least one row.
        Screens.waitFor(() -> !rows(picker.findViewById(R.id.map_rlv)).isEmpty());
    }

    /** Picks the place at index for a keyword in the address picker that the screen started last, and hands it back. */
    static void pickAddress(Activity from, String word, int index) {
        // Reads the next started intent, so this must run right after the tap that opened the
        // picker, before anything else starts a screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity picker = Screens.open(intent);
        search(picker, word);
        ((RecyclerView) picker.findViewById(R.id.map_rlv)).getChildAt(index).performClick();
        Screens.tap(picker, R.id.tv_toolbar_right);
        assertTrue(picker.isFinishing());
        // The picker must have finished before its result code and intent are handed to the
        // calling screen.
        shadowOf(from).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.idle();
    }

    /** A small picture file, as the gallery holds one. */
    static File photo(int colour) throws IOException {
        // A 40 by 30 image filled with one colour. Different colours give different files, so the
        // byte comparisons tell uploads apart.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                image.setRGB(x, y, colour);
            }
        }
        File file = File.createTempFile("photo", ".jpg");
        // The temporary file is written as JPEG and its bytes are later compared with what the
        // server returns.
        javax.imageio.ImageIO.write(image, "jpg", file);
        return file;
    }

    /**
     * Taps a photo slot, picks the album, hands the file back as the gallery does, and waits for
     * the upload and its answer to the screen; returns the new key's url.
     */
    static String addPhoto(StandInServer server, Activity pics, int slot, File file) {
        // Waits for the screen's own requests first, then counts stored images, so growth past
        // that count marks this upload.
        settle();
        int before = server.store.images.size();
        Screens.tap(pics, slot);
        android.support.v7.app.AlertDialog chooser = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the chooser is expected to start an ACTION_PICK album intent, which is
        // asserted next.
        chooser.getListView().performItemClick(null, 1, 1);
        Screens.idle();
        Intent album = shadowOf(pics).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The picked file is returned as a file uri with RESULT_OK.
        shadowOf(pics).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Screens.waitFor(() -> server.store.images.size() > before);
        settle();
        // Builds the url from the key at position before in the images map, which matches this
        // upload only if the map iterates in insertion order.
        return "https://img.example/" + new ArrayList<>(server.store.images.keySet()).get(before);
    }

    /** The text of the toast shown last (ToastUtils shows its own view). */
    static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // A toast with its own view is read from toast_content; otherwise the plain toast text is
        // returned.
        View view = toast == null ? null : toast.getView();
        return view == null ? ShadowToast.getTextOfLatestToast() : text(view, R.id.toast_content);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Lets the screen's first requests come back. */
    static void settle() {
        // Spends 700 ms of wall time inside Screens.waitFor, so whatever it runs while polling can
        // happen in that time.
        long end = System.currentTimeMillis() + 700;
        Screens.waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Taps the toolbar's back arrow. */
    static void back(Activity activity) {
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        // Clicks every ImageButton child of the toolbar. The toolbar's navigation arrow is one of
        // them.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        Screens.idle();
    }

    static byte[] fetch(String url) throws IOException {
        // Reads the whole body at the url, for comparison with the uploaded file.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}

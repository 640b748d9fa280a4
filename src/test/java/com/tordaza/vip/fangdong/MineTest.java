/*
 * Runs the Mine tab's screens under Robolectric against a StandInServer created for each test,
 * seeded through addAccount and the store's lists. The flows covered are editing the profile with
 * camera and album permissions, binding a phone with SMS codes read from the server, password
 * rules and logging in again, clearing the cache, logging out, feedback, adding bank cards with
 * photo uploads, choosing a payout card and unbinding a card. Screens outside the app, such as the
 * camera, album and card chooser, are not run. The test answers them with
 * shadowOf(...).receiveResult. Each result is then checked both on screen and in the server's
 * account or store fields.
 */
package com.tordaza.vip.fangdong;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.tordaza.vip.fangdong.module.house.EditHouseActivity;
import com.tordaza.vip.fangdong.module.login.ChoseIdentityActivity;
import com.tordaza.vip.fangdong.module.login.LoginActivity;
import com.tordaza.vip.fangdong.module.login.LoginCodeActivity;
import com.tordaza.vip.fangdong.module.mine.BankAddCardActivity;
import com.tordaza.vip.fangdong.module.mine.BankCardListChoseActivity;
import com.tordaza.vip.fangdong.module.mine.BankCardManagerActivity;
import com.tordaza.vip.fangdong.module.mine.bean.BankInfo;
import com.google.gson.Gson;
import com.tordaza.vip.fangdong.module.mine.BindPhoneActivity;
import com.tordaza.vip.fangdong.module.mine.SetActivity;
import com.tordaza.vip.fangdong.module.mine.SetPsdActivity;
import com.tordaza.vip.fangdong.module.mine.UserInfoActivity;
import com.tordaza.vip.fangdong.utils.FileUtils;
import com.tordaza.vip.fangdong.utils.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab's screens: profile, settings (phone, password, cache, logout), feedback and bank cards. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own server from
     * Screens.server().
     */
    private final StandInServer server = Screens.server();

    @Test
    public void theProfileSavesNicknameSexAndAPickedAvatar() throws IOException {
        StandInServer.Account landlord = server.addAccount("13900001301", "", "master");
        Activity main = Screens.logIn("master", "13900001301");
        Screens.tap(main, R.id.rb_mine);
        Screens.tap(main, R.id.iv_mine);
        Activity profile = Screens.next(main);
        assertTrue(profile instanceof UserInfoActivity);
        HouseTest.settle();

        Screens.tap(profile, R.id.iv_user_info);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Screens.idle();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(profile).getLastRequestedPermission();
        // The requested permissions are granted and the result is replayed with two grant codes,
        // PERMISSION_GRANTED being 0. After that the screen must start the image capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        profile.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(profile).getNextStartedActivityForResult().intent.getAction());

        // Read-storage permission is granted in advance, so choosing item 1 starts the album
        // picker with no prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Screens.tap(profile, R.id.iv_user_info);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Screens.idle();
        Intent album = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The album result hands back a small PNG written to the app's files dir, which the screen
        // then uploads.
        shadowOf(profile).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("avatar.png"))));

        Screens.type(profile, R.id.et_user_info_name, "老王");
        Screens.tap(profile, R.id.tv_user_info_sex);
        // Index 1 of the sex picker shows the female label. It is saved on the account as "2".
        pick(1);
        assertEquals("女", text(profile, R.id.tv_user_info_sex));
        Screens.tap(profile, R.id.tv_toolbar_right);
        Screens.waitFor(profile::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("老王", "2"), Arrays.asList(landlord.nickname, landlord.sex));
        // The saved imageUrl must have the form of an uploaded image address. The same value must
        // be cached locally by UserInfoUtils.
        assertTrue(landlord.imageUrl, landlord.imageUrl.matches("https://img\\.rental-owner\\.example/owner4/\\d{4}-\\d\\d-\\d\\d/\\w{8}"));
        assertEquals(landlord.imageUrl, UserInfoUtils.getImagurl());

        // Opening the profile again must load the saved name and sex from the server.
        Activity again = Screens.open(new Intent(main, UserInfoActivity.class));
        assertEquals(Arrays.asList("老王", "女"), Arrays.asList(text(again, R.id.et_user_info_name), text(again, R.id.tv_user_info_sex)));
    }

    @Test
    public void aNewPhoneIsBoundWithItsSmsCodeAndThenLogsIn() {
        StandInServer.Account landlord = server.addAccount("13900001302", "", "master");
        Activity bind = bindPhoneScreen("13900001302");
        // The current phone is shown with its middle four digits masked.
        assertEquals("当前手机号：139****1302", text(bind, R.id.tv_bind_phone));
        Screens.type(bind, R.id.tv_account_phone, "13900001312");
        Screens.tap(bind, R.id.tv_account_getyzm);
        // The sent code is read from the server, since no real SMS arrives.
        Screens.waitFor(() -> server.smsCode("13900001312") != null);
        Screens.type(bind, R.id.et_account_yzm, server.smsCode("13900001312"));
        Screens.tap(bind, R.id.btn_create_account);
        Screens.waitFor(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The same Account object moves to the new phone's key, and the old key is removed.
        assertEquals(landlord, server.accounts.get("master:13900001312"));
        assertNull(server.accounts.get("master:13900001302"));

        Screens.logIn("master", "13900001312");
        // Logging in with the new phone yields the account's existing token.
        assertEquals(landlord.token, UserInfoUtils.getToken());
    }

    @Test
    public void bindingRefusesTheCurrentPhoneAndAWrongCode() {
        StandInServer.Account landlord = server.addAccount("13900001303", "", "master");
        Activity bind = bindPhoneScreen("13900001303");
        // Using the current phone is refused before any code is sent, so the server has none for
        // it.
        Screens.type(bind, R.id.tv_account_phone, "13900001303");
        Screens.tap(bind, R.id.tv_account_getyzm);
        assertEquals("新手机号不能和当前手机号相同", ShadowToast.getTextOfLatestToast());
        assertNull(server.smsCode("13900001303"));
        // A 10-digit number gets past the local check, but sending fails.
        Screens.type(bind, R.id.tv_account_phone, "1390000131");
        Screens.tap(bind, R.id.tv_account_getyzm);
        Screens.waitFor(() -> ShadowToast.showedToast("发送失败"));

        Screens.type(bind, R.id.tv_account_phone, "13900001313");
        Screens.tap(bind, R.id.tv_account_getyzm);
        Screens.waitFor(() -> server.smsCode("13900001313") != null);
        // The code typed is chosen to differ from the one sent: all ones if the sent code is all
        // zeros, otherwise all zeros.
        Screens.type(bind, R.id.et_account_yzm, server.smsCode("13900001313").equals("000000") ? "111111" : "000000");
        Screens.tap(bind, R.id.btn_create_account);
        Screens.waitFor(() -> ShadowToast.showedToast("验证码错误"));
        assertFalse(bind.isFinishing());
        assertEquals("13900001303", landlord.phone);
    }

    @Test
    public void aPasswordOfTwoMatchingFieldsIsSetAndThenLogsIn() {
        StandInServer.Account landlord = server.addAccount("13900001304", "", "master");
        Activity settings = settings("13900001304");
        Screens.tap(settings, R.id.rl_set_psd);
        Activity password = Screens.next(settings);
        assertTrue(password instanceof SetPsdActivity);

        // The pairs are refused in order: empty, mismatched, and five characters, under the 6–15
        // length. messages[i] is the toast expected for refused[i].
        String[][] refused = {{"", ""}, {"secret12", "secret13"}, {"abc12", "abc12"}};
        String[] messages = {"请输入正确密码", "两次输入不一致", "密码为6-15位"};
        for (int i = 0; i < refused.length; i++) {
            Screens.type(password, R.id.et_psd, refused[i][0]);
            Screens.type(password, R.id.et_repsd, refused[i][1]);
            Screens.tap(password, R.id.tv_sure);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
        }
        // The refused attempts leave the account's password as it was created.
        assertEquals("", landlord.password);

        Screens.type(password, R.id.et_psd, "secret12");
        Screens.type(password, R.id.et_repsd, "secret12");
        Screens.tap(password, R.id.tv_sure);
        Screens.waitFor(password::isFinishing);
        assertEquals("secret12", landlord.password);

        // Opens the code login, taps its password-login link and keeps that activity so
        // Screens.next finds the LoginActivity it started.
        Activity login = Screens.next(tapAndStay(Screens.open(new Intent(RuntimeEnvironment.getApplication(), LoginCodeActivity.class)
                .putExtra("type", "master")), R.id.login_yzm));
        assertTrue(login instanceof LoginActivity);
        Screens.type(login, R.id.login_account_et, "13900001304");
        Screens.type(login, R.id.login_pwd_et, "secret12");
        Screens.tap(login, R.id.login);
        Screens.waitFor(login::isFinishing);
        assertTrue(Screens.next(login) instanceof MainActivity);
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsTheNewSize() throws IOException {
        // A 3 × 1024 byte file in the cache dir makes the settings screen show 3.00KB.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "glide/pic.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3 * 1024]);
        }
        Activity settings = settings("13900001305");
        assertEquals("3.00KB", text(settings, R.id.tv_set_cache));
        Screens.tap(settings, R.id.rl_set2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("清除缓存", ((TextView) dialog.findViewById(R.id.dialog_tv_title)).getText().toString());
        // The dialog's right button confirms the clearing. The file is deleted and the size label
        // shows 0K.
        dialog.findViewById(R.id.dialog_tv_right).performClick();
        assertEquals("清理完毕", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
        assertEquals("0K", text(settings, R.id.tv_set_cache));
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToTheLauncher() {
        StandInServer.Account landlord = server.addAccount("13900001306", "", "master");
        Activity settings = settings("13900001306");
        assertEquals("139****1306", text(settings, R.id.tv_set_phone));
        Screens.tap(settings, R.id.btn_exit);
        Screens.waitFor(settings::isFinishing);
        // Logout clears the token on the server and locally, returns RESULT_OK and starts the
        // identity chooser.
        assertNull(landlord.token);
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertEquals("", UserInfoUtils.getToken());
        Intent launcher = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChoseIdentityActivity.class.getName(), launcher.getComponent().getClassName());
    }

    @Test
    public void feedbackIsKeptByTheServerAndAnEmptyTextIsCaught() {
        StandInServer.Account landlord = server.addAccount("13900001307", "", "master");
        Activity main = Screens.logIn("master", "13900001307");
        Screens.tap(main, R.id.rb_mine);
        Screens.tap(main, R.id.rl_mine4);
        Activity suggest = Screens.next(main);
        Screens.tap(suggest, R.id.btn_submit);
        assertEquals("请先填写建议", ShadowToast.getTextOfLatestToast());

        Screens.type(suggest, R.id.et_suggest_content, "希望能导出账单");
        Screens.tap(suggest, R.id.btn_submit);
        Screens.waitFor(suggest::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Store.Feedback kept = null;
        // Keeps the last feedback stored for this account, then checks its text and the role type
        // sent for a master account.
        for (Store.Feedback feedback : server.store.feedbacks) {
            if (feedback.accountId == landlord.id) {
                kept = feedback;
            }
        }
        assertNotNull(kept);
        assertEquals(Arrays.asList("希望能导出账单", "2"), Arrays.asList(kept.content, kept.roleType));
    }

    @Test
    public void aDebitCardIsAddedWithItsPhotosAndListed() throws IOException {
        StandInServer.Account landlord = verifiedLandlord("13900001308");
        // bankPhones maps a card number to its reserved phone. Here it equals the login phone, so
        // no phone dialog appears.
        server.store.bankPhones.put("6222021234567890123", "13900001308");
        Activity main = Screens.logIn("master", "13900001308");
        Activity list = bankCards(main);
        Screens.tap(list, R.id.iv_add);
        Activity add = Screens.next(list);
        assertTrue(add instanceof BankAddCardActivity);
        assertEquals("钱七", text(add, R.id.tv_user_name));
        // Waits for the upload token, then swaps in "expired" so the first photo upload fails and
        // imgz stays null. The real token is then restored and the photo is taken again.
        Screens.waitFor(() -> ReflectionHelpers.getField(add, "QiniuToken") != null);
        String token = ReflectionHelpers.getField(add, "QiniuToken");
        ReflectionHelpers.setField(add, "QiniuToken", "expired");
        takeCardPhoto(add, R.id.rl_idc_card1);
        assertNull("a failed upload gives no link", ReflectionHelpers.getField(add, "imgz"));
        ReflectionHelpers.setField(add, "QiniuToken", token);
        takeCardPhoto(add, R.id.rl_idc_card1);
        Screens.waitFor(() -> ReflectionHelpers.getField(add, "imgz") != null);
        takeCardPhoto(add, R.id.rl_idc_card2);
        Screens.type(add, R.id.et_add_card_num, "6222021234567890123");
        Screens.tap(add, R.id.btn_add_card_next);
        Screens.waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The stored card gets its bank name and card type from the card lookup, and the reserved
        // phone from bankPhones.
        Store.BankCard card = cardOf(landlord, "6222021234567890123");
        assertEquals(Arrays.asList("中国工商银行", "借记卡", "13900001308"), Arrays.asList(card.bankName, card.cardtype, card.bankMobile));
        assertTrue(card.urlz, card.urlz.matches("https://img\\.example/bank/.*") && card.urlf.matches("https://img\\.example/bank/.*"));

        Activity shown = bankCards(main);
        RecyclerView rows = (RecyclerView) shown.findViewById(R.id.recyclerView);
        Screens.waitFor(() -> rows.getChildCount() == 1);
        List<String> texts = new ArrayList<>();
        Screens.texts(rows.getChildAt(0), texts);
        // The list row shows the bank, the card type and the number masked down to its last four
        // digits.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("中国工商银行", "借记卡", "************0123")));
    }

    @Test
    public void anotherReservedPhoneIsTypedInAndACreditCardIsRefused() {
        StandInServer.Account landlord = verifiedLandlord("13900001309");
        // The reserved phone differs from the login phone, so adding this card asks for it in a
        // dialog.
        server.store.bankPhones.put("6217001234567890", "13700001309");
        Activity main = Screens.logIn("master", "13900001309");
        Activity add = Screens.next(tapAndStay(bankCards(main), R.id.iv_add));

        // This number is looked up as a credit card, which is refused with no card stored.
        Screens.type(add, R.id.et_add_card_num, "6225751234567890");
        Screens.tap(add, R.id.btn_add_card_next);
        Screens.waitFor(() -> ShadowToast.showedToast("暂不支持信用卡业务，请使用银行借记卡"));
        assertNull(cardOf(landlord, "6225751234567890"));

        Screens.type(add, R.id.et_add_card_num, "6217001234567890");
        Screens.tap(add, R.id.btn_add_card_next);
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_body) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.dialog_body)).setText("13600001309");
        dialog.findViewById(R.id.dialog_ok).performClick();
        Screens.waitFor(() -> serverMessage("银行预留手机号不正确"));
        assertTrue(ShadowToast.showedToast("添加失败"));
        assertNull(cardOf(landlord, "6217001234567890"));

        ((TextView) dialog.findViewById(R.id.dialog_body)).setText(" 13700001309 ");
        dialog.findViewById(R.id.dialog_ok).performClick();
        Screens.waitFor(add::isFinishing);
        assertEquals("中国建设银行", cardOf(landlord, "6217001234567890").bankName);
    }

    @Test
    public void aBuildingsPayoutCardIsChosenFromTheCardList() {
        StandInServer.Account landlord = verifiedLandlord("13900001310");
        Store.BankCard card = new Store.BankCard();
        card.id = server.store.nextId();
        card.accountId = landlord.id;
        card.bankName = "中国农业银行";
        card.bankCard = "6228481234567890";
        card.cardtype = "借记卡";
        server.store.bankCards.add(card);
        Activity main = Screens.logIn("master", "13900001310");
        // Opens the edit screen for house id "1" and taps the bank card field, which starts the
        // chooser for a result.
        Activity edit = Screens.open(new Intent(main, EditHouseActivity.class).putExtra("houseid", "1"));
        Screens.tap(edit, R.id.tv_bank_card);
        Intent chooser = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(BankCardListChoseActivity.class.getName(), chooser.getComponent().getClassName());
        Activity chose = Screens.open(chooser);
        RecyclerView rows = (RecyclerView) chose.findViewById(R.id.recyclerView);
        Screens.waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        Screens.idle();
        assertTrue(chose.isFinishing());
        // The chooser's result code and intent are handed back to the edit screen. It then labels
        // the field with the bank name and last four digits.
        shadowOf(edit).receiveResult(chooser, shadowOf(chose).getResultCode(), shadowOf(chose).getResultIntent());
        assertEquals("中国农业银行(7890)", text(edit, R.id.tv_bank_card));
    }

    @Test
    public void theUnjoinedCardManagerUnbindsACard() {
        StandInServer.Account landlord = verifiedLandlord("13900001311");
        Store.BankCard card = new Store.BankCard();
        card.id = server.store.nextId();
        card.accountId = landlord.id;
        card.bankCard = "6222029876543210";
        server.store.bankCards.add(card);
        Activity main = Screens.logIn("master", "13900001311");
        // The bean is built from JSON with the seeded card's id, so unbinding targets that card.
        BankInfo.BanklistBean bean = new Gson().fromJson("{\"id\":" + card.id + ",\"accounts\":\"6222029876543210\",\"bankname\":\"中国工商银行\"}",
                BankInfo.BanklistBean.class);
        Activity manager = Screens.open(new Intent(main, BankCardManagerActivity.class).putExtra("bean", bean));
        // The label shows the last four digits after a tab character.
        assertEquals("储蓄卡（尾号\t3210）", text(manager, R.id.bank_manager_info));
        Screens.tap(manager, R.id.bank_manager_unbind);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bank_unbind).performClick();
        Screens.waitFor(manager::isFinishing);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertNull(cardOf(landlord, "6222029876543210"));
    }

    private StandInServer.Account verifiedLandlord(String phone) {
        // The real name and ID number are filled in. The add-card screen then shows that name.
        StandInServer.Account landlord = server.addAccount(phone, "", "master");
        landlord.realname = "钱七";
        landlord.idNumber = "110101199001011234";
        return landlord;
    }

    private Store.BankCard cardOf(StandInServer.Account account, String number) {
        // Returns null when the account has no card with that number.
        for (Store.BankCard card : server.store.bankCards) {
            if (card.accountId == account.id && card.bankCard.equals(number)) {
                return card;
            }
        }
        return null;
    }

    /** The Mine tab's bank card row, as a verified landlord taps it. */
    private static Activity bankCards(Activity main) {
        Screens.tap(main, R.id.rb_mine);
        Screens.tap(main, R.id.rl_mine1);
        return Screens.next(main);
    }

    private static Activity settings(String phone) {
        Activity main = Screens.logIn("master", phone);
        Screens.tap(main, R.id.rb_mine);
        Screens.tap(main, R.id.rl_mine6);
        Activity settings = Screens.next(main);
        assertTrue(settings instanceof SetActivity);
        return settings;
    }

    private static Activity bindPhoneScreen(String phone) {
        Activity settings = settings(phone);
        Screens.tap(settings, R.id.rl_set1);
        Activity bind = Screens.next(settings);
        assertTrue(bind instanceof BindPhoneActivity);
        return bind;
    }

    /** The card camera (a device: its stand-in only closes) writes its picture and returns. */
    private static void takeCardPhoto(Activity add, int slot) throws IOException {
        // Tapping a photo slot starts the card camera for a result. Its output path must equal
        // FileUtils.getSaveFile.
        Screens.tap(add, slot);
        Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        File file = new File(camera.getStringExtra("outputFilePath"));
        assertEquals(FileUtils.getSaveFile(add).getAbsolutePath(), file.getAbsolutePath());
        // The test writes the picture itself, then returns RESULT_OK with contentType bankCard.
        // Idling lets the upload callback run.
        writePicture(file);
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("contentType", "bankCard"));
        Screens.idle();
    }

    private static File picture(String name) throws IOException {
        // Writes a PNG into the app's files dir and returns the file for use as an album result.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        writePicture(file);
        return file;
    }

    private static void writePicture(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 16×16 ARGB bitmap compressed as PNG. PNG is lossless, so the quality argument 100
            // has no effect.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Picks the option at index in the latest option picker and confirms it. */
    private static void pick(int index) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findPicker(dialog.getWindow().getDecorView()).setValue(index);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    private static NumberPicker findPicker(View view) {
        // Depth-first search that returns the first NumberPicker found, or null if the dialog has
        // none.
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker picker = findPicker(((ViewGroup) view).getChildAt(i));
                if (picker != null) {
                    return picker;
                }
            }
        }
        return null;
    }

    /** Whether AjaxUtil showed this server message in its own toast layout. */
    private static boolean serverMessage(String message) {
        // Scans every toast shown, not only the latest, because another toast may follow the
        // server message.
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            View content = toast.getView() == null ? null : toast.getView().findViewById(R.id.toast_content);
            if (content != null && ((TextView) content).getText().toString().equals(message)) {
                return true;
            }
        }
        return false;
    }

    private static Activity tapAndStay(Activity activity, int id) {
        // Taps and returns the same activity, so Screens.next can find the screen the tap started.
        Screens.tap(activity, id);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

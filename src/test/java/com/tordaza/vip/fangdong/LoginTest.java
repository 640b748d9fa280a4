/*
 * Drives the login module's screens under Robolectric against the server object from
 * Screens.server(). That server keeps accounts keyed "role:phone" and SMS codes keyed by phone, so
 * each test can both feed input and check what was stored. Tests open a screen with Screens.open,
 * type and tap through Screens, follow each started activity with Screens.next, and poll with
 * Screens.waitFor wherever a reply arrives asynchronously. Helpers chain the code-login screen to
 * the password screen, answer the camera for ID photos through a provider registered at
 * MediaStore.AUTHORITY, and read server messages from the custom toast layout. The session is
 * checked as SpUtils' token and the role in the "user" preferences.
 */
package com.tordaza.vip.fangdong;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordaza.vip.fangdong.module.login.ChoseIdentityActivity;
import com.tordaza.vip.fangdong.module.login.ForgetPwdActivity;
import com.tordaza.vip.fangdong.module.login.IdCardOcrActivity;
import com.tordaza.vip.fangdong.module.login.IdCardSuccessActivity;
import com.tordaza.vip.fangdong.module.login.LoginActivity;
import com.tordaza.vip.fangdong.module.login.LoginCodeActivity;
import com.tordaza.vip.fangdong.module.login.RegisterActivity;
import com.tordaza.vip.fangdong.utils.PicUtils;
import com.tordaza.vip.fangdong.utils.SpUtils;
import com.tordaza.vip.fangdong.view.WebActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Module login: identity, SMS-code and password login, registration, reset, real name, session. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Tests add accounts to this server and read back SMS codes and stored accounts from it;
     * accounts are looked up by "role:phone", SMS codes by phone alone.
     */
    private final StandInServer server = Screens.server();

    @Test
    public void theButlerChoiceOpensTheButlersCodeLogin() {
        Context context = RuntimeEnvironment.getApplication();
        // Starts from the app's launcher activity, found through the package manager, the way a
        // tap on the app icon would.
        Activity launcher = Screens.open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        Screens.tap(launcher, R.id.tv_manager);
        Activity login = Screens.next(launcher);
        assertTrue(login instanceof LoginCodeActivity);
        // The code-login screen shows the chosen role's title, so the butler entry must carry its
        // role into LoginCodeActivity.
        assertEquals("安居管家", text(login, R.id.tv_type));
    }

    @Test
    public void aLandlordLogsInWithAnSmsCodeAndTheSessionIsKept() {
        String phone = "13900000301";
        Activity login = codeLogin("master");
        Screens.type(login, R.id.login_account_et, phone);
        Screens.tap(login, R.id.tv_getcode);
        // Once a code is requested, the code button turns into a countdown, so its text must now
        // start with the prompt followed by "(".
        assertTrue(text(login, R.id.tv_getcode).startsWith("获取验证码("));
        // The SMS request is answered asynchronously, and the code exists on the server only after
        // that, so the test polls before typing it.
        Screens.waitFor(() -> server.smsCode(phone) != null);
        Screens.type(login, R.id.login_pwd_et, server.smsCode(phone));
        Screens.tap(login, R.id.login);
        // A successful login finishes the login screen and starts MainActivity; waiting for
        // isFinishing covers the asynchronous server reply.
        Screens.waitFor(login::isFinishing);
        assertTrue(Screens.next(login) instanceof MainActivity);
        // The saved session is the token the server issued to this exact account; the role is
        // stored separately in the "user" preferences.
        assertEquals(server.accounts.get("master:" + phone).token, SpUtils.getString(SpUtils.token));
        assertEquals("master", userPrefs().getString("role", ""));

        // A second login as a butler must replace both the token and the role, so the stored
        // session follows the latest login.
        server.addAccount("13900000302", "", "manager");
        assertTrue(Screens.logIn("manager", "13900000302") instanceof MainActivity);
        assertEquals(server.accounts.get("manager:13900000302").token, SpUtils.getString(SpUtils.token));
        assertEquals("manager", userPrefs().getString("role", ""));
    }

    @Test
    public void bothRolesLogInWithAPassword() {
        // Both accounts are created directly on the server with passwords, so only the password
        // path is exercised.
        server.addAccount("13900000303", "secret1", "master");
        server.addAccount("13900000304", "secret2", "manager");
        assertTrue(passwordLogin("master", "13900000303", "secret1") instanceof MainActivity);
        assertEquals("master", userPrefs().getString("role", ""));
        assertTrue(passwordLogin("manager", "13900000304", "secret2") instanceof MainActivity);
        assertEquals("manager", userPrefs().getString("role", ""));
    }

    @Test
    public void aNewLandlordRegistersAndThenLogsInWithThePassword() {
        String phone = "13900000305";
        Activity register = Screens.open(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        // The terms box must start ticked, or the later register tap would be refused before any
        // request is sent.
        assertTrue("the terms box starts ticked", ((CheckBox) register.findViewById(R.id.checkbox_register)).isChecked());
        Screens.tap(register, R.id.tv_register_service);
        Activity terms = Screens.next(register);
        assertTrue(terms instanceof WebActivity);
        assertEquals("示例租房条款", text(terms, R.id.tv_toolbar_title));

        Screens.type(register, R.id.et_account_phone, phone);
        Screens.tap(register, R.id.tv_register_getcode);
        Screens.waitFor(() -> server.smsCode(phone) != null);
        Screens.type(register, R.id.et_register_code, server.smsCode(phone));
        Screens.type(register, R.id.et_account_pwd, "newpass1");
        Screens.tap(register, R.id.tv_toolbar_right);
        // peekNextStartedActivity leaves the intent in the queue, so Screens.next below can still
        // take it; this waits for MainActivity to be started rather than for the screen to finish.
        Screens.waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertTrue(Screens.next(register) instanceof MainActivity);
        // Registration from this screen stores the landlord role "master".
        assertEquals("master", userPrefs().getString("role", ""));

        // Logging in with the password chosen at registration shows that the server kept it.
        assertTrue(passwordLogin("master", phone, "newpass1") instanceof MainActivity);
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() {
        String phone = "13900000306";
        server.addAccount(phone, "oldpass1", "master");
        // tapAndStay hands back the code screen itself, so Screens.next can follow the password
        // screen that login_yzm started.
        Activity login = Screens.next(tapAndStay(codeLogin("master"), R.id.login_yzm));
        grantLoginPermissions();
        Screens.tap(login, R.id.forgot_psw);
        Activity forget = Screens.next(login);
        assertTrue(forget instanceof ForgetPwdActivity);
        Screens.type(forget, R.id.et_forget_phone, phone);
        Screens.tap(forget, R.id.tv_forget_getcode);
        Screens.waitFor(() -> server.smsCode(phone) != null);
        Screens.type(forget, R.id.et_forget_code, server.smsCode(phone));
        Screens.type(forget, R.id.et_forget_pwd, "newpass2");
        Screens.type(forget, R.id.et_forget_pwd_sure, "newpass2");
        Screens.tap(forget, R.id.finish);
        Screens.waitFor(forget::isFinishing);
        // The reset screen finishes and shows its success toast only after the server accepted the
        // new password.
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast());

        Activity refused = passwordLoginScreen("master", phone, "oldpass1");
        // The server's refusal arrives in the custom toast layout read by serverMessage, not as a
        // plain toast text.
        Screens.waitFor(() -> "密码错误".equals(serverMessage()));
        // A refused login leaves the password screen open.
        assertFalse(refused.isFinishing());
        assertTrue(passwordLogin("master", phone, "newpass2") instanceof MainActivity);
    }

    @Test
    public void realNameVerificationFromTheMineTab() throws IOException {
        String phone = "13900000307";
        Activity main = Screens.logIn("master", phone);
        Screens.tap(main, R.id.rb_mine);
        // Before verification the real-name badge is hidden; the flow below must make it visible.
        assertEquals(View.GONE, main.findViewById(R.id.tv_real_name_status).getVisibility());
        Screens.tap(main, R.id.rl_mine_ide);
        Activity idCard = Screens.next(main);
        assertTrue(idCard instanceof IdCardOcrActivity);
        Screens.type(idCard, R.id.et_idc_name, "张三");
        Screens.type(idCard, R.id.et_idc_num, "11010519491231002X");
        // Each side of the ID card needs its own picture; takePhoto answers the camera for one
        // slot and waits for that slot's preview.
        takePhoto(idCard, R.id.rl_idc_card1, R.id.iv_idc_card1);
        takePhoto(idCard, R.id.rl_idc_card2, R.id.iv_idc_card2);
        Screens.tap(idCard, R.id.submit);
        Screens.waitFor(idCard::isFinishing);
        // The submitted name and ID number must reach the stored account, not only the screen.
        StandInServer.Account account = server.accounts.get("master:" + phone);
        assertEquals("张三", account.realname);
        assertEquals("11010519491231002X", account.idNumber);

        Activity success = Screens.next(idCard);
        assertTrue(success instanceof IdCardSuccessActivity);
        assertEquals("张三", text(success, R.id.tv_idc_success_name));
        // The success screen fills in the ID number after the name, so that field is polled.
        Screens.waitFor(() -> "11010519491231002X".equals(text(success, R.id.tv_idc_success_num)));

        success.finish();
        // The badge is checked after the main screen is paused and resumed, as when it returns to
        // the foreground, and after Screens.idle has run the work this queues.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        Screens.idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_real_name_status).getVisibility());
        // A bank card is added at once in the verified name.
        Screens.tap(main, R.id.rl_mine1);
        Activity cards = Screens.next(main);
        Screens.tap(cards, R.id.iv_add);
        assertEquals("张三", text(Screens.next(cards), R.id.tv_user_name));
    }

    @Test
    public void aNewerLoginElsewhereEndsThisSession() throws IOException {
        String phone = "13900000308";
        Screens.logIn("master", phone);
        // Keeps this session's token so it can be compared with the one the server issues next.
        String oldToken = SpUtils.getString(SpUtils.token);
        // A second device requests a code and registers the same phone; as the next assertion
        // checks, the server then holds a new token for the account.
        post("/csowner/sendSmsCode", "{\"phone\":\"" + phone + "\",\"type\":\"1\"}");
        // post runs synchronously, so the code is already on the server when it is read here and
        // no polling is needed.
        post("/csowner/userRegister", "{\"phone\":\"" + phone + "\",\"password\":\"\",\"code\":\"" + server.smsCode(phone) + "\"}");
        assertFalse(oldToken.equals(server.accounts.get("master:" + phone).token));

        // Opening MainActivity with the outdated token must end the session: the screen finishes,
        // the stored token becomes empty and the identity choice opens.
        Activity main = Screens.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Screens.waitFor(main::isFinishing);
        assertEquals("", SpUtils.getString(SpUtils.token));
        assertTrue(Screens.next(main) instanceof ChoseIdentityActivity);
    }

    @Test
    public void loginRefusesWrongCodesAndPasswordsAndCatchesEmptyFields() {
        String phone = "13900000309";
        Activity login = codeLogin("master");
        Screens.type(login, R.id.login_account_et, phone);
        // With the code field empty, the screen refuses locally with a plain toast before any
        // request.
        Screens.tap(login, R.id.login);
        assertEquals("账号或验证码不能为空", ShadowToast.getTextOfLatestToast());

        Screens.tap(login, R.id.tv_getcode);
        Screens.waitFor(() -> server.smsCode(phone) != null);
        // Types whichever of the two six-digit values differs from the code the server sent, so
        // the typed code is always wrong.
        Screens.type(login, R.id.login_pwd_et, "000000".equals(server.smsCode(phone)) ? "111111" : "000000");
        Screens.tap(login, R.id.login);
        Screens.waitFor(() -> "验证码错误".equals(serverMessage()));
        assertFalse(login.isFinishing());
        // A failed code login must not create the account on the server.
        assertNull(server.accounts.get("master:" + phone));

        // No account exists for this butler phone, so the server answers that the account is
        // missing.
        Activity butler = passwordLoginScreen("manager", "13900000310", "whatever");
        Screens.waitFor(() -> "账号不存在".equals(serverMessage()));
        assertFalse(butler.isFinishing());
    }

    @Test
    public void registrationAndResetRefuseAWrongCode() {
        String phone = "13900000311";
        Activity register = Screens.open(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        Screens.type(register, R.id.et_account_phone, phone);
        Screens.type(register, R.id.et_register_code, "123456");
        Screens.type(register, R.id.et_account_pwd, "abc");
        Screens.tap(register, R.id.tv_toolbar_right);
        // A password shorter than six characters is refused on the screen before any request.
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        Screens.type(register, R.id.et_account_pwd, "abcdef");
        Screens.tap(register, R.id.tv_toolbar_right);
        // "abcdef" passes the length check, but no code was requested for this phone, so the
        // server refuses and the screen shows its failure toast.
        Screens.waitFor(() -> "注册失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.accounts.get("master:" + phone));

        // The account now exists with a known password, so the reset below can be shown to leave
        // it unchanged.
        server.addAccount(phone, "oldpass1", "master");
        Activity forget = Screens.open(new Intent(RuntimeEnvironment.getApplication(), ForgetPwdActivity.class));
        Screens.type(forget, R.id.et_forget_phone, phone);
        Screens.type(forget, R.id.et_forget_code, "123456");
        Screens.type(forget, R.id.et_forget_pwd, "newpass3");
        Screens.type(forget, R.id.et_forget_pwd_sure, "newpass3");
        Screens.tap(forget, R.id.finish);
        Screens.waitFor(() -> "验证码错误".equals(serverMessage()));
        assertFalse(forget.isFinishing());
        // A refused reset leaves the old password in place.
        assertEquals("oldpass1", server.accounts.get("master:" + phone).password);
    }

    @Test
    public void verificationNeedsBothPhotosAndAValidIdNumber() throws IOException {
        Screens.logIn("master", "13900000312");
        Activity idCard = Screens.open(new Intent(RuntimeEnvironment.getApplication(), IdCardOcrActivity.class));
        Screens.type(idCard, R.id.et_idc_name, "李四");
        // A five-digit ID number fails the format check, but the missing second photo is reported
        // first.
        Screens.type(idCard, R.id.et_idc_num, "12345");
        takePhoto(idCard, R.id.rl_idc_card1, R.id.iv_idc_card1);
        Screens.tap(idCard, R.id.submit);
        // With only one photo, the missing-picture toast comes before the ID number is checked.
        assertEquals("请添加身份证照", ShadowToast.getTextOfLatestToast());
        takePhoto(idCard, R.id.rl_idc_card2, R.id.iv_idc_card2);
        Screens.tap(idCard, R.id.submit);
        // With both photos present, the invalid ID number is reported; the toast is polled rather
        // than read at once.
        Screens.waitFor(() -> "身份证号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(idCard.isFinishing());
        // Nothing is stored: the account's realname stays empty.
        assertEquals("", server.accounts.get("master:13900000312").realname);
    }

    private static Activity codeLogin(String role) {
        // The role travels as the "type" extra: the tests pass "master" for a landlord and
        // "manager" for a butler.
        return Screens.open(new Intent(RuntimeEnvironment.getApplication(), LoginCodeActivity.class).putExtra("type", role));
    }

    /**
     * Taps, then returns the same activity, so a call to Screens.next can follow the screen the
     * tap started.
     */
    private static Activity tapAndStay(Activity activity, int id) {
        Screens.tap(activity, id);
        return activity;
    }

    /** From the code login screen to the password screen, and a login there. */
    private static Activity passwordLoginScreen(String role, String phone, String password) {
        // login_yzm on the code screen switches to the password screen, which must be a
        // LoginActivity.
        Activity login = Screens.next(tapAndStay(codeLogin(role), R.id.login_yzm));
        assertTrue(login instanceof LoginActivity);
        Screens.type(login, R.id.login_account_et, phone);
        Screens.type(login, R.id.login_pwd_et, password);
        Screens.tap(login, R.id.login);
        // Returns without waiting, so callers can either wait for success or poll for a server
        // refusal.
        return login;
    }

    private static Activity passwordLogin(String role, String phone, String password) {
        Activity login = passwordLoginScreen(role, phone, password);
        // Success finishes the password screen; the activity it started, MainActivity on success,
        // is returned.
        Screens.waitFor(login::isFinishing);
        return Screens.next(login);
    }

    private static void grantLoginPermissions() {
        // Grants these permissions on the application's shadow, so permission checks made anywhere
        // in the app pass without a request dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The device's media store, as far as a camera intent needs it: the platform has it scan the
     * output file (targetSdkVersion 28) and keeps the address it answers: here the file's own.
     */
    public static class MediaStoreStandIn extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The camera flow here does not use queries or writes, so they answer null or zero.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Picks "拍照" in the photo dialog; the camera writes its picture and returns. */
    private static void takePhoto(Activity activity, int slot, int preview) throws IOException {
        // Registering the nested provider under the media store's authority routes the camera
        // intent's media store call to it.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        Screens.tap(activity, slot);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 in the dialog's list is the camera choice; clicking it starts the camera for
        // a result.
        dialog.getListView().performItemClick(null, 1, 1);
        Screens.idle();
        // No camera runs; its intent is taken from the queue so it can be answered below.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picture is written at PicUtils.cameraPath before the result is delivered, so the
        // file exists when the screen handles the result.
        try (FileOutputStream out = new FileOutputStream(PicUtils.cameraPath)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result is RESULT_OK with null data, so the screen must load the picture from the
        // file path and not from the intent.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        ImageView view = activity.findViewById(preview);
        // The preview may be set after the result is handled, so it is polled.
        Screens.waitFor(() -> view.getDrawable() != null);
    }

    /** The server message that AjaxUtil shows in its own toast layout. */
    private static String serverMessage() {
        // Returns null when there is no toast or the toast has no custom view, such as a plain
        // text toast, so equals checks by callers simply fail to match.
        if (ShadowToast.getLatestToast() == null || ShadowToast.getLatestToast().getView() == null) {
            return null;
        }
        TextView content = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_content);
        // Also null when the toast's layout has no toast_content view.
        return content == null ? null : content.getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static android.content.SharedPreferences userPrefs() {
        // The "user" preferences file is where the login stores the role.
        return RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /** Another phone with the same account, talking to the server directly. */
    private static void post(String path, String json) throws IOException {
        // A new OkHttpClient sends the JSON body straight to the server address, outside the app's
        // own session.
        Request request = new Request.Builder().url("https://api.landlord.example/" + path)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).build();
        // The call runs synchronously and its response is closed at once; only its effect on the
        // server matters.
        new OkHttpClient().newCall(request).execute().close();
    }
}

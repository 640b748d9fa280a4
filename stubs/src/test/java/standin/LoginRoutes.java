package standin;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import standin.StandInServer.Account;
import standin.StandInServer.Call;

/** Login, SMS codes and accounts (module login). */
final class LoginRoutes {

    private LoginRoutes() {
    }

    static void register(StandInServer server) {
        server.openRoute("/csowner/sendSmsCode", call -> sendSmsCode(server, call));
        server.openRoute("/csowner/userRegister", call -> logIn(server, call, "master"));
        server.openRoute("/manager/login", call -> logIn(server, call, "manager"));
        server.openRoute("/csowner/udpatePassword", call -> resetPassword(server, call));
        server.openRoute("/resources/Qiniu/upload", call -> upload(server, call));
        server.statusRoute("/owner/Owner/Author", call -> verify(call));
        server.statusRoute("/common/RealName", call -> realName(call));
    }

    /** The envelope of the okhttputils callers: {status, message, data}. */
    static Map<String, Object> status(int status, String message, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("message", message);
        answer.put("data", data);
        return answer;
    }

    private static Object sendSmsCode(StandInServer server, Call call) {
        String phone = call.param("phone");
        if (!phone.matches("1\\d{10}")) {
            return StandInServer.fail("手机号格式不正确");
        }
        String code = String.format("%06d", server.random.nextInt(1000000));
        server.smsCodes.put(phone, code);
        System.out.println("[stand-in server] SMS code for " + phone + ": " + code);
        return StandInServer.ok(null);
    }

    /** Logs in with a password or an SMS code; a landlord's first code login signs them up. */
    private static Object logIn(StandInServer server, Call call, String role) {
        String phone = call.param("phone");
        String password = call.param("password");
        String code = call.param("code");
        Account account = server.accounts.get(role + ":" + phone);
        if (!code.isEmpty()) {
            if (!code.equals(server.smsCodes.get(phone))) {
                return StandInServer.fail("验证码错误");
            }
            server.smsCodes.remove(phone);
            if (account == null && role.equals("master")) {
                account = server.addAccount(phone, password, role);
            }
        } else if (account != null && (password.isEmpty() || !password.equals(account.password))) {
            return StandInServer.fail("密码错误");
        }
        if (account == null) {
            return StandInServer.fail("账号不存在");
        }
        account.token = Long.toHexString(server.random.nextLong()) + Long.toHexString(server.random.nextLong());
        return StandInServer.ok(userData(account));
    }

    /** The account as UserInfoBean.DataBean reads it. */
    private static Map<String, Object> userData(Account account) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", account.id);
        data.put("token", account.token);
        data.put("phone", account.phone);
        data.put("username", account.phone);
        data.put("nickname", account.nickname);
        data.put("realname", account.realname);
        data.put("idNumber", account.idNumber);
        data.put("imageUrl", account.imageUrl);
        data.put("sex", account.sex);
        data.put("auditing", account.realname.isEmpty() ? 0 : 1);
        return data;
    }

    /** A landlord's new password, allowed by the SMS code sent to the phone. */
    private static Object resetPassword(StandInServer server, Call call) {
        String phone = call.param("phone");
        String password = call.param("password");
        Account account = server.accounts.get("master:" + phone);
        if (account == null) {
            return StandInServer.fail("账号不存在");
        }
        if (call.param("code").isEmpty() || !call.param("code").equals(server.smsCodes.get(phone))) {
            return StandInServer.fail("验证码错误");
        }
        if (password.length() < 6) {
            return StandInServer.fail("密码不能少于6位");
        }
        server.smsCodes.remove(phone);
        account.password = password;
        return StandInServer.ok(null);
    }

    /** Keeps the multipart part "File" and answers its address on the image host. */
    private static Object upload(StandInServer server, Call call) {
        Map<String, byte[]> parts = HouseRoutes.multipart(call.body);
        byte[] file = parts.get("File");
        if (file == null || file.length == 0) {
            return status(0, "请选择图片", null);
        }
        String type = parts.containsKey("type") ? new String(parts.get("type"), StandardCharsets.UTF_8) : "upload";
        String key = type + "/" + (server.store.images.size() + 1) + ".png";
        HouseRoutes.keep(server, key, file);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("path", "https://img.example/" + key);
        return status(1, "", data);
    }

    /** Real-name verification: name, ID number and the two uploaded ID photos. */
    private static Object verify(Call call) {
        String realname = call.param("realname");
        String idnumber = call.param("idnumber");
        if (realname.isEmpty() || call.param("urlz").isEmpty() || call.param("urlf").isEmpty()) {
            return status(0, "请填写信息完整", null);
        }
        if (!idnumber.matches("\\d{17}[\\dXx]")) {
            return status(0, "身份证号码格式不正确", null);
        }
        call.account.realname = realname;
        call.account.idNumber = idnumber;
        return status(1, "认证成功", StandInServer.ok(userData(call.account)));
    }

    /** The account's verified name and ID number. */
    private static Object realName(Call call) {
        if (call.account.realname.isEmpty()) {
            return status(0, "未实名认证", null);
        }
        return status(1, "", StandInServer.ok(userData(call.account)));
    }
}

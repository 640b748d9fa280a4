package standin;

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
                account = server.addAccount(phone, "", role);
            }
        } else if (account != null && (password.isEmpty() || !password.equals(account.password))) {
            return StandInServer.fail("密码错误");
        }
        if (account == null) {
            return StandInServer.fail("账号不存在");
        }
        account.token = Long.toHexString(server.random.nextLong()) + Long.toHexString(server.random.nextLong());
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
        return StandInServer.ok(data);
    }
}

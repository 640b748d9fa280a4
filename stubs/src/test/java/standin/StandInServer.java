package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.net.InetAddress;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's backend: one HTTPS server on 127.0.0.1:443 that answers every host the
 * app names (the JVM's hosts file and trust store point them here, see stubs/server-cert.sh). It
 * keeps its state in memory for its run and computes each answer from what was posted before.
 * Answers use the app's envelopes: {code, msg, data} for AjaxUtil calls and {status, message,
 * data} for the okhttputils calls.
 */
public final class StandInServer extends Dispatcher {

    /** One request as a route sees it: its parameters from the query, a form or a JSON body. */
    public static final class Call {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public JsonElement json;
        public Account account;

        Call(String path) {
            this.path = path;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    /** Answers one path; returns the whole envelope. */
    public interface Route {
        Object answer(Call call);
    }

    /** A landlord ("master") or butler ("manager") account. */
    public static final class Account {
        public int id;
        public String phone;
        public String password = "";
        public String role;
        public String token;
        public String nickname = "";
        public String realname = "";
        public String idNumber = "";
        public String imageUrl = "";
        public String sex = "";
        public boolean auditor;
    }

    private static StandInServer running;

    private final MockWebServer web = new MockWebServer();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> openRoutes = new HashMap<>();
    private final Random random = new Random();
    private final Gson gson = new Gson();

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Messages of each category (1 system, 2 bill, 3 appointment, 4 contract), newest last. */
    public final Map<String, List<Map<String, Object>>> messages = new HashMap<>();

    /** Starts the server once for this JVM and returns it. */
    public static synchronized StandInServer start() throws Exception {
        if (running == null) {
            StandInServer server = new StandInServer();
            // The JDK's TLS classes set themselves up once, through the first provider that
            // serves EC; under Robolectric that is Conscrypt, which they can't use.
            Provider conscrypt = Security.getProvider("Conscrypt");
            Security.removeProvider("Conscrypt");
            SSLContext ssl = sslContext();
            ssl.createSSLEngine();
            if (conscrypt != null) {
                Security.insertProviderAt(conscrypt, 1);
            }
            server.web.useHttps(ssl.getSocketFactory(), false);
            server.web.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
            server.web.setDispatcher(server);
            server.web.start(InetAddress.getByName("127.0.0.1"), 443);
            running = server;
        }
        return running;
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("stub.password").toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
        keys.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private StandInServer() {
        openRoute("/csowner/sendSmsCode", this::sendSmsCode);
        openRoute("/csowner/userRegister", call -> logIn(call, "master"));
        openRoute("/manager/login", call -> logIn(call, "manager"));
        route("/common/user/role", call -> ok(roleNumber(call.account)));
        route("/house/owner/homepage", this::homePage);
        route("/house/get/buildings", call -> ok(new ArrayList<>()));
        route("/queryOwnerMessage", this::latestMessages);
    }

    /** A path that needs a logged-in account (token header). */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A path open without a session. */
    public void openRoute(String path, Route route) {
        openRoutes.put(path, route);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        Call call = new Call(url.encodedPath().replaceAll("/+", "/"));
        for (String name : url.queryParameterNames()) {
            call.params.put(name, url.queryParameter(name));
        }
        String body = request.getBody().readUtf8();
        String type = String.valueOf(request.getHeader("Content-Type"));
        if (type.startsWith("application/json") && !body.isEmpty()) {
            call.json = new JsonParser().parse(body);
            if (call.json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : call.json.getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        call.params.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            HttpUrl form = HttpUrl.parse("http://form/?" + body);
            for (String name : form.queryParameterNames()) {
                call.params.put(name, form.queryParameter(name));
            }
        }
        Object answer;
        synchronized (this) {
            Route route = openRoutes.get(call.path);
            if (route == null) {
                route = routes.get(call.path);
                String token = request.getHeader("token");
                if (token == null) {
                    token = request.getHeader("authorization");
                }
                call.account = accountOfToken(token);
                if (route != null && call.account == null) {
                    route = c -> expired();
                }
            }
            if (route == null) {
                return new MockResponse().setResponseCode(404).setBody(gson.toJson(fail("no such path: " + call.path)));
            }
            answer = route.answer(call);
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(answer));
    }

    private Account accountOfToken(String token) {
        for (Account account : accounts.values()) {
            if (account.token != null && account.token.equals(token)) {
                return account;
            }
        }
        return null;
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", "1");
        answer.put("msg", "");
        answer.put("data", data);
        return answer;
    }

    public static Map<String, Object> fail(String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", "0");
        answer.put("msg", msg);
        return answer;
    }

    private static Map<String, Object> expired() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", "2");
        answer.put("msg", "");
        return answer;
    }

    /** Adds an account, as the other side of this system (sign-up, a landlord adding a butler) does. */
    public synchronized Account addAccount(String phone, String password, String role) {
        Account account = new Account();
        account.id = accounts.size() + 1;
        account.phone = phone;
        account.password = password;
        account.role = role;
        accounts.put(role + ":" + phone, account);
        return account;
    }

    /** The code last sent to this phone, as the server's console printed it. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    private Object sendSmsCode(Call call) {
        String phone = call.param("phone");
        if (!phone.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[stand-in server] SMS code for " + phone + ": " + code);
        return ok(null);
    }

    /** Logs in with a password or an SMS code; a landlord's first code login signs them up. */
    private Object logIn(Call call, String role) {
        String phone = call.param("phone");
        String password = call.param("password");
        String code = call.param("code");
        Account account = accounts.get(role + ":" + phone);
        if (!code.isEmpty()) {
            if (!code.equals(smsCodes.get(phone))) {
                return fail("验证码错误");
            }
            smsCodes.remove(phone);
            if (account == null && role.equals("master")) {
                account = addAccount(phone, "", role);
            }
        } else if (account != null && (password.isEmpty() || !password.equals(account.password))) {
            return fail("密码错误");
        }
        if (account == null) {
            return fail("账号不存在");
        }
        account.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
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
        return ok(data);
    }

    /** 2 landlord, 3 butler, 4 butler who audits house applications. */
    private static int roleNumber(Account account) {
        if (account.role.equals("master")) {
            return 2;
        }
        return account.auditor ? 4 : 3;
    }

    /** The dashboard's counts, computed from what this landlord has. */
    private Object homePage(Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("untreatedAppoint", 0);
        data.put("treatedAppoint", 0);
        data.put("paid", 0);
        data.put("unpaid", 0);
        data.put("income", "0");
        data.put("idle", 0);
        data.put("untreatedOrder", 0);
        data.put("signedOrder", 0);
        data.put("untreatedRetire", 0);
        data.put("retiredOrder", 0);
        return ok(data);
    }

    /** The newest message of each category. */
    private Object latestMessages(Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        String[] lists = {"sysList", "billList", "appointmentList", "leaseList"};
        for (int i = 0; i < lists.length; i++) {
            List<Map<String, Object>> all = messages.get(String.valueOf(i + 1));
            List<Map<String, Object>> latest = new ArrayList<>();
            if (all != null && !all.isEmpty()) {
                latest.add(all.get(all.size() - 1));
            }
            data.put(lists[i], latest);
        }
        return ok(data);
    }

    /** Parses a JSON body part, for routes that take arrays or objects. */
    public static JsonObject object(JsonElement element) {
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }
}

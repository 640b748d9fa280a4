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
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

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

        /** The body as sent, for routes that read multipart uploads. */
        public byte[] body;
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
        /** The landlord who added this butler (0: none, the platform's own). */
        public int ownerId;
    }

    private static StandInServer running;

    /** The message of an answer to a call whose session has ended. */
    static final String EXPIRED = "登录已过期，请重新登录";

    private final MockWebServer web = new MockWebServer();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> openRoutes = new HashMap<>();
    private final Set<String> statusRoutes = new HashSet<>();
    private final Gson gson = new Gson();

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Store store = new Store();
    final Random random = new Random();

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
        LoginRoutes.register(this);
        HomeRoutes.register(this);
        HouseRoutes.register(this);
        RoomRoutes.register(this);
        TenantRoutes.register(this);
        RentRoutes.register(this);
        LeaseRoutes.register(this);
        BillRoutes.register(this);
        MeterRoutes.register(this);
        ButlerRoutes.register(this);
        MineRoutes.register(this);
    }

    /** A path that needs a logged-in account (token header). */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A path that needs a session, whose caller reads the {status, message, data} envelope. */
    public void statusRoute(String path, Route route) {
        route(path, route);
        statusRoutes.add(path);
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
        call.body = request.getBody().clone().readByteArray();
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
                    route = statusRoutes.contains(call.path) ? c -> LoginRoutes.status(2, EXPIRED, null) : c -> expired();
                }
            }
            if (route == null) {
                return new MockResponse().setResponseCode(404).setBody(gson.toJson(fail("no such path: " + call.path)));
            }
            answer = route.answer(call);
        }
        if (answer instanceof MockResponse) {
            return (MockResponse) answer;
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

    static Map<String, Object> expired() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", "2");
        answer.put("msg", EXPIRED);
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

    /** Parses a JSON body part, for routes that take arrays or objects. */
    public static JsonObject object(JsonElement element) {
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }
}

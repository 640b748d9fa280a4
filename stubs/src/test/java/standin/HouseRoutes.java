package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import standin.StandInServer.Account;
import standin.StandInServer.Call;
import standin.Store.Building;
import standin.Store.Room;

/**
 * Buildings: list, add one with a single room, edit, delete (module house); the catalogues the
 * add screens pick from; and photo uploads. The app uploads photos through the Qiniu SDK, which
 * first asks its zone host (uc.qbox.me, mapped here by the hosts file) where to upload and then
 * posts the file over plain HTTP to the host named; this server names its own plain listener, keeps
 * the file and serves it back on the image host under its key.
 */
final class HouseRoutes {

    /** Building types (roomMenuList). */
    static final String[] MENUS = {"住宅", "公寓", "别墅", "商住两用"};
    /** Room facilities (roomConfigList). */
    static final String[] CONFIGS = {"床", "衣柜", "空调", "洗衣机", "热水器", "冰箱", "电视", "宽带"};
    /** Room tags (hotTagList). */
    static final String[] TAGS = {"近地铁", "拎包入住", "精装修", "独立卫生间", "有阳台", "可做饭"};

    private static final int PAGE_SIZE = 10;

    private static final Set<String> uploadTokens = new HashSet<>();
    private static MockWebServer uploads;

    private HouseRoutes() {
    }

    static void register(StandInServer server) {
        server.route("/house/get/buildings", call -> buildings(server, call));
        server.statusRoute("/owner/Roombuilding/delete", call -> status(delete(server, call)));
        server.route("/house/building/delete", call -> ajax(delete(server, call)));
        server.route("/house/building/info", call -> info(server, call));
        server.route("/house/building/update", call -> update(server, call));
        server.route("/house/add/single", call -> addSingle(server, call));
        server.openRoute("/common/roomMenuList", call -> StandInServer.ok(catalogue(MENUS)));
        server.openRoute("/common/roomConfigList", call -> StandInServer.ok(catalogue(CONFIGS)));
        server.openRoute("/common/hotTagList", call -> StandInServer.ok(catalogue(TAGS)));
        server.openRoute("/common/qiniu/token", call -> StandInServer.ok(uploadToken()));
        server.openRoute("/v2/query", call -> uploadZone());
        server.openRoute("/", call -> upload(server, call));
        try {
            uploads = new MockWebServer();
            uploads.setDispatcher(server);
            uploads.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            throw new IllegalStateException("upload listener did not start", e);
        }
    }

    private static List<Map<String, Object>> catalogue(String[] names) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", i + 1);
            item.put("name", names[i]);
            list.add(item);
        }
        return list;
    }

    /** The buildings a landlord owns, or a butler manages, a page of ten at a time. */
    private static Object buildings(StandInServer server, Call call) {
        List<Map<String, Object>> page = new ArrayList<>();
        int page1 = Math.max(1, toInt(call.param("page")));
        int index = 0;
        for (Building building : server.store.buildings) {
            if (!visible(building, call.account)) {
                continue;
            }
            if (index >= (page1 - 1) * PAGE_SIZE && index < page1 * PAGE_SIZE) {
                int total = 0;
                int idle = 0;
                for (Room room : server.store.rooms) {
                    if (room.buildingId == building.id) {
                        total++;
                        if (!room.rented) {
                            idle++;
                        }
                    }
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", building.id);
                item.put("name", building.towerName);
                item.put("buildName", building.buildName);
                item.put("imageUrl", building.imageUrl);
                item.put("pass", building.pass);
                item.put("idle", idle);
                item.put("total", total);
                page.add(item);
            }
            index++;
        }
        return StandInServer.ok(page);
    }

    static boolean visible(Building building, Account account) {
        return account.role.equals("master") ? building.ownerId == account.id : building.managerId == account.id;
    }

    private static Building building(StandInServer server, Call call) {
        int id = toInt(call.param("id"));
        for (Building building : server.store.buildings) {
            if (building.id == id && visible(building, call.account)) {
                return building;
            }
        }
        return null;
    }

    /** Removes a building with its rooms and what hangs on them; the message when there is none. */
    private static String delete(StandInServer server, Call call) {
        Building building = building(server, call);
        if (building == null || building.ownerId != call.account.id) {
            return "房产不存在";
        }
        server.store.buildings.remove(building);
        server.store.rooms.removeIf(room -> room.buildingId == building.id);
        server.store.leases.removeIf(lease -> lease.buildingId == building.id);
        server.store.bills.removeIf(bill -> bill.buildingId == building.id);
        server.store.appointments.removeIf(appointment -> appointment.buildingId == building.id);
        return null;
    }

    /** The okhttputils envelope: status 1 and no message when error is null. */
    static Map<String, Object> status(String error) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", error == null ? 1 : 0);
        answer.put("message", error == null ? "" : error);
        answer.put("data", "");
        return answer;
    }

    private static Map<String, Object> ajax(String error) {
        return error == null ? StandInServer.ok("") : StandInServer.fail(error);
    }

    private static Object info(StandInServer server, Call call) {
        Building building = building(server, call);
        if (building == null) {
            return StandInServer.fail("房产不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("towerName", building.towerName);
        data.put("buildName", building.buildName);
        data.put("menuId", building.menuId);
        data.put("menuName", building.menuName);
        data.put("elevator", building.elevator);
        data.put("address", building.address);
        data.put("lat", building.lat);
        data.put("lng", building.lng);
        data.put("districtCode", building.districtCode);
        data.put("streetName", building.streetName);
        data.put("managerId", building.managerId);
        Account manager = null;
        for (Account account : server.accounts.values()) {
            if (account.role.equals("manager") && account.id == building.managerId) {
                manager = account;
            }
        }
        data.put("managerName", manager == null ? "" : manager.nickname);
        data.put("bankId", building.bankId);
        String bankName = "";
        for (Store.BankCard card : server.store.bankCards) {
            if (card.id == building.bankId) {
                bankName = card.bankName;
            }
        }
        data.put("bankName", bankName);
        return StandInServer.ok(data);
    }

    private static Object update(StandInServer server, Call call) {
        Building building = building(server, call);
        if (building == null || building.ownerId != call.account.id) {
            return StandInServer.fail("房产不存在");
        }
        String error = setBuilding(building, call);
        if (error != null) {
            return StandInServer.fail(error);
        }
        if (call.params.containsKey("managerId")) {
            building.managerId = toInt(call.param("managerId"));
        }
        if (call.params.containsKey("bankId")) {
            building.bankId = toInt(call.param("bankId"));
        }
        return StandInServer.ok("");
    }

    /** Copies the building's own fields from a call; the message when one is missing. */
    private static String setBuilding(Building building, Call call) {
        if (call.param("towerName").isEmpty()) {
            return "请填写房产名称";
        }
        if (call.param("address").isEmpty()) {
            return "请选择地址";
        }
        int menuId = toInt(call.param("menuId"));
        if (menuId < 1 || menuId > MENUS.length) {
            return "请选择房产类型";
        }
        building.towerName = call.param("towerName");
        building.buildName = call.param("buildName");
        building.menuId = menuId;
        building.menuName = MENUS[menuId - 1];
        building.elevator = Boolean.parseBoolean(call.param("elevator"));
        building.address = call.param("address");
        building.lat = call.param("lat");
        building.lng = call.param("lng");
        building.districtCode = call.param("districtCode");
        building.streetName = call.param("streetName");
        return null;
    }

    /** A new building of the caller with its one room. */
    private static Object addSingle(StandInServer server, Call call) {
        Building building = new Building();
        String error = setBuilding(building, call);
        if (error == null && call.param("roomNumber").isEmpty()) {
            error = "请填写房号";
        }
        if (error != null) {
            return StandInServer.fail(error);
        }
        for (Building mine : server.store.buildings) {
            if (mine.ownerId == call.account.id && mine.towerName.equals(building.towerName)
                    && mine.buildName.equals(building.buildName)) {
                building = mine;
            }
        }
        for (Room other : server.store.rooms) {
            if (other.buildingId == building.id && other.roomNumber.equals(call.param("roomNumber"))) {
                return StandInServer.fail("房间号已存在");
            }
        }
        boolean added = building.id == 0;
        if (added) {
            building.id = server.store.nextId();
            building.ownerId = call.account.id;
        }
        Room room = new Room();
        room.id = server.store.nextId();
        room.buildingId = building.id;
        room.roomNumber = call.param("roomNumber");
        room.roomTitle = call.param("roomTitle");
        room.floorNumber = call.param("floorNumber");
        room.room = call.param("room");
        room.hall = call.param("hall");
        room.toilet = call.param("toilet");
        room.typeName = room.room + "室" + room.hall + "厅" + room.toilet + "卫";
        room.roomArea = call.param("roomArea");
        room.rent = call.param("rent");
        room.depositNumber = call.param("depositNumber");
        room.paymentNumber = call.param("paymentNumber");
        room.payType = call.param("payType");
        room.payDay = call.param("payDay");
        room.orientation = call.param("orientation");
        room.content = call.param("content");
        JsonObject body = StandInServer.object(call.json);
        room.configIds = ids(body.get("configIds"));
        room.hotTagIds = ids(body.get("hotTagIds"));
        room.imageUrls = imageUrls(body.get("imageUrls"));
        if (added) {
            building.imageUrl = room.imageUrls.isEmpty() ? "" : room.imageUrls.get(0);
            server.store.buildings.add(building);
        }
        server.store.rooms.add(room);
        return StandInServer.ok("");
    }

    static List<Integer> ids(JsonElement element) {
        List<Integer> ids = new ArrayList<>();
        if (element != null && element.isJsonArray()) {
            for (JsonElement id : element.getAsJsonArray()) {
                ids.add(id.getAsInt());
            }
        }
        return ids;
    }

    /** The urls of [{index, url}], in the order of their index. */
    static List<String> imageUrls(JsonElement element) {
        List<JsonObject> images = new ArrayList<>();
        if (element != null && element.isJsonArray()) {
            for (JsonElement image : element.getAsJsonArray()) {
                images.add(image.getAsJsonObject());
            }
        }
        images.sort((a, b) -> Integer.compare(toInt(a.get("index").getAsString()), toInt(b.get("index").getAsString())));
        List<String> urls = new ArrayList<>();
        for (JsonObject image : images) {
            urls.add(image.get("url").getAsString());
        }
        return urls;
    }

    static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** An upload token as the Qiniu SDK reads it: access key, signature, and a policy naming a bucket. */
    private static synchronized String uploadToken() {
        // The token's middle part is a nanoTime value in hex, not a signature. Qiniu's real tokens
        // carry an HMAC of the policy, made with the account's secret key, and the service checks
        // it on upload.
        String policy = "{\"scope\":\"fangdong\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        String token = "standin:" + Long.toHexString(System.nanoTime()) + ":"
                + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        uploadTokens.add(token);
        return token;
    }

    /** The SDK's zone query: every upload host is this server's plain listener. */
    private static Object uploadZone() {
        JsonArray hosts = new JsonArray();
        hosts.add("127.0.0.1:" + uploads.getPort());
        JsonObject up = new JsonObject();
        for (String kind : new String[]{"acc", "src", "old_acc", "old_src"}) {
            JsonObject domains = new JsonObject();
            domains.add("main", hosts);
            domains.add("backup", new JsonArray());
            up.add(kind, domains);
        }
        JsonObject zone = new JsonObject();
        zone.addProperty("ttl", 86400);
        zone.add("up", up);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(zone.toString());
    }

    /**
     * The SDK's form upload (multipart: token, key, file): keeps the file and serves it on the
     * image hosts under "/" + key. An unknown token is refused as the SDK expects (401, error).
     */
    private static Object upload(StandInServer server, Call call) {
        Map<String, byte[]> parts = multipart(call.body);
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        byte[] file = parts.get("file");
        synchronized (HouseRoutes.class) {
            // Any token that uploadToken issued is accepted, with no check of its signature or of
            // the deadline in its policy. Qiniu, by contrast, refuses a token whose deadline has
            // passed.
            if (!uploadTokens.contains(token) || file == null) {
                return new MockResponse().setResponseCode(401).setHeader("Content-Type", "application/json")
                        .setBody("{\"error\":\"bad token\"}");
            }
        }
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : Long.toHexString(System.nanoTime());
        keep(server, key, file);
        JsonObject answer = new JsonObject();
        answer.addProperty("key", key);
        // This hash is the hex of Arrays.hashCode over the file bytes. Qiniu instead returns its
        // own etag, computed from the file's content.
        answer.addProperty("hash", Integer.toHexString(java.util.Arrays.hashCode(file)));
        return new MockResponse().setHeader("Content-Type", "application/json").setHeader("X-Reqid", "standin").setBody(answer.toString());
    }

    /** Keeps an uploaded file and serves it on the image hosts under "/" + key. */
    static void keep(StandInServer server, String key, byte[] file) {
        server.store.images.put(key, file);
        // Every kept file is served as image/jpeg whatever its bytes are. Qiniu serves the MIME
        // type it stored with the file.
        server.openRoute("/" + key, c -> new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(file)));
    }

    /** The named parts of a multipart body, split at the delimiter its first line gives. */
    static Map<String, byte[]> multipart(byte[] body) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        if (body == null) {
            return parts;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int end = text.indexOf("\r\n");
        if (end < 0) {
            return parts;
        }
        String delimiter = "\r\n" + text.substring(0, end);
        text = "\r\n" + text;
        int start = 0;
        while (true) {
            int headers = text.indexOf(delimiter, start);
            if (headers < 0) {
                break;
            }
            headers += delimiter.length();
            int content = text.indexOf("\r\n\r\n", headers);
            int next = text.indexOf(delimiter, headers);
            if (content < 0 || next < 0 || content > next) {
                break;
            }
            String head = text.substring(headers, content);
            int name = head.indexOf("name=\"");
            if (name >= 0) {
                String partName = head.substring(name + 6, head.indexOf('"', name + 6));
                parts.put(partName, text.substring(content + 4, next).getBytes(StandardCharsets.ISO_8859_1));
            }
            start = next;
        }
        return parts;
    }
}

package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer.Call;
import standin.Store.Building;
import standin.Store.Room;

/** Rooms of a building: batch add, list, publish, delete, configure (module house). */
final class RoomRoutes {

    private RoomRoutes() {
    }

    static void register(StandInServer server) {
        server.route("/house/add/batch", call -> addBatch(server, call));
        server.route("/house/get/rooms", call -> rooms(server, call));
        server.route("/house/room/delete", call -> delete(server, call));
        server.route("/house/room/batch/config", call -> batchConfig(server, call));
        server.route("/house/room/info", call -> roomInfo(server, call));
        server.route("/house/room/update", call -> update(server, call));
    }

    /**
     * A new building of this landlord with every ticked room; the shared setup (config) goes to
     * the rooms its own floors list names, or to all of them when it names none.
     */
    private static Object addBatch(StandInServer server, Call call) {
        JsonObject body = StandInServer.object(call.json);
        if (call.param("towerName").isEmpty()) {
            return StandInServer.fail("请填写楼盘名称");
        }
        JsonObject config = StandInServer.object(body.get("config"));
        List<String> configured = roomNumbers(config.has("floors") ? config.get("floors") : body.get("floors"));
        List<Room> rooms = new ArrayList<>();
        for (JsonElement floor : array(body.get("floors"))) {
            for (JsonElement number : array(StandInServer.object(floor).get("roomNumbers"))) {
                Room room = new Room();
                room.roomNumber = number.getAsString();
                room.floorNumber = text(StandInServer.object(floor), "floor");
                room.roomTitle = call.param("roomTitle");
                if (configured.contains(room.roomNumber)) {
                    configure(room, config);
                }
                rooms.add(room);
            }
        }
        if (rooms.isEmpty()) {
            return StandInServer.fail("请选择房间");
        }
        Building building = newBuilding(server, call);
        for (Room room : rooms) {
            room.id = server.store.nextId();
            room.buildingId = building.id;
            server.store.rooms.add(room);
        }
        return StandInServer.ok(null);
    }

    /** One page (10) of a building's rooms, by floor and number. */
    private static Object rooms(StandInServer server, Call call) {
        Building building = building(server, call, call.param("buildingId"));
        if (building == null) {
            return StandInServer.fail("房产不存在");
        }
        List<Room> rooms = new ArrayList<>();
        for (Room room : server.store.rooms) {
            if (room.buildingId == building.id) {
                rooms.add(room);
            }
        }
        rooms.sort((a, b) -> {
            int floor = Integer.compare(number(a.floorNumber), number(b.floorNumber));
            return floor != 0 ? floor : a.roomNumber.compareTo(b.roomNumber);
        });
        int page = Math.max(1, number(call.param("page")));
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = (page - 1) * 10; i < Math.min(rooms.size(), page * 10); i++) {
            Room room = rooms.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", room.id);
            item.put("roomNumber", room.roomNumber);
            item.put("houseType", room.room.isEmpty() ? "" : room.room + "室" + room.hall + "厅" + room.toilet + "卫");
            item.put("rent", room.rent);
            item.put("status", room.rented ? "已租出" : room.published ? "未租出" : "未招租");
            data.add(item);
        }
        return StandInServer.ok(data);
    }

    /** Deletes the chosen rooms; a rented room stays and refuses the whole request. */
    private static Object delete(StandInServer server, Call call) {
        List<Room> rooms = ownRooms(server, call, array(StandInServer.object(call.json).get("param")));
        if (rooms == null) {
            return StandInServer.fail("请选择房间");
        }
        for (Room room : rooms) {
            if (room.rented) {
                return StandInServer.fail("房间" + room.roomNumber + "已租出，不能删除");
            }
        }
        server.store.rooms.removeAll(rooms);
        return StandInServer.ok(null);
    }

    private static Object batchConfig(StandInServer server, Call call) {
        JsonObject body = StandInServer.object(call.json);
        JsonArray ids = new JsonArray();
        for (JsonElement id : array(body.get("roomIds"))) {
            ids.add(StandInServer.object(id).get("id"));
        }
        List<Room> rooms = ownRooms(server, call, ids);
        if (rooms == null) {
            return StandInServer.fail("请选择房间");
        }
        for (Room room : rooms) {
            configure(room, body);
        }
        return StandInServer.ok(null);
    }

    private static Object roomInfo(StandInServer server, Call call) {
        Room room = ownRoom(server, call, call.param("id"));
        if (room == null) {
            return StandInServer.fail("房间不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("roomNumber", room.roomNumber);
        data.put("roomTitle", room.roomTitle);
        data.put("floorNumber", room.floorNumber);
        data.put("room", room.room);
        data.put("hall", room.hall);
        data.put("toilet", room.toilet);
        data.put("typeName", room.typeName);
        data.put("roomArea", room.roomArea);
        data.put("rent", room.rent);
        data.put("depositNumber", room.depositNumber);
        data.put("paymentNumber", room.paymentNumber);
        data.put("payType", room.payType);
        data.put("payDay", room.payDay);
        data.put("orientation", room.orientation);
        data.put("content", room.content);
        data.put("configIds", room.configIds);
        data.put("hotTagIds", room.hotTagIds);
        List<Map<String, Object>> images = new ArrayList<>();
        for (int i = 0; i < room.imageUrls.size(); i++) {
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("index", i + 1);
            image.put("url", room.imageUrls.get(i));
            images.add(image);
        }
        data.put("imageList", images);
        return StandInServer.ok(data);
    }

    private static Object update(StandInServer server, Call call) {
        Room room = ownRoom(server, call, call.param("id"));
        if (room == null) {
            return StandInServer.fail("房间不存在");
        }
        JsonObject body = StandInServer.object(call.json);
        if (body.has("roomNumber")) {
            room.roomNumber = text(body, "roomNumber");
        }
        if (body.has("floorNumber")) {
            room.floorNumber = text(body, "floorNumber");
        }
        if (body.has("roomTitle")) {
            room.roomTitle = text(body, "roomTitle");
        }
        if (body.has("typeName")) {
            room.typeName = text(body, "typeName");
        }
        configure(room, body);
        return StandInServer.ok(null);
    }

    private static Building newBuilding(StandInServer server, Call call) {
        Building building = new Building();
        building.id = server.store.nextId();
        building.ownerId = call.account.id;
        building.towerName = call.param("towerName");
        building.buildName = call.param("buildName");
        building.menuId = number(call.param("menuId"));
        building.menuName = building.menuId >= 1 && building.menuId <= HouseRoutes.MENUS.length ? HouseRoutes.MENUS[building.menuId - 1] : "";
        building.elevator = call.param("elevator").equals("true");
        building.address = call.param("address");
        building.lat = call.param("lat");
        building.lng = call.param("lng");
        building.districtCode = call.param("districtCode");
        building.streetName = call.param("streetName");
        server.store.buildings.add(building);
        return building;
    }

    /** Sets the room's setup from the keys present in the object. */
    private static void configure(Room room, JsonObject config) {
        String[] keys = {"room", "hall", "toilet", "roomArea", "rent", "depositNumber", "paymentNumber",
                "payType", "payDay", "orientation", "content"};
        for (String key : keys) {
            if (config.has(key) && !config.get(key).isJsonNull()) {
                String value = text(config, key);
                switch (key) {
                    case "room": room.room = value; break;
                    case "hall": room.hall = value; break;
                    case "toilet": room.toilet = value; break;
                    case "roomArea": room.roomArea = value; break;
                    case "rent": room.rent = value; break;
                    case "depositNumber": room.depositNumber = value; break;
                    case "paymentNumber": room.paymentNumber = value; break;
                    case "payType": room.payType = value; break;
                    case "payDay": room.payDay = value; break;
                    case "orientation": room.orientation = value; break;
                    default: room.content = value; break;
                }
            }
        }
        if (config.has("configIds")) {
            room.configIds = numbers(array(config.get("configIds")));
        }
        if (config.has("hotTagIds")) {
            room.hotTagIds = numbers(array(config.get("hotTagIds")));
        }
        if (config.has("imageUrls")) {
            room.imageUrls = new ArrayList<>();
            for (JsonElement image : array(config.get("imageUrls"))) {
                room.imageUrls.add(text(StandInServer.object(image), "url"));
            }
        }
    }

    /** The building of that id if this account owns or manages it. */
    private static Building building(StandInServer server, Call call, String id) {
        for (Building building : server.store.buildings) {
            if (String.valueOf(building.id).equals(id)
                    && (building.ownerId == call.account.id || building.managerId == call.account.id)) {
                return building;
            }
        }
        return null;
    }

    private static Room ownRoom(StandInServer server, Call call, String id) {
        for (Room room : server.store.rooms) {
            if (String.valueOf(room.id).equals(id)) {
                return building(server, call, String.valueOf(room.buildingId)) == null ? null : room;
            }
        }
        return null;
    }

    /** The rooms of these ids, or null when the list is empty or names a room not this account's. */
    private static List<Room> ownRooms(StandInServer server, Call call, JsonArray ids) {
        List<Room> rooms = new ArrayList<>();
        for (JsonElement id : ids) {
            Room room = ownRoom(server, call, id.isJsonNull() ? "" : id.getAsString());
            if (room == null) {
                return null;
            }
            rooms.add(room);
        }
        return rooms.isEmpty() ? null : rooms;
    }

    private static List<String> roomNumbers(JsonElement floors) {
        List<String> numbers = new ArrayList<>();
        for (JsonElement floor : array(floors)) {
            for (JsonElement number : array(StandInServer.object(floor).get("roomNumbers"))) {
                numbers.add(number.getAsString());
            }
        }
        return numbers;
    }

    private static JsonArray array(JsonElement element) {
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? "" : value.getAsString();
    }

    private static List<Integer> numbers(JsonArray array) {
        List<Integer> list = new ArrayList<>();
        for (Iterator<JsonElement> it = array.iterator(); it.hasNext(); ) {
            list.add(it.next().getAsInt());
        }
        return list;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

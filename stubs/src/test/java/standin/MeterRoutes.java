package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer.Account;
import standin.StandInServer.Call;
import standin.Store.Bill;
import standin.Store.Building;
import standin.Store.Lease;
import standin.Store.Reading;
import standin.Store.Room;

/**
 * Meter prices, readings and the bills made from them (module meters). A building is the account's
 * when it owns it (landlord) or manages it (butler); the role parameter the screens send is not
 * needed, the session tells. Readings are per room, meter kind (1 water, 2 electricity, 3 gas) and
 * month; a bill made from one charges (current - last) times the building's unit price.
 */
final class MeterRoutes {

    private static final String[] FEES = {"水费", "电费", "燃气费"};

    private MeterRoutes() {
    }

    static void register(StandInServer server) {
        server.route("/copyform/getConfigureBuildingList", call -> buildings(server, call));
        server.route("/copyform/configurePrice", call -> configurePrice(server, call));
        server.route("/copyform/getCopyFormList", call -> copyFormList(server, call));
        server.route("/copyform/saveCopyform", call -> saveCopyForm(server, call));
        server.route("/copyform/getBillBuildingList", call -> billBuildings(server, call));
        server.route("/copyform/getBillList", call -> billList(server, call));
        server.route("/copyform/buildBill", call -> buildBill(server, call));
    }

    /** The account's buildings with their room counts and unit prices. */
    private static Object buildings(StandInServer server, Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Building building : server.store.buildings) {
            if (isMine(call.account, building)) {
                int total = 0;
                int idle = 0;
                for (Room room : server.store.rooms) {
                    if (room.buildingId == building.id) {
                        total++;
                        idle += room.rented ? 0 : 1;
                    }
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", building.id);
                item.put("name", building.towerName);
                item.put("buildName", building.buildName);
                item.put("imageUrl", building.imageUrl);
                item.put("total", total);
                item.put("idle", idle);
                item.put("waterPrices", building.waterPrices);
                item.put("electricPrices", building.electricPrices);
                item.put("coalPrices", building.coalPrices);
                list.add(item);
            }
        }
        return StandInServer.ok(list);
    }

    private static Object configurePrice(StandInServer server, Call call) {
        Building building = building(server, call.param("id"));
        if (!isMine(call.account, building)) {
            return StandInServer.fail("楼栋不存在");
        }
        String water = call.param("waterPrices").trim();
        String electric = call.param("electricPrices").trim();
        String coal = call.param("coalPrices").trim();
        for (String price : Arrays.asList(water, electric, coal)) {
            if (number(price) == null || number(price).signum() < 0) {
                return StandInServer.fail("单价格式不正确");
            }
        }
        building.waterPrices = water;
        building.electricPrices = electric;
        building.coalPrices = coal;
        return StandInServer.ok(null);
    }

    /**
     * The building's rooms with their readings of one kind: isCopy "1" the rooms read this month
     * (their reading), "2" the rooms not read yet (the last reading as lastNumber).
     */
    private static Object copyFormList(StandInServer server, Call call) {
        Building building = building(server, call.param("buildingId"));
        if (!isMine(call.account, building)) {
            return StandInServer.fail("楼栋不存在");
        }
        int type = (int) number(call.param("expenseTypeId"), 0);
        boolean read = !call.param("isCopy").equals("2");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Room room : server.store.rooms) {
            if (room.buildingId != building.id) {
                continue;
            }
            Reading current = reading(server, room.id, type, month());
            if (read != (current != null)) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("buildingId", building.id);
            item.put("roomId", room.id);
            item.put("rbId", room.id);
            item.put("rbsId", current == null ? 0 : current.id);
            item.put("roomNumber", room.roomNumber);
            item.put("lastNumber", current == null ? latest(server, room.id, type) : current.lastNumber);
            item.put("currentNumber", current == null ? "" : current.currentNumber);
            item.put("waterLatest", latest(server, room.id, 1));
            item.put("electricLatest", latest(server, room.id, 2));
            item.put("coalLatest", latest(server, room.id, 3));
            list.add(item);
        }
        return StandInServer.ok(list);
    }

    /**
     * Saves this month's readings (a JSON array, one per room): a room's reading of the month is
     * written over until a bill is made from it. The current reading may not be below the last.
     */
    private static Object saveCopyForm(StandInServer server, Call call) {
        if (call.json == null || !call.json.isJsonArray() || call.json.getAsJsonArray().size() == 0) {
            return StandInServer.fail("请填写本期读数");
        }
        List<Reading> saved = new ArrayList<>();
        List<String[]> numbers = new ArrayList<>();
        for (JsonElement element : call.json.getAsJsonArray()) {
            JsonObject row = StandInServer.object(element);
            Room room = room(server, text(row, "roomId"));
            int type = (int) number(text(row, "expenseTypeId"), 0);
            if (room == null || !isMine(call.account, building(server, "" + room.buildingId)) || type < 1 || type > 3) {
                return StandInServer.fail("房间不存在");
            }
            BigDecimal last = number(text(row, "lastNumber"));
            BigDecimal current = number(text(row, "currentNumber"));
            if (last == null || current == null) {
                return StandInServer.fail(room.roomNumber + "的读数格式不正确");
            }
            if (current.compareTo(last) < 0) {
                return StandInServer.fail(room.roomNumber + "的本期读数小于上期读数");
            }
            Reading reading = reading(server, room.id, type, month());
            if (reading != null && reading.billId != 0) {
                return StandInServer.fail(room.roomNumber + "本月" + FEES[type - 1] + "已生成账单");
            }
            if (reading == null) {
                reading = new Reading();
                reading.buildingId = room.buildingId;
                reading.roomId = room.id;
                reading.expenseTypeId = type;
                reading.month = month();
            }
            saved.add(reading);
            numbers.add(new String[]{text(row, "lastNumber").trim(), text(row, "currentNumber").trim()});
        }
        for (int i = 0; i < saved.size(); i++) {
            Reading reading = saved.get(i);
            reading.lastNumber = numbers.get(i)[0];
            reading.currentNumber = numbers.get(i)[1];
            if (reading.id == 0) {
                reading.id = server.store.nextId();
                server.store.readings.add(reading);
            }
        }
        return StandInServer.ok(null);
    }

    /** The account's buildings with readings that no bill has been made from yet, and their count. */
    private static Object billBuildings(StandInServer server, Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Building building : server.store.buildings) {
            int total = 0;
            for (Reading reading : server.store.readings) {
                total += reading.buildingId == building.id && reading.billId == 0 ? 1 : 0;
            }
            if (total > 0 && isMine(call.account, building)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("buildingId", building.id);
                item.put("buildName", building.towerName + building.buildName);
                item.put("total", total);
                list.add(item);
            }
        }
        return StandInServer.ok(list);
    }

    /** The building's readings of the kinds expenseTypeId ("1,2,3" or one) waiting for a bill. */
    private static Object billList(StandInServer server, Call call) {
        Building building = building(server, call.param("buildingId"));
        if (!isMine(call.account, building)) {
            return StandInServer.fail("楼栋不存在");
        }
        List<String> types = Arrays.asList(call.param("expenseTypeId").replace(" ", "").split(","));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Reading reading : server.store.readings) {
            if (reading.buildingId == building.id && reading.billId == 0 && types.contains("" + reading.expenseTypeId)) {
                BigDecimal price = price(building, reading.expenseTypeId);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("rbsId", reading.id);
                item.put("roomNumber", room(server, "" + reading.roomId).roomNumber);
                item.put("expenseTypeName", FEES[reading.expenseTypeId - 1]);
                item.put("lastNumber", reading.lastNumber);
                item.put("currentNumber", reading.currentNumber);
                item.put("total", money(charge(reading, price == null ? BigDecimal.ZERO : price)));
                list.add(item);
            }
        }
        return StandInServer.ok(list);
    }

    /**
     * Makes one bill per chosen reading (ids, comma-joined): the fee's name, (current - last) times
     * the unit price, due today, for the room's signed lease when it has one.
     */
    private static Object buildBill(StandInServer server, Call call) {
        List<Reading> chosen = new ArrayList<>();
        for (String id : call.param("ids").split(",")) {
            Reading reading = null;
            for (Reading r : server.store.readings) {
                if (String.valueOf(r.id).equals(id.trim())) {
                    reading = r;
                }
            }
            if (reading == null || reading.billId != 0 || !isMine(call.account, building(server, "" + reading.buildingId))) {
                return StandInServer.fail("读数不存在或已生成账单");
            }
            if (price(building(server, "" + reading.buildingId), reading.expenseTypeId) == null) {
                return StandInServer.fail("请先配置" + FEES[reading.expenseTypeId - 1] + "单价");
            }
            chosen.add(reading);
        }
        String today = LocalDate.now().toString();
        for (Reading reading : chosen) {
            LocalDate first = LocalDate.parse(reading.month + "-01");
            Bill bill = new Bill();
            bill.id = server.store.nextId();
            bill.buildingId = reading.buildingId;
            bill.roomId = reading.roomId;
            Lease lease = signedLease(server, reading.roomId);
            bill.leaseId = lease == null ? 0 : lease.id;
            bill.name = FEES[reading.expenseTypeId - 1];
            bill.value = money(charge(reading, price(building(server, "" + reading.buildingId), reading.expenseTypeId)));
            bill.startDate = first.toString();
            bill.endDate = first.plusMonths(1).minusDays(1).toString();
            bill.payDay = today;
            bill.comment = "上期" + reading.lastNumber + " 本期" + reading.currentNumber;
            server.store.bills.add(bill);
            reading.billId = bill.id;
        }
        return StandInServer.ok(null);
    }

    private static boolean isMine(Account account, Building building) {
        if (building == null) {
            return false;
        }
        return account.role.equals("master") ? building.ownerId == account.id : building.managerId == account.id;
    }

    private static Building building(StandInServer server, String id) {
        for (Building building : server.store.buildings) {
            if (String.valueOf(building.id).equals(id)) {
                return building;
            }
        }
        return null;
    }

    private static Room room(StandInServer server, String id) {
        for (Room room : server.store.rooms) {
            if (String.valueOf(room.id).equals(id)) {
                return room;
            }
        }
        return null;
    }

    /** The lease living in the room: signed, or signed and moving out. */
    private static Lease signedLease(StandInServer server, int roomId) {
        for (Lease lease : server.store.leases) {
            if (lease.roomId == roomId && lease.status >= 6 && lease.status <= 8) {
                return lease;
            }
        }
        return null;
    }

    private static Reading reading(StandInServer server, int roomId, int type, String month) {
        for (Reading reading : server.store.readings) {
            if (reading.roomId == roomId && reading.expenseTypeId == type && reading.month.equals(month)) {
                return reading;
            }
        }
        return null;
    }

    /** The room's newest current reading of the kind, "" when it was never read. */
    private static String latest(StandInServer server, int roomId, int type) {
        Reading newest = null;
        for (Reading reading : server.store.readings) {
            if (reading.roomId == roomId && reading.expenseTypeId == type
                    && (newest == null || reading.month.compareTo(newest.month) > 0)) {
                newest = reading;
            }
        }
        return newest == null ? "" : newest.currentNumber;
    }

    /** The building's unit price of the kind, null while not set. */
    private static BigDecimal price(Building building, int type) {
        return number(type == 1 ? building.waterPrices : type == 2 ? building.electricPrices : building.coalPrices);
    }

    private static BigDecimal charge(Reading reading, BigDecimal price) {
        return number(reading.currentNumber).subtract(number(reading.lastNumber)).multiply(price);
    }

    private static String month() {
        return LocalDate.now().toString().substring(0, 7);
    }

    private static String text(JsonObject row, String name) {
        JsonElement value = row.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static BigDecimal number(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static long number(String text, long fallback) {
        BigDecimal value = number(text);
        return value == null ? fallback : value.longValue();
    }

    private static String money(BigDecimal amount) {
        return amount.signum() == 0 ? "0" : amount.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}

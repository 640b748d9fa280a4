package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer.Account;
import standin.StandInServer.Call;

/**
 * Rent registration: a vacant room, the lease and its bill plan (module lease). Also answers
 * /lease/expense/types, which the lease confirmation (LeaseCostSettingActivity) asks too.
 */
final class RentRoutes {

    /** Rooms a page of /lease/rooms holds. */
    private static final int PAGE = 10;

    /**
     * The fee kinds a lease can carry, by group: 1 periodic, 2 one-time in the first period, 3
     * other deposits. Each is {id, name, calType (0 per time, 1 month, 2 ton, 3 kWh, 4 m³)}.
     */
    static final Object[][] FEES = {
            {1, 1, "水费", 2}, {1, 2, "电费", 3}, {1, 3, "燃气费", 4}, {1, 4, "物业费", 1}, {1, 5, "网费", 1},
            {2, 6, "清洁费", 0}, {2, 7, "网络初装费", 0},
            {3, 8, "门卡押金", 0}, {3, 9, "水电押金", 0},
    };

    private RentRoutes() {
    }

    static void register(StandInServer server) {
        server.route("/lease/buildings", call -> buildings(server, call));
        server.route("/lease/rooms", call -> rooms(server, call));
        server.route("/lease/room/rent", call -> rentTerms(server, call));
        server.route("/lease/expense/types", call -> expenseTypes(server, call));
        server.route("/lease/add/user", call -> addLease(server, call));
        // Also HouseRoutes' (module house): the upload token of the paper-contract and ID photos.
    }

    /** The buildings the account keeps (a landlord's own, a butler's entrusted ones). */
    static boolean keeps(Account account, Store.Building building) {
        return account.role.equals("master") ? building.ownerId == account.id : building.managerId == account.id;
    }

    /** The room of that id in a building the account keeps, or null. */
    static Store.Room room(StandInServer server, Account account, String id) {
        for (Store.Room room : server.store.rooms) {
            if (String.valueOf(room.id).equals(id)) {
                Store.Building building = server.store.building(room.buildingId);
                return building != null && keeps(account, building) ? room : null;
            }
        }
        return null;
    }

    private static Object buildings(StandInServer server, Call call) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Store.Building building : server.store.buildings) {
            String name = building.towerName + building.buildName;
            if (keeps(call.account, building) && name.contains(call.param("searchVal"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", building.id);
                row.put("name", name);
                data.add(row);
            }
        }
        return StandInServer.ok(data);
    }

    /** Vacant rooms of a building (id 0: of every building kept) whose number holds searchVal. */
    private static Object rooms(StandInServer server, Call call) {
        int id = number(call.param("id"));
        int page = Math.max(1, number(call.param("page")));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Store.Room room : server.store.rooms) {
            Store.Building building = server.store.building(room.buildingId);
            if (!room.rented && building != null && keeps(call.account, building)
                    && (id == 0 || room.buildingId == id) && room.roomNumber.contains(call.param("searchVal"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", room.id);
                row.put("name", room.roomNumber);
                found.add(row);
            }
        }
        int from = Math.min(found.size(), (page - 1) * PAGE);
        return StandInServer.ok(new ArrayList<>(found.subList(from, Math.min(found.size(), from + PAGE))));
    }

    private static Object rentTerms(StandInServer server, Call call) {
        Store.Room room = room(server, call.account, call.param("id"));
        if (room == null) {
            return StandInServer.fail("房间不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("depositNumber", number(room.depositNumber));
        data.put("payDay", number(room.payDay));
        data.put("payType", room.payType);
        data.put("paymentNumber", number(room.paymentNumber));
        data.put("rent", room.rent);
        data.put("typeName", room.typeName);
        return StandInServer.ok(data);
    }

    /**
     * The fee kinds of one group, priced from the room's building's meter prices where it has them;
     * without a room (a monthly bill's extra fee) the kinds alone, at 0.
     */
    private static Object expenseTypes(StandInServer server, Call call) {
        Store.Room room = room(server, call.account, call.param("id"));
        if (room == null && !call.param("id").isEmpty()) {
            return StandInServer.fail("房间不存在");
        }
        Store.Building building = room == null ? new Store.Building() : server.store.building(room.buildingId);
        String[] meterPrices = {building.waterPrices, building.electricPrices, building.coalPrices};
        List<Map<String, Object>> data = new ArrayList<>();
        for (Object[] fee : FEES) {
            if (String.valueOf(fee[0]).equals(call.param("type"))) {
                int calType = (Integer) fee[3];
                String price = calType >= 2 ? meterPrices[calType - 2] : "";
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", fee[1]);
                row.put("name", fee[2]);
                row.put("calType", calType);
                row.put("price", price.isEmpty() ? "0" : price);
                row.put("initial", "0");
                data.add(row);
            }
        }
        return StandInServer.ok(data);
    }

    /**
     * Registers a tenant on a vacant room: a signed lease (status 6) with the room's rent terms,
     * its bills period by period (rent and monthly fees for each period of paymentNumber months;
     * deposit, other deposits and one-time fees in the first), and the room rented. Answers the
     * bill plan. Metered fees are billed later from the readings.
     */
    private static Object addLease(StandInServer server, Call call) {
        Store.Room room = room(server, call.account, call.param("id"));
        if (room == null) {
            return StandInServer.fail("房间不存在");
        }
        if (room.rented) {
            return StandInServer.fail("该房间已出租");
        }
        if (call.param("name").isEmpty() || call.param("phone").isEmpty()) {
            return StandInServer.fail("请填写租客姓名和手机号");
        }
        Date start = date(call.param("startDate"));
        Date end = date(call.param("endDate"));
        if (start == null || end == null || !end.after(start)) {
            return StandInServer.fail("租约结束日须晚于开始日");
        }
        JsonObject body = StandInServer.object(call.json);
        BigDecimal rent = money(room.rent);
        int deposits = number(room.depositNumber);
        int months = Math.max(1, number(room.paymentNumber));

        Store.Lease lease = new Store.Lease();
        lease.id = server.store.nextId();
        lease.roomId = room.id;
        lease.buildingId = room.buildingId;
        lease.name = call.param("name");
        lease.phone = call.param("phone");
        lease.idNumber = call.param("idNumber");
        // The form asks no sex: an 18-digit ID card number's 17th digit gives it (odd 1 male, even 2 female).
        if (lease.idNumber.matches("\\d{17}[\\dXx]")) {
            lease.sex = (lease.idNumber.charAt(16) - '0') % 2 == 1 ? 1 : 2;
        }
        lease.startDate = call.param("startDate");
        lease.endDate = call.param("endDate");
        lease.rent = room.rent;
        lease.depositNumber = deposits;
        lease.paymentNumber = months;
        lease.payDay = room.payDay;
        lease.status = 6;
        lease.applyTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        lease.licenceType = call.param("licenceType");
        if (body.has("licences") && body.get("licences").isJsonArray()) {
            for (JsonElement url : body.getAsJsonArray("licences")) {
                lease.licences.add(url.getAsString());
            }
        }

        BigDecimal deposit = rent.multiply(BigDecimal.valueOf(deposits));
        for (JsonObject fee : fees(body, "onceBills")) {
            deposit = deposit.add(money(string(fee, "price")));
        }
        List<Map<String, Object>> periods = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        Calendar from = Calendar.getInstance();
        from.setTime(start);
        for (int period = 1; from.getTime().before(end); period++) {
            Calendar next = (Calendar) from.clone();
            next.add(Calendar.MONTH, months);
            // A period ends the day before the next begins; the last one on the lease's end.
            int monthsHere = months;
            Calendar last = (Calendar) next.clone();
            last.add(Calendar.DAY_OF_MONTH, -1);
            if (!next.getTime().before(end)) {
                monthsHere = monthsBetween(from, end);
                last.setTime(end);
            }
            String payDay = period == 1 ? lease.startDate : payDay(from, room);
            List<Map<String, Object>> lines = new ArrayList<>();
            line(lines, "房租", rent.multiply(BigDecimal.valueOf(monthsHere)));
            for (JsonObject fee : fees(body, "periodBills")) {
                String calType = calType(fee);
                if (calType.equals("0")) {
                    line(lines, string(fee, "name"), money(string(fee, "price")));
                } else if (calType.equals("1")) {
                    line(lines, string(fee, "name"), money(string(fee, "price")).multiply(BigDecimal.valueOf(monthsHere)));
                }
            }
            if (period == 1) {
                line(lines, "押金", deposit);
                for (JsonObject fee : fees(body, "otherBills")) {
                    line(lines, string(fee, "name"), money(string(fee, "price")));
                }
            }
            BigDecimal sum = BigDecimal.ZERO;
            for (Map<String, Object> subBill : lines) {
                sum = sum.add(new BigDecimal((String) subBill.get("value")));
                Store.Bill bill = new Store.Bill();
                bill.id = server.store.nextId();
                bill.leaseId = lease.id;
                bill.roomId = room.id;
                bill.buildingId = room.buildingId;
                bill.periods = period;
                bill.name = (String) subBill.get("name");
                bill.value = (String) subBill.get("value");
                bill.payDay = payDay;
                bill.startDate = ymd(from.getTime());
                bill.endDate = ymd(last.getTime());
                server.store.bills.add(bill);
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("periods", period);
            row.put("startDate", ymd(from.getTime()));
            row.put("endDate", ymd(last.getTime()));
            row.put("payDay", payDay);
            row.put("total", sum.setScale(2, RoundingMode.HALF_UP).toPlainString());
            row.put("subBills", lines);
            periods.add(row);
            total = total.add(sum);
            from = next;
        }
        lease.fees.addAll(LeaseRoutes.fees(body.get("periodBills")));
        server.store.leases.add(lease);
        room.rented = true;
        server.store.addMessage(call.account.id, 4, "租约登记", "房间" + room.roomNumber + "已登记租客" + lease.name);

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("deposit", deposit.setScale(2, RoundingMode.HALF_UP).toPlainString());
        data.put("nextPayDay", lease.startDate);
        data.put("periodBills", periods);
        data.put("total", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        return StandInServer.ok(data);
    }

    /** Due day of a later period: payType 1 the payDay-th of its first month, 2 payDay days before it starts. */
    private static String payDay(Calendar periodStart, Store.Room room) {
        Calendar due = (Calendar) periodStart.clone();
        int day = number(room.payDay);
        if (room.payType.equals("1") && day > 0) {
            due.set(Calendar.DAY_OF_MONTH, Math.min(day, due.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else if (room.payType.equals("2")) {
            due.add(Calendar.DAY_OF_MONTH, -day);
        }
        return ymd(due.getTime());
    }

    /** Whole months from a date to a later one, a started month counting as one. */
    private static int monthsBetween(Calendar from, Date end) {
        Calendar at = (Calendar) from.clone();
        int count = 0;
        while (at.getTime().before(end)) {
            at.add(Calendar.MONTH, 1);
            count++;
        }
        return count;
    }

    /** Adds a sub-bill; nothing for a charge of 0. */
    private static void line(List<Map<String, Object>> lines, String name, BigDecimal value) {
        if (value.signum() == 0) {
            return;
        }
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("name", name);
        line.put("value", value.setScale(2, RoundingMode.HALF_UP).toPlainString());
        lines.add(line);
    }

    private static List<JsonObject> fees(JsonObject body, String key) {
        List<JsonObject> fees = new ArrayList<>();
        if (body.has(key) && body.get(key).isJsonArray()) {
            JsonArray array = body.getAsJsonArray(key);
            for (JsonElement fee : array) {
                fees.add(StandInServer.object(fee));
            }
        }
        return fees;
    }

    /** A fee's unit; the app sends none for a fee added on the screen, so it is looked up by name. */
    private static String calType(JsonObject fee) {
        for (Object[] kind : FEES) {
            if (string(fee, "calType").isEmpty() && kind[2].equals(string(fee, "name"))) {
                return String.valueOf(kind[3]);
            }
        }
        return string(fee, "calType");
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static BigDecimal money(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static Date date(String text) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            format.setLenient(false);
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String ymd(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
}

package standin;

import com.google.gson.JsonElement;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer.Call;
import standin.Store.Building;
import standin.Store.Lease;
import standin.Store.MonthBill;
import standin.Store.MonthItem;
import standin.Store.Customer;
import standin.Store.Room;

/** A room's tenants and their monthly bills (module tenant). */
final class TenantRoutes {

    /**
     * Metered kinds a monthly bill may hold: key, name, and the calType of the lease's fee that
     * holds its start reading. A flat one is sent under the id of its fee kind (RentRoutes.FEES).
     */
    private static final String[][] KINDS = {{"water", "水费", "2"}, {"electric", "电费", "3"}, {"coal", "燃气费", "4"}};

    private TenantRoutes() {
    }

    static void register(StandInServer server) {
        server.route("/house/customer/list", call -> renters(server, call));
        server.route("/house/customer/add", call -> addRenter(server, call));
        // Also in RoomRoutes' module (the rooms screen's batch publish); one copy is kept at merge.
        server.route("/house/room/batch/publish", call -> publish(server, call, true));
        server.route("/house/room/publish/remove", call -> publish(server, call, false));
        server.statusRoute("/owner/Order/seeOrder", call -> months(server, call));
        server.statusRoute("/owner/Order/MonthDetails", call -> monthDetails(server, call));
        server.statusRoute("/owner/Order/seeAdd", call -> newMonth(server, call));
        server.statusRoute("/owner/Order/addMonth", call -> addMonth(server, call));
        server.statusRoute("/owner/Order/CheckoutDetails", call -> checkout(server, call));
    }

    /** The {status, message, data} envelope of the okhttputils callers. */
    static Map<String, Object> answer(int status, String message, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("message", message);
        answer.put("data", data);
        return answer;
    }

    /** The room of this id if it belongs to a building of the caller (owner or its butler). */
    static Room ownRoom(StandInServer server, Call call, String id) {
        for (Room room : server.store.rooms) {
            if (String.valueOf(room.id).equals(id)) {
                Building building = building(server, room);
                if (building != null && (building.ownerId == call.account.id || building.managerId == call.account.id)) {
                    return room;
                }
            }
        }
        return null;
    }

    private static Building building(StandInServer server, Room room) {
        for (Building building : server.store.buildings) {
            if (building.id == room.buildingId) {
                return building;
            }
        }
        return null;
    }

    /** Signed leases: 3 to 8 while the tenant lives there, 9 once the move-out is settled. */
    private static boolean holds(Lease lease) {
        return lease.status >= 3 && lease.status <= 9;
    }

    private static Object renters(StandInServer server, Call call) {
        Room room = ownRoom(server, call, call.param("id"));
        if (room == null) {
            return StandInServer.fail("没有该房间");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Lease lease : server.store.leases) {
            if (lease.roomId == room.id && lease.status >= 3 && lease.status <= 8) {
                list.add(renter(lease.id, lease.name, lease.startDate + "~" + lease.endDate, true));
            }
        }
        for (Customer customer : server.store.customers) {
            Lease lease = server.store.lease(customer.leaseId);
            if (lease != null && lease.roomId == room.id && lease.status >= 3 && lease.status <= 8) {
                list.add(renter(customer.id, customer.name, customer.startDate + "~" + customer.endDate, false));
            }
        }
        return StandInServer.ok(list);
    }

    private static Map<String, Object> renter(int id, String name, String date, boolean owner) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id);
        row.put("name", name);
        row.put("date", date);
        row.put("orderOwner", owner);
        return row;
    }

    private static Object addRenter(StandInServer server, Call call) {
        Room room = ownRoom(server, call, call.param("id"));
        if (room == null) {
            return StandInServer.fail("没有该房间");
        }
        Lease held = null;
        for (Lease lease : server.store.leases) {
            if (lease.roomId == room.id && lease.status >= 3 && lease.status <= 8) {
                held = lease;
            }
        }
        if (held == null) {
            return StandInServer.fail("房间未租出");
        }
        String[] keys = {"name", "idNumber", "sex", "phone", "startDate", "endDate"};
        for (String key : keys) {
            if (call.param(key).isEmpty()) {
                return StandInServer.fail("请填写完整信息");
            }
        }
        Customer customer = new Customer();
        customer.id = server.store.nextId();
        customer.leaseId = held.id;
        customer.name = call.param("name");
        customer.idNumber = call.param("idNumber");
        customer.sex = Integer.parseInt(call.param("sex"));
        customer.phone = call.param("phone");
        customer.startDate = call.param("startDate");
        customer.endDate = call.param("endDate");
        server.store.customers.add(customer);
        return StandInServer.ok(customer.id);
    }

    /** Lists or withdraws rooms: param is a list of room ids or one id. */
    private static Object publish(StandInServer server, Call call, boolean published) {
        List<String> ids = new ArrayList<>();
        JsonElement param = StandInServer.object(call.json).get("param");
        if (param != null && param.isJsonArray()) {
            for (JsonElement id : param.getAsJsonArray()) {
                ids.add(id.getAsString());
            }
        } else {
            ids.add(call.param("param"));
        }
        List<Room> rooms = new ArrayList<>();
        for (String id : ids) {
            Room room = ownRoom(server, call, id);
            if (room == null) {
                return StandInServer.fail("没有该房间");
            }
            if (published && !building(server, room).pass) {
                return StandInServer.fail("房产未审核");
            }
            rooms.add(room);
        }
        for (Room room : rooms) {
            room.published = published;
        }
        return StandInServer.ok(null);
    }

    /** The lease (tenant) of this id in this room of the caller. */
    private static Lease lease(StandInServer server, Call call) {
        Room room = ownRoom(server, call, call.param("roomid"));
        for (Lease lease : server.store.leases) {
            if (room != null && lease.roomId == room.id && String.valueOf(lease.id).equals(call.param("id")) && holds(lease)) {
                return lease;
            }
        }
        return null;
    }

    private static String title(StandInServer server, Lease lease) {
        return lease.name + " " + server.store.room(lease.roomId).roomNumber;
    }

    private static int total(MonthBill bill) {
        int sum = bill.rent;
        for (MonthItem item : bill.items) {
            sum += item.cost;
        }
        return sum;
    }

    private static List<MonthBill> bills(StandInServer server, Lease lease) {
        List<MonthBill> bills = new ArrayList<>();
        for (MonthBill bill : server.store.monthBills) {
            if (bill.leaseId == lease.id) {
                bills.add(bill);
            }
        }
        bills.sort((a, b) -> b.time.compareTo(a.time));
        return bills;
    }

    private static int number(String text) {
        try {
            return (int) Math.round(Double.parseDouble(text));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Object months(StandInServer server, Call call) {
        Lease lease = lease(server, call);
        if (lease == null) {
            return answer(0, "没有该租客", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("username", lease.name);
        data.put("phone", lease.phone);
        data.put("isCheckout", lease.status >= 7 ? 1 : 0);
        data.put("checkoutName", "退租清算");
        data.put("checkoutMoney", String.valueOf(checkoutMoney(server, lease)));
        data.put("checkoutState", Math.max(0, lease.status - 7));
        List<Object> months = new ArrayList<>();
        for (MonthBill bill : bills(server, lease)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", bill.id);
            row.put("time", bill.time);
            row.put("monthMoney", String.valueOf(total(bill)));
            row.put("status", bill.payTime.isEmpty() ? 0 : 1);
            row.put("day", Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(bill.time))));
            row.put("paytime", bill.payTime);
            List<Object> list = new ArrayList<>();
            list.add(row);
            Map<String, Object> month = new LinkedHashMap<>();
            month.put("list", list);
            months.add(month);
        }
        data.put("month", months);
        return answer(1, "", data);
    }

    private static Object monthDetails(StandInServer server, Call call) {
        for (MonthBill bill : server.store.monthBills) {
            if (String.valueOf(bill.id).equals(call.param("id")) && ownRoom(server, call, String.valueOf(bill.roomId)) != null) {
                Lease lease = null;
                for (Lease l : server.store.leases) {
                    if (l.id == bill.leaseId) {
                        lease = l;
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("money", String.valueOf(total(bill)));
                data.put("NameRoomnumberUsers", title(server, lease));
                data.put("statu", bill.payTime.isEmpty() ? 0 : 1);
                data.put("time", bill.time);
                LocalDate start = LocalDate.parse(bill.time);
                data.put("startCycle", start.toString());
                data.put("endCycle", start.plusMonths(1).minusDays(1).toString());
                data.put("rent", String.valueOf(bill.rent));
                List<Object> costs = new ArrayList<>();
                for (MonthItem item : bill.items) {
                    Map<String, Object> cost = new LinkedHashMap<>();
                    cost.put("name", item.name);
                    cost.put("totalPrice", String.valueOf(item.cost));
                    cost.put("type", item.type);
                    cost.put("cosrname", item.cosrname);
                    cost.put("price", String.valueOf(item.price));
                    cost.put("number", String.valueOf(item.end - item.start));
                    cost.put("scope", item.start + "-" + item.end);
                    costs.add(cost);
                }
                data.put("costList", costs);
                return answer(1, "", data);
            }
        }
        return answer(0, "没有该账单", null);
    }

    /** The last reading of a metered kind in this lease's bills; before the first, the lease's start reading (or 0). */
    private static int lastReading(Lease lease, List<MonthBill> bills, String kind) {
        for (MonthBill bill : bills) {
            for (MonthItem item : bill.items) {
                if (item.type == 0 && item.cosrname.equals(kind)) {
                    return item.end;
                }
            }
        }
        for (String[] meter : KINDS) {
            for (Store.Fee fee : lease.fees) {
                if (meter[0].equals(kind) && fee.calType.equals(meter[2])) {
                    return number(fee.initial);
                }
            }
        }
        return 0;
    }

    /** A new bill's defaults: the rent, the last readings, and the items of the last bill. */
    private static Object newMonth(StandInServer server, Call call) {
        Lease lease = lease(server, call);
        if (lease == null) {
            return answer(0, "没有该租客", null);
        }
        List<MonthBill> bills = bills(server, lease);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("rent", number(lease.rent));
        data.put("roomid", lease.roomId);
        data.put("usersid", lease.id);
        data.put("NameRoomnumberUsers", title(server, lease));
        data.put("water", lastReading(lease, bills, "water"));
        data.put("electric", lastReading(lease, bills, "electric"));
        data.put("coal", lastReading(lease, bills, "coal"));
        List<Object> list = new ArrayList<>();
        if (bills.isEmpty()) {
            Building building = building(server, server.store.room(lease.roomId));
            String[] prices = {building.waterPrices, building.electricPrices, building.coalPrices};
            for (int i = 0; i < prices.length; i++) {
                if (!prices[i].isEmpty()) {
                    list.add(item(KINDS[i][0], KINDS[i][1], 0, number(prices[i]), "0", lastReading(lease, bills, KINDS[i][0])));
                }
            }
        } else {
            for (MonthItem last : bills.get(0).items) {
                int amount = last.type == 0 ? last.end : 0;
                list.add(item(last.cosrname, last.name, last.type, last.price, last.type == 0 ? "0" : String.valueOf(last.cost), amount));
            }
        }
        data.put("list", list);
        return answer(1, "", data);
    }

    private static Map<String, Object> item(String kind, String name, int type, int price, String cost, int amount) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("cosrname", kind);
        item.put("name", name);
        item.put("type", type);
        item.put("univalent", price);
        item.put("cost", cost);
        item.put("amount", amount);
        item.put("endtNum", String.valueOf(amount));
        return item;
    }

    /** Adds a month's bill, or replaces the one of the same date. */
    private static Object addMonth(StandInServer server, Call call) {
        Lease lease = lease(server, call);
        if (lease == null) {
            return answer(0, "没有该租客", null);
        }
        String time = call.param("time");
        try {
            LocalDate.parse(time);
        } catch (RuntimeException e) {
            return answer(0, "请添加收租日期", null);
        }
        List<MonthBill> earlier = new ArrayList<>();
        MonthBill replaced = null;
        for (MonthBill bill : bills(server, lease)) {
            if (bill.time.equals(time)) {
                replaced = bill;
            } else if (bill.time.compareTo(time) < 0) {
                earlier.add(bill);
            }
        }
        MonthBill bill = new MonthBill();
        bill.id = replaced != null ? replaced.id : server.store.nextId();
        bill.leaseId = lease.id;
        bill.roomId = lease.roomId;
        bill.time = time;
        bill.rent = number(lease.rent);
        for (Map.Entry<String, String> param : call.params.entrySet()) {
            String key = param.getKey();
            if (key.equals("id") || key.equals("roomid") || key.equals("time") || key.endsWith("Meter")) {
                continue;
            }
            MonthItem item = new MonthItem();
            item.cosrname = key;
            item.name = key;
            item.type = 1;
            for (String[] kind : KINDS) {
                if (kind[0].equals(key)) {
                    item.name = kind[1];
                    item.type = 0;
                }
            }
            for (Object[] fee : RentRoutes.FEES) {
                if (String.valueOf(fee[1]).equals(key)) {
                    item.name = (String) fee[2];
                }
            }
            if (item.type == 0) {
                item.price = number(param.getValue());
                item.start = lastReading(lease, earlier, key);
                item.end = number(call.param(key + "Meter"));
                if (item.end < item.start) {
                    return answer(0, item.name + "本期读数不能小于上期读数", null);
                }
                item.cost = (item.end - item.start) * item.price;
            } else {
                item.price = number(param.getValue());
                item.cost = item.price;
            }
            bill.items.add(item);
        }
        if (replaced != null) {
            server.store.monthBills.remove(replaced);
        }
        server.store.monthBills.add(bill);
        return answer(1, "保存成功", bill.id);
    }

    /** Deposit less the bills still unpaid. */
    private static int checkoutMoney(StandInServer server, Lease lease) {
        int money = number(lease.rent) * lease.depositNumber;
        for (MonthBill bill : bills(server, lease)) {
            if (bill.payTime.isEmpty()) {
                money -= total(bill);
            }
        }
        return money;
    }

    private static Object checkout(StandInServer server, Call call) {
        Lease lease = lease(server, call);
        if (lease == null || lease.status < 7) {
            return answer(0, "租客尚未退租", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("money", String.valueOf(checkoutMoney(server, lease)));
        data.put("NameRoomnumberUsers", title(server, lease));
        data.put("statu", lease.status - 7);
        data.put("endTime", lease.endDate);
        data.put("time", LocalDate.now().toString());
        data.put("deposit", String.valueOf(number(lease.rent) * lease.depositNumber));
        List<Object> costs = new ArrayList<>();
        for (MonthBill bill : bills(server, lease)) {
            if (bill.payTime.isEmpty()) {
                Map<String, Object> cost = new LinkedHashMap<>();
                cost.put("name", bill.time + "账单");
                cost.put("totalPrice", String.valueOf(total(bill)));
                cost.put("type", 1);
                cost.put("cosrname", "");
                costs.add(cost);
            }
        }
        data.put("costList", costs);
        return answer(1, "", data);
    }
}

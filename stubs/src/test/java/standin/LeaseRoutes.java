package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer.Account;
import standin.StandInServer.Call;
import standin.Store.Bill;
import standin.Store.Building;
import standin.Store.Customer;
import standin.Store.Fee;
import standin.Store.Lease;
import standin.Store.Room;

/**
 * Lease orders: requests, signing, renters, move-out and settlement (module lease). Status: 0
 * signing request, 1 cancelled by the tenant, 2 refused by the landlord, 3 landlord signed, 4
 * tenant signed, 5 paying, 6 signed, 7 move-out request, 8 moving out, 9 moved out. The tenants'
 * side (requests, signatures, move-out requests) is no part of the app: it is seeded in the Store.
 */
final class LeaseRoutes {

    /** Reasons a landlord (role 2) or a tenant (role 1) may give for cancelling a request. */
    private static final String[][] CAUSES = {
            {"1", "2", "房间已出租"}, {"2", "2", "租客信息不符"}, {"3", "2", "价格未谈妥"}, {"4", "2", "其他原因"},
            {"5", "1", "已找到其他房源"}, {"6", "1", "行程有变"}};

    /** A bank pre-order for a move-out payment; the bank texts its code to the card's phone. */
    private static final class Order {
        String outTradeNo;
        String tradeNo;
        String amount;
        String code;
        int leaseId;
        boolean paid;
    }

    private LeaseRoutes() {
    }

    static void register(StandInServer server) {
        List<Order> orders = new ArrayList<>();
        server.route("/lease/order/list", call -> list(server, call));
        server.route("/lease/user/info", call -> userInfo(server, call));
        server.route("/lease/order/simple", call -> simple(server, call));
        server.route("/lease/order/roomId", call -> {
            Lease lease = lease(server, call, "id");
            return lease == null ? StandInServer.fail("租约不存在") : StandInServer.ok(lease.roomId);
        });
        server.route("/lease/order/confirm", call -> confirm(server, call));
        server.openRoute("/queryCauseConfigure", call -> {
            List<Map<String, Object>> causes = new ArrayList<>();
            for (String[] cause : CAUSES) {
                if (cause[1].equals(call.param("role"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", Integer.parseInt(cause[0]));
                    row.put("cfgValue", cause[2]);
                    causes.add(row);
                }
            }
            return StandInServer.ok(causes);
        });
        server.route("/cancelApply", call -> cancel(server, call));
        server.route("/lease/order/customers", call -> customers(server, call));
        server.route("/lease/customer/add", call -> addCustomer(server, call));
        server.route("/lease/customer/del", call -> deleteCustomer(server, call));
        server.route("/lease/order/lease/review", call -> {
            Lease lease = lease(server, call, "id");
            if (lease == null) {
                return StandInServer.fail("租约不存在");
            }
            if (lease.status < 3) {
                return StandInServer.fail("合同尚未生成");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("pactReviewUrl", "https://api.rental.example/lease/contract?id=" + lease.id);
            return StandInServer.ok(data);
        });
        server.openRoute("/lease/contract", call -> contract(server, call));
        server.route("/lease/order/retire/confirm", call -> {
            Lease lease = lease(server, call, "param");
            if (lease == null) {
                return StandInServer.fail("租约不存在");
            }
            if (lease.status != 7) {
                return StandInServer.fail("没有待处理的退租申请");
            }
            lease.status = 8;
            return StandInServer.ok(null);
        });
        server.route("/lease/order/retire/detail", call -> retireDetail(server, call));
        server.route("/lease/order/retire/submit", call -> retireSubmit(server, call));
        server.route("/lease/order/retire", call -> retired(server, call));
        server.route("/advancePayParam", call -> advancePay(server, call));
        server.route("/createBankPreOrder", call -> preOrder(server, call, orders));
        server.route("/fastPayAuthorize", call -> pay(server, call, orders));
    }

    /** How many leases the account keeps in this status (for the home page's counts). */
    static int count(StandInServer server, Account account, int status) {
        int count = 0;
        for (Lease lease : server.store.leases) {
            if (lease.status == status && keeps(server, account, lease)) {
                count++;
            }
        }
        return count;
    }

    /** The lease named by this parameter, if the caller keeps it. */
    private static Lease lease(StandInServer server, Call call, String param) {
        for (Lease lease : server.store.leases) {
            if (String.valueOf(lease.id).equals(call.param(param))) {
                return keeps(server, call.account, lease) ? lease : null;
            }
        }
        return null;
    }

    /** Whether the account owns the lease's building, or keeps it as its butler. */
    private static boolean keeps(StandInServer server, Account account, Lease lease) {
        Building building = server.store.building(lease.buildingId);
        return building != null && (building.ownerId == account.id || building.managerId == account.id);
    }

    private static String houseName(StandInServer server, Lease lease) {
        Building building = server.store.building(lease.buildingId);
        Room room = server.store.room(lease.roomId);
        return ((building == null ? "" : building.towerName + " " + building.buildName) + " "
                + (room == null ? "" : room.roomNumber)).trim();
    }

    /** Untreated (type 1: requests 0 and 7) or handled (type 2: the rest), filtered, sorted, paged by 10. */
    private static Object list(StandInServer server, Call call) {
        List<Lease> found = new ArrayList<>();
        boolean untreated = call.param("type").equals("1");
        for (Lease lease : server.store.leases) {
            boolean request = lease.status == 0 || lease.status == 7;
            if (request == untreated && keeps(server, call.account, lease)
                    && (call.param("status").isEmpty() || call.param("status").equals(String.valueOf(lease.status)))) {
                found.add(lease);
            }
        }
        Comparator<Lease> order = Comparator.comparing((Lease l) -> l.applyTime).thenComparingInt(l -> l.id);
        found.sort(call.param("sort").equals("2") ? order : order.reversed());
        int page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (page - 1) * 10; i < Math.min(found.size(), page * 10); i++) {
            Lease lease = found.get(i);
            Building building = server.store.building(lease.buildingId);
            Room room = server.store.room(lease.roomId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", lease.id);
            row.put("status", lease.status);
            row.put("name", lease.name);
            row.put("remark", lease.status == 7 ? lease.retireCause : lease.remark);
            row.put("applyTime", lease.applyTime);
            row.put("towerName", building == null ? "" : building.towerName);
            row.put("buildingName", building == null ? "" : building.buildName);
            row.put("roomNumber", room == null ? "" : room.roomNumber);
            row.put("address", building == null ? "" : building.address);
            rows.add(row);
        }
        return StandInServer.ok(rows);
    }

    /** The tenant who signs: age from the ID number, people living there, leases asked for. */
    private static Object userInfo(StandInServer server, Call call) {
        Lease lease = lease(server, call, "id");
        if (lease == null) {
            return StandInServer.fail("租约不存在");
        }
        int age = 0;
        if (lease.idNumber.length() == 18) {
            LocalDate born = LocalDate.of(Integer.parseInt(lease.idNumber.substring(6, 10)),
                    Integer.parseInt(lease.idNumber.substring(10, 12)), Integer.parseInt(lease.idNumber.substring(12, 14)));
            age = (int) ChronoUnit.YEARS.between(born, LocalDate.now());
        }
        int orders = 0;
        for (Lease other : server.store.leases) {
            if (other.phone.equals(lease.phone)) {
                orders++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", lease.name);
        data.put("age", age);
        data.put("phone", lease.phone);
        data.put("imageUrl", "");
        data.put("count", 1 + customersOf(server, lease).size());
        data.put("orderNum", orders);
        data.put("status", lease.status);
        return StandInServer.ok(data);
    }

    private static Object simple(StandInServer server, Call call) {
        Lease lease = lease(server, call, "id");
        if (lease == null) {
            return StandInServer.fail("租约不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", houseName(server, lease));
        data.put("startDate", lease.startDate);
        data.put("endDate", lease.endDate);
        data.put("rent", lease.rent);
        data.put("depositNumber", lease.depositNumber);
        data.put("paymentNumber", lease.paymentNumber);
        data.put("remark", lease.remark);
        data.put("userCancelCause", lease.userCancelCause);
        data.put("ownerCancelCause", lease.ownerCancelCause);
        data.put("retireCause", lease.retireCause);
        data.put("retireTime", lease.retireTime);
        return StandInServer.ok(data);
    }

    /** Water (per ton), electricity (per kWh) and gas (per cubic metre) at the building's prices. */
    private static List<Fee> meteredFees(Building building) {
        String[][] meters = {{"2", "水费", building.waterPrices}, {"3", "电费", building.electricPrices}, {"4", "燃气费", building.coalPrices}};
        List<Fee> fees = new ArrayList<>();
        for (String[] meter : meters) {
            Fee fee = new Fee();
            fee.id = Integer.parseInt(meter[0]);
            fee.calType = meter[0];
            fee.name = meter[1];
            fee.price = meter[2];
            fees.add(fee);
        }
        return fees;
    }

    /**
     * The landlord accepts a signing request with its fees: the lease becomes landlord-signed and
     * its bills are planned, one period every paymentNumber months from start to end. Periodic fees
     * per month or per period go into every period, metered ones are billed by reading later;
     * first one-time fees and the deposits (rent times depositNumber, plus other deposits) go into
     * the first period.
     */
    private static Object confirm(StandInServer server, Call call) {
        Lease lease = lease(server, call, "orderId");
        if (lease == null) {
            return StandInServer.fail("租约不存在");
        }
        if (lease.status != 0) {
            return StandInServer.fail("该申请已处理");
        }
        JsonObject body = StandInServer.object(call.json);
        List<Fee> periodic = fees(body.get("periodBills"));
        List<Fee> once = fees(body.get("otherBills"));
        List<Fee> deposits = fees(body.get("onceBills"));
        for (List<Fee> group : List.of(periodic, once, deposits)) {
            for (Fee fee : group) {
                if (money(fee.price) == null || (isMetered(fee) && money(fee.initial) == null)) {
                    return StandInServer.fail("请填写正确的费用信息");
                }
            }
        }
        LocalDate start;
        LocalDate end;
        try {
            start = LocalDate.parse(lease.startDate);
            end = LocalDate.parse(lease.endDate);
        } catch (RuntimeException e) {
            return StandInServer.fail("租期有误");
        }
        BigDecimal rent = money(lease.rent);
        if (rent == null) {
            return StandInServer.fail("租金有误");
        }
        int months = Math.max(1, lease.paymentNumber);
        BigDecimal deposit = rent.multiply(BigDecimal.valueOf(lease.depositNumber));
        for (Fee fee : deposits) {
            deposit = deposit.add(money(fee.price));
        }
        List<Bill> plan = new ArrayList<>();
        int periods = 0;
        for (LocalDate from = start; !from.isAfter(end); from = from.plusMonths(months)) {
            periods++;
            LocalDate until = from.plusMonths(months).isAfter(end.plusDays(1)) ? end.plusDays(1) : from.plusMonths(months);
            long whole = ChronoUnit.MONTHS.between(from, until);
            long days = ChronoUnit.DAYS.between(from.plusMonths(whole), until);
            BigDecimal span = BigDecimal.valueOf(whole).add(BigDecimal.valueOf(days).divide(BigDecimal.valueOf(30), 6, RoundingMode.HALF_UP));
            plan.add(bill(lease, periods, "房租", rent.multiply(span), from, until));
            for (Fee fee : periodic) {
                if (fee.calType.equals("1")) {
                    plan.add(bill(lease, periods, fee.name, money(fee.price).multiply(span), from, until));
                } else if (fee.calType.equals("0") || fee.calType.equals("5")) {
                    plan.add(bill(lease, periods, fee.name, money(fee.price), from, until));
                }
            }
            if (periods == 1) {
                for (Fee fee : once) {
                    plan.add(bill(lease, periods, fee.name, money(fee.price), from, until));
                }
                plan.add(bill(lease, periods, "押金", rent.multiply(BigDecimal.valueOf(lease.depositNumber)), from, until));
                for (Fee fee : deposits) {
                    plan.add(bill(lease, periods, fee.name, money(fee.price), from, until));
                }
            }
        }
        for (Bill bill : plan) {
            bill.id = server.store.nextId();
        }
        lease.status = 3;
        lease.fees.clear();
        lease.fees.addAll(periodic);
        server.store.bills.addAll(plan);
        BigDecimal total = BigDecimal.ZERO;
        List<Map<String, Object>> periodBills = new ArrayList<>();
        for (Map<String, Object> period : periods(plan)) {
            total = total.add(new BigDecimal((String) period.get("total")));
            periodBills.add(period);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", text(total));
        data.put("deposit", text(deposit));
        data.put("nextPayDay", plan.get(0).payDay);
        data.put("periodBills", periodBills);
        return StandInServer.ok(data);
    }

    private static boolean isMetered(Fee fee) {
        return fee.calType.equals("2") || fee.calType.equals("3") || fee.calType.equals("4");
    }

    static List<Fee> fees(JsonElement element) {
        List<Fee> fees = new ArrayList<>();
        if (element != null && element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                JsonObject row = StandInServer.object(item);
                Fee fee = new Fee();
                fee.id = row.has("id") ? Integer.parseInt(row.get("id").getAsString()) : 0;
                fee.name = string(row, "name");
                fee.calType = string(row, "calType");
                fee.price = string(row, "price");
                fee.initial = string(row, "lastNumber");
                fees.add(fee);
            }
        }
        return fees;
    }

    private static String string(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }

    /** A sum of money, or null when the text is no number. */
    private static BigDecimal money(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String text(BigDecimal money) {
        return money.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static Bill bill(Lease lease, int periods, String name, BigDecimal value, LocalDate from, LocalDate until) {
        Bill bill = new Bill();
        bill.leaseId = lease.id;
        bill.roomId = lease.roomId;
        bill.buildingId = lease.buildingId;
        bill.periods = periods;
        bill.name = name;
        bill.value = text(value);
        bill.payDay = from.toString();
        bill.startDate = from.toString();
        bill.endDate = until.minusDays(1).toString();
        return bill;
    }

    /** Bills grouped by lease and period, in their order, each with its sub-bills and total. */
    private static List<Map<String, Object>> periods(List<Bill> bills) {
        Map<String, Map<String, Object>> periods = new LinkedHashMap<>();
        for (Bill bill : bills) {
            Map<String, Object> period = periods.get(bill.leaseId + ":" + bill.periods);
            if (period == null) {
                period = new LinkedHashMap<>();
                period.put("periods", bill.periods);
                period.put("startDate", bill.startDate);
                period.put("endDate", bill.endDate);
                period.put("payDay", bill.payDay);
                period.put("total", "0.00");
                period.put("subBills", new ArrayList<Map<String, Object>>());
                periods.put(bill.leaseId + ":" + bill.periods, period);
            }
            Map<String, Object> sub = new LinkedHashMap<>();
            sub.put("id", bill.id);
            sub.put("name", bill.name);
            sub.put("value", bill.value);
            sub.put("statusStr", bill.payTime.isEmpty() ? "未收款" : "已收款");
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> subBills = (List<Map<String, Object>>) period.get("subBills");
            subBills.add(sub);
            period.put("total", text(new BigDecimal((String) period.get("total")).add(new BigDecimal(bill.value))));
        }
        return new ArrayList<>(periods.values());
    }

    /** The landlord (role 2) refuses a signing request, or the tenant (role 1) withdraws it. */
    private static Object cancel(StandInServer server, Call call) {
        Lease lease = lease(server, call, "id");
        if (lease == null) {
            return StandInServer.fail("租约不存在");
        }
        if (lease.status != 0) {
            return StandInServer.fail("该申请已处理");
        }
        String cause = null;
        for (String[] c : CAUSES) {
            if (c[0].equals(call.param("cancelCause")) && c[1].equals(call.param("role"))) {
                cause = c[2];
            }
        }
        if (cause == null) {
            return StandInServer.fail("请选择取消原因");
        }
        if (call.param("role").equals("2")) {
            lease.status = 2;
            lease.ownerCancelCause = cause;
        } else {
            lease.status = 1;
            lease.userCancelCause = cause;
        }
        return StandInServer.ok(null);
    }

    private static List<Customer> customersOf(StandInServer server, Lease lease) {
        List<Customer> found = new ArrayList<>();
        for (Customer customer : server.store.customers) {
            if (customer.leaseId == lease.id) {
                found.add(customer);
            }
        }
        return found;
    }

    private static Object customers(StandInServer server, Call call) {
        Lease lease = lease(server, call, "id");
        if (lease == null) {
            return StandInServer.fail("租约不存在");
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("name", lease.name);
        user.put("phone", lease.phone);
        user.put("idNumber", lease.idNumber);
        user.put("sex", lease.sex);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Customer customer : customersOf(server, lease)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", customer.id);
            row.put("name", customer.name);
            rows.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user", user);
        data.put("customers", rows);
        return StandInServer.ok(data);
    }

    /** A co-tenant moves in under a signed lease, for a stay within the lease. */
    private static Object addCustomer(StandInServer server, Call call) {
        Lease lease = lease(server, call, "id");
        if (lease == null) {
            return StandInServer.fail("租约不存在");
        }
        if (lease.status != 6) {
            return StandInServer.fail("租约未生效");
        }
        if (!call.param("phone").matches("1\\d{10}")) {
            return StandInServer.fail("手机号格式不正确");
        }
        if (!call.param("idNumber").matches("\\d{17}[\\dXx]")) {
            return StandInServer.fail("身份证号格式不正确");
        }
        if (call.param("endDate").compareTo(call.param("startDate")) < 0) {
            return StandInServer.fail("离开时间不能早于入住时间");
        }
        Customer customer = new Customer();
        customer.id = server.store.nextId();
        customer.leaseId = lease.id;
        customer.name = call.param("name");
        customer.idNumber = call.param("idNumber");
        customer.sex = call.param("sex").isEmpty() ? 0 : Integer.parseInt(call.param("sex"));
        customer.phone = call.param("phone");
        customer.startDate = call.param("startDate");
        customer.endDate = call.param("endDate");
        server.store.customers.add(customer);
        return StandInServer.ok(null);
    }

    private static Object deleteCustomer(StandInServer server, Call call) {
        for (Customer customer : server.store.customers) {
            if (String.valueOf(customer.id).equals(call.param("param"))) {
                Lease lease = null;
                for (Lease l : server.store.leases) {
                    if (l.id == customer.leaseId && keeps(server, call.account, l)) {
                        lease = l;
                    }
                }
                if (lease == null) {
                    break;
                }
                server.store.customers.remove(customer);
                return StandInServer.ok(null);
            }
        }
        return StandInServer.fail("租客不存在");
    }

    /** The contract page that the review link opens: the lease's terms. */
    private static Object contract(StandInServer server, Call call) {
        for (Lease lease : server.store.leases) {
            if (String.valueOf(lease.id).equals(call.param("id")) && lease.status >= 3) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("house", houseName(server, lease));
                data.put("tenant", lease.name);
                data.put("startDate", lease.startDate);
                data.put("endDate", lease.endDate);
                data.put("rent", lease.rent);
                return StandInServer.ok(data);
            }
        }
        return StandInServer.fail("合同不存在");
    }

    /** The rent paid for days after the move-out day, given back pro rata. */
    private static BigDecimal rentBack(StandInServer server, Lease lease) {
        LocalDate out = (lease.retireTime.isEmpty() ? LocalDate.now() : LocalDate.parse(lease.retireTime)).plusDays(1);
        BigDecimal back = BigDecimal.ZERO;
        for (Bill bill : server.store.bills) {
            if (bill.leaseId == lease.id && bill.name.equals("房租") && !bill.payTime.isEmpty()) {
                LocalDate from = LocalDate.parse(bill.startDate);
                LocalDate until = LocalDate.parse(bill.endDate).plusDays(1);
                if (until.isAfter(out)) {
                    long unused = ChronoUnit.DAYS.between(from.isAfter(out) ? from : out, until);
                    back = back.add(new BigDecimal(bill.value).multiply(BigDecimal.valueOf(unused))
                            .divide(BigDecimal.valueOf(ChronoUnit.DAYS.between(from, until)), 6, RoundingMode.HALF_UP));
                }
            }
        }
        return back;
    }

    /** The deposit held: rent times depositNumber. */
    private static BigDecimal deposit(Lease lease) {
        BigDecimal rent = money(lease.rent);
        return (rent == null ? BigDecimal.ZERO : rent).multiply(BigDecimal.valueOf(lease.depositNumber));
    }

    /** What a move-out settles: the deposit, the rent paid ahead, and the three meters to read. */
    private static Object retireDetail(StandInServer server, Call call) {
        Lease lease = lease(server, call, "id");
        if (lease == null) {
            return StandInServer.fail("租约不存在");
        }
        if (lease.status != 8) {
            return StandInServer.fail("租约不在退租中");
        }
        Map<String, Object> deposit = new LinkedHashMap<>();
        deposit.put("value", text(deposit(lease)));
        BigDecimal back = rentBack(server, lease);
        Map<String, Object> rent = new LinkedHashMap<>();
        rent.put("retire", text(back));
        rent.put("retireStr", text(back) + "（退租日 " + (lease.retireTime.isEmpty() ? LocalDate.now().toString() : lease.retireTime) + " 后已付房租）");
        List<Map<String, Object>> types = new ArrayList<>();
        for (Fee fee : meters(server, lease)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", fee.id);
            row.put("name", fee.name);
            row.put("calType", fee.calType);
            row.put("price", fee.price);
            row.put("initial", fee.initial);
            types.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("deposit", deposit);
        data.put("retireRent", rent);
        data.put("types", types);
        return StandInServer.ok(data);
    }

    /** Water, electricity and gas, in that order: the lease's own fee, else the building's price from 0. */
    private static List<Fee> meters(StandInServer server, Lease lease) {
        Building building = server.store.building(lease.buildingId);
        List<Fee> meters = new ArrayList<>();
        for (Fee meter : meteredFees(building)) {
            Fee chosen = meter;
            chosen.initial = "0";
            chosen.price = chosen.price.isEmpty() ? "0" : chosen.price;
            for (Fee fee : lease.fees) {
                if (fee.calType.equals(meter.calType)) {
                    chosen = fee;
                }
            }
            meters.add(chosen);
        }
        return meters;
    }

    /** The landlord's settlement: metered charges from the readings typed in, the deposit and rent back. */
    private static Object retireSubmit(StandInServer server, Call call) {
        Lease lease = lease(server, call, "id");
        if (lease == null) {
            return StandInServer.fail("租约不存在");
        }
        if (lease.status != 8) {
            return StandInServer.fail("租约不在退租中");
        }
        List<Fee> meters = meters(server, lease);
        List<Bill> settlement = new ArrayList<>();
        JsonElement currents = StandInServer.object(call.json).get("currents");
        for (JsonElement item : currents == null || !currents.isJsonArray() ? new JsonArray() : currents.getAsJsonArray()) {
            JsonObject row = StandInServer.object(item);
            Fee meter = null;
            for (Fee fee : meters) {
                if (fee.calType.equals(string(row, "calType"))) {
                    meter = fee;
                }
            }
            BigDecimal current = money(string(row, "currentNumber"));
            if (meter == null || current == null) {
                return StandInServer.fail("请填写完整费用信息");
            }
            if (current.compareTo(new BigDecimal(meter.initial)) < 0) {
                return StandInServer.fail(meter.name + "读数不能小于上次读数");
            }
            Bill charge = new Bill();
            charge.name = meter.name;
            charge.value = text(current.subtract(new BigDecimal(meter.initial)).multiply(new BigDecimal(meter.price)));
            settlement.add(charge);
        }
        if (settlement.size() != meters.size()) {
            return StandInServer.fail("请填写完整费用信息");
        }
        Bill deposit = new Bill();
        deposit.name = "押金";
        deposit.value = text(deposit(lease));
        settlement.add(deposit);
        Bill rent = new Bill();
        rent.name = "房租";
        rent.value = text(rentBack(server, lease));
        settlement.add(rent);
        lease.settlement.clear();
        lease.settlement.addAll(settlement);
        return StandInServer.ok(null);
    }

    private static BigDecimal settled(Lease lease) {
        BigDecimal total = BigDecimal.ZERO;
        for (Bill bill : lease.settlement) {
            total = total.add(new BigDecimal(bill.value));
        }
        return total;
    }

    /** The bank's fee for a quick payment: 0.1% of the amount. */
    private static BigDecimal fee(BigDecimal amount) {
        return amount.multiply(new BigDecimal("0.001")).setScale(2, RoundingMode.HALF_UP);
    }

    private static Store.BankCard card(StandInServer server, Call call, String id) {
        for (Store.BankCard card : server.store.bankCards) {
            if (card.accountId == call.account.id && (id == null || String.valueOf(card.id).equals(id))) {
                return card;
            }
        }
        return null;
    }

    /** The amount to pay for a submitted settlement, the bank's fee and the card it is paid from. */
    private static Object advancePay(StandInServer server, Call call) {
        Lease lease = lease(server, call, "leaseId");
        if (lease == null || lease.status != 8 || lease.settlement.isEmpty()) {
            return StandInServer.fail("请先提交退租结算");
        }
        Store.BankCard card = card(server, call, null);
        if (card == null) {
            return StandInServer.fail("请先绑定银行卡");
        }
        Map<String, Object> bank = new LinkedHashMap<>();
        bank.put("id", card.id);
        bank.put("bankName", card.bankName);
        bank.put("bankCard", card.bankCard);
        bank.put("cardtype", card.cardtype);
        bank.put("largeImg", card.largeImg);
        bank.put("smallImg", card.smallImg);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", settled(lease).doubleValue());
        data.put("rate", fee(settled(lease)).doubleValue());
        data.put("userBank", bank);
        return StandInServer.ok(data);
    }

    /** The bank takes a pre-order for the settlement plus fee and texts a code to the card's phone. */
    private static Object preOrder(StandInServer server, Call call, List<Order> orders) {
        Lease lease = lease(server, call, "leaseId");
        if (lease == null || lease.status != 8 || lease.settlement.isEmpty()) {
            return StandInServer.fail("请先提交退租结算");
        }
        Store.BankCard card = card(server, call, call.param("bankId"));
        if (card == null) {
            return StandInServer.fail("银行卡不存在");
        }
        BigDecimal amount = settled(lease).add(fee(settled(lease)));
        BigDecimal asked = money(call.param("money"));
        if (asked == null || asked.compareTo(amount) != 0) {
            return StandInServer.fail("支付金额有误");
        }
        Order order = new Order();
        order.outTradeNo = "T" + server.store.nextId();
        order.tradeNo = "B" + Long.toHexString(server.random.nextLong() & Long.MAX_VALUE);
        order.amount = text(amount);
        order.code = String.format("%06d", server.random.nextInt(1000000));
        order.leaseId = lease.id;
        orders.add(order);
        String phone = card.bankMobile.isEmpty() ? call.account.phone : card.bankMobile;
        server.smsCodes.put(phone, order.code);
        System.out.println("[stand-in server] bank SMS code for " + phone + " (order " + order.outTradeNo + ", " + order.amount + "): " + order.code);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("out_trade_no", order.outTradeNo);
        data.put("trade_no", order.tradeNo);
        data.put("total_amount", order.amount);
        return StandInServer.ok(data);
    }

    /** The bank pays an order when the code texted for it comes back; the lease is then moved out. */
    private static Object pay(StandInServer server, Call call, List<Order> orders) {
        for (Order order : orders) {
            if (order.outTradeNo.equals(call.param("out_trade_no")) && order.tradeNo.equals(call.param("trade_no"))) {
                if (order.paid) {
                    return StandInServer.fail("订单已支付");
                }
                if (!order.code.equals(call.param("verify_code"))) {
                    return StandInServer.fail("验证码错误");
                }
                if (!server.store.paidLeases.contains(order.leaseId)) {
                    // The bank is a billing service: its stand-in leaves the order unpaid.
                    return StandInServer.fail("支付未完成");
                }
                order.paid = true;
                for (Lease lease : server.store.leases) {
                    if (lease.id == order.leaseId) {
                        lease.status = 9;
                        if (lease.retireTime.isEmpty()) {
                            lease.retireTime = LocalDate.now().toString();
                        }
                        Room room = server.store.room(lease.roomId);
                        if (room != null) {
                            room.rented = false;
                        }
                    }
                }
                return StandInServer.ok(null);
            }
        }
        return StandInServer.fail("订单不存在");
    }

    /** A moved-out lease: its terms and what the settlement came to. */
    private static Object retired(StandInServer server, Call call) {
        Lease lease = lease(server, call, "id");
        if (lease == null) {
            return StandInServer.fail("租约不存在");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("name", houseName(server, lease));
        info.put("startDate", lease.startDate);
        info.put("endDate", lease.endDate);
        info.put("rent", lease.rent);
        info.put("retireTime", lease.retireTime);
        info.put("depositNumber", lease.depositNumber);
        info.put("paymentNumber", lease.paymentNumber);
        List<Map<String, Object>> bills = new ArrayList<>();
        for (Bill bill : lease.settlement) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("name", bill.name);
            row.put("value", bill.value);
            bills.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("info", info);
        data.put("bills", bills);
        return StandInServer.ok(data);
    }
}

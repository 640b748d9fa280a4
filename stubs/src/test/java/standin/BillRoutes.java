package standin;

import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer.Account;
import standin.StandInServer.Call;
import standin.Store.Bill;
import standin.Store.Building;
import standin.Store.Lease;
import standin.Store.Room;

/**
 * Bills, payments and the business report (module bills). A bill is the account's when its
 * building is (the landlord's, or the butler's it manages). Charges to collect (not expense) make
 * the bill list, its totals and the home counts; the report sums paid bills by their pay date,
 * charges as income and expense bills as expense.
 */
final class BillRoutes {

    private static final String PAID = "已收款";
    private static final String UNPAID = "未收款";

    private BillRoutes() {
    }

    static void register(StandInServer server) {
        server.route("/manager/buildings", call -> buildings(server, call));
        server.route("/ownerOrder/list", call -> billList(server, call));
        server.route("/ownerOrder/money", call -> billMoney(server, call));
        server.route("/lease/order/sub/detail", call -> billDetail(server, call));
        server.route("/lease/order/remind", call -> remind(server, call));
        server.route("/lease/order/sub/paid", call -> paid(server, call));
        server.route("/lease/order/bills", call -> leaseBills(server, call));
        server.route("/count/getYearMonthCountMoney", call -> yearMoney(server, call));
        server.route("/count/getLeasedRate", call -> leasedRate(server, call));
        server.route("/count/getMonthIncomeDefray", call -> monthMoney(server, call));
        server.route("/count/getIncomeDefrayList", call -> incomeDefrayList(server, call));
    }

    /** The home screen's bill counts and this month's income, put over the zeros in data. */
    static void homeCounts(StandInServer server, Account account, Map<String, Object> data) {
        int paid = 0;
        int unpaid = 0;
        BigDecimal income = BigDecimal.ZERO;
        String month = LocalDate.now().toString().substring(0, 7);
        for (Bill bill : charges(server, account)) {
            if (isPaid(bill)) {
                paid++;
                if (bill.payTime.startsWith(month)) {
                    income = income.add(money(bill.value));
                }
            } else {
                unpaid++;
            }
        }
        data.put("paid", paid);
        data.put("unpaid", unpaid);
        data.put("income", text(income));
    }

    /** The account's buildings for the pickers: a landlord's own, a butler's managed ones. */
    private static Object buildings(StandInServer server, Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Building building : server.store.buildings) {
            if (isMine(call.account, building)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", building.id);
                item.put("name", building.towerName + building.buildName);
                list.add(item);
            }
        }
        return StandInServer.ok(list);
    }

    /**
     * One page (10) of the bills to collect, filtered: buildingId, the pay-by day within
     * startDate..endDate, and type "" all, "1" paid, "2" unpaid, "3" overdue, "4" of a lease
     * moving out or retired (status 7 to 9).
     */
    private static Object billList(StandInServer server, Call call) {
        String type = call.param("type");
        String today = LocalDate.now().toString();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Bill bill : filtered(server, call)) {
            Lease lease = server.store.lease(bill.leaseId);
            boolean keep = type.isEmpty()
                    || type.equals("1") && isPaid(bill)
                    || type.equals("2") && !isPaid(bill)
                    || type.equals("3") && !isPaid(bill) && !bill.payDay.isEmpty() && bill.payDay.compareTo(today) < 0
                    || type.equals("4") && lease != null && lease.status >= 7;
            if (keep) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", bill.id);
                row.put("name", bill.name);
                row.put("payLimit", bill.payDay);
                row.put("roomName", roomName(server, bill));
                row.put("statusStr", isPaid(bill) ? PAID : UNPAID);
                row.put("total", bill.value);
                row.put("userName", lease == null ? "" : lease.name);
                rows.add(row);
            }
        }
        return StandInServer.ok(page(rows, number(call.param("page"), 1), 10));
    }

    /** Total, paid and unpaid sums of the bills to collect under the building and date filter. */
    private static Object billMoney(StandInServer server, Call call) {
        BigDecimal paid = BigDecimal.ZERO;
        BigDecimal unPaid = BigDecimal.ZERO;
        for (Bill bill : filtered(server, call)) {
            if (isPaid(bill)) {
                paid = paid.add(money(bill.value));
            } else {
                unPaid = unPaid.add(money(bill.value));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", text(paid.add(unPaid)));
        data.put("paid", text(paid));
        data.put("unPaid", text(unPaid));
        return StandInServer.ok(data);
    }

    /** One bill: status 1 paid (no actions), 3 to collect (urge or record a payment). */
    private static Object billDetail(StandInServer server, Call call) {
        Bill bill = bill(server, call.account, call.param("id"));
        if (bill == null) {
            return StandInServer.fail("账单不存在");
        }
        Lease lease = server.store.lease(bill.leaseId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("billDate", bill.startDate.isEmpty() ? "" : bill.startDate + "至" + bill.endDate);
        data.put("comment", bill.comment);
        data.put("name", bill.name);
        data.put("payLimit", bill.payDay);
        data.put("payTime", bill.payTime);
        data.put("phone", lease == null ? "" : lease.phone);
        data.put("roomName", roomName(server, bill));
        data.put("status", isPaid(bill) ? 1 : 3);
        data.put("statusStr", isPaid(bill) ? PAID : UNPAID);
        data.put("total", bill.value);
        data.put("userName", lease == null ? "" : lease.name);
        return StandInServer.ok(data);
    }

    /** Urges the tenant to pay the bill "param"; a paid bill can't be urged. */
    private static Object remind(StandInServer server, Call call) {
        Bill bill = bill(server, call.account, call.param("param"));
        if (bill == null) {
            return StandInServer.fail("账单不存在");
        }
        if (isPaid(bill)) {
            return StandInServer.fail("账单已收款");
        }
        bill.reminded++;
        return StandInServer.ok(null);
    }

    /** Records the payment of the bills "ids" on payDate with a note; all or none. */
    private static Object paid(StandInServer server, Call call) {
        String payDate = call.param("payDate");
        if (payDate.isEmpty()) {
            return StandInServer.fail("请选择收款日期");
        }
        List<Bill> bills = new ArrayList<>();
        JsonElement ids = StandInServer.object(call.json).get("ids");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                Bill bill = bill(server, call.account, id.getAsString());
                if (bill == null) {
                    return StandInServer.fail("账单不存在");
                }
                if (isPaid(bill)) {
                    return StandInServer.fail("账单已收款");
                }
                bills.add(bill);
            }
        }
        if (bills.isEmpty()) {
            return StandInServer.fail("请选择账单");
        }
        for (Bill bill : bills) {
            bill.payTime = payDate;
            bill.comment = call.param("comment");
            server.store.addMessage(call.account.id, 2, "账单收款", bill.name + bill.value + "元已收款");
        }
        return StandInServer.ok(null);
    }

    /**
     * The bills to collect of the lease "id", or of all the account's leases when no id is sent
     * (the transaction record), one entry per lease period with its sub-bills.
     */
    private static Object leaseBills(StandInServer server, Call call) {
        String id = call.param("id");
        List<Map<String, Object>> periods = new ArrayList<>();
        Map<String, List<Map<String, Object>>> subs = new LinkedHashMap<>();
        for (Bill bill : charges(server, call.account)) {
            if (!id.isEmpty() && !id.equals(String.valueOf(bill.leaseId))) {
                continue;
            }
            String key = bill.leaseId + ":" + bill.periods;
            if (!subs.containsKey(key)) {
                subs.put(key, new ArrayList<>());
                Map<String, Object> period = new LinkedHashMap<>();
                period.put("endDate", bill.endDate);
                period.put("payDay", bill.payDay);
                period.put("periods", bill.periods);
                period.put("startDate", bill.startDate);
                period.put("subBills", subs.get(key));
                periods.add(period);
            }
            Map<String, Object> sub = new LinkedHashMap<>();
            sub.put("id", bill.id);
            sub.put("name", bill.name);
            sub.put("statusStr", isPaid(bill) ? PAID : UNPAID);
            sub.put("value", bill.value);
            subs.get(key).add(sub);
        }
        return StandInServer.ok(periods);
    }

    /** The year's (of localDate) income and expense, from the bills paid in it. */
    private static Object yearMoney(StandInServer server, Call call) {
        String year = yearMonth(call.param("localDate")).substring(0, 4);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("yearDefrayMoney", text(paidSum(server, call.account, year, true)));
        data.put("yearIncomeMoney", text(paidSum(server, call.account, year, false)));
        return StandInServer.ok(data);
    }

    /** Rooms leased in the month localDate (a signed or retired lease covers part of it) and not. */
    private static Object leasedRate(StandInServer server, Call call) {
        String month = yearMonth(call.param("localDate"));
        int leased = 0;
        int total = 0;
        for (Room room : server.store.rooms) {
            if (!isMine(call.account, server.store.building(room.buildingId))) {
                continue;
            }
            total++;
            for (Lease lease : server.store.leases) {
                if (lease.roomId == room.id && lease.status >= 3 && lease.status <= 9
                        && lease.startDate.compareTo(month + "-32") < 0 && lease.endDate.compareTo(month) >= 0) {
                    leased++;
                    break;
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isLeasedNum", leased);
        data.put("leasedResp", (total == 0 ? 0 : Math.round(leased * 100f / total)) + "%");
        data.put("notLeasedNum", total - leased);
        return StandInServer.ok(data);
    }

    /** Income and expense of each month of the year. */
    private static Object monthMoney(StandInServer server, Call call) {
        String year = call.param("year");
        List<Map<String, Object>> income = new ArrayList<>();
        List<Map<String, Object>> defray = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            String prefix = String.format("%s-%02d", year, month);
            for (int kind = 0; kind < 2; kind++) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("money", text(paidSum(server, call.account, prefix, kind == 1)));
                item.put("month", String.valueOf(month));
                (kind == 0 ? income : defray).add(item);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("incomeList", income);
        data.put("defrayList", defray);
        return StandInServer.ok(data);
    }

    /**
     * One page (startRow = page number, rows per page) of the bills paid in the month localDate:
     * isIncome "1" income, "2" expense; id and status are the lease's (status -1: no lease).
     */
    private static Object incomeDefrayList(StandInServer server, Call call) {
        String month = yearMonth(call.param("localDate"));
        boolean expense = call.param("isIncome").equals("2");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Bill bill : server.store.bills) {
            if (bill.expense == expense && isPaid(bill) && bill.payTime.startsWith(month)
                    && isMine(call.account, server.store.building(bill.buildingId))) {
                Lease lease = server.store.lease(bill.leaseId);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", bill.leaseId);
                row.put("name", roomName(server, bill) + " " + bill.name);
                row.put("status", lease == null ? -1 : lease.status);
                row.put("value", bill.value);
                rows.add(row);
            }
        }
        return StandInServer.ok(page(rows, number(call.param("startRow"), 1), number(call.param("rows"), 10)));
    }

    private static boolean isMine(Account account, Building building) {
        if (building == null) {
            return false;
        }
        return account.role.equals("master") ? building.ownerId == account.id : building.managerId == account.id;
    }

    private static boolean isPaid(Bill bill) {
        return !bill.payTime.isEmpty();
    }

    /** The account's bills to collect. */
    private static List<Bill> charges(StandInServer server, Account account) {
        List<Bill> bills = new ArrayList<>();
        for (Bill bill : server.store.bills) {
            if (!bill.expense && isMine(account, server.store.building(bill.buildingId))) {
                bills.add(bill);
            }
        }
        return bills;
    }

    /** The account's bills to collect in the building buildingId (if sent), due startDate..endDate. */
    private static List<Bill> filtered(StandInServer server, Call call) {
        String buildingId = call.param("buildingId");
        String start = call.param("startDate");
        String end = call.param("endDate");
        List<Bill> bills = new ArrayList<>();
        for (Bill bill : charges(server, call.account)) {
            if ((buildingId.isEmpty() || buildingId.equals(String.valueOf(bill.buildingId)))
                    && (start.isEmpty() || bill.payDay.compareTo(start) >= 0)
                    && (end.isEmpty() || bill.payDay.compareTo(end) <= 0)) {
                bills.add(bill);
            }
        }
        return bills;
    }

    private static BigDecimal paidSum(StandInServer server, Account account, String datePrefix, boolean expense) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Bill bill : server.store.bills) {
            if (bill.expense == expense && isPaid(bill) && bill.payTime.startsWith(datePrefix)
                    && isMine(account, server.store.building(bill.buildingId))) {
                sum = sum.add(money(bill.value));
            }
        }
        return sum;
    }

    private static Bill bill(StandInServer server, Account account, String id) {
        for (Bill bill : server.store.bills) {
            if (String.valueOf(bill.id).equals(id) && isMine(account, server.store.building(bill.buildingId))) {
                return bill;
            }
        }
        return null;
    }

    /** The building's name and the room's number, e.g. "阳光花园1栋101". */
    private static String roomName(StandInServer server, Bill bill) {
        Building building = server.store.building(bill.buildingId);
        String name = building == null ? "" : building.towerName + building.buildName;
        for (Room room : server.store.rooms) {
            if (room.id == bill.roomId) {
                return name + room.roomNumber;
            }
        }
        return name;
    }

    /** "2026-3" or "2026-03" as "2026-03". */
    private static String yearMonth(String date) {
        String[] parts = date.split("-");
        if (parts.length < 2) {
            return LocalDate.now().toString().substring(0, 7);
        }
        return String.format("%s-%02d", parts[0], number(parts[1], 1));
    }

    private static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static BigDecimal money(String value) {
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String text(BigDecimal amount) {
        return amount.signum() == 0 ? "0" : amount.stripTrailingZeros().toPlainString();
    }
}

package standin;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;

import standin.StandInServer.Account;
import standin.StandInServer.Call;
import standin.Store.Appointment;
import standin.Store.Building;
import standin.Store.Room;

/**
 * Butlers, viewing appointments and the butler's audit (module butlers). A landlord's butlers are
 * manager accounts whose ownerId is the landlord; a building's butler is its managerId. Every
 * building not yet passed is an application that the auditing butlers (Account.auditor) see.
 */
final class ButlerRoutes {

    private static final int PAGE = 10;

    private ButlerRoutes() {
    }

    static void register(StandInServer server) {
        server.route("/manager/building/list", call -> buildingPage(server, call));
        server.route("/manager/list", call -> butlerList(server, call));
        server.route("/manager/add", call -> addButler(server, call));
        server.route("/manager/change", call -> changeButler(server, call));
        server.route("/manager/delete", call -> deleteButler(server, call));
        server.route("/manager/cancel", call -> cancelContract(server, call));
        server.route("/queryUserOrderAppoint", call -> appointments(server, call));
        server.route("/landlordOrderAppoint", call -> answerAppointment(server, call, 1));
        server.route("/cancelLandlordOrderAppoint", call -> answerAppointment(server, call, 5));
        server.route("/delOwnerAppoint", call -> deleteAppointments(server, call));
        server.route("/manager/apply/list", call -> applications(server, call));
        server.route("/manager/apply/detail", call -> application(server, call));
        server.route("/manager/appoint/add", call -> appointVisit(server, call));
        server.route("/manager/apply/pass", call -> audit(server, call));
    }

    /** One page (10) of the landlord's buildings with their butler: type "1" own, "2" platform, "0" none. */
    private static Object buildingPage(StandInServer server, Call call) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Building building : server.store.buildings) {
            if (building.ownerId != call.account.id) {
                continue;
            }
            Account butler = butler(server, building.managerId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", building.id);
            row.put("towerName", building.towerName);
            row.put("buildingName", building.buildName);
            row.put("type", butler == null ? "0" : butler.ownerId == call.account.id ? "1" : "2");
            int count = 0;
            for (Building other : server.store.buildings) {
                if (butler != null && other.managerId == butler.id) {
                    count++;
                }
            }
            row.put("name", butler == null ? "" : butler.nickname);
            row.put("phone", butler == null ? "" : butler.phone);
            row.put("imageUrl", butler == null ? "" : butler.imageUrl);
            row.put("count", count);
            rows.add(row);
        }
        return StandInServer.ok(page(rows, number(call.param("page"))));
    }

    /** The landlord's own butlers. */
    private static Object butlerList(StandInServer server, Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Account butler : butlersOf(server, call.account)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", butler.id);
            item.put("name", butler.nickname);
            list.add(item);
        }
        return StandInServer.ok(list);
    }

    /** A new butler account (logs in by SMS code), optionally put in charge of one building. */
    private static Object addButler(StandInServer server, Call call) {
        String name = call.param("name");
        String phone = call.param("phone");
        if (name.isEmpty()) {
            return StandInServer.fail("请填写管家姓名");
        }
        if (!phone.matches("1\\d{10}")) {
            return StandInServer.fail("手机号格式不正确");
        }
        if (server.accounts.containsKey("manager:" + phone)) {
            return StandInServer.fail("该手机号已是管家");
        }
        Building building = null;
        if (!call.param("buildingId").isEmpty()) {
            building = ownBuilding(server, call.account, call.param("buildingId"));
            if (building == null) {
                return StandInServer.fail("房产不存在");
            }
        }
        Account butler = server.addAccount(phone, "", "manager");
        butler.ownerId = call.account.id;
        butler.nickname = name;
        butler.sex = call.param("sex");
        butler.imageUrl = call.param("imageUrl");
        if (building != null) {
            building.managerId = butler.id;
        }
        return StandInServer.ok(null);
    }

    /** Puts one of the landlord's butlers in charge of one of the landlord's buildings. */
    private static Object changeButler(StandInServer server, Call call) {
        Building building = ownBuilding(server, call.account, call.param("buildingId"));
        if (building == null) {
            return StandInServer.fail("房产不存在");
        }
        Account butler = butler(server, number(call.param("managerId")));
        if (butler == null || butler.ownerId != call.account.id) {
            return StandInServer.fail("请选择管家");
        }
        building.managerId = butler.id;
        return StandInServer.ok(null);
    }

    /** Deletes one of the landlord's butlers: the account can no longer log in, its buildings have none. */
    private static Object deleteButler(StandInServer server, Call call) {
        Account butler = butler(server, number(call.param("param")));
        if (butler == null || butler.ownerId != call.account.id) {
            return StandInServer.fail("管家不存在");
        }
        server.accounts.remove("manager:" + butler.phone);
        // Kept under another key, so that account ids (the count + 1) stay unique.
        server.accounts.put("deleted:" + butler.id, butler);
        butler.token = null;
        for (Building building : server.store.buildings) {
            if (building.managerId == butler.id) {
                building.managerId = 0;
            }
        }
        return StandInServer.ok(null);
    }

    /** Ends the butler's contract for one building: it has no butler then. */
    private static Object cancelContract(StandInServer server, Call call) {
        Building building = ownBuilding(server, call.account, call.param("param"));
        if (building == null) {
            return StandInServer.fail("房产不存在");
        }
        if (building.managerId == 0) {
            return StandInServer.fail("该房产没有管家");
        }
        building.managerId = 0;
        return StandInServer.ok(null);
    }

    /** The viewing appointments of the account's buildings: type "1" untreated (status 0), "2" the others. */
    private static Object appointments(StandInServer server, Call call) {
        Set<Integer> mine = HomeRoutes.buildingsOf(server.store, call.account);
        boolean untreated = !call.param("type").equals("2");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Appointment appointment : server.store.appointments) {
            if (!mine.contains(appointment.buildingId) || (appointment.status == 0) != untreated) {
                continue;
            }
            Building building = server.store.building(appointment.buildingId);
            Room room = server.store.room(appointment.roomId);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", appointment.id);
            item.put("name", building.towerName);
            item.put("buildName", building.buildName);
            item.put("roomNumber", room == null ? "" : room.roomNumber);
            item.put("roomTitle", room == null ? "" : room.roomTitle);
            item.put("address", building.address);
            item.put("userName", appointment.userName);
            item.put("userPhone", appointment.userPhone);
            item.put("content", appointment.content);
            item.put("addTime", appointment.addTime);
            item.put("status", appointment.status);
            list.add(item);
        }
        return StandInServer.ok(list);
    }

    /** Accepts (status 1) or refuses (5) an untreated appointment; the landlord gets a message. */
    private static Object answerAppointment(StandInServer server, Call call, int status) {
        Appointment appointment = ownAppointment(server, call.account, call.param("id"));
        if (appointment == null) {
            return StandInServer.fail("预约不存在");
        }
        if (appointment.status != 0) {
            return StandInServer.fail("该预约已处理");
        }
        appointment.status = status;
        Building building = server.store.building(appointment.buildingId);
        Room room = server.store.room(appointment.roomId);
        String place = building.towerName + building.buildName + (room == null ? "" : room.roomNumber);
        server.store.addMessage(building.ownerId, 3, "预约看房",
                appointment.userName + "预约" + place + "看房" + (status == 1 ? "已同意" : "已取消"));
        return StandInServer.ok(null);
    }

    /** Deletes the appointments given as comma-separated ids ("12, 15"); an empty list deletes none. */
    private static Object deleteAppointments(StandInServer server, Call call) {
        List<String> ids = new ArrayList<>();
        for (String id : call.param("id").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        for (String id : ids) {
            if (ownAppointment(server, call.account, id) == null) {
                return StandInServer.fail("预约不存在");
            }
        }
        for (Iterator<Appointment> it = server.store.appointments.iterator(); it.hasNext(); ) {
            if (ids.contains(String.valueOf(it.next().id))) {
                it.remove();
            }
        }
        return StandInServer.ok(null);
    }

    /**
     * One page (10) of the house applications for an auditing butler, newest first: status "0"
     * new, "2" visit date set, "3" audited (passed 3 or rejected 4).
     */
    private static Object applications(StandInServer server, Call call) {
        if (!call.account.auditor) {
            return StandInServer.fail("您没有审核权限");
        }
        List<Integer> wanted = call.param("status").equals("3") ? Arrays.asList(3, 4)
                : Arrays.asList(number(call.param("status")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Building building : server.store.buildings) {
            if (!wanted.contains(status(building))) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", building.id);
            row.put("status", status(building));
            row.put("buildingName", building.towerName + building.buildName);
            row.put("menuName", building.menuName);
            row.put("address", building.address);
            row.put("appointDate", building.appointDate);
            row.put("ownerName", name(owner(server, building)));
            rows.add(0, row);
        }
        return StandInServer.ok(page(rows, number(call.param("page"))));
    }

    /** One application: the landlord (name, age from the ID number, phone, photo) and the audit. */
    private static Object application(StandInServer server, Call call) {
        Building building = applied(server, call);
        if (building == null) {
            return StandInServer.fail(call.account.auditor ? "房产不存在" : "您没有审核权限");
        }
        Account owner = owner(server, building);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", name(owner));
        data.put("age", age(owner));
        data.put("phone", owner == null ? "" : owner.phone);
        data.put("imageUrl", owner == null ? "" : owner.imageUrl);
        data.put("buildingName", building.towerName + building.buildName);
        data.put("address", building.address);
        data.put("appointDate", building.appointDate);
        data.put("status", String.valueOf(status(building)));
        data.put("charter", building.charter);
        data.put("overruleReason", building.overruleReason);
        return StandInServer.ok(data);
    }

    /** Sets (or moves) the visit date of an application not yet audited; the landlord gets a message. */
    private static Object appointVisit(StandInServer server, Call call) {
        Building building = applied(server, call);
        if (building == null) {
            return StandInServer.fail(call.account.auditor ? "房产不存在" : "您没有审核权限");
        }
        if (status(building) > 2) {
            return StandInServer.fail("该房产已审核");
        }
        if (call.param("appointDate").isEmpty()) {
            return StandInServer.fail("请选择预约时间");
        }
        building.status = 2;
        building.appointDate = call.param("appointDate");
        server.store.addMessage(building.ownerId, 3, "房源审核",
                "管家将于" + building.appointDate + "上门审核" + building.towerName + building.buildName);
        return StandInServer.ok(null);
    }

    /**
     * Audits a visited application: status 3 passes it (its rooms can then be rented), 4 rejects
     * it with a reason; charter and the certificates are kept. The landlord gets a message.
     */
    private static Object audit(StandInServer server, Call call) {
        Building building = applied(server, call);
        if (building == null) {
            return StandInServer.fail(call.account.auditor ? "房产不存在" : "您没有审核权限");
        }
        if (status(building) != 2) {
            return StandInServer.fail("请先预约上门审核");
        }
        String status = call.param("status");
        if (!status.equals("3") && !status.equals("4")) {
            return StandInServer.fail("请选择是否通过");
        }
        JsonElement images = StandInServer.object(call.json).get("imageUrls");
        if (images == null || !images.isJsonArray() || images.getAsJsonArray().size() == 0) {
            return StandInServer.fail("请上传相关证书");
        }
        building.imageUrls.clear();
        for (JsonElement image : images.getAsJsonArray()) {
            Map<String, String> certificate = new LinkedHashMap<>();
            certificate.put("type", StandInServer.object(image).get("type").getAsString());
            certificate.put("url", StandInServer.object(image).get("url").getAsString());
            building.imageUrls.add(certificate);
        }
        building.status = Integer.parseInt(status);
        building.pass = building.status == 3;
        building.charter = call.param("charter");
        building.overruleReason = call.param("overruleReason");
        server.store.addMessage(building.ownerId, 1, "房源审核", building.towerName + building.buildName
                + (building.pass ? "审核通过" : "审核未通过：" + building.overruleReason));
        return StandInServer.ok(null);
    }

    /** The audit status of a building; one passed by other means counts as passed. */
    private static int status(Building building) {
        return building.pass ? 3 : building.status;
    }

    /** The building named by the "id" parameter, for an auditing butler only. */
    private static Building applied(StandInServer server, Call call) {
        return call.account.auditor ? server.store.building(number(call.param("id"))) : null;
    }

    private static List<Account> butlersOf(StandInServer server, Account landlord) {
        List<Account> list = new ArrayList<>();
        for (Map.Entry<String, Account> entry : server.accounts.entrySet()) {
            Account account = entry.getValue();
            if (entry.getKey().startsWith("manager:") && account.ownerId == landlord.id) {
                list.add(account);
            }
        }
        return list;
    }

    /** A butler account (not deleted) by id. */
    private static Account butler(StandInServer server, int id) {
        for (Map.Entry<String, Account> entry : server.accounts.entrySet()) {
            if (entry.getKey().startsWith("manager:") && entry.getValue().id == id) {
                return entry.getValue();
            }
        }
        return null;
    }

    private static Account owner(StandInServer server, Building building) {
        for (Account account : server.accounts.values()) {
            if (account.role.equals("master") && account.id == building.ownerId) {
                return account;
            }
        }
        return null;
    }

    private static String name(Account account) {
        if (account == null) {
            return "";
        }
        return !account.realname.isEmpty() ? account.realname : !account.nickname.isEmpty() ? account.nickname : account.phone;
    }

    /** Age in years from the birth date in an 18-digit ID number; 0 when unknown. */
    private static int age(Account account) {
        if (account == null || !account.idNumber.matches("\\d{17}[\\dXx]")) {
            return 0;
        }
        String birth = account.idNumber.substring(6, 14);
        LocalDate born = LocalDate.of(Integer.parseInt(birth.substring(0, 4)), Integer.parseInt(birth.substring(4, 6)),
                Integer.parseInt(birth.substring(6, 8)));
        return java.time.Period.between(born, LocalDate.now()).getYears();
    }

    private static Building ownBuilding(StandInServer server, Account landlord, String id) {
        Building building = server.store.building(number(id));
        return building != null && building.ownerId == landlord.id ? building : null;
    }

    private static Appointment ownAppointment(StandInServer server, Account account, String id) {
        Set<Integer> mine = HomeRoutes.buildingsOf(server.store, account);
        for (Appointment appointment : server.store.appointments) {
            if (String.valueOf(appointment.id).equals(id.trim()) && mine.contains(appointment.buildingId)) {
                return appointment;
            }
        }
        return null;
    }

    private static <T> List<T> page(List<T> rows, int page) {
        int from = Math.max(0, (page - 1) * PAGE);
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE, rows.size())));
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

package standin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.StandInServer.Account;
import standin.StandInServer.Call;

/** The main tabs: role, dashboard and messages (modules main and message). */
final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(StandInServer server) {
        server.route("/common/user/role", call -> StandInServer.ok(roleNumber(call.account)));
        server.route("/house/owner/homepage", call -> homePage(server, call));
        server.route("/queryOwnerMessage", call -> latestMessages(server, call));
        server.route("/queryOwnerMessageDetails", call -> messagePage(server, call));
        server.route("/ownerReadMessage", call -> markMessages(server, call, false));
        server.route("/ownerDelMessage", call -> markMessages(server, call, true));
    }

    /** 2 landlord, 3 butler, 4 butler who audits house applications. */
    static int roleNumber(Account account) {
        if (account.role.equals("master")) {
            return 2;
        }
        return account.auditor ? 4 : 3;
    }

    /** The ids of the buildings a landlord owns or a butler manages. */
    static Set<Integer> buildingsOf(Store store, Account account) {
        Set<Integer> ids = new HashSet<>();
        for (Store.Building building : store.buildings) {
            if (account.role.equals("master") ? building.ownerId == account.id : building.managerId == account.id) {
                ids.add(building.id);
            }
        }
        return ids;
    }

    /**
     * The dashboard's counts over this account's buildings: appointments untreated (status 0) and
     * treated; bills as BillRoutes counts them; idle rooms (not
     * rented) of all rooms; leases as LeaseRoutes counts them.
     */
    private static Object homePage(StandInServer server, Call call) {
        Store store = server.store;
        Set<Integer> mine = buildingsOf(store, call.account);
        int untreatedAppoint = 0;
        int treatedAppoint = 0;
        for (Store.Appointment appointment : store.appointments) {
            if (mine.contains(appointment.buildingId)) {
                if (appointment.status == 0) {
                    untreatedAppoint++;
                } else {
                    treatedAppoint++;
                }
            }
        }
        int rooms = 0;
        int idle = 0;
        for (Store.Room room : store.rooms) {
            if (mine.contains(room.buildingId)) {
                rooms++;
                if (!room.rented) {
                    idle++;
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("untreatedAppoint", untreatedAppoint);
        data.put("treatedAppoint", treatedAppoint);
        data.put("idle", idle);
        data.put("rooms", rooms);
        data.put("untreatedOrder", LeaseRoutes.count(server, call.account, 0));
        data.put("signedOrder", LeaseRoutes.count(server, call.account, 6));
        data.put("untreatedRetire", LeaseRoutes.count(server, call.account, 7));
        data.put("retiredOrder", LeaseRoutes.count(server, call.account, 9));
        BillRoutes.homeCounts(server, call.account, data);
        return StandInServer.ok(data);
    }

    /** The newest unread message of each category, or "暂无新消息" where none is unread. */
    private static Object latestMessages(StandInServer server, Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        String[] lists = {"sysList", "billList", "appointmentList", "leaseList"};
        for (int i = 0; i < lists.length; i++) {
            Object latest = null;
            for (Store.Message message : server.store.messages) {
                if (message.accountId == call.account.id && message.type == i + 1 && message.status.equals("0")) {
                    latest = message;
                }
            }
            if (latest == null) {
                Map<String, Object> none = new LinkedHashMap<>();
                none.put("fileTitle", "");
                none.put("content", "暂无新消息");
                none.put("addTime", "");
                latest = none;
            }
            List<Object> list = new ArrayList<>();
            list.add(latest);
            data.put(lists[i], list);
        }
        return StandInServer.ok(data);
    }

    /** One page (startRow = page number from 1, rows per page) of a category, newest first. */
    private static Object messagePage(StandInServer server, Call call) {
        int type = Integer.parseInt(call.param("type"));
        int rows = Integer.parseInt(call.param("rows"));
        int page = Integer.parseInt(call.param("startRow"));
        List<Store.Message> all = new ArrayList<>();
        for (Store.Message message : server.store.messages) {
            if (message.accountId == call.account.id && message.type == type) {
                all.add(0, message);
            }
        }
        int from = Math.min(all.size(), (page - 1) * rows);
        return StandInServer.ok(new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows))));
    }

    /** Marks one message (id) or, with id 0, all of a category read; or deletes them. */
    private static Object markMessages(StandInServer server, Call call, boolean delete) {
        int id = Integer.parseInt(call.param("id"));
        int type = Integer.parseInt(call.param("type"));
        boolean found = false;
        for (Iterator<Store.Message> it = server.store.messages.iterator(); it.hasNext(); ) {
            Store.Message message = it.next();
            if (message.accountId == call.account.id && message.type == type && (id == 0 || message.id == id)) {
                found = true;
                if (delete) {
                    it.remove();
                } else {
                    message.status = "1";
                }
            }
        }
        if (id != 0 && !found) {
            return StandInServer.fail("消息不存在");
        }
        return StandInServer.ok(null);
    }
}

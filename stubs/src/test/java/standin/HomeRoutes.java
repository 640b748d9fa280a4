package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
    }

    /** 2 landlord, 3 butler, 4 butler who audits house applications. */
    static int roleNumber(Account account) {
        if (account.role.equals("master")) {
            return 2;
        }
        return account.auditor ? 4 : 3;
    }

    /** The dashboard's counts, computed from what this landlord has. */
    private static Object homePage(StandInServer server, Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("untreatedAppoint", 0);
        data.put("treatedAppoint", 0);
        data.put("paid", 0);
        data.put("unpaid", 0);
        data.put("income", "0");
        data.put("idle", 0);
        data.put("untreatedOrder", LeaseRoutes.count(server, call.account, 0));
        data.put("signedOrder", LeaseRoutes.count(server, call.account, 6));
        data.put("untreatedRetire", LeaseRoutes.count(server, call.account, 7));
        data.put("retiredOrder", LeaseRoutes.count(server, call.account, 9));
        return StandInServer.ok(data);
    }

    /** The newest message of each category. */
    private static Object latestMessages(StandInServer server, Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        String[] lists = {"sysList", "billList", "appointmentList", "leaseList"};
        for (int i = 0; i < lists.length; i++) {
            List<Store.Message> latest = new ArrayList<>();
            for (Store.Message message : server.store.messages) {
                if (message.accountId == call.account.id && message.type == i + 1) {
                    latest.clear();
                    latest.add(message);
                }
            }
            data.put(lists[i], latest);
        }
        return StandInServer.ok(data);
    }
}

package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer.Account;
import standin.StandInServer.Call;
import standin.Store.BankCard;
import standin.Store.Feedback;

/** Profile, settings, feedback and bank cards (module mine). */
final class MineRoutes {

    /** Card BINs the stand-in knows: prefix, bank, abbreviation, card type, province, city. */
    private static final String[][] BINS = {
            {"622202", "中国工商银行", "ICBC", "借记卡", "北京", "北京"},
            {"621700", "中国建设银行", "CCB", "借记卡", "上海", "上海"},
            {"622848", "中国农业银行", "ABC", "借记卡", "广东", "广州"},
            {"622575", "招商银行", "CMB", "贷记卡", "广东", "深圳"},
            {"622188", "中国邮政储蓄银行", "PSBC", "准贷记卡", "北京", "北京"},
    };

    private MineRoutes() {
    }

    static void register(StandInServer server) {
        server.route("/csowner/updateCsUsers", call -> updateProfile(call));
        server.route("/csowner/setPassword", call -> setPassword(call));
        server.route("/sys/logout", call -> logout(call));
        server.statusRoute("/owner/Owner_Phone/modify", call -> bindPhone(server, call));
        server.route("/common/saveSysFeedback", call -> feedback(server, call));
        server.route("/common/getUserBankList", call -> bankCards(server, call));
        server.route("/common/queryBankInfo", call -> bankInfo(server, call));
        server.route("/common/bindingBank", call -> bindCard(server, call));
        server.statusRoute("/Owner/Account/delBank", call -> unbindCard(server, call));
    }

    /** An AjaxUtil envelope with a message (the bank-card screen shows msg on every code). */
    private static Map<String, Object> answer(String code, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        return answer;
    }

    private static Object updateProfile(Call call) {
        if (call.param("nickname").isEmpty() || !call.param("sex").matches("[012]")) {
            return StandInServer.fail("请把信息填写完整");
        }
        call.account.nickname = call.param("nickname");
        call.account.sex = call.param("sex");
        call.account.imageUrl = call.param("imageurl");
        return StandInServer.ok(null);
    }

    private static Object setPassword(Call call) {
        if (call.param("password").length() < 6) {
            return StandInServer.fail("密码为6-15位");
        }
        call.account.password = call.param("password");
        return StandInServer.ok(null);
    }

    private static Object logout(Call call) {
        call.account.token = null;
        return StandInServer.ok(null);
    }

    /** Moves the account to a new phone, allowed by the SMS code sent to that phone. */
    private static Object bindPhone(StandInServer server, Call call) {
        String phone = call.param("phone");
        Account account = call.account;
        if (call.param("code").isEmpty() || !call.param("code").equals(server.smsCodes.get(phone))) {
            return LoginRoutes.status(0, "验证码错误", null);
        }
        if (server.accounts.containsKey(account.role + ":" + phone)) {
            return LoginRoutes.status(0, "该手机号已被使用", null);
        }
        server.smsCodes.remove(phone);
        server.accounts.remove(account.role + ":" + account.phone);
        account.phone = phone;
        server.accounts.put(account.role + ":" + phone, account);
        return LoginRoutes.status(1, "绑定成功", null);
    }

    private static Object feedback(StandInServer server, Call call) {
        if (call.param("content").trim().isEmpty()) {
            return StandInServer.fail("请先填写建议");
        }
        Feedback feedback = new Feedback();
        feedback.accountId = call.account.id;
        feedback.content = call.param("content");
        feedback.roleType = call.param("roleType");
        synchronized (server.store) {
            server.store.feedbacks.add(feedback);
        }
        return StandInServer.ok(null);
    }

    private static Object bankCards(StandInServer server, Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (BankCard card : server.store.bankCards) {
            if (card.accountId == call.account.id) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", card.id);
                row.put("bankName", card.bankName);
                row.put("bankCard", card.bankCard);
                row.put("cardtype", card.cardtype);
                row.put("largeImg", card.largeImg);
                row.put("smallImg", card.smallImg);
                list.add(row);
            }
        }
        return StandInServer.ok(list);
    }

    private static String[] bin(String number) {
        if (number.matches("\\d{16,19}")) {
            for (String[] bin : BINS) {
                if (number.startsWith(bin[0])) {
                    return bin;
                }
            }
        }
        return null;
    }

    /** Names the bank and the card type of a card number from its BIN (BankCardMsg.DataBean keys). */
    private static Object bankInfo(StandInServer server, Call call) {
        String number = call.param("bankCard");
        String[] bin = bin(number);
        if (bin == null) {
            return StandInServer.fail("无法识别的银行卡号");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bankName", bin[1]);
        data.put("nature", bin[3]);
        data.put("abbreviation", bin[2]);
        data.put("cardtype", bin[3]);
        data.put("bankCard", number);
        data.put("banklogo", "");
        data.put("cardBin", bin[0]);
        data.put("province", bin[4]);
        data.put("city", bin[5]);
        String phone = server.store.bankPhones.get(number);
        data.put("bankMobile", phone == null ? "" : phone);
        return StandInServer.ok(data);
    }

    /** Binds a debit card of the verified holder (ID number) whose reserved phone the bank confirms. */
    private static Object bindCard(StandInServer server, Call call) {
        String number = call.param("bankCard");
        String[] bin = bin(number);
        String reserved = server.store.bankPhones.get(number);
        if (bin == null) {
            return answer("0", "无法识别的银行卡号");
        }
        if (call.account.idNumber.isEmpty() || !call.account.idNumber.equals(call.param("idNumber"))) {
            return answer("0", "持卡人身份证号不符");
        }
        if (!bin[3].equals("借记卡")) {
            return answer("0", "暂不支持信用卡业务");
        }
        if (reserved == null ? !call.param("bankMobile").matches("1\\d{10}") : !reserved.equals(call.param("bankMobile"))) {
            return answer("0", "银行预留手机号不正确");
        }
        for (BankCard card : server.store.bankCards) {
            if (card.bankCard.equals(number)) {
                return answer("0", "该银行卡已绑定");
            }
        }
        BankCard card = new BankCard();
        card.id = server.store.nextId();
        card.accountId = call.account.id;
        card.bankName = bin[1];
        card.bankCard = number;
        card.cardtype = bin[3];
        card.bankMobile = call.param("bankMobile");
        card.urlz = call.param("urlz");
        card.urlf = call.param("urlf");
        synchronized (server.store) {
            server.store.bankCards.add(card);
        }
        return answer("1", "添加成功");
    }

    private static Object unbindCard(StandInServer server, Call call) {
        synchronized (server.store) {
            for (BankCard card : server.store.bankCards) {
                if (String.valueOf(card.id).equals(call.param("id")) && card.accountId == call.account.id) {
                    server.store.bankCards.remove(card);
                    return LoginRoutes.status(1, "解绑成功", null);
                }
            }
        }
        return LoginRoutes.status(0, "银行卡不存在", null);
    }
}

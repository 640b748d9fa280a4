package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's state for its run: what the app and the other side of the system (tenants)
 * posted. Field names follow the JSON keys of the app's beans where one entity is sent as it is.
 */
public final class Store {

    private int lastId;

    public final List<Building> buildings = new ArrayList<>();
    public final List<Room> rooms = new ArrayList<>();
    public final List<Lease> leases = new ArrayList<>();
    public final List<Bill> bills = new ArrayList<>();
    public final List<Appointment> appointments = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<MonthBill> monthBills = new ArrayList<>();
    public final List<Reading> readings = new ArrayList<>();
    public final List<BankCard> bankCards = new ArrayList<>();
    public final List<Feedback> feedbacks = new ArrayList<>();
    /** The banks' own records: the phone reserved with a card number (the bank's side). */
    public final java.util.Map<String, String> bankPhones = new java.util.HashMap<>();
    /** Uploaded files by their key; served back on the image hosts at "/" + key. */
    public final Map<String, byte[]> images = new LinkedHashMap<>();
    public final List<Customer> customers = new ArrayList<>();
    /** Leases whose settlement the bank has paid: the stand-in bank pays none; only a test adds one. */
    public final List<Integer> paidLeases = new ArrayList<>();

    public synchronized int nextId() {
        return ++lastId;
    }

    /** The building of this id, or null. */
    public Building building(int id) {
        for (Building building : buildings) {
            if (building.id == id) {
                return building;
            }
        }
        return null;
    }

    /** The room of this id, or null. */
    public Room room(int id) {
        for (Room room : rooms) {
            if (room.id == id) {
                return room;
            }
        }
        return null;
    }

    /** The lease of this id, or null. */
    public Lease lease(int id) {
        for (Lease lease : leases) {
            if (lease.id == id) {
                return lease;
            }
        }
        return null;
    }

    /** A building of a landlord (ownerId), approved by a butler when pass is true. */
    public static final class Building {
        public int id;
        public int ownerId;
        public int managerId;
        public int bankId;
        public String towerName = "";
        public String buildName = "";
        public int menuId;
        public String menuName = "";
        public boolean elevator;
        public String address = "";
        public String lat = "";
        public String lng = "";
        public String districtCode = "";
        public String streetName = "";
        public String imageUrl = "";
        public boolean pass;
        public String waterPrices = "";
        public String electricPrices = "";
        public String coalPrices = "";
        /** The butlers' audit of this building: 0 new, 2 visit date set, 3 passed, 4 rejected. */
        public int status;
        public String appointDate = "";
        /** Sub-leasing allowed: "1" yes, "0" no, "" not audited yet. */
        public String charter = "";
        public String overruleReason = "";
        /** The auditing butler's certificates: {type, url} as posted. */
        public List<java.util.Map<String, String>> imageUrls = new ArrayList<>();
    }

    /** A room of a building; rented while a signed lease holds it. */
    public static final class Room {
        public int id;
        public int buildingId;
        public String roomNumber = "";
        public String roomTitle = "";
        public String floorNumber = "";
        public String room = "";
        public String hall = "";
        public String toilet = "";
        public String typeName = "";
        public String roomArea = "";
        public String rent = "";
        public String depositNumber = "";
        public String paymentNumber = "";
        public String payType = "";
        public String payDay = "";
        public String orientation = "";
        public String content = "";
        public List<Integer> configIds = new ArrayList<>();
        public List<Integer> hotTagIds = new ArrayList<>();
        public List<String> imageUrls = new ArrayList<>();
        public boolean published;
        public boolean rented;
    }

    /** A lease of a room: a tenant's signing request, a signed lease, or a retired one. */
    public static final class Lease {
        public int id;
        public int roomId;
        public int buildingId;
        public String name = "";
        public String phone = "";
        public String idNumber = "";
        public int sex;
        public String startDate = "";
        public String endDate = "";
        public String rent = "";
        public int depositNumber;
        public int paymentNumber;
        public String payDay = "";
        public int status;
        public String applyTime = "";
        public String remark = "";
        /** Contract: "1" electronic, "2" paper (licences: the paper contract's photo URLs). */
        public String licenceType = "";
        public List<String> licences = new ArrayList<>();
        public String userCancelCause = "";
        public String ownerCancelCause = "";
        public String retireCause = "";
        public String retireTime = "";
        /** The fees set when the landlord confirmed the request (metered ones carry their start reading). */
        public final List<Fee> fees = new ArrayList<>();
        /** The move-out settlement submitted by the landlord: one name and value per charge. */
        public final List<Bill> settlement = new ArrayList<>();
    }

    /** One charge of a lease's period (rent, deposit, a fee); paid when payTime is set. */
    public static final class Bill {
        public int id;
        public int leaseId;
        public int roomId;
        public int buildingId;
        public int periods;
        public String name = "";
        public String value = "";
        public String payDay = "";
        public String startDate = "";
        public String endDate = "";
        public String payTime = "";
        public String comment = "";
        /** Money the landlord pays out (a deposit refunded at retiring), not a charge to collect. */
        public boolean expense;
        /** How often the landlord urged the tenant to pay. */
        public int reminded;
    }

    /** A tenant's request to view a room. */
    public static final class Appointment {
        public int id;
        public int roomId;
        public int buildingId;
        public String userName = "";
        public String userPhone = "";
        public String content = "";
        public String addTime = "";
        public int status;
    }

    /** A message to an account: type 1 system, 2 bill, 3 appointment, 4 contract. */
    public static final class Message {
        public int id;
        public int accountId;
        public int type;
        public String fileTitle = "";
        public String content = "";
        public String addTime = "";
        public String status = "0";
    }

    /** A fee of a lease: calType 0 per time, 1 month, 2 ton, 3 kWh, 4 cubic metre, 5 period. */
    public static final class Fee {
        public int id;
        public String name = "";
        public String calType = "";
        public String price = "";
        public String initial = "";
    }

    /** A co-tenant living under a lease (added from the room card or from the lease). */
    public static final class Customer {
        public int id;
        public int leaseId;
        public String name = "";
        public String idNumber = "";
        public int sex;
        public String phone = "";
        public String startDate = "";
        public String endDate = "";
    }

    /** A monthly bill of a lease (the legacy /owner/Order screens): the rent and its cost items. */
    public static final class MonthBill {
        public int id;
        public int leaseId;
        public int roomId;
        public String time = "";
        public int rent;
        public String payTime = "";
        public List<MonthItem> items = new ArrayList<>();
    }

    /** One cost of a monthly bill; metered (type 0) items keep their price and readings. */
    public static final class MonthItem {
        public String cosrname = "";
        public String name = "";
        public int type;
        public int price;
        public int start;
        public int end;
        public int cost;
    }

    /**
     * Records a message to an account (type 1 system, 2 bill, 3 appointment, 4 contract), unread;
     * the routes of the other modules call it when such an event happens.
     */
    public synchronized Message addMessage(int accountId, int type, String title, String content) {
        Message message = new Message();
        message.id = nextId();
        message.accountId = accountId;
        message.type = type;
        message.fileTitle = title;
        message.content = content;
        message.addTime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        messages.add(message);
        return message;
    }

    /**
     * A room's meter reading of one month (yyyy-MM): expenseTypeId 1 water, 2 electricity, 3 gas;
     * billId is the bill made from it (0 while none).
     */
    public static final class Reading {
        public int id;
        public int buildingId;
        public int roomId;
        public int expenseTypeId;
        public String month = "";
        public String lastNumber = "";
        public String currentNumber = "";
        public int billId;
    }

    /**
     * A debit card bound by an account (BangCardListDson.DataBean keys), with its two photos; the
     * bank texts its pay codes to bankMobile.
     */
    public static final class BankCard {
        public int id;
        public int accountId;
        public String bankName = "";
        public String bankCard = "";
        public String cardtype = "";
        public String largeImg = "";
        public String smallImg = "";
        public String bankMobile = "";
        public String urlz = "";
        public String urlf = "";
    }

    /** A feedback text sent from the app (roleType "2" landlord, "3" butler). */
    public static final class Feedback {
        public int accountId;
        public String content = "";
        public String roleType = "";
    }
}

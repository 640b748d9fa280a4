package standin;

import java.util.ArrayList;
import java.util.List;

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
    public final List<Customer> customers = new ArrayList<>();
    public final List<BankCard> bankCards = new ArrayList<>();

    public synchronized int nextId() {
        return ++lastId;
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

    /** A co-tenant living under a lease. */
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

    /** A bank card of an account; the bank texts its pay codes to bankMobile. */
    public static final class BankCard {
        public int id;
        public int accountId;
        public String bankName = "";
        public String bankCard = "";
        public String bankMobile = "";
        public String cardtype = "";
        public String largeImg = "";
        public String smallImg = "";
    }
}

/*
 * Part of the stand-in for the app's servers (see StandInBackend):
 * prizes, their exchange for coins, shipping orders, parcel tracking and delivery addresses.
 *
 * A prize (award) is open (awardState 0) until it is shipped (-1) or exchanged for coins (-2). It can
 * be exchanged until awardExchangeExpireTime and shipped until awardDeliverExpireTime;
 * awardExchangeState and awardDeliverState are 1 once that time has passed, 0 before. An order of
 * one prize costs shippingFee coins, taken from the balance; two or more prizes ship free.
 */
package net.mellenor.standin;

import static net.mellenor.standin.StandInBackend.fail;
import static net.mellenor.standin.StandInBackend.ok;
import static net.mellenor.standin.StandInBackend.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Keeps every user's prizes, addresses and orders in memory as Gson objects, keyed by user id and
 * newest first. Routes and host-side methods change these same objects in place, so a prize that
 * an order marks shipped also changes in the prize list. Prize, address and exchange ids, and the
 * counter part of order ids, all come from one shared counter. Expiry checks compare stored time
 * strings with the current time as text, which holds because the format is fixed-width. addTrace
 * puts each new step in front of the trace list that ship creates for that tracking number.
 */
public class PrizeRoutes {
    private static final long DAY = 24L * 3600 * 1000;
    private final StandInBackend backend;
    /** Per user id, newest first. */
    private final Map<String, List<JsonObject>> awards = new HashMap<>();
    private final Map<String, List<JsonObject>> deliveries = new HashMap<>();
    private final Map<String, List<JsonObject>> orders = new HashMap<>();
    /** Traces by tracking number, newest first. */
    private final Map<String, JsonArray> traces = new HashMap<>();
    private int lastId;
    /** Coins an order of a single prize costs. */
    public int shippingFee = 10;

    PrizeRoutes(StandInBackend backend) {
        this.backend = backend;
        backend.route("GET", "awards/v2", call -> {
            List<JsonObject> mine = listOf(awards, call);
            for (JsonObject award : mine) {
                award.addProperty("awardExchangeState", isPast(award, "awardExchangeExpireTime") ? 1 : 0);
                award.addProperty("awardDeliverState", isPast(award, "awardDeliverExpireTime") ? 1 : 0);
            }
            return ok(page(mine, call));
        });
        backend.route("POST", "award_exchange_wbs", call -> {
            List<JsonObject> chosen = new ArrayList<>();
            int amount = 0;
            for (JsonElement sent : call.body.getAsJsonArray("awardList")) {
                JsonObject award = find(listOf(awards, call), "awardId", sent.getAsJsonObject());
                if (award == null || award.get("awardState").getAsInt() != 0
                        || isPast(award, "awardExchangeExpireTime")) {
                    return fail(30002, "奖品不可兑换");
                }
                chosen.add(award);
                amount += award.getAsJsonObject("product").get("productExchangeWBAmount").getAsInt();
            }
            JsonArray exchanged = new JsonArray();
            for (JsonObject award : chosen) {
                award.addProperty("awardState", -2);
                award.addProperty("awardDescription1", "已兑换"
                        + award.getAsJsonObject("product").get("productExchangeWBAmount").getAsInt() + "哇币");
                award.addProperty("awardDescription2", now(0));
                exchanged.add(award);
            }
            call.user.addProperty("userBalance", call.user.get("userBalance").getAsInt() + amount);
            JsonObject exchange = new JsonObject();
            exchange.addProperty("awardExchangeWBId", "award_exchange/" + newId());
            exchange.addProperty("awardExchangeWBAmount", amount);
            exchange.addProperty("awardExchangeWBTime", now(0));
            exchange.add("awardList", exchanged);
            return ok(exchange);
        });

        backend.route("GET", "deliveries", call -> ok(toArray(listOf(deliveries, call))));
        backend.route("POST", "deliveries", call -> {
            JsonObject delivery = call.body.deepCopy();
            delivery.addProperty("deliveryId", "delivery" + newId());
            listOf(deliveries, call).add(0, delivery);
            return ok(delivery);
        });
        backend.route("PUT", "deliveries", call -> {
            JsonObject delivery = find(listOf(deliveries, call), "deliveryId", call.body);
            if (delivery == null) {
                return fail(40000, "地址不存在");
            }
            for (Map.Entry<String, JsonElement> field : call.body.entrySet()) {
                delivery.add(field.getKey(), field.getValue());
            }
            return ok(delivery);
        });
        backend.route("DELETE", "deliveries/{id}", call -> {
            JsonObject probe = new JsonObject();
            probe.addProperty("deliveryId", call.path.get("id"));
            JsonObject delivery = find(listOf(deliveries, call), "deliveryId", probe);
            if (delivery == null) {
                return fail(40000, "地址不存在");
            }
            listOf(deliveries, call).remove(delivery);
            return ok(null);
        });

        // before orders/{orderId}, which would match it too
        backend.route("GET", "orders/order_id", call -> {
            JsonObject order = new JsonObject();
            order.addProperty("orderId", newOrderId());
            return ok(order);
        });
        backend.route("POST", "orders/order_shipping", call -> {
            if (deliveryOf(call) == null) {
                return fail(40000, "请先添加收货地址");
            }
            JsonObject order = new JsonObject();
            order.addProperty("orderShipping", feeOf(call.body));
            return ok(order);
        });
        backend.route("POST", "orders", call -> {
            JsonObject delivery = deliveryOf(call);
            if (delivery == null) {
                return fail(40000, "请先添加收货地址");
            }
            JsonArray shipped = new JsonArray();
            for (JsonElement sent : call.body.getAsJsonArray("awardList")) {
                JsonObject award = find(listOf(awards, call), "awardId", sent.getAsJsonObject());
                if (award == null || award.get("awardState").getAsInt() != 0
                        || isPast(award, "awardDeliverExpireTime")) {
                    return fail(40000, "奖品不可发货");
                }
                shipped.add(award);
            }
            int fee = feeOf(call.body);
            int balance = call.user.get("userBalance").getAsInt();
            if (balance < fee) {
                return fail(70001, "哇币不足，请先充值");
            }
            call.user.addProperty("userBalance", balance - fee);
            JsonObject order = new JsonObject();
            order.addProperty("orderId", call.body.has("orderId")
                    ? call.body.get("orderId").getAsString() : newOrderId());
            for (JsonElement award : shipped) {
                award.getAsJsonObject().addProperty("awardState", -1);
                award.getAsJsonObject().addProperty("orderId", order.get("orderId").getAsString());
            }
            order.add("awardList", shipped);
            order.add("delivery", delivery.deepCopy());
            order.add("orderRemarks", call.body.get("orderRemarks"));
            order.addProperty("orderShipping", fee);
            order.addProperty("orderState", 0);
            order.addProperty("orderStateDescription", "等待发货");
            listOf(orders, call).add(0, order);
            return ok(order);
        });
        backend.route("GET", "orders", call -> ok(page(listOf(orders, call), call)));
        backend.route("GET", "orders/award_id/{awardId}", call -> {
            for (JsonObject order : listOf(orders, call)) {
                for (JsonElement award : order.getAsJsonArray("awardList")) {
                    if (award.getAsJsonObject().get("awardId").getAsString().equals(call.path.get("awardId"))) {
                        return ok(order);
                    }
                }
            }
            return fail(40000, "订单不存在");
        });
        backend.route("GET", "orders/{orderId}", call -> {
            JsonObject probe = new JsonObject();
            probe.addProperty("orderId", call.path.get("orderId"));
            JsonObject order = find(listOf(orders, call), "orderId", probe);
            return order == null ? fail(40000, "订单不存在") : ok(order);
        });
        backend.route("GET", "orders/order_tracking_no/{no}/traces", call -> {
            JsonArray found = traces.get(call.path.get("no"));
            return ok(found == null ? new JsonArray() : found);
        });
    }

    // ---- host side ----

    /**
     * Gives the user a prize of this product (its JSON as addRoom makes it), worth exchangeWBAmount
     * coins; it can be exchanged for 7 days and shipped for 30. Returns its JSON, whose expiry
     * times the host may move.
     */
    public JsonObject giveAward(String userId, JsonObject product, int exchangeWBAmount) {
        JsonObject award = new JsonObject();
        award.addProperty("awardId", "award" + newId());
        award.addProperty("awardState", 0);
        JsonObject copy = product.deepCopy();
        copy.addProperty("productExchangeWBAmount", exchangeWBAmount);
        award.add("product", copy);
        award.addProperty("awardGainTime", now(0));
        award.addProperty("awardExchangeExpireTime", now(7 * DAY));
        award.addProperty("awardDeliverExpireTime", now(30 * DAY));
        awards.computeIfAbsent(userId, u -> new ArrayList<>()).add(0, award);
        return award;
    }

    /** The user's orders, newest first. */
    public List<JsonObject> orders(String userId) {
        return orders.computeIfAbsent(userId, u -> new ArrayList<>());
    }

    /** The user's delivery addresses, newest first. */
    public List<JsonObject> deliveries(String userId) {
        return deliveries.computeIfAbsent(userId, u -> new ArrayList<>());
    }

    /** The parcel of this order is sent: it gets its tracking number and the state "已发货". */
    public void ship(String orderId, String trackingNo) {
        for (List<JsonObject> list : orders.values()) {
            for (JsonObject order : list) {
                if (order.get("orderId").getAsString().equals(orderId)) {
                    order.addProperty("orderTrackingNo", trackingNo);
                    order.addProperty("orderState", 1);
                    order.addProperty("orderStateDescription", "已发货");
                    traces.put(trackingNo, new JsonArray());
                }
            }
        }
    }

    /** The carrier records a step of the parcel with this tracking number. */
    public void addTrace(String trackingNo, String station) {
        JsonObject trace = new JsonObject();
        trace.addProperty("acceptTime", now(0));
        trace.addProperty("acceptStation", station);
        JsonArray old = traces.get(trackingNo);
        JsonArray updated = new JsonArray();
        updated.add(trace);
        updated.addAll(old);
        traces.put(trackingNo, updated);
    }

    // ---- helpers ----

    private List<JsonObject> listOf(Map<String, List<JsonObject>> byUser, StandInBackend.Call call) {
        return byUser.computeIfAbsent(call.user.get("userId").getAsString(), u -> new ArrayList<>());
    }

    private static JsonObject find(List<JsonObject> list, String key, JsonObject probe) {
        JsonElement id = probe.get(key);
        for (JsonObject item : list) {
            if (item.get(key).equals(id)) {
                return item;
            }
        }
        return null;
    }

    /** The user's stored address the order names, or null. */
    private JsonObject deliveryOf(StandInBackend.Call call) {
        JsonElement delivery = call.body.get("delivery");
        if (delivery == null || !delivery.isJsonObject() || !delivery.getAsJsonObject().has("deliveryId")) {
            return null;
        }
        return find(listOf(deliveries, call), "deliveryId", delivery.getAsJsonObject());
    }

    private int feeOf(JsonObject order) {
        return order.getAsJsonArray("awardList").size() > 1 ? 0 : shippingFee;
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject item : list) {
            array.add(item);
        }
        return array;
    }

    private static boolean isPast(JsonObject award, String timeKey) {
        return award.get(timeKey).getAsString().compareTo(now(0)) <= 0;
    }

    private static String now(long plusMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new Date(System.currentTimeMillis() + plusMillis));
    }

    private String newId() {
        return String.valueOf(++lastId);
    }

    private String newOrderId() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + String.format("%04d", ++lastId);
    }
}

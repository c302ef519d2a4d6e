/*
 * Part of the stand-in for the app's servers (see StandInBackend):
 * coins: the packages, Alipay, WeChat Pay and YF pay orders and their queries, the coin history.
 * It also stands in for the YF pay server that cn.jalrevo's SDK talks to (sdkServer/...).
 *
 * Billing is not rebuilt. An order the app asks for is unpaid; only the host says a trade was paid
 * (markPaid: what Alipay, WeChat Pay or the YF pay server would report once the user paid). An order
 * query that finds its trade paid says so and, the first time, credits the package's coins (paid and
 * free) to the user and writes the purchase into the user's coin history.
 */
package net.mellenor.standin;

import static net.mellenor.standin.StandInBackend.fail;
import static net.mellenor.standin.StandInBackend.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public class PayRoutes {
    /** The app's WeChat app id, as the app registers it. */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final int ALIPAY = 1, WECHAT = 2, YF = 3;

    private final StandInBackend backend;
    /** The coin packages on sale (WaBi). */
    private final List<JsonObject> packages = new ArrayList<>();
    /** Orders by exchangeTradeId: the package, user, channel, times and state. */
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** The trades the host has said were paid. */
    private final Set<String> paid = new HashSet<>();
    /** Each user's coin records, by user id. */
    private final Map<String, List<JsonObject>> records = new HashMap<>();
    /** The key WeChat Pay and this server share, for signing a pay request. */
    private final String wechatKey = UUID.randomUUID().toString().replace("-", "");
    /** YF pay server: the merchants' keys by app id, and its own orders by pdorderid. */
    private final Map<String, String> yfMerchants = new HashMap<>();
    private final Map<String, JsonObject> yfOrders = new HashMap<>();

    PayRoutes(StandInBackend backend) {
        this.backend = backend;
        backend.route("GET", "exchanges", call -> ok(packages));
        backend.route("GET", "payment/alipay/app", call -> {
            JsonObject order = newOrder(call, ALIPAY);
            if (order.has("code")) {
                return order;
            }
            JsonObject alipay = new JsonObject();
            alipay.addProperty("orderString", alipayOrderString(order));
            return ok(alipay);
        });
        backend.route("GET", "wxpay/app", call -> {
            JsonObject order = newOrder(call, WECHAT);
            if (order.has("code")) {
                return order;
            }
            Map<String, String> request = new TreeMap<>();
            request.put("appid", WECHAT_APP_ID);
            request.put("partnerid", "stand-in-merchant");
            request.put("prepayid", "wx" + order.get("exchangeTradeId").getAsString());
            request.put("package", "Sign=WXPay");
            request.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            request.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            request.put("sign", md5(join(request, false) + "&key=" + wechatKey).toUpperCase(Locale.ROOT));
            request.put("exchangeTradeId", order.get("exchangeTradeId").getAsString());
            return ok(request);
        });
        backend.route("GET", "payment/jalrevo/unifiedorder", call -> {
            JsonObject order = newOrder(call, YF);
            if (order.has("code")) {
                return order;
            }
            JsonObject yf = new JsonObject();
            yf.addProperty("payType", call.query.containsKey("paymentType") ? Integer.parseInt(call.query.get("paymentType")) : 0);
            yf.addProperty("money", Math.round(order.get("exchangeTradeAmount").getAsDouble() * 100));
            yf.addProperty("productName", coins(order.getAsJsonObject("exchange")) + "哇币");
            yf.addProperty("outTradeNo", order.get("exchangeTradeId").getAsString());
            // The YF pay server would report a payment there; here the host's markPaid does.
            yf.addProperty("notifyUrl", backend.url() + "payment/jalrevo/notify");
            return ok(yf);
        });
        backend.route("GET", "alipay/orderquery", call -> {
            JsonObject order = query(call);
            return order.has("code") ? order : ok(order);
        });
        // An unpaid WeChat order has no result: the app takes any result it gets as paid.
        backend.route("GET", "wxpay/orderquery", call -> {
            JsonObject order = query(call);
            return order.has("code") ? order : ok("SUCCESS".equals(order.get("exchangeTradeState").getAsString()) ? order : null);
        });
        backend.route("GET", "jalrevo/orderquery", call -> {
            JsonObject order = query(call);
            return order.has("code") ? order : ok(order);
        });
        // The month asked for (yyyy-MM), newest first; without one, the month of the newest record.
        backend.route("GET", "wbRecords", call -> {
            if (call.user == null) {
                return fail(40001, "登录已过期");
            }
            List<JsonObject> mine = records.getOrDefault(call.user.get("userId").getAsString(), new ArrayList<>());
            String month = call.query.get("date");
            if (month == null || month.isEmpty()) {
                month = mine.isEmpty() ? "" : mine.get(0).get("wbRecordTimeDescription").getAsString().substring(0, 7);
            }
            JsonArray page = new JsonArray();
            for (JsonObject record : mine) {
                if (record.get("wbRecordTimeDescription").getAsString().startsWith(month)) {
                    page.add(record);
                }
            }
            return ok(page);
        });

        // ---- the YF pay server (cn.jalrevo's sdkServer); its replies are its own, not the envelope ----
        backend.route("GET", "sdkServer/thirdpays/pay/{channel}", call -> {
            Map<String, String> q = call.query;
            String key = yfMerchants.get(q.get("appid"));
            if (key == null || !md5(q.get("appid") + call.path.get("channel") + q.get("money") + q.get("outTradeNo") + key).equals(q.get("sign"))) {
                return yfReply("errcode", "1", "err", "签名错误");
            }
            JsonObject yfOrder = new JsonObject();
            String pdorderid = "pd" + (yfOrders.size() + 1);
            yfOrder.addProperty("mchId", q.get("mchId"));
            yfOrder.addProperty("pdorderid", pdorderid);
            yfOrder.addProperty("chorderid", "ch" + (yfOrders.size() + 1));
            yfOrder.addProperty("outTradeNo", q.get("outTradeNo"));
            yfOrder.addProperty("money", q.get("money"));
            yfOrder.addProperty("service", call.path.get("channel"));
            yfOrder.addProperty("attach", q.get("attach"));
            yfOrders.put(pdorderid, yfOrder);
            JsonObject result = yfOrder.deepCopy();
            // The cashier page the paying app opens; paying there is the host's part.
            result.addProperty("pay_info", backend.url() + "sdkServer/cashier/" + pdorderid);
            result.addProperty("nonceStr", q.get("nonceStr"));
            JsonObject reply = yfReply("errcode", "0", "err", "");
            reply.add("result", result);
            return reply;
        });
        backend.route("GET", "sdkServer/thirdpayorder", call -> {
            Map<String, String> q = call.query;
            String key = yfMerchants.get(q.get("appid"));
            JsonObject yfOrder = yfOrders.get(q.get("pdorderid"));
            if (key == null || !md5(q.get("appid") + q.get("pdorderid") + key).equals(q.get("sign"))) {
                return yfReply("resultCode", "1", "message", "签名错误");
            }
            if (yfOrder == null) {
                return yfReply("resultCode", "1", "message", "订单不存在");
            }
            JsonObject result = yfOrder.deepCopy();
            result.addProperty("status", paid.contains(yfOrder.get("outTradeNo").getAsString()) ? "success" : "unpaid");
            JsonObject reply = yfReply("resultCode", "0", "message", "");
            reply.add("result", result);
            return reply;
        });
    }

    // ---- host side ----

    /** Puts a package on sale: coins, free coins on top, its price in yuan. Returns it for more fields. */
    public JsonObject addPackage(int coins, int freeCoins, double price) {
        JsonObject wabi = new JsonObject();
        wabi.addProperty("exchangeId", String.valueOf(packages.size() + 1));
        wabi.addProperty("exchangeWB", coins);
        wabi.addProperty("exchangeWBFree", freeCoins);
        wabi.addProperty("exchangeOriginalCNY", price);
        wabi.addProperty("exchangeCurrentCNY", price);
        packages.add(wabi);
        return wabi;
    }

    /** The trade number of the order made last. */
    public String lastTradeId() {
        String last = null;
        for (String id : orders.keySet()) {
            last = id;
        }
        return last;
    }

    /** The user paid this trade (Alipay, WeChat Pay or the YF pay server tells this server so). */
    public void markPaid(String exchangeTradeId) {
        paid.add(exchangeTradeId);
    }

    /** A coin record of the user at that time (yyyy-MM-dd HH:mm:ss): a gain, or a spend when negative. */
    public void addRecord(String userId, String item, int amount, String time) {
        JsonObject record = new JsonObject();
        record.addProperty("wbRecordItem", item);
        record.addProperty("wbRecordIcon", backend.url() + "pictures/wb_" + (amount < 0 ? "spend" : "gain") + ".png");
        record.addProperty("wbRecordSign", amount < 0 ? "-" : "+");
        record.addProperty("wbRecordContent", String.valueOf(Math.abs(amount)));
        record.addProperty("wbRecordTimeDescription", time);
        record.addProperty("type", amount < 0 ? 2 : 1);
        List<JsonObject> mine = records.computeIfAbsent(userId, id -> new ArrayList<>());
        int at = 0;
        while (at < mine.size() && mine.get(at).get("wbRecordTimeDescription").getAsString().compareTo(time) > 0) {
            at++;
        }
        mine.add(at, record);
    }

    /** A merchant of the YF pay server, with the key its requests are signed with. */
    public void addYfMerchant(String appId, String key) {
        yfMerchants.put(appId, key);
    }

    // ---- helpers ----

    /** An unpaid order of the package asked for by the user calling; or the failure envelope. */
    private JsonObject newOrder(StandInBackend.Call call, int channel) {
        if (call.user == null) {
            return fail(40001, "登录已过期");
        }
        JsonObject wabi = null;
        for (JsonObject candidate : packages) {
            if (candidate.get("exchangeId").getAsString().equals(call.query.get("exchangeId"))) {
                wabi = candidate;
            }
        }
        if (wabi == null) {
            return fail(40000, "套餐不存在");
        }
        JsonObject order = new JsonObject();
        String id = String.valueOf(100000 + orders.size() + 1);
        order.addProperty("exchangeTradeId", id);
        order.addProperty("userId", call.user.get("userId").getAsString());
        order.add("exchange", wabi.deepCopy());
        order.addProperty("exchangeTradeAmount", wabi.get("exchangeCurrentCNY").getAsDouble());
        order.addProperty("exchangeTradeSubmitTime", now());
        order.addProperty("exchangeTradeType", channel);
        order.addProperty("exchangeTradeState", "NOTPAY");
        orders.put(id, order);
        return order;
    }

    /** The caller's order of the exchangeTradeId asked about, credited if its trade was paid. */
    private JsonObject query(StandInBackend.Call call) {
        if (call.user == null) {
            return fail(40001, "登录已过期");
        }
        JsonObject order = orders.get(call.query.get("exchangeTradeId"));
        String userId = call.user.get("userId").getAsString();
        if (order == null || !order.get("userId").getAsString().equals(userId)) {
            return fail(40000, "订单不存在");
        }
        String id = order.get("exchangeTradeId").getAsString();
        if (paid.contains(id) && "NOTPAY".equals(order.get("exchangeTradeState").getAsString())) {
            int coins = coins(order.getAsJsonObject("exchange"));
            call.user.addProperty("userBalance", call.user.get("userBalance").getAsInt() + coins);
            order.addProperty("exchangeTradeState", "SUCCESS");
            order.addProperty("exchangeTradeFinishTime", now());
            order.addProperty("transactionId", "pay" + id);
            addRecord(userId, "充值", coins, now());
        }
        JsonObject reply = order.deepCopy();
        reply.add("user", call.user);
        return reply;
    }

    private static int coins(JsonObject wabi) {
        return wabi.get("exchangeWB").getAsInt() + wabi.get("exchangeWBFree").getAsInt();
    }

    /** Alipay's app-pay order string: the order's fields, URL-encoded, as PayTask.payV2 takes it. */
    private String alipayOrderString(JsonObject order) {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", order.get("exchangeTradeId").getAsString());
        biz.addProperty("total_amount", String.format(Locale.ROOT, "%.2f", order.get("exchangeTradeAmount").getAsDouble()));
        biz.addProperty("subject", coins(order.getAsJsonObject("exchange")) + "哇币");
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> fields = new TreeMap<>();
        fields.put("app_id", "stand-in");
        fields.put("biz_content", biz.toString());
        fields.put("charset", "utf-8");
        fields.put("method", "alipay.trade.app.pay");
        fields.put("timestamp", order.get("exchangeTradeSubmitTime").getAsString());
        fields.put("version", "1.0");
        return join(fields, true);
    }

    /** key=value&... in key order, the values URL-encoded or not. */
    private static String join(Map<String, String> fields, boolean encode) {
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            joined.append(joined.length() == 0 ? "" : "&").append(field.getKey()).append('=')
                    .append(encode ? URLEncoder.encode(field.getValue(), StandardCharsets.UTF_8) : field.getValue());
        }
        return joined.toString();
    }

    private static JsonObject yfReply(String codeKey, String code, String messageKey, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty(codeKey, code);
        reply.addProperty(messageKey, message);
        return reply;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

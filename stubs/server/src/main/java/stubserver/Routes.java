/*
 * The paths of the stand-in merchant back end (stubs/server), one per method of the app's Retrofit
 * interfaces (AuthApi, MerchantShopApi, PasswordApi, BindingService, TmsApi, QrisPaymentApi,
 * WelriNoApi, TransactionApi, DashboardApi, FoodService, ProductApi, DiscountApi, OrderService,
 * OrderDetailService, ShopInfoService), answering in the shapes of the app's models. Errors come in
 * the app's ErrorBody shape (status, code, message). The rules (limits, status steps) are this
 * stand-in's own.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.math.BigDecimal;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import stubserver.MerchantServer.Fail;
import stubserver.MerchantServer.Reply;
import stubserver.MerchantServer.Req;
import static stubserver.Store.TIME;
import static stubserver.Store.array;
import static stubserver.Store.find;
import static stubserver.Store.now;
import static stubserver.Store.str;

final class Routes {

    private static final String APP = "merchant-portal-app/api/";
    private static final String TRN = "merchant-portal-trn-dana/api/";
    private static final String DASH = "merchant-portal-trn-wallet/api/dashboard/";
    private static final String FOOD = "resupply/api/merchantapp/"; // the app's food base URL (ApiConfig.foodBaseUrl)
    private static final long CASH_IN_MIN = 10_000L;
    private static final long CASH_IN_MAX = 10_000_000L;

    private final Store store;

    private Routes(Store store) {
        this.store = store;
    }

    static void register(MerchantServer s, Store store) {
        Routes r = new Routes(store);
        // AuthApi
        s.on("POST", APP + "v2/auth/login", r::login);
        s.on("POST", APP + "v2/auth/pin/login", r::pinLogin);
        s.on("POST", APP + "v2/auth/logout", r::logout);
        s.on("PUT", APP + "auth/pin", r::createPin);
        s.on("PUT", APP + "auth/pin/update", r::updatePin);
        s.on("POST", APP + "v2/auth/refreshToken", r::refreshToken);
        // MerchantShopApi
        s.on("GET", APP + "merchant/dana/{merchantId}", r::merchantDetails);
        s.on("GET", APP + "shop/{shopId}", r::shop);
        s.on("POST", APP + "v2/shop/list", r::shopList);
        // PasswordApi
        s.on("POST", APP + "v2/user/forgot-password/request", r::forgotPassword);
        s.on("PUT", APP + "user/{userId}/password", r::updatePassword);
        // BindingService
        s.on("POST", APP + "merchant-binding/user-shop/login-url", r::bind);
        s.on("POST", APP + "merchant-binding/user-shop/fetch", r::fetchBinding);
        s.on("POST", APP + "merchant-binding/user-shop/unbind", r::unbind);
        // TmsApi
        s.on("POST", APP + "external/tms/app-version", r::appVersion);
        s.on("POST", APP + "external/tms/heartbeat", r::heartbeat);
        // QrisPaymentApi
        s.on("POST", TRN + "transaction/generate-qris", r::generateQris);
        s.on("POST", TRN + "transaction/create-order", r::createPaymentLink);
        s.on("POST", TRN + "transaction/decode-qris", r::decodeQris);
        s.on("POST", TRN + "transaction/payment-cpm", r::payCpm);
        s.on("POST", TRN + "transaction/cancel-order", r::cancelCpm);
        s.on("GET", TRN + "transaction/cash-in-token", r::cashInToken);
        s.on("POST", TRN + "transaction/consult-cash-in", r::consultCashIn);
        s.on("POST", TRN + "transaction/cash-in", r::cashIn);
        s.on("POST", TRN + "transaction/cash-in-status", r::cashInStatus);
        s.on("POST", TRN + "snap/cpm/create-payment", r::snapCpmPayment);
        s.on("POST", TRN + "snap/order/cancel", r::snapCancel);
        // WelriNoApi
        s.on("POST", TRN + "snap/otc-cashout/create-payment", r::cashOut);
        s.on("POST", TRN + "snap/otc-cashout/cancel-payment", r::cancelCashOut);
        // TransactionApi
        s.on("POST", TRN + "transaction/hot-history", r::history);
        s.on("GET", TRN + "transaction/details", r::details);
        s.on("POST", TRN + "transaction/total-amount", r::totalAmount);
        // DashboardApi
        s.on("POST", DASH + "merchanttransactions", r::merchantTransactions);
        s.on("POST", DASH + "shoptransactions", r::shopTransactions);
        s.on("POST", DASH + "merchantusers", r::merchantUsers);
        s.on("POST", DASH + "promoactivities", r::promoActivities);
        // FoodService, ProductApi, DiscountApi, OrderService, OrderDetailService, ShopInfoService
        s.on("POST", FOOD + "shop/queryFoodCategory", r::foodCategories);
        s.on("POST", FOOD + "food/createFood", r::createFood);
        s.on("POST", FOOD + "food/updateFood", r::updateFood);
        s.on("POST", FOOD + "product/queryProduct", r::queryProduct);
        s.on("POST", FOOD + "product/updateProductAvailability", r::updateAvailability);
        s.on("POST", FOOD + "product/createDiscount", r::createDiscount);
        s.on("POST", FOOD + "product/removeDiscount", r::removeDiscount);
        s.on("POST", FOOD + "order/queryOrder", r::queryOrder);
        s.on("POST", FOOD + "order/queryOrderDetail", r::queryOrderDetail);
        s.on("POST", FOOD + "order/updateOrder", r::updateOrder);
        s.on("POST", FOOD + "order/cancelOrder", r::cancelOrder);
        s.on("POST", FOOD + "shop/queryShopDetail", r::shopDetail);
    }

    // ---- helpers

    /** A JSON object from key, value pairs (String, Number, Boolean, JsonElement or null). */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            JsonElement e = v == null ? JsonNull.INSTANCE
                    : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(v.toString());
            o.add((String) kv[i], e);
        }
        return o;
    }

    private static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    private static Reply empty() {
        return new Reply(200, null);
    }

    /** BaseRequest.body in, BaseResponse.body out. */
    private static JsonObject inner(Req r) {
        JsonObject body = r.body.getAsJsonObject("body");
        if (body == null) {
            throw new Fail(400, "BAD_REQUEST", "The request has no body");
        }
        return body;
    }

    private static Reply wrapped(JsonElement body) {
        return ok(o("body", body));
    }

    private static String need(JsonObject o, String key) {
        String v = str(o, key);
        if (v == null || v.isEmpty()) {
            throw new Fail(400, "PARAM_ILLEGAL", key + " is required");
        }
        return v;
    }

    private static long amountOf(JsonObject money, String key) {
        if (money == null || !money.has(key) || money.get(key).isJsonNull()) {
            throw new Fail(400, "PARAM_ILLEGAL", "amount is required");
        }
        long value = new BigDecimal(money.get(key).getAsString()).longValueExact();
        if (value <= 0) {
            throw new Fail(400, "PARAM_ILLEGAL", "amount must be positive");
        }
        return value;
    }

    /** The signed-in account the request's bearer token belongs to, else 401. */
    private JsonObject account(Req r) {
        String header = r.header("Authorization");
        String token = header == null ? null : header.replaceFirst("^Bearer\\s*", "");
        Store.Session session = token == null ? null : store.sessionsByToken.get(token);
        if (session == null) {
            throw new Fail(401, "UNAUTHORIZED", "Session expired, please sign in again");
        }
        if (System.currentTimeMillis() > session.expiresAt) {
            throw new Fail(401, "TOKEN_EXPIRED", "The access token has expired");
        }
        return session.account;
    }

    private JsonObject ownShop(JsonObject account, String id) {
        JsonObject shop = store.shop(id, null);
        if (shop == null || !Store.shopIds(account).contains(str(shop, "externalShopId"))) {
            throw new Fail(400, "SHOP_NOT_FOUND", "Unknown shop: " + id);
        }
        return shop;
    }

    private static JsonObject idr(long value) {
        return o("currency", "IDR", "value", String.valueOf(value));
    }

    private static JsonObject money(long value) {
        return o("currency", "IDR", "amount", value);
    }

    private static JsonObject success() {
        return o("resultCode", "SUCCESS", "resultMsg", "SUCCESS");
    }

    // ---- AuthApi

    private JsonObject userData(JsonObject account) {
        List<String> shops = Store.shopIds(account);
        JsonObject first = shops.isEmpty() ? null : store.shop(shops.get(0), "EXTERNAL_ID");
        JsonArray shopList = new JsonArray();
        shops.forEach(shopList::add);
        return o("tableId", account.get("tableId"), "id", str(account, "id"), "email", str(account, "email"),
                "merchantId", str(account, "merchantId"), "merchantName", str(account, "merchantName"),
                "merchantLogo", str(account, "merchantLogo"), "merchantLevel", account.get("merchantLevel"),
                "businessBrand", str(account, "businessBrand"), "permissions", str(account, "permissions"),
                "pinEnabled", str(account, "pin") != null,
                "userData", o("shopList", shopList, "summary", shops.size() > 1,
                        "internalShopId", first == null ? null : str(first, "shopId")));
    }

    /** Issues a session: the tokens travel in the Authorization and Refresh-Token headers. */
    private Reply signedIn(JsonObject account, JsonElement body) {
        Store.Session session = store.signIn(account);
        return ok(body).header("Authorization", "Bearer " + session.token).header("Refresh-Token", session.refreshToken);
    }

    private Reply login(Req r) {
        JsonObject account = store.accountByEmail(str(r.body, "email"));
        if (account == null || !Objects.equals(str(account, "password"), str(r.body, "password"))) {
            throw new Fail(401, "INVALID_CREDENTIALS", "Email or password is incorrect");
        }
        return signedIn(account, o("userData", userData(account)));
    }

    private Reply pinLogin(Req r) {
        JsonObject account = store.accountByEmail(str(r.body, "email"));
        if (account == null || str(account, "pin") == null || !str(account, "pin").equals(str(r.body, "pin"))) {
            throw new Fail(401, "INVALID_PIN", "Email or PIN is incorrect");
        }
        return signedIn(account, o("userData", userData(account)));
    }

    private Reply logout(Req r) {
        account(r);
        store.sessionsByToken.remove(r.header("Authorization").replaceFirst("^Bearer\\s*", ""));
        return empty();
    }

    private static String checkedPin(String pin) {
        if (pin == null || !pin.matches("\\d{6}")) {
            throw new Fail(400, "INVALID_PIN_FORMAT", "The PIN must be 6 digits");
        }
        return pin;
    }

    private Reply createPin(Req r) {
        account(r).addProperty("pin", checkedPin(str(r.body, "pin")));
        return empty();
    }

    private Reply updatePin(Req r) {
        JsonObject account = account(r);
        if (!Objects.equals(str(account, "pin"), str(r.body, "oldPin"))) {
            throw new Fail(400, "INVALID_PIN", "The current PIN is incorrect");
        }
        account.addProperty("pin", checkedPin(str(r.body, "newPin")));
        return empty();
    }

    private Reply refreshToken(Req r) {
        Store.Session old = store.sessionByRefreshToken(String.valueOf(r.header("Refresh-Token")));
        if (old == null) {
            throw new Fail(401, "SESSION_EXPIRED", "Session expired, please sign in again");
        }
        store.sessionsByToken.remove(old.token);
        Store.Session session = store.signIn(old.account);
        return ok(o("accessToken", "Bearer " + session.token, "refreshToken", session.refreshToken))
                .header("Authorization", "Bearer " + session.token).header("Refresh-Token", session.refreshToken);
    }

    // ---- MerchantShopApi

    private Reply merchantDetails(Req r) {
        account(r);
        JsonObject merchant = find(store.merchants, "merchantId", r.pathArgs.get(0));
        if (merchant == null) {
            throw new Fail(400, "MERCHANT_NOT_FOUND", "Unknown merchant: " + r.pathArgs.get(0));
        }
        JsonObject info = merchant.deepCopy();
        info.add("logoUrlMap", new JsonObject());
        return ok(o("merchantInformation", info));
    }

    private static JsonObject shopResult(JsonObject shop) {
        return o("nmid", str(shop, "nmid"), "mainName", str(shop, "mainName"), "shopId", str(shop, "shopId"),
                "externalShopId", str(shop, "externalShopId"), "shopAddress", o("address1", str(shop, "address1")));
    }

    private Reply shop(Req r) {
        account(r);
        JsonObject shop = store.shop(r.pathArgs.get(0), r.query.getOrDefault("idType", "EXTERNAL_ID"));
        if (shop == null) {
            throw new Fail(400, "SHOP_NOT_FOUND", "Unknown shop: " + r.pathArgs.get(0));
        }
        return ok(shopResult(shop));
    }

    private Reply shopList(Req r) {
        account(r);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement id : r.body.has("externalShopIds") ? r.body.getAsJsonArray("externalShopIds") : new JsonArray()) {
            JsonObject shop = store.shop(id.getAsString(), "EXTERNAL_ID");
            if (shop != null) {
                found.add(shopResult(shop));
            }
        }
        int page = Math.max(1, r.body.has("offset") ? r.body.get("offset").getAsInt() : 1);
        int size = Math.max(1, r.body.has("size") ? r.body.get("size").getAsInt() : 30);
        List<JsonObject> pageItems = found.stream().skip((long) (page - 1) * size).limit(size).collect(Collectors.toList());
        return ok(o("data", array(pageItems), "items", pageItems.size(), "totalItems", found.size()));
    }

    // ---- PasswordApi

    private Reply forgotPassword(Req r) {
        JsonObject account = store.accountByEmail(need(r.body, "email"));
        if (account == null) {
            throw new Fail(400, "USER_NOT_FOUND", "No account with this email");
        }
        store.passwordResets.add(str(account, "email"));
        return empty();
    }

    private Reply updatePassword(Req r) {
        JsonObject account = account(r);
        if (!r.pathArgs.get(0).equals(str(account, "tableId"))) {
            throw new Fail(400, "FORBIDDEN", "Not this user's password");
        }
        if (!Objects.equals(str(account, "password"), str(r.body, "currentPassword"))) {
            throw new Fail(400, "INVALID_PASSWORD", "The current password is incorrect");
        }
        String next = need(r.body, "newPassword");
        if (next.length() < 8) {
            throw new Fail(400, "PASSWORD_TOO_SHORT", "The new password needs at least 8 characters");
        }
        account.addProperty("password", next);
        return ok(o("tableId", account.get("tableId")));
    }

    // ---- BindingService

    private Reply bind(Req r) {
        JsonObject account = account(r);
        String phone = need(r.body, "phoneNumber");
        JsonObject shop = ownShop(account, need(r.body, "internalShopId"));
        String state = UUID.randomUUID().toString();
        store.bindings.removeIf(b -> phone.equals(str(b, "phoneNumber")));
        store.bindings.add(o("phoneNumber", phone, "publicUserId", "pub-" + phone, "accessToken", "bind-" + UUID.randomUUID(),
                "internalShopId", str(shop, "shopId"), "userEmail", str(account, "email"), "state", state));
        String host = r.header("Host") == null ? "localhost" : r.header("Host");
        return ok(o("loginUrl", "http://" + host + "/" + APP + "merchant-binding/authorize?state=" + state, "state", state,
                "requestId", r.header("X-REQUEST-ID") == null ? UUID.randomUUID().toString() : r.header("X-REQUEST-ID")));
    }

    private Reply fetchBinding(Req r) {
        account(r);
        JsonObject b = find(store.bindings, "phoneNumber", need(r.body, "phoneNumber"));
        return ok(o("merchantBinding", b == null ? null : o("phoneNumber", str(b, "phoneNumber"),
                "publicUserId", str(b, "publicUserId"), "accessToken", str(b, "accessToken"),
                "userShop", o("internalShopId", str(b, "internalShopId"), "userEmail", str(b, "userEmail")))));
    }

    private Reply unbind(Req r) {
        account(r);
        String token = need(r.body, "accessToken");
        String shopId = need(r.body, "internalShopId");
        if (!store.bindings.removeIf(b -> token.equals(str(b, "accessToken")) && shopId.equals(str(b, "internalShopId")))) {
            throw new Fail(400, "BINDING_NOT_FOUND", "No such binding");
        }
        return empty();
    }

    // ---- TmsApi (device calls: no sign-in needed)

    private Reply appVersion(Req r) {
        String serial = need(r.body, "serialNumber");
        List<JsonObject> apps = store.appVersions.stream().filter(a -> serial.equals(str(a, "serialNumber"))).collect(Collectors.toList());
        return ok(o("appVersion", array(apps)));
    }

    private Reply heartbeat(Req r) {
        JsonObject beat = r.body.deepCopy();
        beat.addProperty("receivedAt", TIME.format(now()));
        store.heartbeats.put(need(r.body, "serialNumber"), beat);
        return empty();
    }

    // ---- transactions (QrisPaymentApi, WelriNoApi)

    private JsonObject newTransaction(JsonObject account, JsonObject shop, long amount, String title, String type, String payMethod, String status) {
        OffsetDateTime now = now();
        JsonObject t = o("merchantTransId", store.nextId("MT"), "acquirementId", store.nextId("AC"),
                "partnerReferenceNo", store.nextId("PR"), "referenceNo", store.nextId("RF"), "externalId", store.nextId("EX"),
                "merchantId", str(account, "merchantId"), "shopId", shop == null ? null : str(shop, "shopId"),
                "externalShopId", shop == null ? null : str(shop, "externalShopId"), "amount", amount, "fee", 0,
                "title", title, "transactionType", type, "payMethod", payMethod, "status", status,
                "createdTime", TIME.format(now), "paidTime", "SUCCESS".equals(status) ? TIME.format(now) : null);
        store.transactions.add(t);
        return t;
    }

    private JsonObject transaction(String key, String value) {
        JsonObject t = find(store.transactions, key, value);
        if (t == null) {
            throw new Fail(400, "ORDER_NOT_FOUND", "Unknown transaction: " + value);
        }
        return t;
    }

    /** Cancels a transaction of the account's merchant; only a paid or waiting one can be. */
    private static void cancel(JsonObject account, JsonObject t, String reason) {
        if (!Objects.equals(str(t, "merchantId"), str(account, "merchantId"))) {
            throw new Fail(400, "ORDER_NOT_FOUND", "Unknown transaction");
        }
        if (!"SUCCESS".equals(str(t, "status")) && !"PROCESSING".equals(str(t, "status"))) {
            throw new Fail(400, "ORDER_STATUS_INVALID", "The transaction can no longer be cancelled");
        }
        t.addProperty("status", "CLOSE");
        t.addProperty("cancelReason", reason);
        t.addProperty("cancelTime", TIME.format(now()));
    }

    private static String tlv(String tag, String value) {
        return tag + String.format("%02d", value.length()) + value;
    }

    /** A QRIS-like EMVCo payload with its CRC-16/CCITT check. */
    private static String qris(JsonObject shop, Long amount, String merchantTransId) {
        String name = str(shop, "mainName");
        String payload = "000201" + tlv("01", amount == null ? "11" : "12") + tlv("26", tlv("00", "ID.CO.QRIS.WWW") + tlv("02", str(shop, "nmid")))
                + "52045812" + "5303360" + (amount == null ? "" : tlv("54", String.valueOf(amount))) + "5802ID"
                + tlv("59", name.length() > 25 ? name.substring(0, 25) : name) + tlv("60", "JAKARTA")
                + tlv("62", tlv("01", merchantTransId)) + "6304";
        int crc = 0xFFFF;
        for (byte b : payload.getBytes(java.nio.charset.StandardCharsets.US_ASCII)) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return payload + String.format("%04X", crc & 0xFFFF);
    }

    private Reply generateQris(Req r) {
        JsonObject account = account(r);
        JsonObject shop = ownShop(account, need(r.body, "shopId"));
        // the app sends the amount in hundredths of a rupiah (QrParseErrorHandler multiplies it by 100); stored in rupiah
        Long amount = r.body.has("orderAmount") && !r.body.get("orderAmount").isJsonNull() ? r.body.get("orderAmount").getAsLong() / 100 : null;
        if (amount != null && amount <= 0) {
            throw new Fail(400, "PARAM_ILLEGAL", "amount must be positive");
        }
        // without an amount it is the shop's own code, no payment: kept out of the history
        JsonObject t = amount == null ? o("merchantTransId", store.nextId("MT")) : newTransaction(account, shop, amount, str(r.body, "orderTitle"), "PAYMENT", "QRIS", "PROCESSING");
        t.addProperty("qrisCode", qris(shop, amount, str(t, "merchantTransId")));
        return ok(o("qrisCode", str(t, "qrisCode"), "merchantTransId", str(t, "merchantTransId")));
    }

    private Reply createPaymentLink(Req r) {
        JsonObject account = account(r);
        JsonObject order = r.body.getAsJsonObject("order");
        JsonObject shop = ownShop(account, need(r.body.getAsJsonObject("shopInfo"), "externalShopId"));
        // the link's amount comes in hundredths of a rupiah too (ShopQueryFunction multiplies it by 100)
        JsonObject t = newTransaction(account, shop, amountOf(order.getAsJsonObject("orderAmount"), "value") / 100,
                str(order, "orderTitle"), "PAYMENT", "PAYMENT_LINK", "PROCESSING");
        String host = r.header("Host") == null ? "localhost" : r.header("Host");
        return ok(o("acquirementId", str(t, "acquirementId"), "checkoutUrl", "http://" + host + "/checkout/" + str(t, "acquirementId"),
                "merchantTransId", str(t, "merchantTransId")));
    }

    private Reply decodeQris(Req r) {
        account(r);
        String code = need(r.body, "qrCode");
        JsonObject t = find(store.transactions, "qrisCode", code);
        if (t != null) {
            return ok(o("bizNo", str(t, "merchantTransId"), "bizType", "MERCHANT_PAYMENT", "extendInfo", o("scenario", "PAYMENT")));
        }
        for (JsonObject c : store.customers) {
            if (code.contains(str(c, "phoneNumber"))) {
                String key = UUID.randomUUID().toString();
                c.addProperty("cacheKey", key);
                return ok(o("bizNo", null, "bizType", "PROFILE_CODE", "extendInfo", o("phoneNumber", str(c, "phoneNumber"),
                        "scenario", str(r.body, "scene"), "tcicoCacheKey", key)));
            }
        }
        throw new Fail(400, "INVALID_QR", "This QR code is not recognised");
    }

    /**
     * The customer's payment code as the cashier scanned it: a numeric barcode (12 to 24 digits), or
     * an EMVCo consumer-presented QR (base64 of its TLV data: tag 85 "CPV01", then the application
     * template 61 holding the application id 4F and the account number 5A). An EMV code carries a
     * one-time cryptogram, so it pays once: a code already used by a payment is refused. Gives the
     * EMV code (to store on the payment), or null for a barcode.
     */
    private String checkedPaymentCode(String code) {
        if (code != null && code.matches("\\d{12,24}")) {
            return null;
        }
        Map<String, byte[]> top = code == null ? null : emvTlv(code);
        Map<String, byte[]> app = top == null || !top.containsKey("61") ? null : emvTlv(top.get("61"));
        if (app == null || !"CPV01".equals(new String(top.getOrDefault("85", new byte[0]), java.nio.charset.StandardCharsets.US_ASCII))
                || !app.containsKey("4F") || !app.containsKey("5A")) {
            throw new Fail(400, "INVALID_AUTH_CODE", "The payment code is not valid");
        }
        if (find(store.transactions, "paymentCode", code) != null) {
            throw new Fail(400, "AUTH_CODE_USED", "This payment code has already been used");
        }
        return code;
    }

    /** The TLV items of a base64 EMV code, by tag in upper-case hex; null when it does not parse. */
    private static Map<String, byte[]> emvTlv(String base64) {
        try {
            return emvTlv(java.util.Base64.getDecoder().decode(base64));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** BER-TLV items (one- or two-byte tags, short or long lengths); null when the data does not parse. */
    private static Map<String, byte[]> emvTlv(byte[] data) {
        Map<String, byte[]> items = new java.util.LinkedHashMap<>();
        int i = 0;
        while (i < data.length) {
            int tagEnd = (data[i] & 0x1F) == 0x1F ? i + 2 : i + 1;
            if (tagEnd >= data.length) {
                return null;
            }
            StringBuilder tag = new StringBuilder();
            for (int k = i; k < tagEnd; k++) {
                tag.append(String.format("%02X", data[k] & 0xFF));
            }
            int length = data[tagEnd] & 0xFF;
            int start = tagEnd + 1;
            if (length > 0x7F) {
                int n = length - 0x80;
                if (n < 1 || n > 2 || start + n > data.length) {
                    return null;
                }
                length = 0;
                for (int k = 0; k < n; k++) {
                    length = (length << 8) | (data[start + k] & 0xFF);
                }
                start += n;
            }
            if (start + length > data.length) {
                return null;
            }
            items.put(tag.toString(), java.util.Arrays.copyOfRange(data, start, start + length));
            i = start + length;
        }
        return items;
    }

    private Reply payCpm(Req r) {
        JsonObject account = account(r);
        String paymentCode = checkedPaymentCode(str(r.body, "authCode"));
        JsonObject order = r.body.getAsJsonObject("order");
        JsonObject shop = ownShop(account, need(r.body, "externalShopId"));
        // the amount comes in hundredths of a rupiah (ShopQueryFunction multiplies it by 100)
        JsonObject t = newTransaction(account, shop, amountOf(order.getAsJsonObject("orderAmount"), "value") / 100,
                str(order, "orderTitle"), "PAYMENT", "BALANCE", "SUCCESS");
        t.addProperty("cpmIssuer", str(r.body, "cpmIssuer"));
        t.addProperty("paymentCode", paymentCode);
        return ok(o("merchantTransId", str(t, "merchantTransId"), "acquirementId", str(t, "acquirementId"),
                "orderAmount", idr(t.get("amount").getAsLong()), "createdTime", str(t, "createdTime"), "paidTime", str(t, "paidTime")));
    }

    private Reply cancelCpm(Req r) {
        JsonObject account = account(r);
        String id = str(r.body, "merchantTransId");
        JsonObject t = id != null ? find(store.transactions, "merchantTransId", id) : find(store.transactions, "acquirementId", str(r.body, "acquirementId"));
        try {
            if (t == null) {
                throw new Fail(400, "ORDER_NOT_FOUND", "Unknown transaction");
            }
            cancel(account, t, str(r.body, "cancelReason"));
        } catch (Fail f) {
            return ok(o("resultInfo", o("resultStatus", "F", "resultCodeId", "00000000", "resultCode", f.code, "resultMsg", f.getMessage()),
                    "acquirementId", str(r.body, "acquirementId"), "merchantTransId", id, "cancelledTime", null));
        }
        return ok(o("resultInfo", o("resultStatus", "S", "resultCodeId", "00000000", "resultCode", "SUCCESS", "resultMsg", "SUCCESS"),
                "acquirementId", str(t, "acquirementId"), "merchantTransId", str(t, "merchantTransId"), "cancelledTime", str(t, "cancelTime")));
    }

    private Reply cashInToken(Req r) {
        account(r);
        String token = UUID.randomUUID().toString().replace("-", "");
        OffsetDateTime expiry = now().plusMinutes(15);
        store.cashInTokens.put(hashToken(token), expiry); // under the hash the cash-in sends for it
        return ok(o("token", token, "expiryDate", TIME.format(expiry)));
    }

    /**
     * The app's hashToken of a cash-in token (TaggedDispatcher kind 3): SHA-256, in lowercase hex, of
     * the token followed by the device serial, which the app reads as "null" from Android 7 on.
     */
    private static String hashToken(String token) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256").digest((token + "null").getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return String.format("%064x", new java.math.BigInteger(1, digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject customer(String number) {
        JsonObject c = find(store.customers, "phoneNumber", number);
        if (c == null) {
            throw new Fail(400, "CUSTOMER_NOT_FOUND", "Unknown customer number");
        }
        return c;
    }

    /** What the customer may still receive this month: the limit less this month's cash-ins. */
    private long monthlyRoom(JsonObject customer) {
        OffsetDateTime monthStart = now().withDayOfMonth(1).toLocalDate().atStartOfDay().atOffset(Store.ZONE);
        long used = store.transactions.stream()
                .filter(t -> "CASH_IN".equals(str(t, "transactionType")) && "SUCCESS".equals(str(t, "status"))
                        && str(customer, "phoneNumber").equals(str(t, "customerNumber"))
                        && !Store.parseTime(str(t, "createdTime")).isBefore(monthStart))
                .mapToLong(t -> t.get("amount").getAsLong()).sum();
        return customer.get("monthlyInLimit").getAsLong() - used;
    }

    private Reply consultCashIn(Req r) {
        account(r);
        JsonObject c = customer(need(r.body, "customerNumber"));
        long amount = amountOf(r.body.getAsJsonObject("amount"), "value");
        long room = monthlyRoom(c);
        return ok(o("customerNumber", str(c, "phoneNumber"), "customerName", str(c, "name"), "customerMonthlyInLimit", room,
                "feeType", "FREE", "minAmount", idr(CASH_IN_MIN), "maxAmount", idr(Math.min(CASH_IN_MAX, room)),
                "amount", idr(amount), "feeAmount", idr(0)));
    }

    private Reply cashIn(Req r) {
        JsonObject account = account(r);
        OffsetDateTime expiry = store.cashInTokens.remove(String.valueOf(str(r.body, "hashToken")));
        if (expiry == null || expiry.isBefore(now())) {
            throw new Fail(400, "INVALID_TOKEN", "The cash-in token is not valid");
        }
        JsonObject c = customer(need(r.body, "customerNumber"));
        long amount = amountOf(r.body.getAsJsonObject("amount"), "value");
        if (amount < CASH_IN_MIN || amount > Math.min(CASH_IN_MAX, monthlyRoom(c))) {
            throw new Fail(400, "AMOUNT_OUT_OF_RANGE", "The amount is outside the allowed range");
        }
        JsonObject t = newTransaction(account, ownShop(account, need(r.body, "shopId")), amount, "Cash in", "CASH_IN", "BALANCE", "SUCCESS");
        t.addProperty("customerNumber", str(c, "phoneNumber"));
        return ok(o("responseCode", "2003700", "responseMessage", "Successful", "referenceNo", str(t, "referenceNo"),
                "partnerReferenceNo", str(t, "partnerReferenceNo"), "customerNumber", str(c, "phoneNumber"),
                "amount", idr(amount), "externalId", str(t, "externalId")));
    }

    private Reply cashInStatus(Req r) {
        account(r);
        JsonObject t = transaction("partnerReferenceNo", need(r.body, "originalPartnerReferenceNo"));
        String status = str(t, "status");
        String code = "SUCCESS".equals(status) ? "00" : "CLOSE".equals(status) ? "05" : "03";
        String desc = "SUCCESS".equals(status) ? "Success" : "CLOSE".equals(status) ? "Cancelled" : "Pending";
        return ok(o("responseCode", "2003900", "responseMessage", "Successful", "originalPartnerReferenceNo", str(t, "partnerReferenceNo"),
                "originalReferenceNo", str(t, "referenceNo"), "originalExternalId", str(t, "externalId"),
                "serviceCode", str(r.body, "serviceCode") == null ? "00" : str(r.body, "serviceCode"),
                "amount", idr(t.get("amount").getAsLong()), "latestTransactionStatus", code, "transactionStatusDesc", desc));
    }

    private Reply snapCpmPayment(Req r) {
        JsonObject account = account(r);
        String paymentCode = checkedPaymentCode(str(r.body, "qrContent"));
        JsonObject shop = ownShop(account, need(r.body, "externalStoreId"));
        JsonObject t = newTransaction(account, shop, amountOf(r.body.getAsJsonObject("amount"), "value"), str(r.body, "title"), "PAYMENT", "BALANCE", "SUCCESS");
        t.addProperty("cpmIssuer", str(r.body, "cpmIssuer"));
        t.addProperty("paymentCode", paymentCode);
        return ok(o("responseCode", "2006000", "responseMessage", "Successful", "referenceNo", str(t, "referenceNo"),
                "partnerReferenceNo", str(t, "partnerReferenceNo"), "transactionDate", str(t, "createdTime")));
    }

    private Reply snapCancel(Req r) {
        JsonObject account = account(r);
        JsonObject t = transaction("partnerReferenceNo", need(r.body, "originalPartnerReferenceNo"));
        cancel(account, t, str(r.body, "reason"));
        return ok(o("responseCode", "2005700", "responseMessage", "Successful", "originalPartnerReferenceNo", str(t, "partnerReferenceNo"),
                "originalReferenceNo", str(t, "referenceNo"), "cancelTime", str(t, "cancelTime")));
    }

    private Reply cashOut(Req r) {
        JsonObject account = account(r);
        JsonObject c = customer(need(r.body, "customerNumber"));
        if (!Objects.equals(str(c, "otp"), str(r.body, "otp"))) {
            throw new Fail(400, "INVALID_OTP", "The OTP is incorrect");
        }
        List<String> shops = Store.shopIds(account);
        JsonObject shop = shops.isEmpty() ? null : store.shop(shops.get(0), "EXTERNAL_ID");
        JsonObject t = newTransaction(account, shop, amountOf(r.body.getAsJsonObject("amount"), "value"), "Cash out", "CASH_OUT", "BALANCE", "SUCCESS");
        t.addProperty("customerNumber", str(c, "phoneNumber"));
        return ok(o("responseCode", "2004400", "responseMessage", "Successful", "referenceNo", str(t, "referenceNo"),
                "partnerReferenceNo", str(t, "partnerReferenceNo"), "transactionDate", str(t, "createdTime"),
                "additionalInfo", o("description", "Cash out to " + str(c, "name"))));
    }

    private Reply cancelCashOut(Req r) {
        JsonObject account = account(r);
        JsonObject t = transaction("partnerReferenceNo", need(r.body, "originalPartnerReferenceNo"));
        if (!Objects.equals(str(t, "customerNumber"), str(r.body, "customerNumber"))) {
            throw new Fail(400, "ORDER_NOT_FOUND", "Unknown transaction for this customer");
        }
        cancel(account, t, str(r.body, "reason"));
        return ok(o("responseCode", "2004600", "responseMessage", "Successful", "originalPartnerReferenceNo", str(t, "partnerReferenceNo"),
                "originalReferenceNo", str(t, "referenceNo"), "originalExternalId", str(t, "externalId"),
                "cancelTime", str(t, "cancelTime"), "transactionDate", str(t, "createdTime")));
    }

    // ---- TransactionApi

    private static Set<String> shopFilter(JsonObject body, String key) {
        Set<String> ids = new HashSet<>();
        if (body.has(key) && body.get(key).isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray(key)) {
                ids.add(e.isJsonObject() ? str(e.getAsJsonObject(), "shopId") : e.getAsString());
            }
        }
        return ids;
    }

    private static Predicate<JsonObject> inShops(Set<String> ids) {
        return t -> ids.isEmpty() || ids.contains(str(t, "shopId")) || ids.contains(str(t, "externalShopId"));
    }

    private static Predicate<JsonObject> between(String start, String end) {
        OffsetDateTime from = Store.parseTime(start);
        OffsetDateTime to = Store.parseTime(end);
        return t -> {
            OffsetDateTime at = Store.parseTime(str(t, "createdTime"));
            return (from == null || !at.isBefore(from)) && (to == null || !at.isAfter(to));
        };
    }

    private List<JsonObject> merchantTransactions(JsonObject account) {
        return store.transactions.stream().filter(t -> Objects.equals(str(t, "merchantId"), str(account, "merchantId")))
                .sorted(Comparator.comparing((JsonObject t) -> str(t, "createdTime")).reversed()).collect(Collectors.toList());
    }

    /** SHOP_INFO of a transaction's extend info; the address travels as a JSON text. */
    private JsonObject shopInfo(JsonObject t) {
        JsonObject shop = store.shop(str(t, "shopId"), "INTERNAL_ID");
        return o("externalShopId", str(t, "externalShopId"), "shopId", str(t, "shopId"),
                "shopName", shop == null ? null : str(shop, "mainName"),
                "shopAddress", shop == null ? null : o("address1", str(shop, "address1")).toString());
    }

    private Reply history(Req r) {
        JsonObject account = account(r);
        String status = str(r.body, "status");
        String type = str(r.body, "transactionType");
        int page = Math.max(1, r.body.has("pageNum") ? r.body.get("pageNum").getAsInt() : 1);
        int size = Math.max(1, r.body.has("pageSize") ? r.body.get("pageSize").getAsInt() : 10);
        List<JsonObject> all = merchantTransactions(account).stream()
                .filter(inShops(shopFilter(r.body, "shops")))
                .filter(between(str(r.body, "createdTimeStart"), str(r.body, "createdTimeEnd")))
                .filter(t -> status == null || status.equals(str(t, "status")))
                .filter(t -> type == null || type.equals(str(t, "transactionType")))
                .collect(Collectors.toList());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : all.stream().skip((long) (page - 1) * size).limit(size).collect(Collectors.toList())) {
            // the history's amounts are in hundredths of a rupiah (the app's AmountMapper divides them by 100)
            rows.add(o("amount", idr(t.get("amount").getAsLong() * 100), "feeAmount", idr(t.get("fee").getAsLong() * 100),
                    "createdDate", str(t, "createdTime"), "holdStatus", false, "merchantOrderId", str(t, "merchantTransId"),
                    "orderStatus", str(t, "status"), "orderTitle", str(t, "title"), "payMethod", str(t, "payMethod"),
                    "paymentDate", str(t, "paidTime"), "subBizOrderType", str(t, "payMethod"), "transactionId", str(t, "acquirementId"),
                    "transactionType", str(t, "transactionType"), "productCode", null, "nickname", str(t, "customerNumber"),
                    "extendInfo", o("acquirerName", str(t, "cpmIssuer"))));
        }
        return ok(o("orderSummary", array(rows), "hasMore", (long) page * size < all.size()));
    }

    /** The detail's creation time, as the detail screen parses it (2020-01-02T03:04:05.678+0700). */
    private static final java.time.format.DateTimeFormatter DETAIL_TIME = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

    private Reply details(Req r) {
        JsonObject account = account(r);
        JsonObject t = transaction("merchantTransId", r.query.get("merchantTransId"));
        String bizOrderId = r.query.get("bizOrderId");
        if (!Objects.equals(str(t, "merchantId"), str(account, "merchantId")) || (bizOrderId != null && !bizOrderId.equals(str(t, "acquirementId")))) {
            throw new Fail(400, "ORDER_NOT_FOUND", "Unknown transaction");
        }
        JsonObject payment = o("payMethod", str(t, "payMethod"), "paymentTerminal", "APP", "status", str(t, "status"),
                "instId", str(t, "cpmIssuer"), "cardLast4Digits", null, "issuingBankCode", null,
                "extendInfo", o("externalSerialNo", str(t, "referenceNo")));
        boolean cpm = str(t, "cpmIssuer") != null;
        JsonObject shop = store.shop(str(t, "shopId"), "INTERNAL_ID");
        JsonObject extendInfo = o("EMVCO_CPM_ISSUER_INFO", o("customerPan", "", "customerName", "", "merchantPan",
                        shop == null ? "" : str(shop, "nmid"), "issuerId", cpm ? str(t, "cpmIssuer") : ""),
                "NETWORK_SCENARIO", cpm ? "CPM_ACQUIRER" : "MPM_ACQUIRER", "SHOP_INFO", shopInfo(t));
        long fee = t.get("fee").getAsLong();
        JsonObject detail = o("bizOrderId", str(t, "acquirementId"), "bizOrderType", str(t, "transactionType"),
                "mappedExtendInfo", extendInfo, "merchantTransId", str(t, "merchantTransId"), "merchantName", str(account, "merchantName"),
                "orderCreatedTime", Store.parseTime(str(t, "createdTime")).format(DETAIL_TIME), "orderDetailList", array(List.of(o("payment", o("paymentDetailList", array(List.of(payment)))))),
                "partnerRoleId", "", "reason", str(t, "cancelReason"), "totalAmount", idr(t.get("amount").getAsLong() + fee),
                "feeAmount", idr(fee), "amount", idr(t.get("amount").getAsLong()), "isRefunded", String.valueOf("CLOSE".equals(str(t, "status"))),
                "refBizOrderId", "", "orderStatus", str(t, "status"), "orderTitle", str(t, "title"), "nickname", str(t, "customerNumber"),
                "productCode", "", "bizScenario", str(t, "transactionType"), "subBizOrderStatus", "", "loginId", str(account, "email"));
        JsonObject merchant = find(store.merchants, "merchantId", str(account, "merchantId"));
        return ok(o("detailList", array(List.of(detail)), "merchantLogo", merchant == null ? null : str(merchant, "logoUrl")));
    }

    private Reply totalAmount(Req r) {
        JsonObject account = account(r);
        Set<String> ids = shopFilter(r.body, "shops");
        if (ids.isEmpty()) {
            ids.addAll(Store.shopIds(account));
        }
        String start = str(r.body, "startDate");
        String end = str(r.body, "endDate");
        if (start == null && str(r.body, "timeValue") != null) {
            start = str(r.body, "timeValue");
            if (start.matches("\\d{8}")) { // a day as the app sends it: ddMMyyyy
                start = TIME.format(java.time.LocalDate.parse(start, java.time.format.DateTimeFormatter.ofPattern("ddMMyyyy")).atStartOfDay().atOffset(Store.ZONE));
            }
            end = TIME.format(Store.parseTime(start).plusDays(1).minusSeconds(1));
        }
        Predicate<JsonObject> when = between(start, end);
        JsonArray list = new JsonArray();
        for (String id : ids) {
            long sum = merchantTransactions(account).stream().filter(inShops(Set.of(id))).filter(when)
                    .filter(t -> "SUCCESS".equals(str(t, "status")) && "PAYMENT".equals(str(t, "transactionType")))
                    .mapToLong(t -> t.get("amount").getAsLong()).sum();
            list.add(o("shopId", id, "divisionId", "", "timeUnit", str(r.body, "timeUnit"), "timeValue", str(r.body, "timeValue"),
                    "payMethod", null, "amount", o("currency", "IDR", "value", sum * 100))); // hundredths, as the history
        }
        return ok(o("accumulationList", list));
    }

    // ---- DashboardApi: sums of paid payments today, over 7 and over 30 days

    private static long[] window(List<JsonObject> paid, int days) {
        return window(paid, days, now().toLocalDate());
    }

    /** Count and amount of the payments in the days up to and including [day]. */
    private static long[] window(List<JsonObject> paid, int days, java.time.LocalDate day) {
        long count = 0;
        long amount = 0;
        for (JsonObject t : within(paid, days, day)) {
            count++;
            amount += t.get("amount").getAsLong();
        }
        return new long[] {count, amount};
    }

    /** The transactions created in the days up to and including [day]. */
    private static List<JsonObject> within(List<JsonObject> transactions, int days, java.time.LocalDate day) {
        OffsetDateTime from = day.minusDays(days - 1).atStartOfDay().atOffset(Store.ZONE);
        OffsetDateTime to = day.plusDays(1).atStartOfDay().atOffset(Store.ZONE);
        return transactions.stream().filter(t -> {
            OffsetDateTime at = Store.parseTime(str(t, "createdTime"));
            return !at.isBefore(from) && at.isBefore(to);
        }).collect(Collectors.toList());
    }

    private List<JsonObject> paid(JsonObject account) {
        return merchantTransactions(account).stream()
                .filter(t -> "SUCCESS".equals(str(t, "status")) && "PAYMENT".equals(str(t, "transactionType"))).collect(Collectors.toList());
    }

    /** The report days of a dashboard request: startDate to endDate (yyyy-MM-dd; absent: today), at most size of them. */
    private static List<java.time.LocalDate> reportDays(JsonObject body) {
        java.time.LocalDate end = str(body, "endDate") == null || str(body, "endDate").isEmpty() ? now().toLocalDate() : java.time.LocalDate.parse(str(body, "endDate"));
        java.time.LocalDate day = str(body, "startDate") == null || str(body, "startDate").isEmpty() ? end : java.time.LocalDate.parse(str(body, "startDate"));
        int size = body.has("size") && body.get("size").getAsInt() > 0 ? body.get("size").getAsInt() : Integer.MAX_VALUE;
        List<java.time.LocalDate> days = new ArrayList<>();
        for (; !day.isAfter(end) && days.size() < size; day = day.plusDays(1)) {
            days.add(day);
        }
        return days;
    }

    /** One row a report day (reportDate yyyyMMdd): that day's paid payments, and those of the 7 and 30 days up to it (basketSize*: their count, as the report shows it). */
    private Reply merchantTransactions(Req r) {
        JsonObject account = account(r);
        List<JsonObject> paid = paid(account);
        List<JsonObject> rows = new ArrayList<>();
        for (java.time.LocalDate day : reportDays(r.body)) {
            long[] d = window(paid, 1, day);
            long[] w = window(paid, 7, day);
            long[] m = window(paid, 30, day);
            rows.add(o("merchantId", str(account, "merchantId"), "merchantName", str(account, "merchantName"),
                    "reportDate", day.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE), "totalAmountDaily", d[1], "totalCountDaily", d[0], "basketSizeDaily", d[0],
                    "totalAmountR7D", w[1], "totalCountR7D", w[0], "basketSizeR7D", w[0],
                    "totalAmountR30D", m[1], "totalCountR30D", m[0], "basketSizeR30D", m[0]));
        }
        return ok(o("request", r.body, "data", array(rows), "items", rows.size(), "totalItems", rows.size()));
    }

    private Reply shopTransactions(Req r) {
        JsonObject account = account(r);
        Set<String> ids = shopFilter(r.body, "shopId");
        if (ids.isEmpty()) {
            ids.addAll(Store.shopIds(account));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (String id : ids) {
            JsonObject shop = store.shop(id, null);
            List<JsonObject> paid = paid(account).stream().filter(inShops(Set.of(id))).collect(Collectors.toList());
            long[] d = window(paid, 1);
            long[] w = window(paid, 7);
            long[] m = window(paid, 30);
            rows.add(o("shopId", id, "countDaily", d[0], "countR7D", w[0], "merchantId", str(account, "merchantId"),
                    "shopName", shop == null ? null : str(shop, "mainName"), "amountR30D", m[1], "countR30D", m[0],
                    "reportDate", now().toLocalDate().toString(), "amountDaily", d[1], "amountR7D", w[1]));
        }
        return ok(o("request", r.body, "data", array(rows), "items", rows.size(), "totalItems", rows.size()));
    }

    /** One row a report day (reportDate yyyyMMdd, as merchantTransactions): the distinct paying customers of that day and of the 7 and 30 days up to it. */
    private Reply merchantUsers(Req r) {
        JsonObject account = account(r);
        List<JsonObject> all = merchantTransactions(account);
        List<JsonObject> rows = new ArrayList<>();
        for (java.time.LocalDate day : reportDays(r.body)) {
            String[] counts = new String[3];
            int[] days = {1, 7, 30};
            for (int i = 0; i < 3; i++) {
                counts[i] = String.valueOf(within(all, days[i], day).stream().map(t -> str(t, "customerNumber"))
                        .filter(java.util.Objects::nonNull).distinct().count());
            }
            rows.add(o("merchantId", str(account, "merchantId"), "activeUserDaily", counts[0], "activeUserWeekly", counts[1],
                    "activeUserMonthly", counts[2], "reportDate", day.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE)));
        }
        return ok(o("request", r.body, "data", array(rows), "items", rows.size(), "totalItems", rows.size()));
    }

    /** A promo activity per product discount: how many orders took the discounted product. */
    private Reply promoActivities(Req r) {
        JsonObject account = account(r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : store.products) {
            if (!p.has("discount")) {
                continue;
            }
            long[] c = new long[3];
            int[] days = {1, 7, 30};
            for (int i = 0; i < 3; i++) {
                OffsetDateTime from = now().toLocalDate().minusDays(days[i] - 1).atStartOfDay().atOffset(Store.ZONE);
                c[i] = store.orders.stream().filter(o -> !Store.parseTime(str(o, "createdTime")).isBefore(from))
                        .filter(o -> o.getAsJsonArray("items").toString().contains("\"" + str(p, "productId") + "\"")).count();
            }
            rows.add(o("countDaily", c[0], "activityId", str(p.getAsJsonObject("discount"), "activityId"), "countR7D", c[1],
                    "merchantId", str(account, "merchantId"), "countR30D", c[2], "reportDate", now().toLocalDate().toString()));
        }
        return ok(o("request", r.body, "data", array(rows), "items", rows.size(), "totalItems", rows.size()));
    }

    // ---- food: menus, discounts, orders, shop detail (BaseRequest/BaseResponse envelopes)

    private JsonObject product(JsonObject p) {
        JsonObject discount = p.has("discount") ? p.getAsJsonObject("discount") : null;
        boolean valid = false;
        if (discount != null) {
            OffsetDateTime now = now();
            OffsetDateTime from = Store.parseTime(str(discount, "startDate"));
            OffsetDateTime to = Store.parseTime(str(discount, "endDate"));
            valid = (from == null || !now.isBefore(from)) && (to == null || !now.isAfter(to));
        }
        JsonObject category = find(store.categories, "id", str(p, "categoryId"));
        return o("name", str(p, "name"), "productId", str(p, "productId"), "description", str(p, "description"),
                "price", money(p.get("price").getAsLong()), "picture", str(p, "picture"),
                "promoPrice", valid ? money(discount.get("price").getAsLong()) : null,
                "discountInfo", discount == null ? null : o("amount", money(discount.get("price").getAsLong()),
                        "startDate", millis(str(discount, "startDate")), "endDate", millis(str(discount, "endDate")), "isValid", valid),
                "availability", p.get("availability").getAsBoolean(),
                "category", category == null ? new JsonObject() : category.getAsJsonObject("names"),
                "categoryId", p.get("categoryId").getAsInt(), "parentId", "");
    }

    /** A discount's day as the app reads it back: epoch milliseconds, as a string. */
    private static String millis(String time) {
        OffsetDateTime at = Store.parseTime(time);
        return at == null ? null : String.valueOf(at.toInstant().toEpochMilli());
    }

    private JsonObject productOf(JsonObject account, String shopId, String productId) {
        JsonObject shop = ownShop(account, shopId);
        JsonObject p = find(store.products, "productId", productId);
        if (p == null || !str(shop, "shopId").equals(str(p, "shopId"))) {
            throw new Fail(400, "PRODUCT_NOT_FOUND", "Unknown product: " + productId);
        }
        return p;
    }

    private Reply foodCategories(Req r) {
        ownShop(account(r), need(inner(r), "shopId"));
        return wrapped(o("resultInfo", success(), "categoryList", array(store.categories.stream()
                .map(c -> o("description", str(c, "description"), "id", str(c, "id"), "names", c.get("names"))).collect(Collectors.toList()))));
    }

    private void setFood(JsonObject p, JsonObject body) {
        p.addProperty("name", need(body, "name"));
        p.addProperty("description", str(body, "description"));
        p.addProperty("price", amountOf(body.getAsJsonObject("price"), "amount"));
        p.addProperty("picture", str(body, "picture"));
        p.addProperty("availability", body.get("available").getAsBoolean());
        if (find(store.categories, "id", need(body, "categoryId")) == null) {
            throw new Fail(400, "CATEGORY_NOT_FOUND", "Unknown category");
        }
        p.addProperty("categoryId", body.get("categoryId").getAsInt());
    }

    private Reply createFood(Req r) {
        JsonObject body = inner(r);
        JsonObject shop = ownShop(account(r), need(body, "shopId"));
        JsonObject p = o("productId", store.nextId("P"), "shopId", str(shop, "shopId"));
        setFood(p, body);
        store.products.add(p);
        return wrapped(o("resultInfo", success(), "product", product(p)));
    }

    private Reply updateFood(Req r) {
        JsonObject body = inner(r);
        JsonObject p = productOf(account(r), need(body, "shopId"), need(body, "foodId"));
        setFood(p, body);
        return wrapped(o("resultInfo", success(), "product", product(p)));
    }

    private Reply queryProduct(Req r) {
        JsonObject body = inner(r);
        JsonObject shop = ownShop(account(r), need(body, "shopId"));
        JsonObject paging = body.has("pagingInfo") ? body.getAsJsonObject("pagingInfo") : new JsonObject();
        int page = Math.max(1, paging.has("pageNumber") && !paging.get("pageNumber").isJsonNull() ? paging.get("pageNumber").getAsInt() : 1);
        int size = paging.has("pageSize") && !paging.get("pageSize").isJsonNull() && paging.get("pageSize").getAsInt() > 0 ? paging.get("pageSize").getAsInt() : 20;
        List<JsonObject> all = store.products.stream().filter(p -> str(shop, "shopId").equals(str(p, "shopId"))).collect(Collectors.toList());
        List<JsonObject> rows = all.stream().skip((long) (page - 1) * size).limit(size).map(this::product).collect(Collectors.toList());
        return wrapped(o("productList", array(rows), "pagingInfo", o("hasNext", (long) page * size < all.size(), "itemPerPage", size,
                "pageNum", page, "totalItems", all.size()), "resultInfo", o("resultCode", "1800051000", "resultMsg", "SUCCESS")));  // the menu list checks the code
    }

    private Reply updateAvailability(Req r) {
        JsonObject body = inner(r);
        JsonObject account = account(r);
        String shopId = need(body, "shopId");
        for (Map.Entry<String, JsonElement> e : body.getAsJsonObject("availabilityMap").entrySet()) {
            productOf(account, shopId, e.getKey()).addProperty("availability", Boolean.parseBoolean(e.getValue().getAsString()));
        }
        return wrapped(o("resultInfo", success(), "success", true));
    }

    private Reply createDiscount(Req r) {
        JsonObject body = inner(r);
        JsonObject p = productOf(account(r), need(body, "shopId"), need(body, "productId"));
        long price = amountOf(body.getAsJsonObject("discountPrice"), "amount");
        if (price >= p.get("price").getAsLong()) {
            throw new Fail(400, "DISCOUNT_PRICE_INVALID", "The discount price must be below the price");
        }
        p.add("discount", o("activityId", store.nextId("PROMO"), "price", price, "startDate", str(body, "startDate"),
                "endDate", str(body, "endDate"), "memo", str(body, "memo")));
        return wrapped(o("product", product(p), "resultInfo", success()));
    }

    private Reply removeDiscount(Req r) {
        JsonObject body = inner(r);
        JsonObject p = productOf(account(r), need(body, "shopId"), need(body, "productId"));
        if (p.remove("discount") == null) {
            throw new Fail(400, "DISCOUNT_NOT_FOUND", "The product has no discount");
        }
        return wrapped(o("product", product(p), "resultInfo", success()));
    }

    private JsonObject orderEntity(JsonObject order) {
        JsonObject shop = store.shop(str(order, "shopId"), "INTERNAL_ID");
        JsonArray items = new JsonArray();
        long total = 0;
        int n = 0;
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = find(store.products, "productId", str(item, "productId"));
            JsonObject view = product(p);
            long unit = view.get("promoPrice").isJsonNull() ? p.get("price").getAsLong() : view.getAsJsonObject("promoPrice").get("amount").getAsLong();
            int qty = item.get("quantity").getAsInt();
            total += unit * qty;
            items.add(o("orderDetailId", str(order, "orderId") + "-" + (++n), "itemId", str(p, "productId"), "itemName", str(p, "name"),
                    "itemDescription", str(p, "description"), "itemQuantity", qty, "itemPrice", money(unit),
                    "itemNotes", str(item, "notes") == null ? "" : str(item, "notes"), "itemPictureUrl", str(p, "picture") == null ? "" : str(p, "picture")));
        }
        String table = str(order, "tableNumber");
        return o("orderId", str(order, "orderId"), "acquirementId", "AC-" + str(order, "orderId"), "orderType", "FOOD",
                "orderSubType", table == null ? "TAKE_AWAY" : "DINE_IN", "buyerId", str(order, "buyerId"), "buyerName", str(order, "buyerName"),
                "shopId", str(order, "shopId"), "shopName", shop == null ? null : str(shop, "mainName"), "orderAmount", money(total),
                "orderCompletedTime", str(order, "completedTime"), "orderNumber", str(order, "orderId"), "status", str(order, "status"),
                "statusInfo", str(order, "cancelReason"), "extendInfo", new JsonObject(), "createdTime", str(order, "createdTime"),
                "modifiedTime", str(order, "modifiedTime"), "paidTime", str(order, "paidTime"), "orderItems", items,
                "tableNumber", table, "orderPickupTime", null, "shippingInfo", null);
    }

    private Reply queryOrder(Req r) {
        JsonObject body = inner(r);
        JsonObject shop = ownShop(account(r), need(body, "shopId"));
        Set<String> statuses = new HashSet<>();
        if (body.has("status") && body.get("status").isJsonArray()) {
            body.getAsJsonArray("status").forEach(s -> statuses.add(s.getAsString()));
        }
        OffsetDateTime paidFrom = Store.parseTime(str(body, "paidTimeStart"));
        OffsetDateTime paidTo = Store.parseTime(str(body, "paidTimeEnd"));
        OffsetDateTime modFrom = Store.parseTime(str(body, "modifiedTimeStart"));
        OffsetDateTime modTo = Store.parseTime(str(body, "modifiedTimeEnd"));
        List<JsonObject> all = store.orders.stream()
                .filter(o -> str(shop, "shopId").equals(str(o, "shopId")))
                .filter(o -> statuses.isEmpty() || statuses.contains(str(o, "status")))
                .filter(o -> inRange(str(o, "paidTime"), paidFrom, paidTo) && inRange(str(o, "modifiedTime"), modFrom, modTo))
                .collect(Collectors.toList());
        JsonObject paging = body.has("pagingInfo") ? body.getAsJsonObject("pagingInfo") : new JsonObject();
        int page = Math.max(1, paging.has("pageNumber") && !paging.get("pageNumber").isJsonNull() ? paging.get("pageNumber").getAsInt() : 1);
        int size = paging.has("pageSize") && !paging.get("pageSize").isJsonNull() && paging.get("pageSize").getAsInt() > 0 ? paging.get("pageSize").getAsInt() : 20;
        List<JsonObject> rows = all.stream().skip((long) (page - 1) * size).limit(size).map(this::orderEntity).collect(Collectors.toList());
        return wrapped(o("success", true, "orders", array(rows), "resultInfo", o("resultCode", "SUCCESS", "resultMessage", "success"),
                "pagingInfo", o("hasNext", (long) page * size < all.size(), "itemPerPage", size, "pageNum", page, "totalItems", all.size()),
                "serverTime", TIME.format(now())));
    }

    private static boolean inRange(String time, OffsetDateTime from, OffsetDateTime to) {
        OffsetDateTime at = Store.parseTime(time);
        return at == null || ((from == null || !at.isBefore(from)) && (to == null || !at.isAfter(to)));
    }

    private JsonObject order(JsonObject account, JsonObject body) {
        JsonObject shop = ownShop(account, need(body, "shopId"));
        JsonObject order = find(store.orders, "orderId", need(body, "orderId"));
        if (order == null || !str(shop, "shopId").equals(str(order, "shopId"))) {
            throw new Fail(400, "ORDER_NOT_FOUND", "Unknown order");
        }
        return order;
    }

    /** The order sheet's time: its pattern (ZZZZZ) reads "+0700" on this host, not "+07:00". */
    private static final java.time.format.DateTimeFormatter SHEET_TIME = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");

    private Reply queryOrderDetail(Req r) {
        JsonObject order = order(account(r), inner(r));
        JsonObject entity = orderEntity(order);
        entity.addProperty("createdTime", Store.parseTime(str(order, "createdTime")).format(SHEET_TIME));
        return wrapped(o("success", true, "order", entity, "resultInfo", o("resultCode", "SUCCESS", "resultMessage", "success")));
    }

    /** The steps an order may take: waiting, preparing, ready, then completed or not picked. */
    private static final Map<String, List<String>> NEXT = Map.of(
            "WAITING_MERCHANT_ACCEPTANCE", List.of("PREPARING"),
            "PREPARING", List.of("READY"),
            "READY", List.of("COMPLETED", "ORDER_NOT_PICKED"));

    private Reply updateOrder(Req r) {
        JsonObject body = inner(r);
        JsonObject order = order(account(r), body);
        String next = str(body, "status");
        if (!NEXT.getOrDefault(str(order, "status"), List.of()).contains(next)) {
            return wrapped(o("success", false, "needRetry", false, "resultInfo", o("resultCode", "ORDER_STATUS_INVALID",
                    "resultMessage", "The order cannot move from " + str(order, "status") + " to " + next)));
        }
        order.addProperty("status", next);
        order.addProperty("modifiedTime", TIME.format(now()));
        if ("COMPLETED".equals(next)) {
            order.addProperty("completedTime", TIME.format(now()));
        }
        return wrapped(o("success", true, "needRetry", false, "resultInfo", o("resultCode", "SUCCESS", "resultMessage", "success")));
    }

    private Reply cancelOrder(Req r) {
        JsonObject body = inner(r);
        JsonObject order = order(account(r), body);
        String status = str(order, "status");
        if (!"WAITING_MERCHANT_ACCEPTANCE".equals(status) && !"PREPARING".equals(status)) {
            return wrapped(o("success", false, "needRetry", false, "resultInfo", o("resultCode", "ORDER_STATUS_INVALID",
                    "resultMessage", "The order can no longer be cancelled")));
        }
        order.addProperty("status", "CLOSED");
        order.addProperty("cancelReason", str(body, "cancelReason"));
        order.addProperty("modifiedTime", TIME.format(now()));
        return wrapped(o("success", true, "needRetry", false, "resultInfo", o("resultCode", "SUCCESS", "resultMessage", "success")));
    }

    private Reply shopDetail(Req r) {
        JsonObject shop = ownShop(account(r), need(inner(r), "shopId"));
        JsonObject data = o("shopName", str(shop, "mainName"), "description", str(shop, "description"), "banner", null,
                "location", o("address", str(shop, "address1"), "longitude", 0.0, "latitude", 0.0, "extendInfo", new JsonObject()),
                "openingHours", new JsonArray(), "prilaNor", shop.has("prilaNor") ? shop.get("prilaNor") : new JsonArray(), "merchantId", str(shop, "merchantId"),
                "shopId", str(shop, "shopId"), "open", shop.get("open").getAsBoolean(), "visible", shop.get("visible").getAsBoolean(),
                "phone", str(shop, "phone"), "autoAcceptConfiguration", false, "promotionInformation", new JsonObject(), "extendInfo", new JsonObject());
        String requestId = r.header("X-REQUEST-ID") == null ? UUID.randomUUID().toString() : r.header("X-REQUEST-ID");
        return wrapped(o("shop", data, "resultInfo", o("resultCodeId", "00000000", "resultMsg", "success", "resultStatus", "S",
                "resultCode", "SUCCESS", "requestId", requestId)));
    }
}

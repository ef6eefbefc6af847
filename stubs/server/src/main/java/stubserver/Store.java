/*
 * The state of the stand-in merchant back end (stubs/server): accounts with password and PIN, shops,
 * sign-in sessions, menus, orders, QR payments and other transactions. Starts from seed.json; the
 * routes (Routes) read and change it. Not thread-safe by itself: MerchantServer serialises calls.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Holds every collection as mutable Gson objects deep-copied from the seed at construction, so
 * changes never alter the seed itself, while settings such as qrisPaidAfterSeconds and
 * accessTokenSeconds are still read from it on each call. Lookups are linear scans that compare
 * string values through str. Each sign-in adds a Session keyed by its access token, and a refresh
 * token is resolved by scanning those sessions. Every time is produced at a fixed +07:00 offset,
 * truncated to whole seconds.
 */
final class Store {

    static final ZoneOffset ZONE = ZoneOffset.ofHours(7);
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

    /** A signed-in session: the account, its access token (valid until expiresAt) and its refresh token. */
    static final class Session {
        final JsonObject account;
        final String token;
        final String refreshToken;
        final long expiresAt;

        Session(JsonObject account, long lifetimeMillis) {
            this.account = account;
            this.expiresAt = System.currentTimeMillis() + lifetimeMillis;
            this.token = jwt(account, expiresAt);
            this.refreshToken = "ref-" + UUID.randomUUID();
        }

        /**
         * The access token is a JWT whose payload the app reads (its auth claim holds the roles: the
         * account's "roles", else ROLE_ and its permissions); the signature part is a random id.
         */
        private static String jwt(JsonObject account, long expiresAt) {
            JsonObject claims = new JsonObject();
            claims.addProperty("sub", str(account, "email"));
            claims.addProperty("auth", account.has("roles") ? str(account, "roles") : "ROLE_" + str(account, "permissions"));
            claims.addProperty("merchantId", str(account, "merchantId"));
            claims.addProperty("exp", String.valueOf(expiresAt / 1000));
            claims.addProperty("user_id", str(account, "id"));
            claims.addProperty("user_table_id", str(account, "tableId"));
            java.util.Base64.Encoder b64 = java.util.Base64.getUrlEncoder().withoutPadding();
            return b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(java.nio.charset.StandardCharsets.UTF_8)) + "."
                    + b64.encodeToString(claims.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8)) + "." + UUID.randomUUID();
        }
    }

    final JsonObject seed;
    final List<JsonObject> accounts = new ArrayList<>();
    final List<JsonObject> merchants = new ArrayList<>();
    final List<JsonObject> shops = new ArrayList<>();
    final List<JsonObject> customers = new ArrayList<>();
    final List<JsonObject> categories = new ArrayList<>();
    final List<JsonObject> products = new ArrayList<>();
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> appVersions = new ArrayList<>();
    final List<JsonObject> transactions = new ArrayList<>();
    final List<JsonObject> bindings = new ArrayList<>();
    final Map<String, Session> sessionsByToken = new LinkedHashMap<>();
    final Map<String, OffsetDateTime> cashInTokens = new LinkedHashMap<>();
    final Map<String, JsonObject> heartbeats = new LinkedHashMap<>();
    final List<String> passwordResets = new ArrayList<>();
    private final AtomicLong sequence = new AtomicLong(1000);

    Store(JsonObject seed) {
        this.seed = seed;
        fill(accounts, "accounts");
        fill(merchants, "merchants");
        fill(shops, "shops");
        fill(customers, "customers");
        fill(categories, "categories");
        fill(products, "products");
        fill(orders, "orders");
        fill(appVersions, "appVersions");
        fill(transactions, "transactions"); // earlier payments a seed may hold (days before the run)
        OffsetDateTime now = now();
        for (JsonObject order : orders) {
            if (!order.has("createdTime")) {
                order.addProperty("createdTime", TIME.format(now.minusMinutes(5)));
                order.addProperty("paidTime", TIME.format(now.minusMinutes(4)));
                order.addProperty("modifiedTime", TIME.format(now.minusMinutes(4)));
            }
        }
    }

    private void fill(List<JsonObject> list, String key) {
        if (seed.has(key)) {
            for (JsonElement e : seed.getAsJsonArray(key)) {
                list.add(e.getAsJsonObject().deepCopy());
            }
        }
    }

    /**
     * Stands in for the customers who pay the shop's QR codes: a QRIS payment with an amount that
     * has waited qrisPaidAfterSeconds (seed; absent or 0: never) counts as paid, from the customer's
     * DANA balance.
     */
    void settle() {
        long after = seed.has("qrisPaidAfterSeconds") ? seed.get("qrisPaidAfterSeconds").getAsLong() : 0;
        if (after <= 0) {
            return;
        }
        OffsetDateTime now = now();
        for (JsonObject t : transactions) {
            if ("QRIS".equals(str(t, "payMethod")) && "PROCESSING".equals(str(t, "status")) && t.get("amount").getAsLong() > 0
                    && !parseTime(str(t, "createdTime")).plusSeconds(after).isAfter(now)) {
                t.addProperty("status", "SUCCESS");
                t.addProperty("payMethod", "BALANCE");
                t.addProperty("paidTime", TIME.format(now));
            }
        }
    }

    static OffsetDateTime now() {
        return OffsetDateTime.now(ZONE).truncatedTo(ChronoUnit.SECONDS);
    }

    /** A new id with the prefix, unique in this run. */
    String nextId(String prefix) {
        return prefix + now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + sequence.incrementAndGet();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonObject find(List<JsonObject> list, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject o : list) {
            if (value.equals(str(o, key))) {
                return o;
            }
        }
        return null;
    }

    JsonObject accountByEmail(String email) {
        if (email == null) {
            return null;
        }
        for (JsonObject a : accounts) {
            if (email.equalsIgnoreCase(str(a, "email"))) {
                return a;
            }
        }
        return null;
    }

    Session signIn(JsonObject account) {
        long seconds = seed.has("accessTokenSeconds") ? seed.get("accessTokenSeconds").getAsLong() : 3600;
        Session session = new Session(account, seconds * 1000);
        sessionsByToken.put(session.token, session);
        return session;
    }

    Session sessionByRefreshToken(String refreshToken) {
        for (Session s : sessionsByToken.values()) {
            if (s.refreshToken.equals(refreshToken)) {
                return s;
            }
        }
        return null;
    }

    /** A shop by its external id (EXTERNAL_ID) or by its internal id (anything else). */
    JsonObject shop(String id, String idType) {
        if (idType == null || "EXTERNAL_ID".equals(idType)) {
            JsonObject shop = find(shops, "externalShopId", id);
            if (shop != null || idType != null) {
                return shop;
            }
        }
        return find(shops, "shopId", id);
    }

    /** The shops (external ids) an account may use. */
    static List<String> shopIds(JsonObject account) {
        List<String> ids = new ArrayList<>();
        if (account.has("shops")) {
            for (JsonElement e : account.getAsJsonArray("shops")) {
                ids.add(e.getAsString());
            }
        }
        return ids;
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    static OffsetDateTime parseTime(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return OffsetDateTime.parse(text, TIME);
        } catch (RuntimeException e) {
            try {
                return OffsetDateTime.parse(text);
            } catch (RuntimeException e2) {
                try {
                    return java.time.LocalDate.parse(text).atStartOfDay().atOffset(ZONE);
                } catch (RuntimeException e3) {
                    return null;
                }
            }
        }
    }
}

// Stand-in for the app's REST backend (FrontEngine.RootUrl), which can't be reached here: a small
// HTTP server on 127.0.0.1 built on the JDK's com.sun.net.httpserver and Gson. It keeps its state
// in memory, seeded from seed.json beside this class, and answers the endpoints of
// NetWork/APIService under "api/p3_mwallet/v1/" and "api/p3_mwallet/v2/" by doing the work on that
// state: users and PINs, sessions, OTPs (each SMS it would send is printed to stdout), stores,
// products, carts and invoices, vouchers, payments, wallet balances, saved cards (added through a
// card form page that it serves), addresses, favourites, notifications, reviews, store
// suggestions; a placed order moves on (confirmed, dispatched, delivered) when it is fetched 20 s
// or more after its last change. It also serves the help and terms pages (FrontEngine.faqURl,
// termsAndConditionUrl) as HTML. Errors come back as {"error": {"message": ...}} with a 4xx code
// (419 for a missing or expired session, 503 while maintenance is switched on).
package com.app.zapp.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    public static final String SESSION_HEADER = "X-P3-mWallet-Session-Token";
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final String[] ADDRESS_FIELDS = {"name", "building", "street", "district", "floor", "room", "landmark", "description", "lat", "long"};
    private static final String[] WALLET_CHANNELS = {"Channel::Ewallet", "Channel::Zapp_Pay", "Channel::Ppqr"};
    private static final String CARD_GATEWAY = "cloud.card-gateway.example"; // where the card form returns the browser (the app's FrontEngine.cardURl)

    private final JsonObject db;
    private final Map<String, String> sessions = new HashMap<>(); // session token -> user query id
    private final Map<String, String> otps = new HashMap<>();     // phone or e-mail -> last code sent
    private final Map<String, com.sun.net.httpserver.Headers> lastHeaders = new HashMap<>(); // path -> headers of its last call
    private final Map<String, String> cardForms = new HashMap<>(); // card form token -> user query id
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private boolean maintenance;
    private int seq = 5000;
    private static final List<String> ORDER_STEPS = List.of("order_pending", "order_confirmed", "order_dispatched", "order_delivered");
    private final Map<String, Long> statusSince = new HashMap<>(); // invoice query id -> when its status last changed
    private int orderStepSeconds = 20;

    public StubServer() {
        try (Reader in = new InputStreamReader(StubServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String k : new String[]{"invoices", "payments", "reviews", "suggestions"}) db.add(k, new JsonArray());
        // a store's QR code stands for an unpaid invoice of its own, which any user can pay from the wallet
        for (JsonElement e : db.getAsJsonArray("qr_invoices")) {
            JsonObject qr = e.getAsJsonObject(), inv = newInvoice("", "pay_by_ppqr", "unpaid", "in-store");
            inv.addProperty("code", s(qr, "code"));
            inv.addProperty("merchant_query_id", s(qr, "merchant_query_id"));
            inv.addProperty("amount", d(qr, "amount"));
        }
    }

    /** Starts a server for manual runs and prints its base URL. */
    public static void main(String[] args) throws IOException {
        String base = new StubServer().start();
        System.out.println("Stub server: " + base + "  (ApiUrl " + base + "api/p3_mwallet/v1/, ApiUrlV2 " + base + "api/p3_mwallet/v2/)");
    }

    /** Binds 127.0.0.1 on a free port and returns the base URL, e.g. "http://127.0.0.1:41234/". */
    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::exchange);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** The last OTP or temporary PIN "sent" to this phone number (any format) or e-mail, or null. */
    public synchronized String lastOtp(String phone) {
        String code = otps.get(phone(phone));
        return code != null ? code : otps.get(phone);
    }

    /** A header of the last call to this path (e.g. "users/orders"), or null. */
    public synchronized String lastHeader(String path, String name) {
        return lastHeaders.containsKey(path) ? lastHeaders.get(path).getFirst(name) : null;
    }

    /** A user's saved addresses as users/{id}/addresses answers them (for tests). */
    public synchronized JsonObject addressesOf(String userQueryId) {
        return addresses(userById(userQueryId)).deepCopy();
    }

    /** The user's wallet balance (for tests of payments). */
    public synchronized double balance(String userQueryId) {
        return d(userOrFail(userQueryId).getAsJsonObject("ewallet_profile"), "balance");
    }

    /** A field of an order as the stand-in holds it (for tests), e.g. "invoice_note", "recipient_name", "voucher_query_id". */
    public synchronized String orderField(String invoiceQueryId, String key) {
        return s(need(byKey("invoices", "query_id", invoiceQueryId), "Order"), key);
    }

    /** The store suggestions sent so far, as JSON. */
    public synchronized String suggestions() {
        return db.get("suggestions").toString();
    }

    /** While on, every call answers 503, which the app shows as its maintenance dialog. */
    public synchronized void setMaintenance(boolean on) {
        maintenance = on;
    }

    /** Places a cash order of one product for this user, as checkout would, and returns its query_id (for order histories in tests). */
    public synchronized String placeOrder(String userQueryId, String productQueryId, int quantity) {
        JsonObject inv = newInvoice(userQueryId, "order", "cart_created", null);
        for (JsonObject a : all2(list(userById(userQueryId), "addresses"))) if (s(a, "status").equals("active")) inv.addProperty("address_id", s(a, "id"));
        JsonArray items = new JsonArray();
        items.add(o("product_query_id", productQueryId, "quantity", quantity));
        setItems(inv, items);
        pay(userById(userQueryId), inv, "Channel::Cash");
        setStatus(inv, "order_pending");
        return s(inv, "query_id");
    }

    /** Seconds after its last change at which a fetch of an order moves it one step on (20 at start; 0: at every fetch). */
    public synchronized void setOrderStepSeconds(int seconds) {
        orderStepSeconds = seconds;
    }

    /** Moves a placed order on, as the store and rider would: order_confirmed, order_dispatched, order_delivered. */
    public synchronized void setOrderStatus(String invoiceQueryId, String status) {
        JsonObject inv = need(byKey("invoices", "query_id", invoiceQueryId), "Order");
        JsonObject c = company(s(inv, "merchant_query_id"));
        if (status.equals("order_dispatched") && c != null && !isPickup(inv)) {
            inv.add("zapp_man", o("query_id", "rdr-1", "full_name", "Bilal Rider", "mobile_number", "+923009876543", "location", c.get("address").deepCopy()));
        }
        if (status.equals("order_delivered")) {
            for (JsonElement p : inv.getAsJsonArray("payments")) p.getAsJsonObject().addProperty("status", "success");
        }
        setStatus(inv, status);
        notify(userById(s(inv, "user")), "Order " + s(inv, "short_order_id"), "Your order is now " + status.replace("order_", "") + ".", status, inv);
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private static final class Req {
        String method, path;
        String[] seg;
        List<String> a = new ArrayList<>();
        Map<String, String> q = new HashMap<>();
        JsonObject body = new JsonObject();
        com.sun.net.httpserver.Headers in;
        Map<String, String> out = new LinkedHashMap<>();
        String html; // a web page (the card form) is answered as HTML instead of JSON
        int status = 200;
    }

    private static final class Fail extends RuntimeException {
        final int code;
        final JsonObject body;

        Fail(int code, JsonObject body) {
            super(null, null, false, false);
            this.code = code;
            this.body = body;
        }
    }

    private static Fail fail(int code, String message) {
        return new Fail(code, o("error", o("message", message)));
    }

    private void exchange(HttpExchange ex) throws IOException {
        Req r = new Req();
        int code = 200;
        JsonElement out;
        try {
            r.method = ex.getRequestMethod();
            r.in = ex.getRequestHeaders();
            r.seg = ex.getRequestURI().getRawPath().replaceFirst("^/+(api/p3_mwallet/v\\d+/)?", "").replaceAll("/+$", "").split("/");
            for (int i = 0; i < r.seg.length; i++) r.seg[i] = URLDecoder.decode(r.seg[i], StandardCharsets.UTF_8);
            r.path = String.join("/", r.seg);
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) for (String kv : query.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) r.q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
            byte[] raw = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(r.in.getFirst("Content-Type"));
            if (type.startsWith("multipart/")) r.body = multipart(raw, type);
            else if (type.startsWith("application/x-www-form-urlencoded")) r.body = form(new String(raw, StandardCharsets.UTF_8));
            else if (raw.length > 0) {
                try {
                    JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) r.body = e.getAsJsonObject();
                } catch (com.google.gson.JsonParseException e) {
                    throw fail(400, "The request body is not valid JSON.");
                }
            }
            synchronized (this) {
                lastHeaders.put(r.path, r.in);
                if (maintenance) throw fail(503, "We are down for maintenance. Please try again later.");
                out = route(r);
                code = r.status;
            }
        } catch (Fail f) {
            code = f.code;
            out = f.body;
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            out = o("error", o("message", String.valueOf(e)));
        }
        System.out.println("[stub-server] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
        byte[] bytes = (r.html != null && code < 400 ? r.html : GSON.toJson(out)).getBytes(StandardCharsets.UTF_8);
        r.out.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.getResponseHeaders().set("Content-Type", r.html != null && code < 400 ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Reads a web form's fields (application/x-www-form-urlencoded). */
    private static JsonObject form(String body) {
        JsonObject j = new JsonObject();
        for (String kv : body.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) j.addProperty(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return j;
    }

    /** Reads the text parts of a multipart/form-data body; a file part is recorded as "file:<bytes>". */
    private static JsonObject multipart(byte[] raw, String type) {
        JsonObject j = new JsonObject();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!bm.find()) return j;
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + bm.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
            if (!nm.find()) continue;
            String value = part.substring(split + 4).replaceFirst("\r\n$", "");
            boolean file = part.substring(0, split).contains("filename") || part.substring(0, split).contains("image/");
            j.addProperty(nm.group(1), file ? "file:" + value.length() : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return j;
    }

    private boolean is(Req r, String method, String pattern) {
        String[] p = pattern.split("/");
        if (!r.method.equals(method) || p.length != r.seg.length) return false;
        List<String> a = new ArrayList<>();
        for (int i = 0; i < p.length; i++) {
            if (p[i].equals("*")) a.add(r.seg[i]);
            else if (!p[i].equals(r.seg[i])) return false;
        }
        r.a = a;
        return true;
    }

    private JsonElement route(Req r) {
        // log in, sign up, PIN
        if (is(r, "POST", "users/authenticate")) return login(r);
        if (is(r, "POST", "users/authenticate_anonymously")) return anonymous(r);
        if (is(r, "GET", "users/banner_promotions")) return banners(r);
        if (is(r, "POST", "users/forgot_password") || is(r, "POST", "users/forgot_password_the_sequel")) return forgotPassword(r);
        if (is(r, "POST", "users/reset_password")) return resetPassword(r);
        if (is(r, "POST", "users")) return signUp(r);
        if (is(r, "POST", "users/*/verify_mobile_otp")) return verifyMobileOtp(r);
        if (is(r, "PUT", "users/*/resend_otp")) return resendOtp(r);
        if (is(r, "POST", "users/*/update_user")) return updateUser(r, userOrFail(r.a.get(0)));
        if (is(r, "POST", "users/*/verify_password")) return verifyPassword(r);
        if (is(r, "PUT", "users/*/change_password")) return changePassword(r);
        if (is(r, "POST", "users/verify_email")) return verifyEmail(r);
        if (is(r, "POST", "users/*/verify_email_otp")) return verifyEmailOtp(r);
        if (is(r, "POST", "users/*/update_avatar")) return updateProfile(r);
        if (is(r, "DELETE", "merchants/logout")) return logout(r);
        // addresses
        if (is(r, "GET", "users/*/addresses")) return addresses(self(r));
        if (is(r, "POST", "users/create_address")) return createAddress(r);
        if (is(r, "PUT", "users/update_address")) return updateAddress(r);
        if (is(r, "DELETE", "users/delete_address")) return deleteAddress(r);
        if (is(r, "PUT", "users/activate_address")) return activateAddress(r);
        if (is(r, "PUT", "users/*")) return updateUser(r, self(r));
        if (is(r, "DELETE", "users/*")) return deleteAccount(r);
        // stores and products
        if (is(r, "GET", "companies")) return companies(r);
        if (is(r, "GET", "companies/get_category/*")) return category(r);
        if (is(r, "GET", "companies/*")) return companyOut(companyOrFail(r.a.get(0)), optionalUser(r));
        if (is(r, "GET", "companies/*/categories")) return o("categories", categories(companyOrFail(r.a.get(0))));
        if (is(r, "GET", "companies/*/*")) return favourite(r);
        if (is(r, "GET", "users/*/get_favorites")) return favourites(r);
        if (is(r, "GET", "products")) return products(r);
        if (is(r, "GET", "products/*")) return o("product", productOut(productOrFail(r.a.get(0))));
        if (is(r, "GET", "products/*/increment_popularity")) return popularity(r);
        if (is(r, "GET", "brands/get_category_sub_category_brands")) return brands(r);
        if (is(r, "GET", "users/app_search")) return search(r);
        // carts, orders, vouchers, payments, wallet
        if (is(r, "POST", "invoices")) return createInvoice(r);
        if (is(r, "PUT", "invoices/*")) return updateInvoice(r);
        if (is(r, "GET", "invoices/*/fetch_invoice")) return fetchInvoice(r);
        if (is(r, "GET", "invoices/*/checkout")) return checkout(r);
        if (is(r, "PUT", "invoices/*/validate_voucher")) return validateVoucher(r);
        if (is(r, "PUT", "invoices/*/place_order")) return placeOrder(r);
        if (is(r, "POST", "invoices/*/cancel_invoice")) return cancelInvoice(r);
        if (is(r, "POST", "invoices/*/mark_as_invalid")) return markInvalid(r);
        if (is(r, "GET", "invoices/*/order_location")) return orderLocation(r);
        if (is(r, "GET", "users/orders")) return orders(r);
        if (is(r, "POST", "reviews")) return review(r);
        if (is(r, "GET", "users/*/vouchers")) return vouchers(r);
        if (is(r, "POST", "payments/payment_via_ewallet") || is(r, "POST", "payments")) return payInvoice(r, null);
        if (is(r, "POST", "payments/pay_by_cash")) return payInvoice(r, "Channel::Cash");
        if (is(r, "GET", "payments/*")) return payment(r);
        if (is(r, "GET", "ewallet/profile/*")) return o("profile", wallet(auth(r), r.a.get(0)).deepCopy());
        if (is(r, "POST", "ewallet/profile/*/topup_by_voucher")) return topUp(r);
        if (is(r, "GET", "users/*/transactions_history")) return transactions(r);
        if (is(r, "GET", "users/*/get_cards")) return o("cards", list(self(r), "cards"));
        if (is(r, "GET", "users/*/add_card")) return addCard(r);
        if (is(r, "GET", "cards/new/*")) return cardForm(r);
        if (is(r, "POST", "cards/new/*")) return saveCard(r);
        if (is(r, "DELETE", "cards/*")) return deleteCard(r);
        // notifications and the rest
        if (is(r, "GET", "notifications/all_notifications")) return notifications(r);
        if (is(r, "POST", "notifications/mark_as_read")) return markRead(r, false);
        if (is(r, "POST", "notifications/mark_all_as_read")) return markRead(r, true);
        if (is(r, "POST", "notifications/register_device")) return registerDevice(r);
        if (is(r, "POST", "users/suggest_store")) return suggestStore(r);
        if (is(r, "GET", "*") && byKey("pages", "path", r.seg[0]) != null) return page(r);
        throw fail(404, "No such endpoint: " + r.method + " " + r.path);
    }

    // ------------------------------------------------------------------ JSON and state helpers

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            j.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v.toString()));
        }
        return j;
    }

    static String s(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject j, String k) {
        return num(s(j, k), 0);
    }

    static double num(String v, double dflt) {
        try {
            return v.isEmpty() ? dflt : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static boolean b(JsonObject j, String k) {
        return j.has(k) && j.get(k).isJsonPrimitive() && j.get(k).getAsBoolean();
    }

    /** Two ids are the same when equal as text or as numbers ("12" and 12.0). */
    static boolean same(String a, String b) {
        return a.equals(b) || (!a.isEmpty() && num(a, Double.NaN) == num(b, Double.NaN));
    }

    /** First non-empty value among the keys: in this object, else in the objects nested in it. */
    static String find(JsonElement e, String... keys) {
        if (e == null || !e.isJsonObject()) return "";
        JsonObject j = e.getAsJsonObject();
        for (String k : keys) if (j.has(k) && j.get(k).isJsonPrimitive() && !s(j, k).isEmpty()) return s(j, k);
        for (Map.Entry<String, JsonElement> en : j.entrySet()) {
            String v = find(en.getValue(), keys);
            if (!v.isEmpty()) return v;
        }
        return "";
    }

    /** A parameter from the query string, else from the body. */
    static String p(Req r, String... keys) {
        for (String k : keys) if (r.q.get(k) != null && !r.q.get(k).isEmpty()) return r.q.get(k);
        return find(r.body, keys);
    }

    static JsonObject sub(JsonObject j, String k) {
        return j.has(k) && j.get(k).isJsonObject() ? j.getAsJsonObject(k) : j;
    }

    static JsonArray list(JsonObject j, String k) {
        if (!j.has(k) || !j.get(k).isJsonArray()) j.add(k, new JsonArray());
        return j.getAsJsonArray(k);
    }

    private List<JsonObject> all(String name, Predicate<JsonObject> keep) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(name)) if (keep.test(e.getAsJsonObject())) l.add(e.getAsJsonObject());
        return l;
    }

    private JsonObject byKey(String name, String key, String value) {
        List<JsonObject> l = all(name, j -> !value.isEmpty() && same(s(j, key), value));
        return l.isEmpty() ? null : l.get(0);
    }

    static JsonObject need(JsonObject j, String what) {
        if (j == null) throw fail(404, what + " not found.");
        return j;
    }

    /** Pakistani numbers in any form ("03001234567", "+9203001234567", "3001234567") become "+923001234567". */
    static String phone(String s) {
        String d = s == null ? "" : s.replaceAll("[^0-9]", "");
        if (d.startsWith("00")) d = d.substring(2);
        if (d.startsWith("920")) d = "92" + d.substring(3);
        else if (d.startsWith("0")) d = "92" + d.substring(1);
        else if (d.length() == 10 && d.startsWith("3")) d = "92" + d;
        return d.isEmpty() ? "" : "+" + d;
    }

    private String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    private void sms(String to, String text) {
        System.out.println("[sms] to " + to + ": " + text);
    }

    static String now(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }

    private JsonArray page(Req r, List<JsonObject> l, Function<JsonObject, JsonElement> f) {
        int per = (int) Math.max(1, num(p(r, "per_page", "page_size"), Math.max(1, l.size())));
        int pg = (int) Math.max(1, num(p(r, "page"), 1));
        r.out.put("X-Total", String.valueOf(l.size()));
        JsonArray a = new JsonArray();
        for (int i = (pg - 1) * per; i < Math.min(l.size(), pg * per); i++) a.add(f.apply(l.get(i)));
        return a;
    }

    private double config(String identifier) {
        for (JsonElement e : db.getAsJsonArray("global_system_configuration")) {
            if (s(e.getAsJsonObject(), "identifier").equals(identifier)) return d(e.getAsJsonObject(), "value");
        }
        return 0;
    }

    // ------------------------------------------------------------------ users and sessions

    private JsonObject userById(String id) {
        return byKey("users", "query_id", id);
    }

    private JsonObject userOrFail(String id) {
        return need(userById(id), "User");
    }

    private JsonObject userByPhone(String number) {
        String ph = phone(number);
        return ph.isEmpty() ? null : byKey("users", "mobile_number", ph);
    }

    private static String token(Req r) {
        String t = r.in.getFirst(SESSION_HEADER);
        return t == null ? "" : t;
    }

    private JsonObject optionalUser(Req r) {
        String uid = sessions.get(token(r));
        return uid == null ? null : userById(uid);
    }

    private JsonObject auth(Req r) {
        JsonObject u = optionalUser(r);
        if (u == null) throw new Fail(419, o("error", o("message", "Your session has expired. Please log in again.")));
        return u;
    }

    /** The session's user, who must be the user named in the path. */
    private JsonObject self(Req r) {
        JsonObject u = auth(r);
        if (!r.a.isEmpty() && !r.a.get(0).equals(s(u, "query_id"))) throw fail(403, "You can only do this for your own account.");
        return u;
    }

    private int unread(JsonObject u) {
        return all("notifications", n -> s(n, "user").equals(s(u, "query_id")) && !b(n, "is_read")).size();
    }

    private JsonObject userOut(JsonObject u, String token) {
        JsonObject j = o("query_id", s(u, "query_id"), "session_ktb_token", token, "full_name", s(u, "full_name"), "nickname", s(u, "nickname"),
                "email", s(u, "email"), "dob", s(u, "dob"), "mobile_number", s(u, "mobile_number"), "user_profile_pic", s(u, "user_profile_pic"),
                "profile_pic", s(u, "user_profile_pic"), "is_guest", b(u, "is_guest"), "status", s(u, "status"),
                "mobile_number_status", s(u, "mobile_number_status"), "channels", db.get("channels").deepCopy(), "unread_notification_count", unread(u));
        if (u.has("ewallet_profile")) j.add("ewallet_profile", u.get("ewallet_profile").deepCopy());
        return j;
    }

    /** A new session for the user, with the configuration that the app reads at log-in. */
    private JsonObject session(JsonObject u, String message) {
        byte[] t = new byte[16];
        random.nextBytes(t);
        StringBuilder token = new StringBuilder();
        for (byte x : t) token.append(String.format("%02x", x));
        sessions.put(token.toString(), s(u, "query_id"));
        JsonObject j = o("message", message, "user", userOut(u, token.toString()), "show_psl_2021", false);
        for (String k : new String[]{"enabled_features", "global_system_configuration", "industry_types", "operational_parameters"}) j.add(k, db.get(k).deepCopy());
        j.add("industry_type", db.get("industry_types").deepCopy()); // the guest log-in reads this spelling
        return j;
    }

    private JsonObject newUser(String mobile, boolean guest) {
        int n = ++seq;
        JsonObject u = o("query_id", "usr-" + n, "full_name", guest ? "Guest User" : "", "nickname", guest ? "Guest" : "", "email", "", "dob", "",
                "mobile_number", mobile, "password", "", "status", guest ? "active" : "pending",
                "mobile_number_status", guest ? "mobile_number_not_verified" : "mobile_number_otp_sent", "is_guest", guest, "user_profile_pic", "",
                "favorites", new JsonArray(), "addresses", new JsonArray(),
                "ewallet_profile", o("query_id", "wal-" + n, "name", "Zapp Wallet", "code", "ZW-" + n, "balance", 0.0, "qr_code_url", ""));
        db.getAsJsonArray("users").add(u);
        return u;
    }

    private JsonElement login(Req r) {
        JsonObject u = userByPhone(p(r, "login_id"));
        String pin = p(r, "password");
        if (u == null || s(u, "password").isEmpty() || !s(u, "password").equals(pin)) throw fail(401, "The mobile number or PIN is incorrect.");
        if (!s(u, "status").equals("active")) throw fail(401, "Your sign-up is not complete yet. Please sign up again to finish it.");
        return session(u, "Logged in successfully.");
    }

    /** A guest account per device (X-UDID), made on its first guest log-in. */
    private JsonElement anonymous(Req r) {
        String udid = String.valueOf(r.in.getFirst("X-UDID"));
        List<JsonObject> l = all("users", u -> b(u, "is_guest") && s(u, "udid").equals(udid) && s(u, "status").equals("active"));
        JsonObject u = l.isEmpty() ? newUser("", true) : l.get(0);
        u.addProperty("udid", udid);
        return session(u, "Logged in as a guest.");
    }

    private JsonElement banners(Req r) {
        String industry = p(r, "industry_id");
        JsonObject j = o("message", "", "banner_video_promotions", new JsonArray());
        for (String k : new String[]{"banner_promotions", "banner_image_promotions", "fullscreen_promotions"}) {
            JsonArray a = new JsonArray();
            for (JsonObject b : all(k, b -> industry.isEmpty() || same(s(b, "industry_id"), industry))) a.add(b.deepCopy());
            j.add(k, a);
        }
        return j;
    }

    private void sendOtp(JsonObject u, String to) {
        String code = digits(6);
        u.addProperty("otp", code);
        otps.put(to, code);
        sms(to, "your Zapp verification code is " + code);
    }

    private static void checkPin(String pin, String confirmation) {
        checkPin(pin, confirmation, 6);
    }

    private static void checkPin(String pin, String confirmation, int digits) {
        if (pin.length() < digits) throw fail(422, "Your PIN must have at least " + digits + " digits.");
        if (!confirmation.isEmpty() && !confirmation.equals(pin)) throw fail(422, "The PINs do not match.");
    }

    private JsonElement forgotPassword(Req r) {
        String ph = phone(p(r, "login_id"));
        JsonObject u = userByPhone(ph);
        if (u == null || !s(u, "status").equals("active")) throw fail(404, "No account is registered with this mobile number.");
        String code = digits(8);
        u.addProperty("reset_code", code);
        otps.put(ph, code);
        sms(ph, "Zapp: your temporary PIN: " + code); // the app reads the code at characters 26 to 34
        return o("message", "A temporary PIN has been sent to " + ph + ".", "login_id", ph);
    }

    private JsonElement resetPassword(Req r) {
        JsonObject u = userByPhone(p(r, "login_id"));
        if (u == null) throw fail(404, "No account is registered with this mobile number.");
        if (!u.has("reset_code") || !s(u, "reset_code").equals(p(r, "temporary_password"))) throw fail(422, "The temporary PIN is incorrect.");
        String pin = p(r, "new_password");
        checkPin(pin, p(r, "password_confirmation"));
        u.addProperty("password", pin);
        u.remove("reset_code");
        return o("message", "Your PIN has been reset. Please log in with your new PIN.");
    }

    /** Sign-up step one: a pending user for the mobile number, and an OTP; update_user finishes it. */
    private JsonElement signUp(Req r) {
        String ph = phone(p(r, "mobile_number"));
        if (ph.length() < 11) throw fail(422, "Please enter a valid mobile number.");
        JsonObject u = userByPhone(ph);
        boolean verified = u != null && s(u, "mobile_number_status").equals("mobile_number_verified");
        if (u != null) {
            boolean active = s(u, "status").equals("active");
            throw new Fail(400, o("error", o("message", active ? "This mobile number is already registered. Please log in."
                            : verified ? "This mobile number is verified. Please finish signing up." : "This mobile number is waiting for its OTP.",
                    "user_status", s(u, "status"), "user_query_id", s(u, "query_id"), "mobile_number_status", s(u, "mobile_number_status"))));
        }
        u = newUser(ph, false);
        sendOtp(u, ph);
        return o("message", "An OTP has been sent to " + ph + ".", "user", userOut(u, ""));
    }

    private JsonElement verifyMobileOtp(Req r) {
        JsonObject u = userOrFail(r.a.get(0));
        String code = p(r, "otp");
        // a plain-text "error", which every OTP caller reads with getString("error")
        if (!u.has("otp") || !s(u, "otp").equals(code)) throw new Fail(422, o("error", "The OTP you entered is incorrect."));
        u.remove("otp");
        u.addProperty("mobile_number_status", "mobile_number_verified");
        if (u.has("pending_mobile")) u.addProperty("mobile_number", s(u, "pending_mobile"));
        u.remove("pending_mobile");
        if (b(u, "is_guest") && !s(u, "password").isEmpty()) u.addProperty("is_guest", false);
        return o("message", "Your mobile number has been verified.", "user", userOut(u, token(r)));
    }

    private JsonElement resendOtp(Req r) {
        JsonObject u = userOrFail(r.a.get(0));
        String to = u.has("pending_mobile") ? s(u, "pending_mobile") : s(u, "mobile_number");
        if (to.isEmpty()) throw fail(422, "There is no mobile number to send the OTP to.");
        if (!s(u, "mobile_number_status").equals("mobile_number_verified") || u.has("pending_mobile")) u.addProperty("mobile_number_status", "mobile_number_otp_sent");
        sendOtp(u, to);
        return o("message", "A new OTP has been sent to " + to + ".", "user_query_id", s(u, "query_id"));
    }

    /** Sets the profile fields and PIN given; a pending user with a verified number becomes active. */
    private JsonElement updateUser(Req r, JsonObject u) {
        String pin = p(r, "password");
        if (s(u, "status").equals("pending")) {
            if (!s(u, "mobile_number_status").equals("mobile_number_verified")) throw fail(422, "Please verify your mobile number first.");
            if (pin.isEmpty() && s(u, "password").isEmpty()) throw fail(422, "Please choose a PIN.");
        }
        if (!pin.isEmpty()) {
            // ResetPinActivity's new PIN (PUT users/{id}) has 4 digits; sign-up's has 6
            checkPin(pin, p(r, "password_confirmation"), r.method.equals("PUT") ? 4 : 6);
            u.addProperty("password", pin);
        }
        for (String k : new String[]{"full_name", "email", "dob", "nickname"}) if (!p(r, k).isEmpty()) u.addProperty(k, p(r, k));
        boolean created = s(u, "status").equals("pending");
        u.addProperty("status", "active");
        return o("message", created ? "Your account has been created." : "Your profile has been updated.", "user", userOut(u, token(r)));
    }

    // verify_password and change_password answer errors as a plain-text "error", which their callers read with getString("error")
    private JsonElement verifyPassword(Req r) {
        JsonObject u = self(r);
        if (!s(u, "password").equals(p(r, "password", "pin"))) throw new Fail(422, o("error", "The PIN you entered is incorrect."));
        return o("message", "PIN verified.");
    }

    private JsonElement changePassword(Req r) {
        JsonObject u = self(r);
        if (!s(u, "password").equals(p(r, "current_password", "old_password"))) throw new Fail(422, o("error", "Your current PIN is incorrect."));
        try {
            checkPin(p(r, "new_password", "password"), p(r, "password_confirmation"));
        } catch (Fail f) {
            throw new Fail(f.code, o("error", s(f.body.getAsJsonObject("error"), "message")));
        }
        u.addProperty("password", p(r, "new_password", "password"));
        return o("message", "Your PIN has been changed.");
    }

    private JsonElement verifyEmail(Req r) {
        JsonObject u = auth(r);
        String email = p(r, "email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(422, "Please enter a valid e-mail address.");
        String code = digits(4);
        u.addProperty("email_otp", code);
        u.addProperty("pending_email", email);
        otps.put(email, code);
        System.out.println("[email] to " + email + ": your Zapp verification code is " + code);
        return o("message", "A verification code has been sent to " + email + ".", "user_query_id", s(u, "query_id"));
    }

    private JsonElement verifyEmailOtp(Req r) {
        JsonObject u = userOrFail(r.a.get(0));
        if (!u.has("email_otp") || !s(u, "email_otp").equals(p(r, "otp", "email_otp", "code"))) throw new Fail(422, o("error", "The code you entered is incorrect."));
        u.addProperty("email", s(u, "pending_email"));
        u.remove("email_otp");
        u.remove("pending_email");
        return o("message", "Your e-mail address has been verified.", "user", userOut(u, token(r)));
    }

    /** The multipart profile update: names, e-mail, date of birth, avatar, and a guest's mobile number and PIN. */
    private JsonElement updateProfile(Req r) {
        JsonObject u = self(r);
        for (String k : new String[]{"full_name", "nickname", "dob", "email"}) if (r.body.has(k)) u.addProperty(k, s(r.body, k));
        String ph = phone(s(r.body, "mobile_number"));
        if (!ph.isEmpty() && !ph.equals(s(u, "mobile_number"))) {
            JsonObject other = userByPhone(ph);
            if (other != null && other != u && s(other, "status").equals("active")) throw fail(422, "This mobile number is already registered.");
            u.addProperty("pending_mobile", ph);
        }
        if (!s(r.body, "password").isEmpty()) {
            checkPin(s(r.body, "password"), "");
            u.addProperty("password", s(r.body, "password"));
        }
        if (s(r.body, "avatar").startsWith("file:")) u.addProperty("user_profile_pic", "/uploads/" + s(u, "query_id") + "-" + (++seq) + ".jpeg");
        JsonObject out = userOut(u, token(r));
        if (u.has("pending_mobile")) out.addProperty("mobile_number", s(u, "pending_mobile")); // the number that the OTP goes to
        return o("message", "Your profile has been updated.", "avatar", s(u, "user_profile_pic"), "user", out);
    }

    private JsonElement deleteAccount(Req r) {
        JsonObject u = self(r);
        db.getAsJsonArray("users").remove(u);
        sessions.values().removeIf(id -> id.equals(s(u, "query_id")));
        return o("message", "Your account has been deleted.");
    }

    /** A help or terms page from seed.json's "pages", as HTML (FragmentWebView loads it). */
    private JsonElement page(Req r) {
        JsonObject pg = byKey("pages", "path", r.seg[0]);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(s(pg, "title"))).append("</title></head><body><h1>").append(escape(s(pg, "title"))).append("</h1>");
        for (JsonElement e : pg.getAsJsonArray("sections")) {
            html.append("<h2>").append(escape(s(e.getAsJsonObject(), "heading"))).append("</h2><p>").append(escape(s(e.getAsJsonObject(), "text"))).append("</p>");
        }
        r.html = html.append("</body></html>").toString();
        return JsonNull.INSTANCE;
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private JsonElement logout(Req r) {
        sessions.remove(token(r));
        return o("message", "Logged out.");
    }

    // ------------------------------------------------------------------ addresses

    private JsonObject addresses(JsonObject u) {
        JsonObject j = o("other_addresses", new JsonArray());
        // the last saved first: after a save the app takes other_addresses[0] as the address it saved
        JsonArray all = list(u, "addresses");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonElement e = all.get(i);
            String type = s(e.getAsJsonObject(), "type");
            if (type.equals("home") || type.equals("work")) j.add(type + "_address", e.deepCopy());
            else j.getAsJsonArray("other_addresses").add(e.deepCopy());
        }
        return j;
    }

    private JsonObject address(JsonObject u, String id) {
        for (JsonElement e : list(u, "addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (!id.isEmpty() && (s(a, "query_id").equals(id) || same(s(a, "id"), id))) return a;
        }
        throw fail(404, "Address not found.");
    }

    private static void activate(JsonObject u, JsonObject a) {
        for (JsonElement e : list(u, "addresses")) e.getAsJsonObject().addProperty("status", e == a ? "active" : "inactive");
    }

    private void setAddress(JsonObject u, JsonObject a, JsonObject src) {
        for (String k : ADDRESS_FIELDS) if (src.has(k)) a.add(k, src.get(k).deepCopy());
        String type = s(src, "type").toLowerCase();
        if (type.isEmpty()) return;
        // one home and one work address: a new one takes the place of the old
        if (type.equals("home") || type.equals("work")) {
            for (JsonObject old : new ArrayList<>(all2(list(u, "addresses")))) if (old != a && s(old, "type").equals(type)) list(u, "addresses").remove(old);
        }
        a.addProperty("type", type);
    }

    private static List<JsonObject> all2(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    private JsonElement createAddress(Req r) {
        JsonObject u = auth(r);
        JsonObject src = sub(r.body, "address");
        if (s(src, "lat").isEmpty() || s(src, "long").isEmpty()) throw fail(422, "Please pick the address on the map.");
        int id = ++seq;
        JsonObject a = o("id", id, "query_id", "adr-" + id, "type", "other", "status", "inactive");
        list(u, "addresses").add(a);
        setAddress(u, a, src);
        if (all2(list(u, "addresses")).stream().noneMatch(x -> s(x, "status").equals("active"))) activate(u, a);
        JsonObject j = addresses(u);
        j.add("address", a.deepCopy());
        return j;
    }

    private JsonElement updateAddress(Req r) {
        JsonObject u = auth(r);
        JsonObject a = address(u, p(r, "query_id", "address_query_id"));
        setAddress(u, a, sub(r.body, "address"));
        list(u, "addresses").remove(a);
        list(u, "addresses").add(a);
        JsonObject j = addresses(u);
        j.add("address", a.deepCopy());
        return j;
    }

    private JsonElement deleteAddress(Req r) {
        JsonObject u = auth(r);
        JsonObject a = address(u, p(r, "query_id", "address_query_id", "address_id", "id"));
        list(u, "addresses").remove(a);
        if (s(a, "status").equals("active") && list(u, "addresses").size() > 0) activate(u, list(u, "addresses").get(0).getAsJsonObject());
        return addresses(u);
    }

    private JsonElement activateAddress(Req r) {
        JsonObject u = auth(r);
        activate(u, address(u, p(r, "query_id", "address_query_id", "address_id", "id")));
        return addresses(u);
    }

    // ------------------------------------------------------------------ stores, categories, products

    private JsonObject company(String id) {
        JsonObject c = byKey("companies", "query_id", id);
        return c != null ? c : byKey("companies", "id", id);
    }

    private JsonObject companyOrFail(String id) {
        return need(company(id), "Store");
    }

    private static boolean inIndustry(JsonObject c, String industry) {
        if (industry.isEmpty()) return true;
        for (JsonElement e : c.getAsJsonArray("industries")) if (same(s(e.getAsJsonObject(), "id"), industry)) return true;
        return false;
    }

    private static boolean favourite(JsonObject u, JsonObject c) {
        return u != null && list(u, "favorites").contains(new JsonPrimitive(s(c, "query_id")));
    }

    private static JsonArray slots(JsonObject c) {
        JsonArray a = new JsonArray();
        for (JsonElement day : c.getAsJsonArray("working_days")) {
            JsonObject slot = o("start_time", "00:00", "end_time", "23:59");
            JsonArray l = new JsonArray();
            l.add(slot.deepCopy());
            slot.addProperty("day", day.getAsString());
            slot.add("time_slots", l);
            a.add(slot);
        }
        return a;
    }

    private JsonObject companyOut(JsonObject c, JsonObject u) {
        JsonObject j = c.deepCopy();
        j.addProperty("id", s(c, "id"));
        j.addProperty("is_favorite", favourite(u, c));
        j.add("categories", categories(c));
        j.add("time_slots", slots(c));
        j.add("time_slots_v2", slots(c));
        return j;
    }

    private JsonObject merchantOut(JsonObject c) {
        JsonObject j = o("id", s(c, "id"), "query_id", s(c, "query_id"), "name", s(c, "name"), "shop_name", s(c, "name"),
                "avatar", s(c, "picture_medium_url"), "banner_url", s(c, "banner_url"), "shop_status", s(c, "shop_status"), "active", b(c, "active"),
                "is_open", b(c, "is_open"), "override_delivery_fee", b(c, "override_delivery_fee"), "delivery_fee_value", d(c, "delivery_fee_value"),
                "min_amount", d(c, "min_amount"), "service_area_radius", d(c, "service_area_radius"), "contact_number", "+922135000000",
                "address", c.get("address").deepCopy(), "delivery_time", c.get("delivery_time").deepCopy(),
                "preparation_time", c.get("preparation_time").deepCopy(), "industries", c.get("industries").deepCopy(), "time_slots_v2", slots(c));
        j.add("industry", c.getAsJsonArray("industries").get(0).deepCopy());
        // the order screens show the store's address as one line
        j.getAsJsonObject("address").addProperty("description", s(c.getAsJsonObject("address"), "street") + ", " + s(c.getAsJsonObject("address"), "district"));
        return j;
    }

    private JsonArray brandsOf(List<JsonObject> products) {
        Map<String, JsonElement> m = new LinkedHashMap<>();
        for (JsonObject pr : products) if (pr.has("brand")) m.put(s(pr.getAsJsonObject("brand"), "id"), pr.get("brand").deepCopy());
        JsonArray a = new JsonArray();
        m.values().forEach(a::add);
        return a;
    }

    private JsonArray categories(JsonObject c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("categories")) {
            JsonObject cat = e.getAsJsonObject().deepCopy();
            List<JsonObject> ps = all("products", pr -> s(pr, "merchant_query_id").equals(s(c, "query_id")) && same(s(pr, "category_id"), s(cat, "id")));
            cat.addProperty("merchant", s(c, "name"));
            cat.addProperty("total_products", ps.size());
            cat.add("brands", brandsOf(ps));
            for (JsonElement se : cat.getAsJsonArray("sub_categories")) {
                JsonObject sc = se.getAsJsonObject();
                List<JsonObject> sps = all("products", pr -> ps.contains(pr) && same(s(pr, "sub_category_id"), s(sc, "id")));
                sc.addProperty("total_products", sps.size());
                sc.add("brands", brandsOf(sps));
            }
            out.add(cat);
        }
        return out;
    }

    private JsonElement category(Req r) {
        for (JsonObject c : all("companies", c -> true)) {
            for (JsonElement e : categories(c)) if (same(s(e.getAsJsonObject(), "id"), r.a.get(0)) || s(e.getAsJsonObject(), "query_id").equals(r.a.get(0))) return e;
        }
        throw fail(404, "Category not found.");
    }

    private JsonElement companies(Req r) {
        JsonObject u = optionalUser(r);
        String industry = p(r, "industry_id"), tag = p(r, "tag_id"), sort = p(r, "sort");
        List<JsonObject> l = all("companies", c -> inIndustry(c, industry) && (tag.isEmpty() || c.getAsJsonArray("tag_ids").contains(new JsonPrimitive(num(tag, -1))))
                // the home sections: the user's favourites, and the stores running a promotion
                && (!sort.equals("favourites") || favourite(u, c)) && (!sort.equals("featured") || !s(c, "promotion_str").isEmpty()));
        double lat = num(p(r, "lat"), 0), lng = num(p(r, "long"), 0);
        if (sort.equals("rating") || sort.equals("featured")) l.sort(Comparator.comparingDouble(c -> -d(c, "average_rating")));
        else if (sort.equals("recent")) l.sort(Comparator.comparingDouble(c -> -d(c, "id")));
        else if (sort.equals("distance") || lat != 0) {
            l.sort(Comparator.comparingDouble(c -> Math.hypot(d(c.getAsJsonObject("address"), "lat") - lat, d(c.getAsJsonObject("address"), "long") - lng)));
        }
        JsonArray a = page(r, l, c -> companyOut(c, u));
        return o("companies", a, "total_companies", l.size());
    }

    private JsonElement favourites(Req r) {
        JsonObject u = self(r);
        String industry = p(r, "industry_id");
        List<JsonObject> l = all("companies", c -> favourite(u, c) && inIndustry(c, industry));
        return o("favorites", page(r, l, c -> companyOut(c, u)), "total_favorites", l.size());
    }

    private JsonElement favourite(Req r) {
        JsonObject u = auth(r), c = companyOrFail(r.a.get(0));
        JsonPrimitive id = new JsonPrimitive(s(c, "query_id"));
        if (r.a.get(1).equals("mark_favorite")) {
            if (!list(u, "favorites").contains(id)) list(u, "favorites").add(id);
        } else if (r.a.get(1).equals("unmark_favorite")) list(u, "favorites").remove(id);
        else throw fail(404, "No such endpoint: " + r.path);
        return o("message", favourite(u, c) ? s(c, "name") + " was added to your favourites." : s(c, "name") + " was removed from your favourites.", "is_favorite", favourite(u, c));
    }

    private JsonObject product(String id) {
        JsonObject pr = byKey("products", "query_id", id);
        return pr != null ? pr : byKey("products", "id", id);
    }

    private JsonObject productOrFail(String id) {
        return need(product(id), "Product");
    }

    private JsonObject productOut(JsonObject pr) {
        JsonObject j = pr.deepCopy(), c = company(s(pr, "merchant_query_id"));
        j.addProperty("merchant_name", s(c, "name"));
        j.addProperty("shop_status", s(c, "shop_status"));
        j.addProperty("service_area_radius", d(c, "service_area_radius"));
        j.add("merchant_coordinates", c.get("address").deepCopy());
        j.addProperty("remaining_quantity", d(pr, "product_available_quantity"));
        j.addProperty("stock_added", true);
        j.addProperty("unlimited_out_of_stock", false);
        j.addProperty("is_deleted", false);
        j.addProperty("currency", "PKR");
        j.add("pictures", new JsonArray());
        for (JsonElement e : c.getAsJsonArray("categories")) {
            JsonObject cat = e.getAsJsonObject();
            if (!same(s(cat, "id"), s(pr, "category_id"))) continue;
            j.add("category", o("id", d(cat, "id"), "query_id", s(cat, "query_id"), "name", s(cat, "name")));
            for (JsonElement se : cat.getAsJsonArray("sub_categories")) {
                if (same(s(se.getAsJsonObject(), "id"), s(pr, "sub_category_id"))) j.add("sub_category", se.deepCopy());
            }
        }
        return j;
    }

    private JsonElement products(Req r) {
        String m = p(r, "organization_query_id", "merchant_query_id", "store_id"), cat = p(r, "category_id"), subCat = p(r, "sub_category_id");
        String brand = p(r, "brand_id"), order = p(r, "order_id"), sort = p(r, "sort");
        List<String> ordered = new ArrayList<>();
        if (!order.isEmpty()) {
            JsonObject inv = byKey("invoices", "order_id", order);
            if (inv == null) inv = need(byKey("invoices", "query_id", order), "Order");
            for (JsonElement e : inv.getAsJsonArray("items")) ordered.add(s(e.getAsJsonObject(), "product_query_id"));
        }
        JsonObject mc = m.isEmpty() ? null : companyOrFail(m);
        List<JsonObject> l = all("products", pr -> (mc == null || s(pr, "merchant_query_id").equals(s(mc, "query_id")))
                && (cat.isEmpty() || same(s(pr, "category_id"), cat)) && (subCat.isEmpty() || same(s(pr, "sub_category_id"), subCat))
                && (brand.isEmpty() || same(s(pr.getAsJsonObject("brand"), "id"), brand)) && (order.isEmpty() || ordered.contains(s(pr, "query_id"))));
        if (sort.equals("popularity")) l.sort(Comparator.comparingDouble(pr -> -d(pr, "popularity")));
        if (sort.equals("low_price")) l.sort(Comparator.comparingDouble(pr -> d(pr, "cost_after_discount")));
        if (sort.equals("high_price")) l.sort(Comparator.comparingDouble(pr -> -d(pr, "cost_after_discount")));
        if (sort.equals("a-z")) l.sort(Comparator.comparing(pr -> s(pr, "name")));
        if (sort.equals("z-a")) l.sort(Comparator.comparing((JsonObject pr) -> s(pr, "name")).reversed());
        return o("products", page(r, l, this::productOut), "total_products", l.size());
    }

    private JsonElement popularity(Req r) {
        JsonObject pr = productOrFail(r.a.get(0));
        pr.addProperty("popularity", d(pr, "popularity") + 1);
        return o("message", "", "popularity", d(pr, "popularity"));
    }

    private JsonElement brands(Req r) {
        String cat = p(r, "category_query_id", "category_id"), subCat = p(r, "sub_category_query_id", "sub_category_id");
        for (JsonObject c : all("companies", c -> true)) {
            for (JsonElement e : categories(c)) {
                JsonObject ct = e.getAsJsonObject();
                if (!ct.get("query_id").getAsString().equals(cat) && !same(s(ct, "id"), cat)) continue;
                for (JsonElement se : ct.getAsJsonArray("sub_categories")) {
                    JsonObject sc = se.getAsJsonObject();
                    if (sc.get("query_id").getAsString().equals(subCat) || same(s(sc, "id"), subCat)) ct = sc;
                }
                JsonArray a = ct.getAsJsonArray("brands");
                r.out.put("X-Total", String.valueOf(a.size()));
                return o("brands", a);
            }
        }
        throw fail(404, "Category not found.");
    }

    private JsonElement search(Req r) {
        String q = p(r, "query", "q").toLowerCase(), industry = p(r, "industry_id"), store = p(r, "store_id"), cat = p(r, "category_id");
        Predicate<String> hit = text -> text.toLowerCase().contains(q);
        List<JsonObject> stores = all("companies", c -> inIndustry(c, industry) && (store.isEmpty() || s(c, "query_id").equals(store) || same(s(c, "id"), store)));
        JsonArray merchants = new JsonArray(), products = new JsonArray(), categories = new JsonArray(), subCategories = new JsonArray(), industries = new JsonArray();
        for (JsonObject c : stores) {
            JsonObject pic = o("thumb", s(c, "picture_medium_url"), "medium", s(c, "picture_medium_url"), "original", s(c, "picture_medium_url"));
            JsonObject merchant = o("id", s(c, "id"), "query_id", s(c, "query_id"), "name", s(c, "name"));
            if (hit.test(s(c, "name")) || hit.test(s(c, "description"))) {
                merchants.add(o("id", d(c, "id"), "query_id", s(c, "query_id"), "name", s(c, "name"), "type", "merchant", "picture", pic,
                        "industry", c.getAsJsonArray("industries").get(0).deepCopy()));
            }
            for (JsonElement e : c.getAsJsonArray("categories")) {
                JsonObject ct = e.getAsJsonObject();
                if (!cat.isEmpty() && !same(s(ct, "id"), cat)) continue;
                JsonObject ref = o("id", d(ct, "id"), "category_id", d(ct, "id"), "merchant", merchant);
                if (hit.test(s(ct, "name"))) categories.add(o("id", d(ct, "id"), "query_id", s(ct, "query_id"), "name", s(ct, "name"), "type", "category", "category", ref, "picture", pic));
                for (JsonElement se : ct.getAsJsonArray("sub_categories")) {
                    JsonObject sc = se.getAsJsonObject();
                    if (hit.test(s(sc, "name"))) subCategories.add(o("id", d(sc, "id"), "query_id", s(sc, "query_id"), "name", s(sc, "name"), "type", "sub_category",
                            "category", ref, "sub_category", o("id", d(sc, "id"), "category_id", d(ct, "id"), "merchant", merchant), "picture", pic));
                }
            }
            for (JsonObject pr : all("products", pr -> s(pr, "merchant_query_id").equals(s(c, "query_id")) && (cat.isEmpty() || same(s(pr, "category_id"), cat)))) {
                if (!hit.test(s(pr, "name")) && !hit.test(s(pr, "description"))) continue;
                products.add(o("id", d(pr, "id"), "query_id", s(pr, "query_id"), "name", s(pr, "name"), "type", "product", "picture", pic,
                        "category", o("id", d(pr, "category_id"), "category_id", d(pr, "category_id"), "merchant", merchant),
                        "sub_category", o("id", d(pr, "sub_category_id"), "category_id", d(pr, "category_id"), "merchant", merchant),
                        "product", o("query_id", s(pr, "query_id"), "cents", d(pr, "cost_after_discount"), "currency", "PKR", "category_id", d(pr, "category_id"), "merchant", merchant)));
            }
        }
        for (JsonElement e : db.getAsJsonArray("industry_types")) {
            JsonObject it = e.getAsJsonObject();
            if (hit.test(s(it, "name"))) industries.add(o("id", d(it, "id"), "name", s(it, "name"), "type", "industry", "industry", it.deepCopy()));
        }
        r.out.put("X-Total", String.valueOf(merchants.size() + products.size() + categories.size() + subCategories.size() + industries.size()));
        return o("merchants", merchants, "products", products, "categories", categories, "sub_categories", subCategories, "industries", industries);
    }

    // ------------------------------------------------------------------ invoices (carts and orders)

    private static boolean isCart(JsonObject inv) {
        return s(inv, "status").equals("cart_created") || s(inv, "status").equals("cart_checkout");
    }

    private static boolean isPickup(JsonObject inv) {
        String t = s(inv, "checkout_type").toLowerCase();
        return t.contains("store") || t.contains("pick") || t.equals("2");
    }

    private static boolean isQr(JsonObject inv) {
        return s(inv, "invoice_type").equals("pay_by_ppqr");
    }

    /** One of the user's invoices, or an unpaid store QR invoice, by query id, code or order id. */
    private JsonObject invoice(JsonObject u, String id) {
        for (JsonObject inv : all("invoices", i -> s(i, "user").equals(s(u, "query_id")) || (isQr(i) && s(i, "user").isEmpty()))) {
            if (s(inv, "query_id").equals(id) || s(inv, "code").equalsIgnoreCase(id) || s(inv, "order_id").equals(id)) return inv;
        }
        throw fail(404, "Order not found.");
    }

    private void setStatus(JsonObject inv, String status) {
        inv.addProperty("status", status);
        statusSince.put(s(inv, "query_id"), System.currentTimeMillis());
        list(inv, "status_and_time").add(o("status", status, "time", now("yyyy-MM-dd HH:mm:ss")));
    }

    /** Replaces the invoice's items with the attributes sent (each product_query_id, quantity, variant_option_ids, ...). */
    private void setItems(JsonObject inv, JsonArray attrs) {
        String merchant = s(inv, "merchant_query_id");
        JsonArray items = new JsonArray();
        for (JsonElement e : attrs) {
            JsonObject at = e.getAsJsonObject();
            int q = (int) d(at, "quantity");
            if (b(at, "_destroy") || q <= 0) continue;
            JsonObject pr = productOrFail(s(at, "product_query_id"));
            if (merchant.isEmpty()) merchant = s(pr, "merchant_query_id");
            if (!merchant.equals(s(pr, "merchant_query_id"))) throw fail(422, "All items in a cart must come from the same store.");
            if (!b(pr, "unlimited") && q > d(pr, "product_available_quantity")) throw fail(422, "Only " + (int) d(pr, "product_available_quantity") + " of " + s(pr, "name") + " are left.");
            double unit = d(pr, "cost_after_discount"), original = d(pr, "cents");
            JsonArray variants = new JsonArray();
            for (JsonElement id : at.has("variant_option_ids") ? at.getAsJsonArray("variant_option_ids") : new JsonArray()) {
                JsonObject[] hit = new JsonObject[2];
                for (JsonElement v : pr.getAsJsonArray("variants")) {
                    for (JsonElement opt : v.getAsJsonObject().getAsJsonArray("variant_options")) {
                        if (same(s(opt.getAsJsonObject(), "id"), id.getAsString())) hit = new JsonObject[]{v.getAsJsonObject(), opt.getAsJsonObject()};
                    }
                }
                if (hit[1] == null) throw fail(422, "That option is not available for " + s(pr, "name") + ".");
                unit += d(hit[1], "price_difference_after_discount");
                original += d(hit[1], "price_difference");
                variants.add(o("variant_id", d(hit[1], "id"), "variant_attribute", s(hit[0], "name"), "variant_value", s(hit[1], "name")));
            }
            String old = s(at, "id");
            boolean kept = !old.isEmpty() && all2(list(inv, "items")).stream().anyMatch(it -> same(s(it, "id"), old));
            int id = kept ? (int) num(old, 0) : ++seq;
            items.add(o("id", id, "query_id", "ii-" + id, "product_query_id", s(pr, "query_id"), "product_name", s(pr, "name"), "quantity", q,
                    "unit", unit, "unit_original", original, "variants", variants, "size", s(at, "size"), "color", s(at, "color"), "instruction", s(at, "instruction")));
        }
        inv.addProperty("merchant_query_id", items.size() == 0 ? "" : merchant);
        inv.add("items", items);
    }

    private JsonObject voucherFor(JsonObject inv) {
        return inv.has("voucher_query_id") ? byKey("vouchers", "query_id", s(inv, "voucher_query_id")) : null;
    }

    /** The invoice as the app's Invoice model reads it, with its amounts worked out. */
    private JsonObject invoiceOut(JsonObject inv) {
        JsonObject j = inv.deepCopy(), c = company(s(inv, "merchant_query_id")), u = userById(s(inv, "user"));
        j.remove("user");
        j.remove("items");
        double total = 0, original = 0;
        JsonArray items = new JsonArray();
        for (JsonObject it : all2(inv.getAsJsonArray("items"))) {
            int q = (int) d(it, "quantity");
            total += d(it, "unit") * q;
            original += d(it, "unit_original") * q;
            JsonObject x = o("id", d(it, "id"), "query_id", s(it, "query_id"), "product_query_id", s(it, "product_query_id"), "product_name", s(it, "product_name"),
                    "quantity", String.valueOf(q), "amount", d(it, "unit_original") * q, "payble_amount", d(it, "unit") * q, "currency", "PKR",
                    "description", s(it, "instruction"), "variants", it.get("variants").deepCopy());
            if (!s(it, "size").isEmpty()) x.addProperty("size", s(it, "size"));
            if (!s(it, "color").isEmpty()) x.addProperty("color", s(it, "color"));
            if (d(it, "unit_original") > d(it, "unit")) x.add("discount", o("id", 1, "type", "amount", "value", (d(it, "unit_original") - d(it, "unit")) * q));
            items.add(x);
        }
        if (inv.has("amount")) total = original = d(inv, "amount"); // a store's QR invoice or a wallet top-up
        JsonObject v = voucherFor(inv);
        double voucher = v == null ? 0 : Math.min(total, s(v, "discount_type").equals("percentage") ? total * d(v, "amount") / 100 : d(v, "amount"));
        double delivery = isPickup(inv) || isQr(inv) || c == null ? 0 : b(c, "override_delivery_fee") ? d(c, "delivery_fee_value") : config("delivery_fee");
        double service = config("service_fee"), tip = d(inv, "driver_tip"), payable = Math.max(0, total + delivery + service + tip - voucher);
        j.add("invoice_items", items);
        for (Object[] kv : new Object[][]{{"sub_total_amount", total}, {"amount_without_discount", original}, {"items_discount", original - total},
                {"voucher_discount", voucher}, {"discount", original - total + voucher}, {"delivery_fee", delivery}, {"service_fee", service},
                {"tax_applicable", 0.0}, {"payble_amount", payable}, {"cents", payable}}) j.addProperty((String) kv[0], (Double) kv[1]);
        j.addProperty("driver_tip", String.valueOf(tip));
        j.addProperty("show_vouchers", true);
        // a placed order's invoice_type says how it was paid, as the order screen reads it
        JsonArray pays = inv.getAsJsonArray("payments");
        if (!isQr(inv) && pays.size() > 0) {
            j.addProperty("invoice_type", s(pays.get(pays.size() - 1).getAsJsonObject(), "channel").equals("Channel::Cash") ? "pay_via_cash" : "pay_via_wallet");
        }
        if (c != null) {
            j.add("merchant", merchantOut(c));
            j.add("merchant_coordinates", c.get("address").deepCopy());
            j.addProperty("pickup_address", s(c.getAsJsonObject("address"), "street") + ", " + s(c.getAsJsonObject("address"), "district"));
        }
        if (u != null && !s(inv, "address_id").isEmpty()) {
            for (JsonObject a : all2(list(u, "addresses"))) {
                if (same(s(a, "id"), s(inv, "address_id")) || s(a, "query_id").equals(s(inv, "address_id"))) {
                    j.add("delivery_address", a.deepCopy());
                    j.add("customer_coordinates", o("lat", d(a, "lat"), "long", d(a, "long")));
                }
            }
        }
        return j;
    }

    private JsonObject newInvoice(String user, String type, String status, String checkout) {
        int n = ++seq;
        JsonObject inv = o("query_id", "inv-" + n, "order_id", String.valueOf(n), "short_order_id", "Z" + n, "code", "INV" + n, "user", user,
                "merchant_query_id", "", "status", status, "invoice_type", type, "checkout_type", checkout == null ? "delivery" : checkout,
                "currency", "PKR", "created_date", now("yyyy-MM-dd"), "created_time", now("HH:mm:ss"), "items", new JsonArray(),
                "status_and_time", new JsonArray(), "payments", new JsonArray(), "driver_tip", 0.0, "rating", false, "reason_of_cancel", "", "qr_code_url", "");
        db.getAsJsonArray("invoices").add(inv);
        return inv;
    }

    private JsonElement createInvoice(Req r) {
        JsonObject u = auth(r), body = sub(r.body, "invoice");
        List<JsonObject> carts = all("invoices", i -> s(i, "user").equals(s(u, "query_id")) && isCart(i));
        JsonObject inv = carts.isEmpty() ? newInvoice(s(u, "query_id"), "order", "cart_created", r.in.getFirst("X_CHECKOUT_TYPE")) : carts.get(0);
        String merchant = s(body, "organization_query_id");
        inv.addProperty("merchant_query_id", merchant.isEmpty() ? "" : s(companyOrFail(merchant), "query_id"));
        if (!s(body, "address_id").isEmpty()) inv.addProperty("address_id", s(body, "address_id"));
        setItems(inv, body.has("invoice_items_attributes") ? body.getAsJsonArray("invoice_items_attributes") : new JsonArray());
        return o("invoice", invoiceOut(inv));
    }

    private JsonElement updateInvoice(Req r) {
        JsonObject inv = invoice(auth(r), r.a.get(0)), body = sub(r.body, "invoice");
        if (!isCart(inv)) throw fail(422, "This order has already been placed.");
        if (!s(body, "address_id").isEmpty()) inv.addProperty("address_id", s(body, "address_id"));
        if (body.has("invoice_items_attributes")) setItems(inv, body.getAsJsonArray("invoice_items_attributes"));
        return o("invoice", invoiceOut(inv));
    }

    private JsonElement checkout(Req r) {
        JsonObject inv = invoice(auth(r), r.a.get(0));
        if (!isCart(inv)) throw fail(422, "This order has already been placed.");
        if (inv.getAsJsonArray("items").size() == 0) throw fail(422, "Your cart is empty.");
        inv.addProperty("status", "cart_checkout");
        return o("invoice", invoiceOut(inv));
    }

    /** Throws unless the voucher can be used now, of this kind, at this store, on this amount. */
    private void checkVoucher(JsonObject v, String kind, String merchant, double amount) {
        String today = now("yyyy-MM-dd");
        if (v == null || !s(v, "kind").equals(kind)) throw fail(422, "This voucher code is not valid.");
        if (d(v, "uses_left") <= 0) throw fail(422, "This voucher has already been used.");
        if (today.compareTo(s(v, "starts_at")) < 0 || today.compareTo(s(v, "expires_at")) > 0) throw fail(422, "This voucher has expired.");
        if (!s(v, "merchant_query_id").isEmpty() && !s(v, "merchant_query_id").equals(merchant)) throw fail(422, "This voucher can't be used at this store.");
        if (amount < d(v, "min_amount")) throw fail(422, "Add items worth Rs " + (int) d(v, "min_amount") + " to use this voucher.");
    }

    private JsonObject voucherByCode(String code) {
        List<JsonObject> l = all("vouchers", v -> s(v, "code").equalsIgnoreCase(code.trim()));
        return l.isEmpty() ? null : l.get(0);
    }

    private JsonElement validateVoucher(Req r) {
        JsonObject inv = invoice(auth(r), r.a.get(0)), v = voucherByCode(p(r, "voucher_code", "code"));
        checkVoucher(v, "order", s(inv, "merchant_query_id"), d(invoiceOut(inv), "sub_total_amount"));
        // the voucher is only priced here: the order takes it when placed (place_order's voucher_id)
        JsonObject priced = inv.deepCopy();
        priced.addProperty("voucher_query_id", s(v, "query_id"));
        JsonObject out = invoiceOut(priced);
        String message = "Voucher applied: Rs " + (int) d(out, "voucher_discount") + " off.";
        return o("message", message, "invoice", out, "voucher", o("id", d(v, "id"), "query_id", s(v, "query_id"), "discount_amount", d(out, "voucher_discount"),
                "discount_type", s(v, "discount_type"), "voucher_discount_greater", d(v, "amount") > d(out, "sub_total_amount") && s(v, "discount_type").equals("fixed"),
                "actual_voucher_amount", s(v, "amount"), "message", message));
    }

    private JsonElement vouchers(Req r) {
        self(r);
        String merchant = p(r, "merchant_query_id"), today = now("yyyy-MM-dd");
        JsonArray a = new JsonArray();
        for (JsonObject v : all("vouchers", v -> s(v, "kind").equals("order") && d(v, "uses_left") > 0 && today.compareTo(s(v, "expires_at")) <= 0
                && (s(v, "merchant_query_id").isEmpty() || s(v, "merchant_query_id").equals(merchant)))) {
            a.add(o("id", (int) d(v, "id"), "name", s(v, "name"), "query_id", s(v, "query_id"), "merchant_name", s(v, "merchant_name"), "code", s(v, "code"),
                    "amount", d(v, "amount"), "starts_at", s(v, "starts_at") + " 00:00:00", "expires_at", s(v, "expires_at") + " 23:59:59"));
        }
        return o("show_list", a.size() > 0, "available_vouchers", a);
    }

    private String channelType(String channelQueryId) {
        JsonObject ch = byKey("channels", "query_id", channelQueryId);
        return ch == null ? "Channel::Cash" : s(ch, "type");
    }

    /** A line of the user's wallet history as TransactionAdapter reads it: type is what it was (topup_voucher,
     *  pay_via_wallet, pay_by_ppqr, ...), mode "debit" for money in (shown +) and "credit" for money out (shown -). */
    private void transaction(JsonObject u, String type, String mode, double amount, JsonObject inv) {
        db.getAsJsonArray("transactions").add(o("id", ++seq, "user", s(u, "query_id"), "type", type, "mode", mode, "status", "success", "amount", amount,
                "currency", "PKR", "created_at", now("yyyy-MM-dd HH:mm:ss"), "short_order_id", s(inv, "short_order_id"), "invoice_query_id", s(inv, "query_id")));
    }

    private JsonObject pay(JsonObject u, JsonObject inv, String channel) {
        return pay(u, inv, channel, "");
    }

    /** Pays the invoice: from the wallet (its balance must cover it), with a saved card (by its token), or in cash on delivery (pending). */
    private JsonObject pay(JsonObject u, JsonObject inv, String channel, String cardToken) {
        double amount = d(invoiceOut(inv), "payble_amount");
        if (all2(inv.getAsJsonArray("payments")).stream().anyMatch(x -> s(x, "status").equals("success"))) throw fail(422, "This order is already paid.");
        JsonObject card = channel.equals("Channel::Card") ? all2(list(u, "cards")).stream().filter(c -> !cardToken.isEmpty() && s(c, "token").equals(cardToken)).findFirst().orElse(null) : null;
        // the app recognises this wording and offers to remove the card and add it again
        if (channel.equals("Channel::Card") && card == null) throw fail(422, "Your card details can not be validated or missing information. Please try adding your card again.");
        int n = ++seq;
        JsonObject pay = o("query_id", "pay-" + n, "created_at", now("yyyy-MM-dd HH:mm:ss"), "fee", "0", "cents", amount, "currency", "PKR",
                "status", "pending", "channel", channel, "invoice_query_id", s(inv, "query_id"), "user", s(u, "query_id"));
        if (card != null) {
            pay.addProperty("status", "success");
            pay.addProperty("card_query_id", s(card, "query_id"));
            transaction(u, "debit", "card", amount, inv);
        }
        if (List.of(WALLET_CHANNELS).contains(channel)) {
            JsonObject w = u.getAsJsonObject("ewallet_profile");
            if (w == null || d(w, "balance") < amount) throw fail(422, "Your wallet balance is not enough for this payment.");
            w.addProperty("balance", d(w, "balance") - amount);
            pay.addProperty("status", "success");
            transaction(u, isQr(inv) ? "pay_by_ppqr" : "pay_via_wallet", "credit", amount, inv);
        }
        inv.getAsJsonArray("payments").add(pay);
        db.getAsJsonArray("payments").add(pay);
        return pay;
    }

    private JsonElement placeOrder(Req r) {
        JsonObject u = auth(r), inv = invoice(u, r.a.get(0)), body = sub(r.body, "invoice");
        if (!isCart(inv)) throw fail(422, "This order has already been placed.");
        if (body.has("invoice_items_attributes")) setItems(inv, body.getAsJsonArray("invoice_items_attributes"));
        if (inv.getAsJsonArray("items").size() == 0) throw fail(422, "Your cart is empty.");
        for (String k : new String[]{"checkout_type", "address_id", "recipient_name", "recipient_phone_number", "delivery_time", "invoice_note"}) {
            if (!s(body, k).isEmpty()) inv.addProperty(k, s(body, k));
        }
        // the app sends its enum's name (DELIVERY, INSTOREPICKUP) and reads "delivery" or "pickup" back
        inv.addProperty("checkout_type", isPickup(inv) ? "pickup" : "delivery");
        if (body.has("invoice_tip")) inv.addProperty("driver_tip", d(body, "invoice_tip"));
        if (!isPickup(inv) && all2(list(u, "addresses")).stream().noneMatch(a -> same(s(a, "id"), s(inv, "address_id")) || s(a, "query_id").equals(s(inv, "address_id")))) {
            throw fail(422, "Please add a delivery address.");
        }
        if (body.has("voucher_id")) {
            String id = s(body, "voucher_id");
            JsonObject v = id.isEmpty() || same(id, "0") ? null : byKey("vouchers", "id", id) != null ? byKey("vouchers", "id", id) : byKey("vouchers", "query_id", id);
            if (v == null) inv.remove("voucher_query_id");
            else inv.addProperty("voucher_query_id", s(v, "query_id"));
        }
        JsonObject c = companyOrFail(s(inv, "merchant_query_id")), v = voucherFor(inv);
        double total = d(invoiceOut(inv), "sub_total_amount");
        if (total < d(c, "min_amount")) throw fail(422, "The minimum order at " + s(c, "name") + " is Rs " + (int) d(c, "min_amount") + ".");
        if (v != null) checkVoucher(v, "order", s(c, "query_id"), total);
        JsonObject pay = pay(u, inv, channelType(p(r, "channel_query_id")), p(r, "card_token"));
        if (v != null) v.addProperty("uses_left", d(v, "uses_left") - 1);
        for (JsonObject it : all2(inv.getAsJsonArray("items"))) {
            JsonObject pr = product(s(it, "product_query_id"));
            if (!b(pr, "unlimited")) pr.addProperty("product_available_quantity", d(pr, "product_available_quantity") - d(it, "quantity"));
        }
        inv.addProperty("created_date", now("yyyy-MM-dd"));
        inv.addProperty("created_time", now("HH:mm:ss"));
        setStatus(inv, "order_pending");
        notify(u, "Order received", "Your order " + s(inv, "short_order_id") + " from " + s(c, "name") + " has been placed.", "order_received", inv);
        return o("message", "Your order has been placed.", "invoice", invoiceOut(inv), "payment", pay);
    }

    private JsonElement cancelInvoice(Req r) {
        JsonObject u = auth(r), inv = invoice(u, r.a.get(0));
        if (isCart(inv)) {
            setStatus(inv, "cart_cancelled");
            return o("message", "Your cart has been cleared.", "invoice", invoiceOut(inv));
        }
        if (!s(inv, "status").equals("order_pending") && !s(inv, "status").equals("order_confirmed")) throw fail(422, "This order can't be cancelled any more.");
        inv.addProperty("reason_of_cancel", p(r, "reason", "reason_of_cancel", "cancel_reason"));
        for (JsonObject pay : all2(inv.getAsJsonArray("payments"))) {
            if (s(pay, "status").equals("success")) {
                JsonObject w = u.getAsJsonObject("ewallet_profile");
                w.addProperty("balance", d(w, "balance") + d(pay, "cents"));
                transaction(u, "refund", "debit", d(pay, "cents"), inv);
            }
            pay.addProperty("status", s(pay, "status").equals("success") ? "refunded" : "cancelled");
        }
        setStatus(inv, "order_cancelled");
        notify(u, "Order cancelled", "Your order " + s(inv, "short_order_id") + " has been cancelled.", "order_cancelled", inv);
        return o("message", "Your order has been cancelled.", "invoice", invoiceOut(inv));
    }

    private JsonElement markInvalid(Req r) {
        JsonObject inv = invoice(auth(r), r.a.get(0));
        inv.addProperty("reason_of_cancel", p(r, "reason"));
        setStatus(inv, "invalid");
        return o("message", "The order has been marked as invalid.", "invoice", invoiceOut(inv));
    }

    /**
     * An invoice by query id, or the one that a scanned code names; a code that names none isn't
     * acceptable (406). A fetch of a placed order moves it one step on once orderStepSeconds have
     * passed since its last change, as the store and rider would.
     */
    private JsonElement fetchInvoice(Req r) {
        JsonObject u = auth(r), inv;
        try {
            inv = invoice(u, r.a.get(0));
        } catch (Fail f) {
            throw fail(406, "This code is not a Zapp payment.");
        }
        int step = ORDER_STEPS.indexOf(s(inv, "status"));
        Long since = statusSince.get(s(inv, "query_id"));
        if (step >= 0 && step < ORDER_STEPS.size() - 1 && since != null && System.currentTimeMillis() - since >= orderStepSeconds * 1000L) {
            setOrderStatus(s(inv, "query_id"), ORDER_STEPS.get(step + 1));
        }
        return o("invoice", invoiceOut(inv));
    }

    /** Where the order's rider is: each ask while dispatched finds the rider a quarter of the way left nearer the customer. */
    private JsonElement orderLocation(Req r) {
        JsonObject inv = invoice(auth(r), r.a.get(0)), j = o("order_query_id", s(inv, "query_id"), "status", s(inv, "status"));
        JsonObject to = invoiceOut(inv).getAsJsonObject("customer_coordinates");
        if (inv.has("zapp_man") && s(inv, "status").equals("order_dispatched") && to != null) {
            JsonObject at = inv.getAsJsonObject("zapp_man").getAsJsonObject("location");
            for (String k : new String[]{"lat", "long"}) at.addProperty(k, d(at, k) + (d(to, k) - d(at, k)) / 4);
        }
        if (inv.has("zapp_man")) j.add("zapp_man", inv.get("zapp_man").deepCopy());
        return j;
    }

    private JsonElement orders(Req r) {
        JsonObject u = auth(r);
        String type = p(r, "order_type"), merchant = p(r, "merchant_id");
        List<String> active = List.of("order_pending", "order_confirmed", "order_dispatched");
        List<JsonObject> l = all("invoices", i -> {
            String st = s(i, "status");
            boolean kind = type.equals("active") ? active.contains(st) : type.equals("past") ? st.equals("order_delivered")
                    : type.equals("cancelled") ? st.equals("order_cancelled") : type.isEmpty() ? st.startsWith("order_") : st.equals(type);
            return kind && s(i, "user").equals(s(u, "query_id")) && (merchant.isEmpty() || s(i, "merchant_query_id").equals(merchant) || same(s(company(s(i, "merchant_query_id")), "id"), merchant));
        });
        l.sort(Comparator.comparingDouble(i -> -num(s(i, "order_id"), 0)));
        return o("invoices", page(r, l, this::invoiceOut));
    }

    private JsonElement review(Req r) {
        JsonObject u = auth(r), inv = invoice(u, p(r, "invoice_query_id", "invoice_id", "query_id"));
        if (!s(inv, "status").equals("order_delivered")) throw fail(422, "You can rate an order once it has been delivered.");
        if (b(inv, "rating")) throw fail(422, "You have already rated this order.");
        double stars = num(p(r, "merchant_rating"), 0);
        if (stars < 1 || stars > 5) throw fail(422, "Please rate the store from 1 to 5 stars.");
        // the store's average takes in the new stars (its seeded average counts as one rating until it has its own)
        JsonObject c = companyOrFail(s(inv, "merchant_query_id"));
        double n = Math.max(1, d(c, "ratings_count"));
        c.addProperty("average_rating", Math.round((d(c, "average_rating") * n + stars) / (n + 1) * 10) / 10.0);
        c.addProperty("ratings_count", n + 1);
        inv.addProperty("rating", true);
        JsonObject rv = r.body.deepCopy();
        rv.addProperty("user", s(u, "query_id"));
        db.getAsJsonArray("reviews").add(rv);
        return o("message", "Thank you for rating your order.");
    }

    private JsonElement payInvoice(Req r, String channel) {
        JsonObject u = auth(r), inv = invoice(u, p(r, "invoice_query_id", "query_id", "invoice_id", "code"));
        String ch = channelType(p(r, "channel_query_id"));
        if (channel == null) channel = List.of(WALLET_CHANNELS).contains(ch) ? ch : "Channel::Ewallet";
        if (isQr(inv) && !s(inv, "status").equals("unpaid")) throw fail(422, "This invoice is already paid.");
        if (isQr(inv) && channel.equals("Channel::Cash")) throw fail(422, "Please pay this invoice from your wallet.");
        JsonObject pay = pay(u, inv, channel);
        if (isQr(inv)) {
            inv.addProperty("user", s(u, "query_id"));
            setStatus(inv, "paid");
        }
        JsonObject j = o("message", s(pay, "status").equals("success") ? "Payment successful." : "Please pay in cash.", "payment", pay.deepCopy(), "invoice", invoiceOut(inv));
        if (u.has("ewallet_profile")) j.add("ewallet_profile", u.get("ewallet_profile").deepCopy());
        return j;
    }

    private JsonElement payment(Req r) {
        JsonObject u = auth(r), pay = need(byKey("payments", "query_id", r.a.get(0)), "Payment");
        if (!s(pay, "user").equals(s(u, "query_id"))) throw fail(404, "Payment not found.");
        return o("payment", pay.deepCopy());
    }

    // ------------------------------------------------------------------ wallet, cards, notifications

    private JsonObject wallet(JsonObject u, String id) {
        JsonObject w = u.has("ewallet_profile") ? u.getAsJsonObject("ewallet_profile") : null;
        if (w == null || !s(w, "query_id").equals(id)) throw fail(404, "Wallet not found.");
        return w;
    }

    private JsonElement topUp(Req r) {
        JsonObject u = auth(r), w = wallet(u, r.a.get(0)), v = voucherByCode(p(r, "voucher_code", "code", "pin"));
        checkVoucher(v, "topup", "", 0);
        if (d(w, "balance") + d(v, "amount") > 100000) throw fail(422, "Your wallet can't hold more than Rs 100,000.");
        w.addProperty("balance", d(w, "balance") + d(v, "amount"));
        v.addProperty("uses_left", d(v, "uses_left") - 1);
        JsonObject inv = newInvoice(s(u, "query_id"), "topup_voucher", "paid", null);
        inv.addProperty("amount", d(v, "amount"));
        transaction(u, "topup_voucher", "debit", d(v, "amount"), inv);
        notify(u, "Wallet topped up", "Rs " + (int) d(v, "amount") + " was added to your wallet.", "transfer_amount", new JsonObject());
        return o("message", "Rs " + (int) d(v, "amount") + " has been added to your wallet.", "ewallet_profile", w.deepCopy());
    }

    private JsonElement transactions(Req r) {
        JsonObject u = self(r);
        List<JsonObject> l = all("transactions", t -> s(t, "user").equals(s(u, "query_id")));
        l.sort(Comparator.comparingDouble(t -> -d(t, "id")));
        return o("transfer_history", page(r, l, t -> {
            JsonObject j = t.deepCopy();
            j.remove("user");
            return j;
        }));
    }

    /** Starts adding a card: a one-time card form page on this server, whose address the app opens in its web view. */
    private JsonElement addCard(Req r) {
        JsonObject u = self(r);
        String token = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        cardForms.put(token, s(u, "query_id"));
        return o("message", "Please enter your card details.", "url", "http://" + r.in.getFirst("Host") + "/cards/new/" + token);
    }

    private String cardFormPage(String token, String error) {
        return "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"><title>Add a card</title></head><body>"
                + "<h3>Add a debit or credit card</h3>" + (error.isEmpty() ? "" : "<p style=\"color:#D32F2F\">" + error + "</p>")
                + "<form method=\"post\" action=\"/cards/new/" + token + "\">"
                + "<p>Name on card<br><input name=\"name_on_card\"></p><p>Card number<br><input name=\"number\" inputmode=\"numeric\"></p>"
                + "<p>Expiry month / year<br><input name=\"expire_month\" size=\"2\"> / <input name=\"expire_year\" size=\"4\"></p>"
                + "<p>CVV<br><input name=\"cvv\" size=\"4\"></p><p><button type=\"submit\">Save card</button></p></form></body></html>";
    }

    private JsonElement cardForm(Req r) {
        if (!cardForms.containsKey(r.a.get(0))) throw fail(404, "This card form has expired. Please start again.");
        r.html = cardFormPage(r.a.get(0), "");
        return new JsonObject();
    }

    /** The card form's submit: stores the card (number masked, with a token for payments) and sends the browser back to the card gateway's address, which the app watches for. */
    private JsonElement saveCard(Req r) {
        String token = r.a.get(0), number = p(r, "number").replaceAll("[^0-9]", "");
        JsonObject u = userById(String.valueOf(cardForms.get(token)));
        if (u == null) throw fail(404, "This card form has expired. Please start again.");
        int month = (int) num(p(r, "expire_month"), 0), year = (int) num(p(r, "expire_year"), 0);
        year = year < 100 ? year + 2000 : year;
        String error = number.length() < 12 || number.length() > 19 ? "Please enter a valid card number."
                : month < 1 || month > 12 || year * 100 + month < Integer.parseInt(now("yyyyMM")) ? "Please enter a valid expiry date."
                : p(r, "cvv").replaceAll("[^0-9]", "").length() < 3 ? "Please enter the CVV." : "";
        if (!error.isEmpty()) {
            r.html = cardFormPage(token, error);
            return new JsonObject();
        }
        cardForms.remove(token);
        int n = ++seq;
        String masked = number.substring(0, 4) + " XXXX XXXX " + number.substring(number.length() - 4);
        list(u, "cards").add(o("id", n, "query_id", "card-" + n, "name_on_card", p(r, "name_on_card"), "number", masked,
                "token", "tok-" + Long.toHexString(random.nextLong() & Long.MAX_VALUE), "expire_month", month, "expire_year", year,
                "card_type", number.startsWith("4") ? "VISA" : number.startsWith("5") || number.startsWith("2") ? "MASTERCARD" : "CARD"));
        r.status = 302;
        r.out.put("Location", "https://" + CARD_GATEWAY + "/secure/threed_results/success?s=" + token + "&cn=" + URLEncoder.encode(masked, StandardCharsets.UTF_8) + "&tk=true");
        r.html = "<!DOCTYPE html><html><body><p>Your card has been saved.</p></body></html>";
        return new JsonObject();
    }

    private JsonElement deleteCard(Req r) {
        JsonObject u = auth(r);
        for (JsonObject card : all2(list(u, "cards"))) {
            if (s(card, "query_id").equals(r.a.get(0))) {
                list(u, "cards").remove(card);
                return o("message", "Your card has been removed.", "cards", list(u, "cards"));
            }
        }
        throw fail(404, "Card not found.");
    }

    private void notify(JsonObject u, String title, String text, String module, JsonObject inv) {
        if (u == null) return;
        db.getAsJsonArray("notifications").add(o("id", ++seq, "user", s(u, "query_id"), "title", title, "description", text,
                "created_at", now("yyyy-MM-dd HH:mm:ss"), "is_read", false,
                "data", o("module_type", module, "invoice_query_id", s(inv, "query_id"), "query_id", s(inv, "query_id"))));
    }

    private JsonElement notifications(Req r) {
        JsonObject u = auth(r);
        List<JsonObject> l = all("notifications", n -> s(n, "user").equals(s(u, "query_id")));
        l.sort(Comparator.comparing((JsonObject n) -> s(n, "created_at")).thenComparingDouble(n -> d(n, "id")).reversed());
        JsonArray a = page(r, l, n -> {
            JsonObject j = n.deepCopy();
            j.remove("user");
            return j;
        });
        return o("notifications", a, "unread_notifications_count", unread(u));
    }

    private JsonElement markRead(Req r, boolean everything) {
        JsonObject u = auth(r);
        String id = p(r, "id", "notification_id", "query_id");
        List<JsonObject> l = all("notifications", n -> s(n, "user").equals(s(u, "query_id")) && (everything || same(s(n, "id"), id)));
        if (!everything && l.isEmpty()) throw fail(404, "Notification not found.");
        l.forEach(n -> n.addProperty("is_read", true));
        return o("message", "", "unread_count", unread(u));
    }

    private JsonElement registerDevice(Req r) {
        JsonObject u = auth(r);
        u.addProperty("device_token", p(r, "token", "device_token", "registration_id", "fcm_token"));
        return o("message", "Device registered.");
    }

    private JsonElement suggestStore(Req r) {
        JsonObject u = auth(r), suggestion = sub(r.body, "suggestion").deepCopy();
        if (s(suggestion, "title").isEmpty()) throw fail(422, "Please enter the store's name.");
        suggestion.addProperty("user", s(u, "query_id"));
        db.getAsJsonArray("suggestions").add(suggestion);
        return o("message", "Thank you! We will look into adding " + s(suggestion, "title") + ".");
    }
}

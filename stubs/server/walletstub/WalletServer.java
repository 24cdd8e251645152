package walletstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the wallet's back end (the hosts behind MonsoonApi, MonsoonNoAuthApi,
 * MonsoonNoAuthLoggableApi and One4AllApi), written from the app's Retrofit interfaces, models and
 * use cases. It keeps accounts, cards, tokens, subscriptions and decisions in memory, loaded from a
 * JSON data file, and computes every answer from the request and that state.
 *
 * <p>Start: {@code java stubs/server/walletstub/WalletServer.java [port] [data file]} (port 8089 and
 * stubs/server/wallet-data.json by default); it listens on 127.0.0.1 only. The app reaches it when the
 * system property {@code one4all.server} is {@code http://127.0.0.1:PORT}. Tests start it in-process
 * with {@link #start(int, Path)}.
 *
 * <p>Rules: log in checks the password and hands out the account's one-time code; the code issues a
 * token that lasts {@code tokenLifetimeSeconds} of the data file; a refresh renews a token of the
 * user, even an expired one, and ends the old one; an unknown or expired token gets 401, another
 * user's 403; log out ends the token. Tokens in the data file's {@code tokens} (with
 * {@code expiresAt} in epoch seconds) let a test start from an expired token. Calls that carry the
 * token both in the query ("token") and in the body use the last query value, which is the one the
 * app's token renewal appends.
 */
public final class WalletServer {

    private static final String API = "/api/v1/deja/";

    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Map<String, Object> data;
    private final List<Map<String, Object>> accounts;
    private final List<Map<String, Object>> cards;
    private final Map<String, Map<String, Object>> files;
    private final long tokenLifetimeSeconds;
    private final Map<String, Token> tokens = new HashMap<>();
    /** The one-time code waiting for each user that passed the password check. */
    private final Map<String, String> pendingCodes = new HashMap<>();
    /** The decision ("allow" or "deny") on each out-of-band transaction session. */
    private final Map<String, String> decisions = new HashMap<>();
    private final RSAPrivateCrtKey privateKey;
    private final SecureRandom random = new SecureRandom();
    private int addCardRequests;
    /** While set, the user's card list is answered in a form the app cannot read, as a broken back end would. */
    public volatile boolean brokenCardList;

    private static final class Token {
        final String userId;
        final long expiresAt;

        Token(String userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    /** An answer other than 200: the status and the message of the error body. */
    private static final class Failure extends Exception {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    @SuppressWarnings("unchecked")
    private WalletServer(int port, Path dataFile) throws Exception {
        data = (Map<String, Object>) Json.parse(Files.readString(dataFile));
        accounts = (List<Map<String, Object>>) data.get("accounts");
        cards = (List<Map<String, Object>>) data.get("cards");
        files = (Map<String, Map<String, Object>>) data.get("files");
        tokenLifetimeSeconds = ((Number) data.get("tokenLifetimeSeconds")).longValue();
        for (Object o : (List<Object>) data.getOrDefault("tokens", List.of())) {
            Map<String, Object> t = (Map<String, Object>) o;
            tokens.put((String) t.get("token"),
                    new Token((String) t.get("userId"), ((Number) t.get("expiresAt")).longValue()));
        }
        byte[] pkcs8 = Base64.getDecoder().decode((String) data.get("privateKey"));
        privateKey = (RSAPrivateCrtKey) KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(pkcs8));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port (see {@link #port()}). */
    public static WalletServer start(int port, Path dataFile) throws Exception {
        WalletServer server = new WalletServer(port, dataFile);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdown();
    }

    /** The device token last pushed for the user's account, or null. */
    @SuppressWarnings("unchecked")
    public synchronized Object deviceToken(String userId) {
        Map<String, Object> device = (Map<String, Object>) account("userId", userId).get("device");
        return device == null ? null : device.get("deviceToken");
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path dataFile = Path.of(args.length > 1 ? args[1] : "stubs/server/wallet-data.json");
        WalletServer server = start(port, dataFile);
        System.out.println("Wallet back end on http://127.0.0.1:" + server.port() + " (data: " + dataFile + ")");
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, List<String>> query = parseQuery(exchange.getRequestURI().getRawQuery());
            synchronized (this) {
                answer = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), query,
                        body.isEmpty() ? null : Json.parse(body));
            }
        } catch (Failure f) {
            status = f.status;
            answer = Map.of("error", Map.of("code", f.status, "message", f.getMessage()));
        } catch (Exception e) {
            status = 400;
            answer = Map.of("error", Map.of("code", 400, "message", "Bad request: " + e));
        }
        byte[] bytes = Json.write(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
        return query;
    }

    /** The last value of a query parameter, or null. */
    private static String param(Map<String, List<String>> query, String name) {
        List<String> values = query.get(name);
        return values == null ? null : values.get(values.size() - 1);
    }

    private static final Pattern USER_PATH = Pattern.compile(API + "user/([^/]+)(/.*)?");

    @SuppressWarnings("unchecked")
    private Object route(String method, String path, Map<String, List<String>> query, Object body) throws Exception {
        Map<String, Object> json = (Map<String, Object>) body;
        switch (method + " " + path) {
            case "POST " + API + "auth": return auth(json);
            case "POST " + API + "password/forgot": return account("email", str(json, "email")) != null;
            case "POST " + API + "token": return accessToken(param(query, "user_id"), param(query, "code"));
            case "POST " + API + "token/refresh": return refresh(param(query, "user_id"), param(query, "token"));
            case "GET /user/giftissuer/public-key/get": return publicKey();
            case "POST /user/giftissuer/card/add": return addCard(json, query);
            case "POST /user/giftissuer/card/reveal": return reveal(json, query);
            case "POST /issuer/giftissuer/vts/transactions": return transactions(json, query);
            default: break;
        }
        Matcher user = USER_PATH.matcher(path);
        if (user.matches()) {
            String userId = user.group(1);
            String rest = user.group(2) == null ? "" : user.group(2);
            authorize(userId, param(query, "token"));
            Map<String, Object> account = account("userId", userId);
            if (method.equals("GET") && rest.isEmpty()) {
                return success(Map.of("cards", brokenCardList ? "not a list" : userCards(account)));
            }
            Matcher pin = Pattern.compile("/card/([^/]+)/pin").matcher(rest);
            if (method.equals("GET") && pin.matches()) {
                Map<String, Object> card = cardOf(account, pin.group(1));
                if (!Boolean.TRUE.equals(card.get("pinRevealAllowed"))) throw new Failure(403, "PIN reveal not allowed");
                return success(Map.of("pin", card.get("pin")));
            }
            if (rest.equals("/subscriptions")) {
                if (method.equals("POST")) account.put("subscription", Subscriptions.check(str(json, "subscription_type")));
                return success(Map.of("subscription_type", account.get("subscription")));
            }
            if (method.equals("POST") && rest.equals("/logout")) {
                if ("true".equals(param(query, "end_session"))) tokens.remove(param(query, "token"));
                return success(Map.of("message", "Logged out"));
            }
            if (method.equals("POST") && rest.equals("/notifications")) {
                Map<String, Object> device = new LinkedHashMap<>();
                device.put("deviceToken", json.get("deviceToken"));
                device.put("platform", json.getOrDefault("platform", "android"));
                device.put("uiAllowed", json.get("UIAllowed"));
                account.put("device", device);
                return success(Map.of("message", json.get("deviceToken") == null ? "Device token cleared" : "Device token saved"));
            }
            if (method.equals("POST") && rest.equals("/transactions/decision")) {
                return decide(json);
            }
        }
        if (method.equals("GET") && files.containsKey(path.substring(1))) {
            return files.get(path.substring(1));
        }
        throw new Failure(404, "No such endpoint: " + method + " " + path);
    }

    // ---- accounts and tokens ----

    private Map<String, Object> account(String key, String value) {
        if (value == null) return null;
        for (Map<String, Object> a : accounts) {
            if (key.equals("email") ? value.equalsIgnoreCase((String) a.get("email")) : value.equals(a.get(key))) return a;
        }
        return null;
    }

    private Object auth(Map<String, Object> json) throws Failure {
        Map<String, Object> account = account("email", str(json, "email"));
        if (account == null || !account.get("password").equals(str(json, "password"))) {
            throw new Failure(401, "Wrong e-mail address or password");
        }
        String userId = (String) account.get("userId");
        pendingCodes.put(userId, (String) account.get("oneTimeCode"));
        return success(Map.of("user_id", userId, "message", "A one-time code was sent to " + account.get("email")));
    }

    private Object accessToken(String userId, String code) throws Failure {
        String expected = userId == null ? null : pendingCodes.get(userId);
        if (expected == null || !expected.equals(code)) throw new Failure(401, "Wrong one-time code");
        pendingCodes.remove(userId);
        return success(issueToken(userId));
    }

    private Object refresh(String userId, String current) throws Failure {
        Token token = current == null ? null : tokens.get(current);
        if (token == null || !token.userId.equals(userId)) throw new Failure(401, "Unknown token");
        tokens.remove(current);
        return success(issueToken(userId));
    }

    private Map<String, Object> issueToken(String userId) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String value = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        long expiresAt = Instant.now().getEpochSecond() + tokenLifetimeSeconds;
        tokens.put(value, new Token(userId, expiresAt));
        return Map.of("token", value, "expires", Instant.ofEpochSecond(expiresAt).toString());
    }

    /** A known, unexpired token of this user, else 401 (or 403 for another user's token). */
    private void authorize(String userId, String value) throws Failure {
        Token token = value == null ? null : tokens.get(value);
        if (token == null || token.expiresAt <= Instant.now().getEpochSecond()) throw new Failure(401, "Token missing or expired");
        if (!token.userId.equals(userId)) throw new Failure(403, "Token of another user");
    }

    /** For the card calls that carry the user and token in the body: the query token wins when present. */
    private Map<String, Object> bodyUser(String userId, String bodyToken, Map<String, List<String>> query) throws Failure {
        String token = param(query, "token");
        authorize(userId, token != null ? token : bodyToken);
        return account("userId", userId);
    }

    // ---- cards ----

    @SuppressWarnings("unchecked")
    private List<String> fisIds(Map<String, Object> account) {
        return (List<String>) account.get("cards");
    }

    private Map<String, Object> card(String fisId) {
        for (Map<String, Object> c : cards) if (c.get("fisId").equals(fisId)) return c;
        return null;
    }

    private Map<String, Object> cardOf(Map<String, Object> account, String fisId) throws Failure {
        if (!fisIds(account).contains(fisId)) throw new Failure(404, "No such card for this user");
        return card(fisId);
    }

    private List<Object> userCards(Map<String, Object> account) {
        List<Object> list = new ArrayList<>();
        for (String fisId : fisIds(account)) {
            Map<String, Object> c = card(fisId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("last_four_digits", lastFour(c));
            m.put("fis_id", fisId);
            m.put("balance", c.get("balance"));
            m.put("currency", c.get("currency"));
            m.put("design_ref", c.get("designRef"));
            m.put("origin", c.get("origin"));
            m.put("initial_balance", c.get("initialBalance"));
            m.put("image_url", c.get("imageUrl"));
            m.put("card_terms_url", c.get("cardTermsUrl"));
            m.put("retailer_list_url", c.get("retailerListUrl"));
            m.put("is_pin_reveal_allowed", c.get("pinRevealAllowed"));
            list.add(m);
        }
        return list;
    }

    private static String lastFour(Map<String, Object> card) {
        String pan = (String) card.get("pan");
        return pan.substring(pan.length() - 4);
    }

    /** The public key as the app reads it: exponent (3 bytes) then modulus, Base64; its SHA-256 as fingerprint. */
    private byte[] publicKeyBytes() {
        byte[] exponent = unsigned(privateKey.getPublicExponent());
        byte[] modulus = unsigned(privateKey.getModulus());
        byte[] out = Arrays.copyOf(exponent, exponent.length + modulus.length);
        System.arraycopy(modulus, 0, out, exponent.length, modulus.length);
        return out;
    }

    private String fingerprint() throws Exception {
        return hex(MessageDigest.getInstance("SHA-256").digest(publicKeyBytes()));
    }

    private Object publicKey() throws Exception {
        return Map.of("publicKey", Base64.getEncoder().encodeToString(publicKeyBytes()), "pubKeyFingerPrint", fingerprint());
    }

    /** Decrypts the card sent by AddCardUseCase and links the issued card it names to the user. */
    @SuppressWarnings("unchecked")
    private Object addCard(Map<String, Object> json, Map<String, List<String>> query) throws Exception {
        Map<String, Object> account = bodyUser(str(json, "activationId"), str(json, "activationToken"), query);
        if (!fingerprint().equals(str(json, "fingerPrint"))) throw new Failure(400, "Unknown public key");
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, privateKey);
        byte[] key = rsa.doFinal(unhex(str(json, "keyEncryptedSignature")));
        Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, unhex(str(json, "iv"))));
        Map<String, Object> payload = (Map<String, Object>) Json.parse(
                new String(aes.doFinal(unhex(str(json, "payload"))), StandardCharsets.UTF_8));
        Map<String, Object> card = null;
        for (Map<String, Object> c : cards) if (c.get("pan").equals(payload.get("pan"))) card = c;
        if (card == null || !card.get("expiry").toString().replace("/", "").equals(String.valueOf(payload.get("expiry")).replace("/", "")) || !card.get("cvx").equals(payload.get("cvx"))) {
            throw new Failure(404, "No card with these details");
        }
        for (Map<String, Object> a : accounts) {
            if (fisIds(a).contains(card.get("fisId"))) throw new Failure(409, "Card already added");
        }
        fisIds(account).add((String) card.get("fisId"));
        List<Object> added = new ArrayList<>();
        for (Object o : userCards(account)) {
            Map<String, Object> m = new LinkedHashMap<>((Map<String, Object>) o);
            m.put("design_reference", m.remove("design_ref"));
            m.keySet().removeAll(List.of("card_terms_url", "retailer_list_url", "is_pin_reveal_allowed"));
            added.add(m);
        }
        return Map.of("id", ++addCardRequests, "cards", added);
    }

    /**
     * The card details for FetchDetailsForCardUseCase: the AddCardPayload JSON encrypted with a new
     * AES key (GCM, 128-bit tag), that key encrypted for the app certificate of the request (public
     * exponent followed by the 256-byte modulus, URL-safe Base64), all Base64.
     */
    private Object reveal(Map<String, Object> json, Map<String, List<String>> query) throws Exception {
        Map<String, Object> account = bodyUser(str(json, "monsoonUserId"), str(json, "token"), query);
        Map<String, Object> card = cardOf(account, str(json, "issuerAccountReferenceId"));
        byte[] cert = Base64.getUrlDecoder().decode(str(json, "appCertificate"));
        if (cert.length <= 256) throw new Failure(400, "Bad app certificate");
        BigInteger exponent = new BigInteger(1, Arrays.copyOfRange(cert, 0, cert.length - 256));
        BigInteger modulus = new BigInteger(1, Arrays.copyOfRange(cert, cert.length - 256, cert.length));
        PublicKey appKey = KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(modulus, exponent));
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("pan", card.get("pan"));
        // CardView reads the expiry in Date.toString form ("EEE MMM dd HH:mm:ss zzz yyyy").
        payload.put("expiry", new java.text.SimpleDateFormat("MM/yy").parse((String) card.get("expiry")).toString());
        payload.put("cvx", card.get("cvx"));
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(128);
        SecretKey key = generator.generateKey();
        byte[] nonce = new byte[12];
        random.nextBytes(nonce);
        Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, nonce));
        byte[] encrypted = aes.doFinal(Json.write(payload).getBytes(StandardCharsets.UTF_8));
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, appKey);
        Base64.Encoder b64 = Base64.getEncoder();
        return Map.of("encryptedPayload", b64.encodeToString(encrypted),
                "encryptedKey", b64.encodeToString(rsa.doFinal(key.getEncoded())),
                "nonce", b64.encodeToString(nonce));
    }

    /**
     * The card's transactions, oldest first, with the balance after each one worked back from the
     * card's balance; the data file holds only date, time, amount, direction, description and MCC
     * (newest first), and optionally the numeric item type ("8" a status change; "0" otherwise).
     * The time goes out as hhmmss and the direction as "1" for a credit, "0" for a debit.
     */
    @SuppressWarnings("unchecked")
    private Object transactions(Map<String, Object> json, Map<String, List<String>> query) throws Failure {
        Map<String, Object> account = bodyUser(str(json, "monsoonUserId"), str(json, "token"), query);
        Map<String, Object> card = cardOf(account, str(json, "issuerAccountReferenceId"));
        String currency = (String) card.get("currency");
        BigDecimal balance = new BigDecimal(card.get("balance").toString());
        List<Object> list = new ArrayList<>();
        int n = 0;
        for (Object o : (List<Object>) card.getOrDefault("transactions", List.of())) {
            Map<String, Object> t = (Map<String, Object>) o;
            BigDecimal amount = new BigDecimal(t.get("amount").toString());
            boolean debit = "D".equals(t.get("debitOrCredit"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("itemId", card.get("fisId") + "-" + (++n));
            m.put("date", t.get("date"));
            m.put("postDate", t.get("date"));
            m.put("amount", amount);
            m.put("billingAmount", amount);
            m.put("balance", balance);
            m.put("blockedAmount", 0);
            m.put("debitOrCredit", debit ? "0" : "1");
            m.put("cardAcceptorId", "ACC" + t.get("mcc"));
            m.put("referenceNumber", String.format("%012d", Math.abs((card.get("fisId") + "/" + n).hashCode())));
            m.put("currency", currency);
            m.put("description", t.get("description"));
            m.put("billingConvRate", 1);
            m.put("itemType", String.valueOf(t.getOrDefault("itemType", "0")));
            m.put("time", ((String) t.get("time")).replace(":", ""));
            m.put("localDate", t.get("date"));
            m.put("externalCode", "");
            m.put("merchantCatalogCode", t.get("mcc"));
            m.put("reasonCode", "");
            m.put("rejectReason", "");
            m.put("billingCurrency", currency);
            list.add(m);
            balance = debit ? balance.add(amount) : balance.subtract(amount);
        }
        Collections.reverse(list);
        return list;
    }

    private Object decide(Map<String, Object> json) throws Failure {
        String session = str(json, "rsaSessionId");
        String decision = str(json, "userDecision");
        if (session == null || str(json, "issuerSessionId") == null) throw new Failure(400, "Missing session");
        if (!"allow".equals(decision) && !"deny".equals(decision)) throw new Failure(400, "Decision must be allow or deny");
        if (decisions.containsKey(session)) throw new Failure(409, "Transaction already decided");
        decisions.put(session, decision);
        return success(Map.of("message", "Decision saved: " + decision));
    }

    /** The subscription types that the app's Subscription enum names. */
    private static final class Subscriptions {
        static String check(String value) throws Failure {
            if (value == null || !List.of("DISABLED", "SMS", "EMAIL", "SMS_AND_EMAIL").contains(value)) throw new Failure(400, "Unknown subscription type");
            return value;
        }
    }

    // ---- helpers ----

    private static Map<String, Object> success(Object value) {
        return Map.of("success", value);
    }

    private static String str(Map<String, Object> json, String key) {
        Object value = json == null ? null : json.get(key);
        return value == null ? null : value.toString();
    }

    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        return bytes[0] == 0 && bytes.length > 1 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private static byte[] unhex(String hex) {
        if (hex == null || hex.length() % 2 != 0) throw new IllegalArgumentException("bad hex");
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return out;
    }

    /** A small JSON reader and writer: objects as maps, arrays as lists, numbers as BigDecimal. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json p = new Json(text);
            Object value = p.value();
            p.space();
            if (p.i != p.s.length()) throw new IllegalArgumentException("trailing text at " + p.i);
            return value;
        }

        private void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private Object value() {
            space();
            char c = s.charAt(i);
            if (c == '{') {
                i++;
                Map<String, Object> map = new LinkedHashMap<>();
                space();
                if (s.charAt(i) == '}') { i++; return map; }
                while (true) {
                    space();
                    String key = (String) value();
                    space();
                    expect(':');
                    map.put(key, value());
                    space();
                    if (s.charAt(i) == ',') { i++; continue; }
                    expect('}');
                    return map;
                }
            }
            if (c == '[') {
                i++;
                List<Object> list = new ArrayList<>();
                space();
                if (s.charAt(i) == ']') { i++; return list; }
                while (true) {
                    list.add(value());
                    space();
                    if (s.charAt(i) == ',') { i++; continue; }
                    expect(']');
                    return list;
                }
            }
            if (c == '"') {
                StringBuilder sb = new StringBuilder();
                i++;
                while (s.charAt(i) != '"') {
                    char ch = s.charAt(i++);
                    if (ch == '\\') {
                        char e = s.charAt(i++);
                        switch (e) {
                            case 'n': sb.append('\n'); break;
                            case 't': sb.append('\t'); break;
                            case 'r': sb.append('\r'); break;
                            case 'b': sb.append('\b'); break;
                            case 'f': sb.append('\f'); break;
                            case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                            default: sb.append(e);
                        }
                    } else {
                        sb.append(ch);
                    }
                }
                i++;
                return sb.toString();
            }
            for (String word : new String[] {"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            return new BigDecimal(s.substring(start, i));
        }

        private void expect(char c) {
            if (s.charAt(i) != c) throw new IllegalArgumentException("expected " + c + " at " + i);
            i++;
        }

        static String write(Object value) {
            StringBuilder sb = new StringBuilder();
            write(sb, value);
            return sb.toString();
        }

        @SuppressWarnings("unchecked")
        private static void write(StringBuilder sb, Object value) {
            if (value == null || value instanceof Boolean || value instanceof Integer || value instanceof Long) {
                sb.append(value);
            } else if (value instanceof BigDecimal) {
                sb.append(((BigDecimal) value).toPlainString());
            } else if (value instanceof Number) {
                sb.append(new BigDecimal(value.toString()).toPlainString());
            } else if (value instanceof Map) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                    if (!first) sb.append(',');
                    first = false;
                    write(sb, e.getKey());
                    sb.append(':');
                    write(sb, e.getValue());
                }
                sb.append('}');
            } else if (value instanceof List) {
                sb.append('[');
                boolean first = true;
                for (Object o : (List<Object>) value) {
                    if (!first) sb.append(',');
                    first = false;
                    write(sb, o);
                }
                sb.append(']');
            } else {
                sb.append('"');
                for (char c : value.toString().toCharArray()) {
                    if (c == '"' || c == '\\') sb.append('\\').append(c);
                    else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
                }
                sb.append('"');
            }
        }
    }
}

package standin;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.time.Clock;
import java.time.LocalDate;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for every server the app calls: config, cr info, channel and shop lists, the time and
 * geo look-ups, the sign-in and the media host. One HTTP server on a loopback port that start()
 * makes the JVM's http (and https) proxy, so each request names its host and is routed on host
 * and path; https (CONNECT) is refused. Answers come from the data files in the directory named by
 * the system property standin.data (default stubs/standin/data), encrypted with the keys of the
 * native stand-in (stubs/native/jerry.c) wherever the app decrypts them.
 *
 * Data file NAME.json serves route NAME; with a variant V set (setVariant, or the system property
 * standin.NAME=V) the top-level members of NAME-V.json replace those of NAME.json.
 */
public final class StandInServer {

    /** The keys stubs/native/jerry.c hands App as nativeKeyOne, Two, Three and Four. */
    static final String KEY_ONE = "StandInKeyOne-16";
    static final String KEY_TWO = "StandInKeyTwo-16";
    static final String KEY_THREE = "StandInSignSalt3";
    static final String KEY_FOUR = "StandInKeyFour16";

    /** Config members the app decrypts with nativeKeyTwo; the data files hold them plain. */
    private static final String[] CONFIG_SECRETS = {"verify", "price", "tryTime", "sfadvChannels", "dbadvChannels"};
    private static final String[] CHANNEL_URLS = {"urls", "syurls", "backurls"};
    public static final String MEDIA_HOST = "media.stand-in.test";

    /** host + path -> data name, and after ':' which answer of that name. */
    private static final Map<String, String> ROUTES = new HashMap<>();

    static {
        ROUTES.put("api.streamcfg.example/api/pro/config.json", "config");
        ROUTES.put("api.streamcfg.example/cr/pro.json", "cr");
        ROUTES.put("api.streamcfg.example/channels/pro.gz", "channels");
        ROUTES.put("live.streamcfg.example/v1/gwpd2.json", "shop");
        ROUTES.put("api.m.taobao.com/rest/api.do", "time:taobao");
        ROUTES.put("api.service.example/service/getTime", "time:service");
        ROUTES.put("g3com.cp21.ott.cibntv.net/r", "geo:cibn");
        ROUTES.put("whois.pconline.com.cn/ipJson.jsp", "geo:pconline");
        ROUTES.put("ip.apps.cntv.cn/whereis", "geo:cntv");
        ROUTES.put("tvservice.service.example/api/regLogin2", "auth:login");
        ROUTES.put("tvservice.service.example/api/check", "auth:check");
    }

    private static HttpServer server;
    private static ExecutorService executor;
    private static final Map<String, String> variants = new ConcurrentHashMap<>();
    private static final Set<String> unreachable = ConcurrentHashMap.newKeySet();
    private static final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private static volatile String paidStart;
    private static volatile String paidEnd;
    private static volatile long clockOffset;

    private StandInServer() {
    }

    /**
     * Starts the server on a free loopback port (once) and points the JVM's http and https proxy
     * at it. Returns the port.
     */
    public static synchronized int start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", StandInServer::handle);
            executor = Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "stand-in server");
                thread.setDaemon(true);
                return thread;
            });
            server.setExecutor(executor);
            server.start();
            String port = String.valueOf(server.getAddress().getPort());
            for (String scheme : new String[]{"http", "https"}) {
                System.setProperty(scheme + ".proxyHost", "127.0.0.1");
                System.setProperty(scheme + ".proxyPort", port);
            }
        }
        return server.getAddress().getPort();
    }

    /** Stops the server, clears the proxy setting and puts every setting back to its default. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            for (String scheme : new String[]{"http", "https"}) {
                System.clearProperty(scheme + ".proxyHost");
                System.clearProperty(scheme + ".proxyPort");
            }
        }
        variants.clear();
        unreachable.clear();
        setPaid(null, null);
        clockOffset = 0;
    }

    /**
     * Sets the time servers' clock offsetMillis away from this machine's (the device's) clock.
     */
    public static void setClockOffset(long offsetMillis) {
        clockOffset = offsetMillis;
    }

    /**
     * Serves data/NAME-VARIANT.json over data/NAME.json, e.g. ("config", "login-all"),
     * ("channels", "empty"); a null variant goes back to the system property standin.NAME.
     */
    public static void setVariant(String name, String variant) {
        if (variant == null) {
            variants.remove(name);
        } else {
            variants.put(name, variant);
        }
    }

    /**
     * Makes route NAME (config, cr, channels, shop, time, geo, auth, media) unreachable: its
     * requests are closed unanswered.
     */
    public static void setUnreachable(String name, boolean on) {
        if (on) {
            unreachable.add(name);
        } else {
            unreachable.remove(name);
        }
    }

    /**
     * For a test's own call only; nothing in a run calls it. Makes the sign-in answer "paid" from
     * startTime to endTime (yyyy-MM-dd) and accept re-checks of the tokens it hands out; null
     * (the default) answers "not a paid user" and refuses every re-check.
     */
    public static void setPaid(String startTime, String endTime) {
        tokens.clear();
        paidStart = startTime;
        paidEnd = startTime == null ? null : endTime;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            }
            String route = host + uri.getPath();
            String answer = MEDIA_HOST.equals(host) ? "media" : ROUTES.get(route);
            if (answer == null) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            if (unreachable.contains(answer.replaceFirst(":.*", ""))) {
                // Closed below with nothing sent: the client sees a failed connection.
                return;
            }
            switch (answer) {
                case "config": {
                    Map<String, Object> config = object(data("config"));
                    for (String name : CONFIG_SECRETS) {
                        Object value = config.get(name);
                        if (value != null) {
                            config.put(name, encrypt(KEY_TWO, value instanceof String ? (String) value : Json.write(value)));
                        }
                    }
                    sendJson(ex, config);
                    break;
                }
                case "cr":
                case "shop":
                    send(ex, 200, "application/json; charset=utf-8", encrypt(KEY_ONE, Json.write(data(answer))).getBytes(StandardCharsets.UTF_8));
                    break;
                case "channels": {
                    Map<String, Object> channels = object(data("channels"));
                    for (Object channel : (List<?>) channels.get("data")) {
                        for (String name : CHANNEL_URLS) {
                            @SuppressWarnings("unchecked")
                            List<Object> urls = (List<Object>) object(channel).get(name);
                            if (urls != null) {
                                urls.replaceAll(url -> encrypt(KEY_ONE, (String) url));
                            }
                        }
                    }
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
                        gzip.write(Json.write(channels).getBytes(StandardCharsets.UTF_8));
                    }
                    send(ex, 200, "application/octet-stream", bytes.toByteArray());
                    break;
                }
                case "time:taobao": {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("t", String.valueOf(now()));
                    Map<String, Object> reply = new LinkedHashMap<>();
                    reply.put("api", "mtop.common.getTimestamp");
                    reply.put("data", data);
                    sendJson(ex, reply);
                    break;
                }
                case "time:service": {
                    Map<String, Object> reply = new LinkedHashMap<>();
                    reply.put("curtime", now());
                    sendJson(ex, reply);
                    break;
                }
                case "auth:login":
                case "auth:check":
                    sendJson(ex, signIn(ex, answer.equals("auth:check")));
                    break;
                case "media":
                    media(ex, uri.getPath());
                    break;
                default:
                    geo(ex, answer);
            }
        } catch (NoSuchFileException e) {
            send(ex, 404, "text/plain", new byte[0]);
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The location of the caller's address: the first entry of data/geo.json whose key begins it. */
    private static void geo(HttpExchange ex, String answer) throws IOException {
        String ip = ex.getRemoteAddress().getAddress().getHostAddress();
        Map<String, Object> where = null;
        for (Map.Entry<String, Object> entry : object(data("geo")).entrySet()) {
            if (ip.startsWith(entry.getKey())) {
                where = object(entry.getValue());
                break;
            }
        }
        if (where == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        if (answer.equals("geo:cibn")) {
            reply.put("remote", ip);
            reply.put("desc", where.get("country") + "-" + where.get("province") + "-" + where.get("city") + "-" + where.get("isp"));
            reply.put("curtime", now());
        } else if (answer.equals("geo:pconline")) {
            reply.put("ip", ip);
            reply.put("pro", where.get("province"));
            reply.put("city", where.get("city"));
            reply.put("addr", where.get("province") + "" + where.get("city") + " " + where.get("isp"));
        } else {
            reply.put("country_code", where.get("countryCode"));
        }
        sendJson(ex, reply);
    }

    /**
     * regLogin2 and check: the body {"str": AES-ECB(nativeKeyFour, JSON)} signed with
     * md5("str=" + str + "&" + nativeKeyThree + timestamp + nonce). Replies come from
     * data/auth.json unless the caller is paid (setPaid).
     */
    private static Map<String, Object> signIn(HttpExchange ex, boolean check) throws IOException {
        Map<String, Object> auth = object(data("auth"));
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Headers headers = ex.getRequestHeaders();
        Map<String, Object> request = null;
        try {
            String str = (String) object(Json.parse(body)).get("str");
            String sign = md5("str=" + str + "&" + KEY_THREE + headers.getFirst("timestamp") + headers.getFirst("nonce"));
            if (sign.equals(headers.getFirst("sign"))) {
                request = object(Json.parse(decryptEcb(KEY_FOUR, str)));
            }
        } catch (RuntimeException | GeneralSecurityException e) {
            request = null;
        }
        String start = paidStart;
        String end = paidEnd;
        if (request == null) {
            return object(auth.get("badRequest"));
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 0L);
        reply.put("msg", "");
        if (check) {
            LocalDate today = LocalDate.now();
            boolean inTime = start != null && !today.isBefore(LocalDate.parse(start)) && today.isBefore(LocalDate.parse(end));
            return inTime && tokens.contains(request.get("authinfo")) ? reply : object(auth.get("checkRefused"));
        }
        if (start == null) {
            // A code typed into the prompt comes as the account: none is known.
            Object account = request.get("accountId");
            return object(auth.get(account == null || "".equals(account) ? "notPaid" : "codeRefused"));
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.add(token);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userType", 1L);
        data.put("startTime", start);
        data.put("endTime", end);
        data.put("token", token);
        try {
            reply.put("data", encryptEcb(KEY_FOUR, Json.write(data)));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        return reply;
    }

    private static void media(HttpExchange ex, String path) throws IOException {
        Path dir = dataDir().resolve("media").normalize();
        Path file = dir.resolve(path.substring(1)).normalize();
        if (!file.startsWith(dir) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
        send(ex, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file));
    }

    /**
     * This machine's clock, shifted by setClockOffset.
     */
    private static long now() {
        return Clock.systemUTC().millis() + clockOffset;
    }

    private static Path dataDir() {
        return Paths.get(System.getProperty("standin.data", "stubs/standin/data"));
    }

    /** data/NAME.json, with the top-level members of the variant's file over it. */
    private static Object data(String name) throws IOException {
        Object value = Json.parse(Files.readString(dataDir().resolve(name + ".json"), StandardCharsets.UTF_8));
        String variant = variants.getOrDefault(name, System.getProperty("standin." + name));
        if (variant != null) {
            Object over = Json.parse(Files.readString(dataDir().resolve(name + "-" + variant + ".json"), StandardCharsets.UTF_8));
            if (value instanceof Map && over instanceof Map) {
                object(value).putAll(object(over));
            } else {
                value = over;
            }
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> object(Object value) {
        return (Map<String, Object>) value;
    }

    private static void sendJson(HttpExchange ex, Map<String, Object> reply) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", Json.write(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length > 0 ? body.length : -1);
        ex.getResponseBody().write(body);
    }

    /** CryptoHelper's cipher: AES/CBC/PKCS5Padding, zero IV, Base64 without line breaks. */
    static String encrypt(String key, String plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(new byte[16]));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** AesCipher's cipher: AES/ECB/PKCS5Padding, Base64 without line breaks. */
    static String encryptEcb(String key, String plain) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    static String decryptEcb(String key, String text) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    /** HashUtils.md5: each char's low byte, lowercase hex. */
    private static String md5(String text) {
        try {
            byte[] bytes = new byte[text.length()];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) text.charAt(i);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}

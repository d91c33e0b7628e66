// Stands in for the cellular camera cloud server the app talks to (the /cellCamM1/ API, its files and pages).
package camserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import camserver.Model.*;

/**
 * The camera server on a loopback port. The app's side comes in through /cellCamM1/ (see {@link Api});
 * the cameras', the mailbox's and the phone's side through the public methods below, which are also
 * served as form POSTs under /stub/ for a separate process. State lives in memory only.
 */
public final class CamServer {
    static final long CODE_TTL_MS = 10 * 60 * 1000L;
    static final int MAX_CODE_TRIES = 5;

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Camera> cameras = new LinkedHashMap<>();
    final Map<String, Photo> photos = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final List<Manual> manuals = new ArrayList<>();
    final Map<String, Code> emailCodes = new LinkedHashMap<>();
    final Map<String, Code> smsCodes = new LinkedHashMap<>();
    /** Phones whose SMS code was checked for a sign-up, with the time of the check. */
    final Map<String, Long> verifiedPhones = new LinkedHashMap<>();
    String versionCode = "1";
    boolean forcedUpdate = false;
    int hdRequestLimit = 20;
    public long emailResendMs = 60 * 1000L;
    /** true: getAllDeviceStatusInfo answers 2037 with no device list. */
    public volatile boolean statusWithoutDeviceList;

    private final SecureRandom random = new SecureRandom();
    private long nextId = 1000;
    private long lastDefaultSnap;
    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    private final Api api = new Api(this);

    private CamServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Starts on 127.0.0.1:port; port 0 picks a free one. */
    public static CamServer start(int port) {
        try {
            CamServer s = new CamServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }
    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() { return baseUrl; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- accounts, mailbox and phone (stand-in only) --------------------------------------------

    /** Creates an e-mail account; returns its userAccount. */
    public synchronized String addEmailAccount(String email, String password) {
        Account a = newAccount(email, password);
        a.email = email.trim().toLowerCase();
        return a.userAccount;
    }

    /** Creates a phone account (zone 86); returns its userAccount. */
    public synchronized String addPhoneAccount(String phone, String password) {
        Account a = newAccount(phone, password);
        a.phone = phone.trim();
        a.zone = "86";
        return a.userAccount;
    }

    /** The last code sendIdentifyEmail mailed to this address, or null. */
    public synchronized String lastEmailCode(String email) {
        Code c = emailCodes.get(email == null ? "" : email.trim().toLowerCase());
        return c == null ? null : c.value;
    }

    /**
     * The SMS service behind SMSSDK.getVerificationCode: issues a 4-digit code (the app's code fields take
     * exactly 4). Returns 0, or the SMS status of the refusal: 456 no number, 457 not a number of the zone.
     */
    public synchronized int sendSms(String phone, String zone) {
        phone = phone == null ? "" : phone.trim();
        if (phone.isEmpty()) return 456;
        boolean china = zone == null || zone.isEmpty() || zone.equals("86");
        if (!phone.matches(china ? "1\\d{10}" : "\\d{5,15}")) return 457;
        smsCodes.put(phone, new Code(newCode(4), now()));
        return 0;
    }

    /** The last SMS code issued for this phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        Code c = smsCodes.get(phone == null ? "" : phone.trim());
        return c == null ? null : c.value;
    }

    /** What uploadDeviceToken stored: deviceToken, platForm, language ("" before any upload). */
    public synchronized Map<String, String> pushToken(String userAccount) {
        Account a = account(userAccount);
        return new LinkedHashMap<>(Map.of("deviceToken", a.deviceToken, "platForm", a.platForm, "language", a.language));
    }

    // ---- cameras (stand-in only) ----------------------------------------------------------------

    /**
     * Adds a camera. fields may hold uniqueId and any status or plan field of the app's camera bean
     * (nick, imei, dspVer, mcuVer, lastDspVer, lastMcu, batteryLevel, signalInfo, planExpireTime, totalPhoto...);
     * "userAccount" binds it to that account at once; "bindPending" "true" makes bindDevice answer 2025.
     */
    public synchronized void addCamera(String deviceId, Map<String, String> fields) {
        if (deviceId == null || deviceId.isEmpty() || cameras.containsKey(deviceId)) {
            throw new IllegalArgumentException("deviceId missing or already present: " + deviceId);
        }
        Camera c = new Camera(deviceId);
        long n = deviceId.chars().sum();
        String[] defaults = {"nick", deviceId, "imei", String.format("8635%011d", n), "imsi", String.format("4600%011d", n),
                "iccid", String.format("8986%016d", n), "hardVer", "H1.0", "model", "OE-4G", "brand", Model.BRAND,
                "carrier", "CMCC", "dspVer", "V1.0.0", "mcuVer", "M1.0", "lastDspVer", "V1.0.0", "lastMcu", "M1.0",
                "light", "0", "temperature", "68", "lastActivity", String.valueOf(now() / 1000), "signalInfo", "-85",
                "sdInfo", "31116288", "sdRemain", "31116288", "batteryLevel", "100", "solarBattery", "0", "dvrMode", "0",
                "simStatus", "1", "cloudStorageType", "0", "planExpireTime", String.valueOf(now() + 30L * 24 * 3600 * 1000),
                "cloudStorageExpires", "0", "totalPhoto", "1000"};
        for (int i = 0; i < defaults.length; i += 2) c.fields.put(defaults[i], defaults[i + 1]);
        Map<String, String> f = fields == null ? Map.of() : fields;
        c.apply(f);
        c.bindPending = "true".equalsIgnoreCase(f.get("bindPending"));
        String owner = f.getOrDefault("userAccount", "");
        c.owner = owner.isEmpty() ? null : account(owner).userAccount;
        cameras.put(deviceId, c);
    }

    /** The camera reports status (the fields of addCamera); lastActivity becomes now unless given. */
    public synchronized void setCameraFields(String deviceId, Map<String, String> fields) {
        Camera c = camera(deviceId);
        c.apply(fields);
        if (!fields.containsKey("lastActivity")) c.fields.put("lastActivity", String.valueOf(now() / 1000));
    }

    /** Binds the camera to an account; null or "" unbinds it. */
    public synchronized void bindCamera(String deviceId, String userAccount) {
        camera(deviceId).owner = userAccount == null || userAccount.isEmpty() ? null : account(userAccount).userAccount;
    }

    /** true: bindDevice answers 2025 (waiting for the camera); false: the camera allows the bind. */
    public synchronized void setBindPending(String deviceId, boolean pending) {
        camera(deviceId).bindPending = pending;
    }

    /**
     * The camera uploads a photo; returns its picId. Fields, all optional: snapTime (yyyyMMddHHmmss, default
     * now), temperature (degrees F), moonPhase (1-8, default from the date), aiType, snapType (1 = video),
     * hd ("true": the original comes along), photoSnapName.
     */
    public synchronized String uploadPhoto(String deviceId, Map<String, String> fields) {
        Camera c = camera(deviceId);
        Map<String, String> f = fields == null ? Map.of() : fields;
        Photo p = new Photo(String.valueOf(++nextId), deviceId);
        String snapTime = f.getOrDefault("snapTime", "");
        if (snapTime.isEmpty()) { // default times never repeat, so paging by time loses none
            lastDefaultSnap = Math.max(now() / 1000 * 1000, lastDefaultSnap + 1000);
            snapTime = format(lastDefaultSnap);
        }
        p.snapEpoch = parse(snapTime);
        p.snapTime = snapTime;
        p.uploadedAt = now();
        p.temperature = f.containsKey("temperature") ? Integer.valueOf(f.get("temperature").trim()) : null;
        p.moonPhase = f.containsKey("moonPhase") ? Integer.parseInt(f.get("moonPhase").trim()) : moonPhase(p.snapEpoch);
        p.aiType = Integer.parseInt(f.getOrDefault("aiType", "0").trim());
        p.snapType = Integer.parseInt(f.getOrDefault("snapType", "0").trim());
        p.name = f.getOrDefault("photoSnapName", (p.snapType == 1 ? "VID_" : "IMG_") + snapTime + ".JPG");
        p.rand = Long.toHexString(random.nextLong() & 0xffffffffL);
        p.thumb = Media.jpeg(p.picId + deviceId + snapTime, 160, 120);
        if ("true".equalsIgnoreCase(f.get("hd")) || "1".equals(f.get("hd"))) storeOriginal(p);
        photos.put(p.picId, p);
        c.fields.put("lastActivity", String.valueOf(now() / 1000));
        return p.picId;
    }

    public synchronized String uploadPhoto(String deviceId, String snapTime) {
        return uploadPhoto(deviceId, snapTime == null ? Map.of() : Map.of("snapTime", snapTime));
    }

    /** The camera uploads the full-size original of a photo (answering an HD request): state 2. */
    public synchronized void uploadOriginal(String picId) {
        Photo p = photos.get(picId);
        if (p == null) throw new IllegalArgumentException("no photo " + picId);
        storeOriginal(p);
    }

    /** 0 thumbnail only, 1 original requested, 2 original uploaded; -1 when the photo is gone. */
    public synchronized int photoState(String picId) {
        Photo p = photos.get(picId);
        return p == null ? -1 : p.state;
    }

    /** The camera sends an alert: a message of type 1-21 for its owner; messageTime yyyyMMddHHmmss or null (now). */
    public synchronized long sendAlert(String deviceId, int messageType, String messageContent, String messageTime) {
        Camera c = camera(deviceId);
        if (c.owner == null) throw new IllegalArgumentException("camera " + deviceId + " is not bound");
        if (messageType < 1 || messageType > 21) throw new IllegalArgumentException("messageType must be 1-21");
        Message m = new Message();
        m.messageId = ++nextId;
        m.deviceId = deviceId;
        m.owner = c.owner;
        m.time = (messageTime == null || messageTime.isEmpty() ? now() : parse(messageTime)) / 1000;
        m.type = messageType;
        m.content = messageContent == null ? "" : messageContent;
        messages.add(m);
        return m.messageId;
    }

    // ---- manuals and settings (stand-in only) ---------------------------------------------------

    /** Adds a manual with a generated PDF; language "" or null lists it for every language. Returns manualUrl. */
    public synchronized String addManual(String manualName, String language) {
        Manual m = new Manual();
        m.id = String.valueOf(++nextId);
        m.name = manualName;
        m.language = language == null ? "" : language;
        m.pdf = Media.pdf(manualName);
        manuals.add(m);
        return manualUrl(m);
    }

    /** The version getLatestVersionForAndroid answers (default 1, not forced). */
    public synchronized void setLatestVersion(int versionCode, boolean forcedUpdate) {
        setLatestVersion(String.valueOf(versionCode), forcedUpdate);
    }

    /** The same, with the version code as the server's text sends it. */
    public synchronized void setLatestVersion(String versionCode, boolean forcedUpdate) {
        this.versionCode = versionCode;
        this.forcedUpdate = forcedUpdate;
    }

    /** How many originals an account may have requested and not yet received (default 20, then 2033). */
    public synchronized void setHdRequestLimit(int limit) {
        hdRequestLimit = limit;
    }

    // ---- shared helpers -------------------------------------------------------------------------

    long now() { return System.currentTimeMillis(); }
    String newLoginId() { return String.format("%016x%016x", random.nextLong(), random.nextLong()); }

    String newCode(int digits) {
        return String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits)));
    }

    Account newAccount(String loginName, String password) {
        if (loginName == null || loginName.trim().isEmpty() || accountByLogin(loginName) != null) {
            throw new IllegalArgumentException("login name missing or already registered: " + loginName);
        }
        Account a = new Account("U" + (++nextId), password == null ? "" : password);
        accounts.put(a.userAccount, a);
        return a;
    }

    /** The account whose e-mail (any case) or phone is this name, or null. */
    Account accountByLogin(String name) {
        String n = name == null ? "" : name.trim();
        for (Account a : accounts.values()) {
            if (!n.isEmpty() && (a.email.equalsIgnoreCase(n) || a.phone.equals(n))) return a;
        }
        return null;
    }

    private Account account(String userAccount) {
        Account a = accounts.get(userAccount);
        if (a == null) throw new IllegalArgumentException("no account " + userAccount);
        return a;
    }

    private Camera camera(String deviceId) {
        Camera c = cameras.get(deviceId);
        if (c == null) throw new IllegalArgumentException("no camera " + deviceId);
        return c;
    }

    private void storeOriginal(Photo p) {
        p.original = Media.jpeg(p.picId + p.deviceId + p.snapTime + "original", 640, 480);
        p.state = 2;
    }

    String thumbUrl(Photo p) { return baseUrl + "files/thumb/" + p.picId + ".jpg"; }
    String originalUrl(Photo p) { return p.original == null ? "" : baseUrl + "files/photo/" + p.picId + ".jpg"; }
    String manualUrl(Manual m) { return baseUrl + "files/manual/" + m.id + ".pdf"; }

    static String format(long epochMs) { return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(epochMs)); }

    static long parse(String yyyyMMddHHmmss) {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
        f.setLenient(false);
        try {
            return f.parse(yyyyMMddHHmmss.trim()).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("not yyyyMMddHHmmss: " + yyyyMMddHHmmss);
        }
    }

    /** Moon phase 1 (new) to 8 (waning crescent) from the age of the moon at that time. */
    static int moonPhase(long epochMs) {
        double month = 29.530588853;
        double age = ((epochMs - 947182440000L) / 86400000.0 % month + month) % month;
        return (int) Math.floor(age / month * 8 + 0.5) % 8 + 1;
    }

    // ---- HTTP -----------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String path = ex.getRequestURI().getPath();
        String type = "application/json; charset=utf-8";
        Object out;
        try (InputStream in = ex.getRequestBody()) {
            Map<String, List<String>> p = Json.parseForm(ex.getRequestURI().getRawQuery(), new LinkedHashMap<>());
            Json.parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8), p);
            synchronized (this) {
                out = route(path, p);
            }
            if (out == null) {
                status = 404;
                out = Json.obj("error", "not found: " + path);
            }
        } catch (RuntimeException e) {
            status = 400;
            out = Json.obj("error", String.valueOf(e.getMessage()));
        }
        if (out instanceof byte[]) type = path.endsWith(".pdf") ? "application/pdf" : "image/jpeg";
        if (out instanceof String) type = "text/html; charset=utf-8";
        byte[] body = out instanceof byte[] ? (byte[]) out
                : (out instanceof String ? (String) out : Json.write(out)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private Object route(String path, Map<String, List<String>> p) {
        String language = Api.one(p, "language");
        switch (path) {
            case "/cellCamM1/toUserAgreement": return Media.policyPage("User Agreement", language);
            case "/cellCamM1/toPrivacyPolicy": return Media.policyPage("Privacy Policy", language);
            case "/cellCamM1/toMobPrivate": return Media.policyPage("SMS Service Privacy Policy", language);
            case "/device-settings/manageDevice.html": return Media.SETTINGS_PAGE;
            default: break;
        }
        String[] parts = path.split("/", 3);
        if (parts.length < 3) return null;
        switch (parts[1]) {
            case "cellCamM1": return api.call(parts[2], p);
            case "device-settings": return api.settingsPage(parts[2], p);
            case "stub": return stub(parts[2], p);
            case "files": return file(parts[2]);
            default: return null;
        }
    }

    private Object file(String name) {
        String[] parts = name.split("/");
        if (parts.length != 2) return null;
        String id = parts[1].replaceAll("\\.(jpg|pdf)$", "");
        if (parts[0].equals("manual")) {
            for (Manual m : manuals) if (m.id.equals(id)) return m.pdf;
            return null;
        }
        Photo ph = photos.get(id);
        return ph == null ? null : parts[0].equals("thumb") ? ph.thumb : parts[0].equals("photo") ? ph.original : null;
    }

    /** The stand-in-only calls as form POSTs; each answers a JSON object, a refusal answers 400 {"error"}. */
    private Object stub(String name, Map<String, List<String>> p) {
        Map<String, String> f = new LinkedHashMap<>();
        p.forEach((k, v) -> f.put(k, v.get(0)));
        String deviceId = f.remove("deviceId");
        String picId = f.get("picId");
        switch (name) {
            case "account/email": return Json.obj("userAccount", addEmailAccount(f.get("email"), f.get("password")));
            case "account/phone": return Json.obj("userAccount", addPhoneAccount(f.get("phone"), f.get("password")));
            case "account/token": return pushToken(f.get("userAccount"));
            case "mail/last": return Json.obj("code", lastEmailCode(f.get("email")));
            case "sms/send": return Json.obj("status", sendSms(f.get("phone"), f.get("zone")));
            case "sms/last": return Json.obj("code", lastSmsCode(f.get("phone")));
            case "camera/add":
                addCamera(deviceId, f);
                return api.status(cameras.get(deviceId));
            case "camera/status":
                setCameraFields(deviceId, f);
                return api.status(cameras.get(deviceId));
            case "camera/bind":
                bindCamera(deviceId, f.get("userAccount"));
                return Json.obj("deviceId", deviceId, "userAccount", cameras.get(deviceId).owner);
            case "camera/bindPending":
                setBindPending(deviceId, "true".equalsIgnoreCase(f.get("pending")) || "1".equals(f.get("pending")));
                return Json.obj("deviceId", deviceId, "bindPending", cameras.get(deviceId).bindPending);
            case "camera/photo":
                picId = uploadPhoto(deviceId, f);
                return Json.obj("picId", picId, "photoSnapUrl", thumbUrl(photos.get(picId)), "photoUrl", originalUrl(photos.get(picId)));
            case "camera/original":
                uploadOriginal(picId);
                return Json.obj("picId", picId, "photoUrl", originalUrl(photos.get(picId)));
            case "camera/alert":
                return Json.obj("messageId", sendAlert(deviceId, Integer.parseInt(f.getOrDefault("messageType", "0")),
                        f.get("messageContent"), f.get("messageTime")));
            case "photo/state": return Json.obj("picId", picId, "photoState", photoState(picId));
            case "manual/add": return Json.obj("manualUrl", addManual(f.get("manualName"), f.get("language")));
            case "config":
                if (f.containsKey("versionCode")) versionCode = f.get("versionCode");
                if (f.containsKey("forcedUpdate")) forcedUpdate = Boolean.parseBoolean(f.get("forcedUpdate"));
                if (f.containsKey("hdRequestLimit")) hdRequestLimit = Integer.parseInt(f.get("hdRequestLimit"));
                return Json.obj("versionCode", versionCode, "forcedUpdate", forcedUpdate, "hdRequestLimit", hdRequestLimit);
            default: return null;
        }
    }

    /** Runs alone: [port, default 8080] [--demo: create a demo account, cameras, photos, an alert and a manual]. */
    public static void main(String[] args) {
        int port = 8080;
        boolean demo = false;
        for (String a : args) {
            if (a.equals("--demo")) demo = true;
            else port = Integer.parseInt(a);
        }
        CamServer s = start(port);
        System.out.println("Camera server stand-in listening on " + s.baseUrl());
        if (!demo) return;
        String email = s.addEmailAccount("demo@example.com", "demo1234");
        String phone = s.addPhoneAccount("13800000000", "demo1234");
        s.addCamera("DEMO0001", Map.of("nick", "Demo camera", "userAccount", email, "lastDspVer", "V1.1.0"));
        s.addCamera("DEMO0002", Map.of("nick", "Spare camera"));
        for (int i = 0; i < 3; i++) s.uploadPhoto("DEMO0001", Map.of("temperature", String.valueOf(50 + i * 10)));
        long alert = s.sendAlert("DEMO0001", 2, "", null);
        String manual = s.addManual("OE-4G user manual", "");
        System.out.println("demo: e-mail account demo@example.com / demo1234 (" + email + ")");
        System.out.println("demo: phone account 13800000000 / demo1234 (" + phone + ")");
        System.out.println("demo: camera DEMO0001 bound to " + email + " (firmware V1.1.0 available), 3 photos, alert "
                + alert + "; camera DEMO0002 unbound, binds at once");
        System.out.println("demo: manual " + manual);
    }
}

// Stands in for the cellular camera cloud server the app talks to: the /cellCamM1/ endpoints of app.net.CellCamApi.
package camserver;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import camserver.Model.*;

import static camserver.Json.obj;

/**
 * Answers the app's form POSTs with the envelope {"code", "data": {"msg", "login_id"}, "content", "mobCode"}.
 * Runs under the server's lock.
 */
final class Api {
    /** dateRange 1-4 of the photo filter: how many days back from phoneDate (today counts as one). */
    private static final int[] DATE_RANGE_DAYS = {0, 1, 7, 30, 90};
    /**
     * Matches hour, two-digit minutes and an optional AM/PM in any case, for pair. For example,
     * "7:05 pm" gives groups 7, 05 and pm, and pair turns that into 19*60+5 = 1145.
     */
    private static final Pattern CLOCK = Pattern.compile("(\\d{1,2}):(\\d{2})\\s*(AM|PM)?", Pattern.CASE_INSENSITIVE);

    /**
     * Calls that need a live session. A name found neither in the first switch of call nor here
     * makes call return null.
     */
    private static final List<String> SESSION_CALLS = List.of("applyDeviceUpdateByApp", "deleteCellCamM1Photo",
            "getAccountMessage", "getProductManual", "uploadPhotoRequest", "deleteUploadRequestByPidId", "deletePhotoSnap",
            "searchDevicePhotoSnapInfo", "getBindDevice", "getAllDeviceStatusInfo", "uploadDeviceToken", "bindDevice",
            "uploadUserAlertSetting", "getUserAlertSetting");

    /**
     * Every shared piece of state (accounts, cameras, photos, codes, messages) is read and changed
     * through the server, so this class holds no state of its own.
     */
    private final CamServer server;

    Api(CamServer server) { this.server = server; }

    /**
     * A missing key and an empty value list both give "", so callers never get null and cannot
     * tell the two apart.
     */
    static String one(Map<String, List<String>> p, String key) {
        List<String> v = p.get(key);
        return v == null || v.isEmpty() ? "" : v.get(0);
    }

    private static List<String> all(Map<String, List<String>> p, String key) { return p.getOrDefault(key, List.of()); }

    /**
     * Any missing, blank, non-numeric or out-of-int-range value gives the fallback. For example,
     * count=abc gives 40 in searchPhotos.
     */
    private static int number(Map<String, List<String>> p, String key, int otherwise) {
        try {
            return Integer.parseInt(one(p, key).trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /**
     * login_id is "" when no account is given or the account has no current session. Callers add
     * "content" afterwards by putting it into the map this returns.
     */
    private static Map<String, Object> reply(int code, String msg, Account a) {
        return obj("code", code, "data", obj("msg", msg, "login_id", a == null || a.loginId == null ? "" : a.loginId),
                "mobCode", 0);
    }

    /** The account when userAccount and loginId name its current session, else null (answer 2018). */
    private Account session(Map<String, List<String>> p) {
        // Each successful login replaces loginId, so only the newest session's id passes. After
        // doLogOut or cancelAccount, loginId is null and every request is refused.
        Account a = server.accounts.get(one(p, "userAccount"));
        return a != null && a.loginId != null && a.loginId.equals(one(p, "loginId")) ? a : null;
    }

    private static Map<String, Object> expired() { return reply(2018, "login expired, please log in again", null); }

    private Map<String, Object> loginContent(Account a, String zone) {
        return obj("brand", Model.BRAND, "userAccount", a.userAccount, "email", a.loginName(), "phone", a.phone,
                "loginId", a.loginId, "zone", zone);
    }

    /**
     * The brand is checked first for every call, then the calls that need no session are tried,
     * and only after that is the session checked. Because of this order, login and registration
     * never answer 2018.
     */
    Object call(String name, Map<String, List<String>> p) {
        if (!Model.BRAND.equals(one(p, "brand"))) return reply(1000, "unknown brand: " + one(p, "brand"), null);
        switch (name) {
            case "loginByPasswd": return loginByPasswd(p);
            case "loginPhoneByIdentifyCode": return loginPhoneByIdentifyCode(p);
            case "registPhoneAccount": return registPhoneAccount(p);
            case "registEmailAccount": return registEmailAccount(p);
            case "sendIdentifyEmail": return sendIdentifyEmail(p);
            case "checkAccountUsed":
                // userName is looked up the same way as at login, so it can be an e-mail or a
                // phone login.
                return server.accountByLogin(one(p, "userName")) != null ? reply(2000, "account exists", null)
                        : reply(2001, "account not registered", null);
            case "updatePasswordByCode": return updatePasswordByCode(p);
            case "updatePhonePassword": return updatePhonePassword(p);
            case "getLatestVersionForAndroid": {
                Map<String, Object> r = reply(3067, "latest version", null);
                // forcedUpdate goes out as text, while versionCode keeps whatever type the server
                // holds.
                r.put("content", obj("versionCode", server.versionCode,
                        "forcedUpdate", String.valueOf(server.forcedUpdate)));
                return r;
            }
            case "checkAccountLogin": {
                Account a = session(p);
                return a == null ? expired() : reply(2019, "logged in", a);
            }
            case "doLogOut": return doLogOut(p);
            case "cancelAccount": return cancelAccount(p);
            default: break;
        }
        if (!SESSION_CALLS.contains(name)) return null;
        Account a = session(p);
        if (a == null) return expired();
        switch (name) {
            case "applyDeviceUpdateByApp": return applyDeviceUpdate(a, p);
            // Nothing is removed here; the photo is only flagged as downloaded. A photo of another
            // account's camera comes back null from ownedPhoto, so it gets the same 1029 as a
            // photo with no original or a wrong deviceId.
            case "deleteCellCamM1Photo": {
                Photo ph = ownedPhoto(a, one(p, "picId"));
                if (ph == null || ph.original == null || !ph.deviceId.equals(one(p, "deviceId"))) {
                    return reply(1029, "no original for this photo", a);
                }
                ph.downloaded = true;
                return reply(1028, "original marked as fetched", a);
            }
            case "getAccountMessage": return messages(a, p);
            case "getProductManual":
                // A manual with an empty language is listed for every language. The others must
                // match the request's language, ignoring case.
                return withContent(reply(1, "ok", a), obj("manualsList", server.manuals.stream()
                        .filter(m -> m.language.isEmpty() || m.language.equalsIgnoreCase(one(p, "language")))
                        .map(m -> obj("manualName", m.name, "manualUrl", server.manualUrl(m))).collect(Collectors.toList())));
            case "uploadPhotoRequest": return requestOriginals(a, p);
            case "deleteUploadRequestByPidId": {
                // Only photos in state 1, which requestOriginals sets, go back to state 0.
                // Unknown, foreign or other-state ids are skipped silently, and content lists just
                // the ids that changed.
                List<String> withdrawn = new ArrayList<>();
                for (String id : all(p, "picIds")) {
                    Photo ph = ownedPhoto(a, id);
                    if (ph != null && ph.state == 1) {
                        ph.state = 0;
                        withdrawn.add(id);
                    }
                }
                return withContent(withdrawn.isEmpty() ? reply(3073, "nothing to withdraw", a)
                        : reply(3072, "request withdrawn", a), withdrawn);
            }
            case "deletePhotoSnap": {
                List<String> deleted = new ArrayList<>();
                // A repeated id is listed once, because after its first removal ownedPhoto no
                // longer finds it. Messages about the photo are not touched.
                for (String id : all(p, "picIds")) {
                    if (ownedPhoto(a, id) != null) {
                        server.photos.remove(id);
                        deleted.add(id);
                    }
                }
                return withContent(deleted.isEmpty() ? reply(1029, "nothing deleted", a)
                        : reply(1028, "deleted", a), deleted);
            }
            case "searchDevicePhotoSnapInfo": return searchPhotos(a, p);
            case "getBindDevice": return withContent(reply(1, "ok", a), obj("deviceList",
                    owned(a).stream().map(c -> obj("deviceId", c.deviceId, "nick", c.field("nick"))).collect(Collectors.toList())));
            // With statusWithoutDeviceList set, content is an empty object instead of a list.
            case "getAllDeviceStatusInfo": return withContent(reply(2037, "ok", a), server.statusWithoutDeviceList ? obj() :
                    obj("deviceList", owned(a).stream().map(this::status).collect(Collectors.toList())));
            case "uploadDeviceToken":
                // A field missing from the form overwrites the stored value with "".
                a.deviceToken = one(p, "deviceToken");
                a.platForm = one(p, "platForm");
                a.language = one(p, "language");
                return reply(1, "token saved", a);
            case "bindDevice": return bind(a, p);
            case "uploadUserAlertSetting": {
                // If the text cannot be read (null) or has any key outside Model.ALERT_KEYS, the
                // whole upload is refused and nothing is saved. Accepted keys are merged in, and
                // keys not sent keep their old values.
                Map<String, Integer> in = Json.readFlatInts(one(p, "alerts"));
                if (in == null || !Model.ALERT_KEYS.containsAll(in.keySet())) return reply(3086, "bad alert settings", a);
                a.alerts.putAll(in);
                return reply(3085, "alert settings saved", a);
            }
            case "getUserAlertSetting":
                // The settings go back as JSON text inside content, the same form as the alerts
                // field they are uploaded in.
                return withContent(reply(3087, "ok", a), obj("alerts", Json.write(a.alerts)));
            default: return null;
        }
    }

    private static Map<String, Object> withContent(Map<String, Object> r, Object content) {
        r.put("content", content);
        return r;
    }

    /** 2011 with the SMS status (mobCode) of the failed check. */
    private static Map<String, Object> smsRefused(int mobCode, String msg) {
        Map<String, Object> r = reply(2011, msg, null);
        r.put("mobCode", mobCode);
        return r;
    }

    // ---- accounts -----------------------------------------------------------------------------

    private Object loginByPasswd(Map<String, List<String>> p) {
        Account a = server.accountByLogin(one(p, "userName"));
        if (a == null) return reply(2015, "account not registered", null);
        if (!a.password.equals(one(p, "password"))) return reply(2016, "wrong password", null);
        // Each login hands out a new id, which ends any earlier session of this account.
        a.loginId = server.newLoginId();
        // zone is echoed from this request, not taken from the account.
        return withContent(reply(2017, "login ok", a), loginContent(a, one(p, "zone")));
    }

    private Object loginPhoneByIdentifyCode(Map<String, List<String>> p) {
        String phone = one(p, "phone").trim();
        // The SMS code is checked, and used up, before the account lookup. So a phone that is not
        // registered still spends its code here, and in return it is marked verified for
        // registPhoneAccount.
        int mob = checkSms(phone, one(p, "code"));
        if (mob != 0) return smsRefused(mob, "SMS code check failed");
        Account a = server.accountByLogin(phone);
        // An account found under this login but with no phone counts as not registered here.
        if (a == null || a.phone.isEmpty()) {
            server.verifiedPhones.put(phone, server.now());
            return reply(2015, "phone not registered, set a password", null);
        }
        a.loginId = server.newLoginId();
        return withContent(reply(2017, "login ok", a), loginContent(a, one(p, "zone")));
    }

    private Object registPhoneAccount(Map<String, List<String>> p) {
        String phone = one(p, "phone").trim();
        if (server.accountByLogin(phone) != null) return reply(2000, "account exists", null);
        Long checked = server.verifiedPhones.get(phone);
        // Registration needs a verification from loginPhoneByIdentifyCode that is no older than
        // CODE_TTL_MS. It is removed once used, so one verification allows one account. The
        // existence check runs first, so a refused duplicate leaves the verification in place.
        if (checked == null || server.now() - checked > CamServer.CODE_TTL_MS) return smsRefused(466, "phone not verified by SMS");
        server.verifiedPhones.remove(phone);
        Account a = server.newAccount(phone, one(p, "passwd"));
        a.phone = phone;
        a.zone = one(p, "zone");
        // No account is passed, so there is no login_id; the app has to log in after registering.
        return reply(2007, "registered", null);
    }

    private Object registEmailAccount(Map<String, List<String>> p) {
        // Trimmed and lower-cased the same way as in sendIdentifyEmail, so the code is stored and
        // looked up under one key.
        String email = one(p, "email").trim().toLowerCase();
        if (server.accountByLogin(email) != null) return reply(2000, "account exists", null);
        int check = checkEmail(email, one(p, "identifyCode"));
        if (check != 0) return reply(check, check == 2012 ? "too many wrong codes" : "code wrong or expired", null);
        server.newAccount(email, one(p, "passwd")).email = email;
        return reply(2007, "registered", null);
    }

    private Object sendIdentifyEmail(Map<String, List<String>> p) {
        String email = one(p, "email").trim().toLowerCase();
        // A rough shape check: exactly one @, no spaces, and a dot somewhere after the @.
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return reply(2004, "cannot send to " + email, null);
        Code last = server.emailCodes.get(email);
        // Resending is held back only while the last code is still unused and younger than
        // emailResendMs. Once a code has been used, a new one can be sent at once.
        if (last != null && !last.used && server.now() - last.issuedAt < server.emailResendMs) {
            return reply(2003, "a code was sent a moment ago", null);
        }
        // A new Code object replaces the old one, so its wrong-try count starts again at zero.
        server.emailCodes.put(email, new Code(server.newCode(6), server.now()));
        return reply(2002, "code sent", null);
    }

    private Object updatePasswordByCode(Map<String, List<String>> p) {
        String email = one(p, "email").trim().toLowerCase();
        Account a = server.accountByLogin(email);
        if (a == null || a.email.isEmpty()) return reply(2011, "account not registered", null);
        int check = check(server.emailCodes.get(email), one(p, "identifyCode")); // read as 2012 wrong, 2015 expired
        // Result 2 (too many tries) and result 3 (wrong) both answer 2012 here. checkEmail, used
        // at registration, instead answers 2011 for wrong codes.
        if (check != 0) return reply(check == 1 ? 2015 : 2012, check == 1 ? "no code or expired" : "code wrong", null);
        a.password = one(p, "newPasswd");
        return reply(3044, "password changed", null);
    }

    private Object updatePhonePassword(Map<String, List<String>> p) {
        String phone = one(p, "phone").trim();
        Account a = server.accountByLogin(phone);
        if (a == null || a.phone.isEmpty()) return reply(2015, "account not registered", null);
        // The length is checked before the SMS code, so a too-short password does not use up the
        // code. The e-mail path in updatePasswordByCode has no such check.
        if (one(p, "newPasswd").length() < 6) return reply(3045, "password too short", null);
        int mob = checkSms(phone, one(p, "code"));
        if (mob != 0) return smsRefused(mob, "SMS code check failed");
        a.password = one(p, "newPasswd");
        // The session stays valid after the change, so login_id is still sent.
        return reply(3044, "password changed", a);
    }

    private Object doLogOut(Map<String, List<String>> p) {
        // An unknown account answers 1000 rather than 2018, unlike a stale loginId.
        Account a = server.accounts.get(one(p, "userAccount"));
        if (a == null) return reply(1000, "no such account: " + one(p, "userAccount"), null);
        if (a.loginId == null || !a.loginId.equals(one(p, "loginId"))) return expired();
        // The reply is built while loginId is still set, so it carries the id that is being ended.
        Map<String, Object> r = reply(1, "logged out", a);
        a.loginId = null;
        return r;
    }

    private Object cancelAccount(Map<String, List<String>> p) {
        // Only the password is checked; no session is needed.
        Account a = server.accounts.get(one(p, "userAccount"));
        if (a == null) return reply(2015, "account not registered", null);
        if (!a.password.equals(one(p, "password"))) return reply(2016, "wrong password", null);
        Map<String, Object> r = reply(1, "account cancelled", a);
        // Its cameras are freed so another account can bind them. Photos stay in the server and
        // become reachable by whoever binds the camera next.
        for (Camera c : owned(a)) c.owner = null;
        server.accounts.remove(a.userAccount);
        a.loginId = null;
        return withContent(r, obj("brand", Model.BRAND, "userAccount", a.userAccount));
    }

    /** 0 when the code is the last one issued and still good (it is then used up), 1 none or expired, 2 too many wrong tries, 3 wrong. */
    private int check(Code c, String code) {
        // None, used up or expired is checked first, so it answers 1 even after too many tries.
        // The expiry comparison is strict: a code exactly CODE_TTL_MS old still passes.
        if (c == null || c.used || server.now() - c.issuedAt > CamServer.CODE_TTL_MS) return 1;
        if (c.wrongTries >= CamServer.MAX_CODE_TRIES) return 2;
        // The wrong try that brings the count up to MAX_CODE_TRIES already answers 2, not 3. After
        // that, even the right code answers 2. Only the input is trimmed, not the stored value.
        if (!c.value.equals(code.trim())) return ++c.wrongTries >= CamServer.MAX_CODE_TRIES ? 2 : 3;
        c.used = true;
        return 0;
    }

    /** The SMS status for a code check: 0 good, 466 no code given, 467 too many tries, 468 wrong or expired. */
    private int checkSms(String phone, String code) {
        // An empty code answers 466 without touching the stored code. Otherwise the result of
        // check picks the status; for example, a wrong code gives check 3, which becomes 468.
        return code.isEmpty() ? 466 : new int[]{0, 468, 467, 468}[check(server.smsCodes.get(phone), code)];
    }

    /** The answer for an e-mail code: 0 good, 2011 wrong or expired, 2012 too many tries. */
    private int checkEmail(String email, String code) {
        // Unlike checkSms, an empty code is not treated specially; it simply fails the comparison
        // and counts as a wrong try.
        return new int[]{0, 2011, 2012, 2011}[check(server.emailCodes.get(email), code)];
    }

    // ---- cameras ------------------------------------------------------------------------------

    private List<Camera> owned(Account a) {
        // Cameras with no owner never match, because the comparison is made on the account's side.
        return server.cameras.values().stream().filter(c -> a.userAccount.equals(c.owner)).collect(Collectors.toList());
    }

    private Camera ownedCamera(Account a, String deviceId) {
        Camera c = server.cameras.get(deviceId);
        return c != null && a.userAccount.equals(c.owner) ? c : null;
    }

    Map<String, Object> status(Camera c) {
        Map<String, Object> m = obj("deviceId", c.deviceId);
        for (String k : Model.TEXT_FIELDS) m.put(k, c.field(k));
        // Every INT_FIELDS value must hold a whole number, or parseInt throws.
        for (String k : Model.INT_FIELDS) m.put(k, Integer.parseInt(c.field(k)));
        // Answers 2 while an update set by applyDeviceUpdate is running, 1 when newer firmware
        // exists, and 0 otherwise.
        m.put("updateVersionStatus", c.updating ? 2 : c.hasNewerFirmware() ? 1 : 0);
        int total = Integer.parseInt(c.field("totalPhoto"));
        // A photo counts against the quota when its formatted upload time starts with the same six
        // characters as now's. For example, totalPhoto 100 with 30 such uploads gives remain 70
        // and remainPercent 70.0. Photos removed by deletePhotoSnap stop counting.
        String month = CamServer.format(server.now()).substring(0, 6);
        int used = 0;
        for (Photo p : server.photos.values()) {
            if (p.deviceId.equals(c.deviceId) && CamServer.format(p.uploadedAt).startsWith(month)) used++;
        }
        int remain = Math.max(0, total - used);
        m.put("monthPhotoRemain", remain);
        // A total of 0 gives 0 rather than the NaN that 0/0 would give in float.
        m.put("remainPercent", total > 0 ? 100f * remain / total : 0f);
        return m;
    }

    private Object applyDeviceUpdate(Account a, Map<String, List<String>> p) {
        Camera c = ownedCamera(a, one(p, "deviceId"));
        if (c == null) return reply(3058, "camera not bound to this account", a);
        if (!c.hasNewerFirmware()) return reply(3056, "firmware is up to date", a);
        // Nothing in this class clears the flag, so from here on status reports 2 for this camera.
        c.updating = true;
        return reply(3057, "update started", a);
    }

    private Object bind(Account a, Map<String, List<String>> p) {
        String id = one(p, "uniqueId").trim();
        Camera c = null;
        // The loop does not stop at the first match, so if several cameras match by uniqueId or
        // deviceId, the last one seen is used.
        for (Camera x : server.cameras.values()) if (x.uniqueId.equals(id) || x.deviceId.equals(id)) c = x;
        if (c == null) return reply(2023, "unknown camera id", a);
        // Checked before bindPending, so rebinding a camera the account already owns always
        // succeeds.
        if (a.userAccount.equals(c.owner)) return reply(1031, "bound", a);
        if (c.owner != null) return reply(3074, "camera bound to another account", a);
        if (c.bindPending) return reply(2025, "waiting for the camera to confirm", a);
        c.owner = a.userAccount;
        return reply(1031, "bound", a);
    }

    /** The camera settings page (DeviceSettingActivity): info, nick and unbind, as JSON {"code", ...}. */
    Object settingsPage(String name, Map<String, List<String>> p) {
        // Answers are bare {"code", ...} objects, not the envelope from reply. Session and
        // ownership are checked before anything changes.
        Account a = session(p);
        if (a == null) return obj("code", 2018);
        Camera c = ownedCamera(a, one(p, "deviceId"));
        if (c == null) return obj("code", 2023);
        if (name.equals("unbind")) c.owner = null;
        // A blank nick is ignored and the old one kept. Both changes are made before the name
        // check, but only "unbind" and "nick" change anything. After unbind, the reply still
        // describes the camera.
        if (name.equals("nick") && !one(p, "nick").trim().isEmpty()) c.fields.put("nick", one(p, "nick").trim());
        return !List.of("info", "nick", "unbind").contains(name) ? null : obj("code", 1, "deviceId", c.deviceId,
                "nick", c.field("nick"), "model", c.field("model"), "dspVer", c.field("dspVer"), "mcuVer", c.field("mcuVer"));
    }

    // ---- photos -------------------------------------------------------------------------------

    private Photo ownedPhoto(Account a, String picId) {
        Photo p = server.photos.get(picId);
        // A photo belongs to whoever owns its camera now, so unbinding hides a camera's photos
        // from the old owner and rebinding shows them to the new one.
        return p != null && ownedCamera(a, p.deviceId) != null ? p : null;
    }

    private Object requestOriginals(Account a, Map<String, List<String>> p) {
        int pending = 0;
        // Pending requests are counted across all of the account's cameras against one
        // hdRequestLimit.
        for (Photo ph : server.photos.values()) if (ph.state == 1 && ownedCamera(a, ph.deviceId) != null) pending++;
        List<String> accepted = new ArrayList<>();
        boolean limited = false;
        for (String id : all(p, "picIds")) {
            Photo ph = ownedPhoto(a, id);
            // Photos that already have their original (state 2) and snapType 1 are skipped. A
            // photo already in state 1 is accepted again without being counted twice.
            if (ph == null || ph.state == 2 || ph.snapType == 1) continue;
            if (ph.state == 0) {
                if (pending >= server.hdRequestLimit) {
                    limited = true;
                    continue;
                }
                ph.state = 1;
                pending++;
            }
            accepted.add(id);
        }
        // Reaching the limit wins over partial success. For example, with a limit of 5, 4 pending
        // and three fresh ids, the first id is accepted, the next two are refused, and the answer
        // is 2033 with one id in content.
        Map<String, Object> r = limited ? reply(2033, "too many originals requested", a)
                : accepted.isEmpty() ? reply(1029, "no photo could be requested", a) : reply(1028, "requested", a);
        return withContent(r, accepted);
    }

    private Object searchPhotos(Account a, Map<String, List<String>> p) {
        String deviceId = one(p, "deviceId");
        String cursor = one(p, "snapTime");
        int count = number(p, "count", 40);
        int isHd = number(p, "isHd", 0);
        Set<Integer> ai = ints(all(p, "aiType"));
        Set<Integer> moon = ints(all(p, "moonPhase"));
        String fromDay = null;
        int range = number(p, "dateRange", 0);
        // Only dateRange 1 to 4 filters; 0 or anything else leaves the date open.
        if (range > 0 && range < DATE_RANGE_DAYS.length) {
            String phoneDate = one(p, "phoneDate");
            LocalDate today = phoneDate.matches("\\d{4}-\\d{2}-\\d{2}") ? LocalDate.parse(phoneDate) : LocalDate.now();
            // The start day is today minus (days - 1). dateRange 2 (7 days) goes back six days,
            // and dateRange 1 keeps today only. The result is compared as text with snapTime, so
            // snapTime must be in the same yyyyMMddHHmmss form.
            fromDay = today.minusDays(DATE_RANGE_DAYS[range] - 1).format(DateTimeFormatter.BASIC_ISO_DATE) + "000000";
        }
        // A malformed timeRange or tempRange gives null, and that filter is then off.
        int[] clock = pair(one(p, "timeRange"), true);
        int[] temp = pair(one(p, "tempRange"), false);
        List<Photo> found = new ArrayList<>();
        for (Photo ph : server.photos.values()) {
            if (ownedCamera(a, ph.deviceId) == null || (!deviceId.isEmpty() && !deviceId.equals(ph.deviceId))) continue;
            // The cursor is exclusive: a page holds only photos whose snapTime sorts before the
            // one sent.
            if (!cursor.isEmpty() && ph.snapTime.compareTo(cursor) >= 0) continue;
            if ((isHd == 1 && ph.state != 2) || (isHd == 2 && ph.state == 2)) continue; // 1 HD (original uploaded), 2 not
            if ((!ai.isEmpty() && !ai.contains(ph.aiType)) || (!moon.isEmpty() && !moon.contains(ph.moonPhase))) continue;
            if (fromDay != null && ph.snapTime.compareTo(fromDay) < 0) continue;
            // Reads the hour and minute from snapTime characters 8 to 11. For example, an HHmm of
            // 1430 gives 14*60+30 = 870.
            int minute = Integer.parseInt(ph.snapTime.substring(8, 10)) * 60 + Integer.parseInt(ph.snapTime.substring(10, 12));
            // For example, timeRange "10:00 PM/6:00 AM" gives 1320 and 360, so only photos at
            // minute 1320 or later, or at 360 or earlier, are kept, and 870 is skipped.
            if (clock != null && (clock[0] <= clock[1] ? minute < clock[0] || minute > clock[1] // over midnight when start > end
                    : minute < clock[0] && minute > clock[1])) continue;
            // Bounds are inclusive, and a photo with no temperature is dropped whenever a range is
            // given.
            if (temp != null && (ph.temperature == null || ph.temperature < temp[0] || ph.temperature > temp[1])) continue;
            found.add(ph);
        }
        // Newest first by snapTime, with ties broken by picId read as a number (so picIds must be
        // numeric). reversed() flips both keys.
        found.sort(Comparator.comparing((Photo x) -> x.snapTime).thenComparing(x -> Long.parseLong(x.picId)).reversed());
        List<Object> page = new ArrayList<>();
        // A negative count is treated as 0 and gives an empty page.
        for (Photo ph : found.subList(0, Math.min(Math.max(count, 0), found.size()))) {
            Map<String, Object> m = obj("picId", ph.picId, "deviceId", ph.deviceId, "brand", Model.BRAND,
                    "photoSnapName", ph.name, "photoSnapRand", ph.rand, "photoSnapTime", ph.snapTime,
                    "photoSnapUrl", server.thumbUrl(ph), "photoUrl", server.originalUrl(ph), "photoState", ph.state,
                    "snapType", ph.snapType, "moonPhase", ph.moonPhase, "aiType", ph.aiType);
            if (ph.temperature != null) m.put("temperature", ph.temperature);
            page.add(m);
        }
        // endFlag is 1 only when every match fits in this page.
        return withContent(reply(2021, "ok", a), obj("infoArrayList", page, "endFlag", found.size() <= count ? 1 : 0));
    }

    /** The values of a repeated key, without the app's -1 that stands for "any". */
    private static Set<Integer> ints(List<String> values) {
        Set<Integer> out = new HashSet<>();
        // Values that are not numbers, or are longer than nine digits, are dropped, so
        // Integer.valueOf cannot overflow. Dropping -1 means that sending only -1 turns the filter
        // off.
        for (String v : values) if (v.trim().matches("-?\\d{1,9}") && !v.trim().equals("-1")) out.add(Integer.valueOf(v.trim()));
        return out;
    }

    /** "a/b" as two numbers: minutes of the day for "H:mm[ AM|PM]/H:mm", else ordered whole numbers. */
    private static int[] pair(String text, boolean clock) {
        // Anything other than exactly one "/" gives null, and the filter is then off.
        String[] parts = text.split("/");
        if (parts.length != 2) return null;
        int[] out = new int[2];
        for (int i = 0; i < 2; i++) {
            if (clock) {
                Matcher m = CLOCK.matcher(parts[i].trim());
                if (!m.matches()) return null;
                int h = Integer.parseInt(m.group(1));
                // 12 PM stays 12 and 12 AM becomes 0. For example, "12:15 AM" gives 15 and "12:15
                // PM" gives 735. Without AM or PM the hour is taken as 24-hour.
                if ("PM".equalsIgnoreCase(m.group(3)) && h < 12) h += 12;
                if ("AM".equalsIgnoreCase(m.group(3)) && h == 12) h = 0;
                out[i] = h * 60 + Integer.parseInt(m.group(2));
            } else {
                // Takes the first whole number in each part and ignores any text around it, so
                // "-5C" reads as -5.
                Matcher m = Pattern.compile("-?\\d+").matcher(parts[i]);
                if (!m.find()) return null;
                out[i] = Integer.parseInt(m.group());
            }
        }
        // Numbers given in the wrong order are swapped, so "30/-5" becomes {-5, 30}. Clock times
        // are left as given, because start after end means the range runs over midnight.
        if (!clock && out[0] > out[1]) return new int[]{out[1], out[0]};
        return out;
    }

    // ---- messages -----------------------------------------------------------------------------

    private Object messages(Account a, Map<String, List<String>> p) {
        // The cursor is exclusive, while fromTime and toTime are inclusive; an empty or unreadable
        // bound leaves that side open.
        long cursor = seconds(one(p, "messageTime"), Long.MAX_VALUE);
        long from = seconds(one(p, "fromTime"), Long.MIN_VALUE);
        long to = seconds(one(p, "toTime"), Long.MAX_VALUE);
        String deviceId = one(p, "deviceId");
        int count = number(p, "count", 20);
        List<Message> found = new ArrayList<>();
        for (Message m : server.messages) {
            // A message needs both the account as its owner and its camera still bound to the
            // account, so unbinding hides the camera's old messages.
            if (!a.userAccount.equals(m.owner) || ownedCamera(a, m.deviceId) == null) continue;
            if (m.time >= cursor || m.time < from || m.time > to) continue;
            if (!deviceId.isEmpty() && !deviceId.equals(m.deviceId)) continue;
            found.add(m);
        }
        // Newest first by time, with messageId breaking ties; reversed() flips both keys.
        found.sort(Comparator.comparingLong((Message m) -> m.time).thenComparingLong(m -> m.messageId).reversed());
        List<Object> page = new ArrayList<>();
        for (Message m : found.subList(0, Math.min(Math.max(count, 0), found.size()))) {
            // The camera lookup cannot be null here, because ownedCamera found it above. The time
            // is kept in seconds and turned into ms for format.
            page.add(obj("messageId", m.messageId, "deviceId", m.deviceId, "nick", server.cameras.get(m.deviceId).field("nick"),
                    "messageTime", CamServer.format(m.time * 1000), "messageType", m.type, "messageContent", m.content));
        }
        return withContent(reply(3043, "ok", a), obj("messageList", page, "endFlag", found.size() <= count ? 1 : 0));
    }

    /** Epoch seconds from "yyyyMMddHHmmss" or from a number of seconds; otherwise when empty or unreadable. */
    private static long seconds(String text, long otherwise) {
        String t = text.trim();
        if (t.isEmpty()) return otherwise;
        try {
            // Exactly 14 characters are read as a date and time; anything else as plain seconds.
            // Catching RuntimeException covers parse failures as well as NumberFormatException.
            return t.length() == 14 ? CamServer.parse(t) / 1000 : Long.parseLong(t);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }
}

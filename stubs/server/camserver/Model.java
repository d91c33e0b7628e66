// Stands in for the cellular camera cloud server the app talks to: the records it keeps in memory.
package camserver;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Accounts, cameras, photos, messages, manuals and issued codes. All access happens under the server's lock. */
final class Model {
    private Model() {
    }

    static final String BRAND = "OutdoorEXP";

    /** The nine alert preference keys the app reads from content.alerts. */
    static final List<String> ALERT_KEYS = Arrays.asList("onlineAlert", "photoThumbUploadAlert",
            "videoThumbUploadAlert", "hdPhotoUploadAlert", "photoDeletedAlert", "sdFormattedAlert",
            "resetAlert", "firmwareUpgradedAlert", "originalNotExistAlert");

    static final class Account {
        final String userAccount;
        String email = "", phone = "", zone = "", password;
        /** The current session; null when logged out. */
        String loginId;
        String deviceToken = "", platForm = "", language = "";
        final Map<String, Integer> alerts = new LinkedHashMap<>();

        Account(String userAccount, String password) {
            this.userAccount = userAccount;
            this.password = password;
            for (String k : ALERT_KEYS) alerts.put(k, 1);
        }

        /** The name the user signs in with. */
        String loginName() { return email.isEmpty() ? phone : email; }
    }

    /** Status fields a camera reports, the ones held as numbers in the app's bean. */
    static final List<String> INT_FIELDS = Arrays.asList("batteryLevel", "solarBattery", "dvrMode",
            "simStatus", "cloudStorageType", "totalPhoto");
    static final List<String> TEXT_FIELDS = Arrays.asList("nick", "imei", "imsi", "iccid", "hardVer",
            "model", "brand", "carrier", "dspVer", "mcuVer", "lastDspVer", "lastMcu", "light", "temperature",
            "lastActivity", "signalInfo", "sdInfo", "sdRemain", "planExpireTime", "cloudStorageExpires");

    static final class Camera {
        final String deviceId;
        String uniqueId;
        /** userAccount of the owner, or null when unbound. */
        String owner;
        /** While true a bind request is answered 2025 (waiting for the camera to confirm). */
        boolean bindPending;
        /** Set by applyDeviceUpdateByApp; cleared when the camera reports the newest versions. */
        boolean updating;
        final Map<String, String> fields = new LinkedHashMap<>();

        Camera(String deviceId) {
            this.deviceId = deviceId;
            this.uniqueId = deviceId;
        }

        String field(String key) { return fields.getOrDefault(key, ""); }

        boolean hasNewerFirmware() {
            return (!field("lastDspVer").isEmpty() && !field("lastDspVer").equals(field("dspVer")))
                    || (!field("lastMcu").isEmpty() && !field("lastMcu").equals(field("mcuVer")));
        }

        /** Applies reported fields; unknown keys and non-numbers in number fields are refused. */
        void apply(Map<String, String> in) {
            for (Map.Entry<String, String> e : in.entrySet()) {
                String k = e.getKey();
                if (k.equals("deviceId") || k.equals("userAccount") || k.equals("bindPending")) continue;
                if (k.equals("uniqueId")) {
                    uniqueId = e.getValue();
                } else if (INT_FIELDS.contains(k)) {
                    fields.put(k, String.valueOf(Integer.parseInt(e.getValue().trim())));
                } else if (TEXT_FIELDS.contains(k)) {
                    fields.put(k, e.getValue());
                } else {
                    throw new IllegalArgumentException("unknown camera field: " + k);
                }
            }
            if (!hasNewerFirmware()) updating = false;
        }
    }

    static final class Photo {
        final String picId;
        final String deviceId;
        /** yyyyMMddHHmmss, camera local time. */
        String snapTime;
        long snapEpoch, uploadedAt;
        String name, rand;
        /** 0 thumbnail only, 1 original requested, 2 original uploaded. */
        int state;
        int snapType, moonPhase, aiType;
        Integer temperature;
        boolean downloaded;
        byte[] thumb, original;

        Photo(String picId, String deviceId) {
            this.picId = picId;
            this.deviceId = deviceId;
        }
    }

    static final class Message {
        long messageId;
        long time;
        int type;
        String deviceId, owner, content;
    }

    static final class Manual {
        String id, name, language;
        byte[] pdf;
    }

    /** An e-mail or SMS code that was issued. */
    static final class Code {
        final String value;
        final long issuedAt;
        int wrongTries;
        boolean used;

        Code(String value, long issuedAt) {
            this.value = value;
            this.issuedAt = issuedAt;
        }
    }
}

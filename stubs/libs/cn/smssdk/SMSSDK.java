// Stand-in for the Mob SMS SDK's cn.smssdk.SMSSDK (not served): the SMS code is issued by the stand-in server.
package cn.smssdk;

import com.mob.MobSDK;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the server (system property outdoorexp.server, default http://localhost:8080/) to send an
 * SMS code, and reports the answer to every registered handler from a background thread.
 */
public class SMSSDK {

    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    /** The status the SDK reports when the server cannot be reached or answers nothing usable. */
    private static final int STATUS_NETWORK_ERROR = 615;

    private static final Set<EventHandler> handlers = new CopyOnWriteArraySet<>();

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * A handler registered twice is still called once.
     */
    public static void registerEventHandler(EventHandler handler) {
        if (handler != null) {
            handlers.add(handler);
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    /**
     * On success the handlers get (2, -1, false): false means a code was sent by SMS. On a refusal
     * they get (2, 0, a Throwable with the server's {"status":N}).
     */
    public static void getVerificationCode(final String zone, final String phone) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int result;
                Object data;
                if (!MobSDK.isPolicyGranted()) {
                    result = RESULT_ERROR;
                    data = new IllegalStateException("the privacy policy has not been granted");
                } else {
                    try {
                        int status = requestCode(zone, phone);
                        if (status == 0) {
                            result = RESULT_COMPLETE;
                            data = Boolean.FALSE;
                        } else {
                            result = RESULT_ERROR;
                            data = new Throwable("{\"status\":" + status + "}");
                        }
                    } catch (IOException | JSONException e) {
                        result = RESULT_ERROR;
                        data = new Throwable("{\"status\":" + STATUS_NETWORK_ERROR + "}", e);
                    }
                }
                for (EventHandler handler : handlers) {
                    handler.afterEvent(EVENT_GET_VERIFICATION_CODE, result, data);
                }
            }
        }).start();
    }

    /**
     * POSTs phone and zone to {server}/stub/sms/send and returns the status it answers.
     */
    private static int requestCode(String zone, String phone) throws IOException, JSONException {
        String server = System.getProperty("outdoorexp.server", "http://localhost:8080/");
        HttpUrl url = HttpUrl.get(server).resolve("stub/sms/send");
        Request request = new Request.Builder()
                .url(url)
                .post(new FormBody.Builder().add("phone", phone).add("zone", zone).build())
                .build();
        try (Response response = client.newCall(request).execute()) {
            return new JSONObject(response.body().string()).getInt("status");
        }
    }
}

/*
 * Drives the camera settings page without running its script. openSettings opens the page from the
 * first card, and bridge fetches the object the activity registered as "interfaceData". session
 * plays the page's load by calling getInfor and parsing what the app evaluates back, and post
 * sends the page's forms straight to the server with that session. The tests rename a camera, show
 * that pages of another origin get no session, remove a camera and catch the app's broadcast, and
 * report an ended session through postMessage.
 */
package com.fennodor.outdoorexp;

import static com.fennodor.outdoorexp.CameraListTest.card;
import static com.fennodor.outdoorexp.CameraListTest.cameraTab;
import static com.fennodor.outdoorexp.CameraListTest.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.fennodor.outdoorexp.core.activity.DeviceSettingActivity;
import com.fennodor.outdoorexp.core.main.fragment.MyDeviceFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import app.broadcast.BroadcastActions;
import app.net.ApiProvider;

/**
 * The camera settings page. A WebView under Robolectric runs no script, so the test does what the
 * page does: it calls the "interfaceData" bridge and posts the page's forms to the server.
 */
@Config(qualifiers = "h2000dp")
public class CameraSettingsTest extends AppTestBase {

    static DeviceSettingActivity openSettings(MyDeviceFragment tab) {
        card(tab, 0).findViewById(R.id.setting).performClick();
        return next(tab.getActivity(), DeviceSettingActivity.class);
    }

    static DeviceSettingActivity.DeviceJsBridge bridge(DeviceSettingActivity settings) {
        // The cast fails if the object registered under that name is of another type.
        return (DeviceSettingActivity.DeviceJsBridge) Shadows.shadowOf(settings.webView).getJavascriptInterface("interfaceData");
    }

    /** The page's window.onload: asks for the session; returns what the app hands to app_test(...), or null. */
    static JSONObject session(DeviceSettingActivity settings) throws Exception {
        ShadowWebView web = Shadows.shadowOf(settings.webView);
        bridge(settings).getInfor();
        // The app's answer is evaluated through the main looper, so it has to run before the last
        // script is read.
        idle();
        String js = web.getLastEvaluatedJavascript();
        // Null means nothing has been evaluated in this WebView. The shadow keeps the last script
        // ever evaluated, so null only tells something before the first successful call; that is
        // why the other origins are checked first.
        if (js == null) return null;
        assertTrue(js, js.startsWith("javascript:app_test("));
        // From "javascript:app_test({...})" the text between the first "(" and the last ")" is the
        // JSON object, for example {"deviceId":"CAM-S"}.
        return new JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')));
    }

    /** A form the page posts beside itself (info, nick, unbind) with the session it was given. */
    static JSONObject post(String call, JSONObject session, String extra) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "device-settings/" + call).openConnection();
        c.setDoOutput(true);
        // extra has to begin with "&" to add its fields, as in "&nick=Hilltop"; of the session
        // fields, only deviceId is URL-encoded.
        String form = "userAccount=" + session.getString("userAccount") + "&loginId=" + session.getString("loginId")
                + "&deviceId=" + URLEncoder.encode(session.getString("deviceId"), "UTF-8") + extra;
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The whole body is read as UTF-8 JSON; an error status makes getInputStream throw, which
        // fails the test.
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void settingsPageRenamesTheCamera() throws Exception {
        String user = storedLogin("set@example.com", "secret1");
        server.addCamera("CAM-S", Map.of("userAccount", user, "nick", "Old name"));
        MyDeviceFragment tab = cameraTab(1);
        DeviceSettingActivity settings = openSettings(tab);
        assertEquals(server.baseUrl() + "device-settings/manageDevice.html",
                Shadows.shadowOf(settings.webView).getLastLoadedUrl());
        JSONObject session = session(settings);
        assertEquals(user, session.getString("userAccount"));
        assertEquals("CAM-S", session.getString("deviceId"));
        assertEquals("OutdoorEXP", session.getString("brand"));
        // The test expects code 1 from a successful form post; the list shows the new nick only
        // after a refresh.
        assertEquals(1, post("nick", session, "&nick=Hilltop").getInt("code"));
        bridge(settings).finish();
        assertTrue(settings.isFinishing());
        tab.refreshLayout.autoRefresh();
        waitFor(() -> texts(card(tab, 0)).startsWith("Hilltop\n"));
    }

    @Test
    public void bridgeServesOnlyItsPageAndReportsUnbindAndExpiry() throws Exception {
        String user = storedLogin("set2@example.com", "secret1");
        server.addCamera("CAM-T", Map.of("userAccount", user));
        MyDeviceFragment tab = cameraTab(1);
        DeviceSettingActivity settings = openSettings(tab);
        String page = Shadows.shadowOf(settings.webView).getLastLoadedUrl();
        // a page of another host, port or scheme gets no session
        for (String other : new String[]{"http://other.example/device-settings/manageDevice.html",
                page.replaceFirst(":\\d+/", ":1/"), page.replaceFirst("^http:", "https:")}) {
            settings.webView.loadUrl(other);
            assertNull(other, session(settings));
        }
        settings.webView.loadUrl(page);
        JSONObject session = session(settings);
        // the page removes the camera, tells the app and closes
        assertEquals(1, post("unbind", session, "").getInt("code"));
        // Once the server has removed the camera, disconnect makes the app broadcast
        // ACTION_DELETE_DEVICE with the camera's ID, read below as the last broadcast sent.
        bridge(settings).disconnect();
        List<Intent> sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent removed = sent.get(sent.size() - 1);
        assertEquals(BroadcastActions.ACTION_DELETE_DEVICE, removed.getAction());
        assertEquals("CAM-T", removed.getStringExtra("deviceId"));
        bridge(settings).finish();
        tab.refreshLayout.autoRefresh();
        waitFor(() -> tab.emptyView.getVisibility() == View.VISIBLE);
        // a page whose session ended reports 2018: the app asks to log in again
        server.addCamera("CAM-U", Map.of("userAccount", user));
        tab.refreshLayout.autoRefresh();
        waitFor(() -> tab.adapter.getItemCount() == 2 && tab.recyclerview.getChildCount() == 2);
        settings = openSettings(tab);
        session = session(settings);
        ApiProvider.getApi().loginByPasswd("set2@example.com", "OutdoorEXP", "secret1", "86").blockingFirst();
        // Logging in again ends the session the page holds, so the info form answers 2018; the
        // page hands that code to postMessage.
        assertEquals(2018, post("info", session, "").getInt("code"));
        bridge(settings).postMessage("2018");
        assertTrue(dialogText(), dialogText().contains(settings.getString(R.string.please_login)));
    }
}

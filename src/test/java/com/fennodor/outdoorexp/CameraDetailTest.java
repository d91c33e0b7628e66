/*
 * Opens a camera's screens from its card on the camera tab. The plan area leads to the payment
 * screen, which can only report that nothing is bought and then close. A tap on the card itself
 * leads to the detail screen. Its update button starts the module update, or asks to log in again
 * when the session has ended.
 */
package com.fennodor.outdoorexp;

import static com.fennodor.outdoorexp.CameraListTest.cameraTab;
import static com.fennodor.outdoorexp.CameraListTest.card;
import static com.fennodor.outdoorexp.CameraListTest.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.fennodor.outdoorexp.core.activity.DeviceDetailActivity;
import com.fennodor.outdoorexp.core.activity.PaymentActivity;
import com.fennodor.outdoorexp.core.main.fragment.MyDeviceFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Map;

import app.net.ApiProvider;

/** The plan payment from a camera's card (always unpaid) and the camera's detail screen. */
@Config(qualifiers = "h2000dp")
public class CameraDetailTest extends AppTestBase {

    @Test
    public void planOnTheCardOpensPaymentWhichStaysUnpaid() {
        String user = storedLogin("plan@example.com", "secret1");
        server.addCamera("CAM-P", Map.of("userAccount", user));
        MyDeviceFragment tab = cameraTab(1);
        card(tab, 0).findViewById(R.id.planinforLayout).performClick();
        PaymentActivity payment = next(tab.getActivity(), PaymentActivity.class);
        assertEquals("CAM-P", payment.deviceId);
        // Type 1 marks a payment started from a card; the add flow passes 0 instead.
        assertEquals(1, payment.type);
        assertTrue(dialogText().contains("Purchases are not available"));
        // The dialog's positive button closes the payment screen; idle lets that finish run before
        // it is checked.
        payment.paymentDialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(payment.isFinishing());
    }

    @Test
    public void detailShowsTheCameraAndStartsItsUpdate() {
        String user = storedLogin("detail@example.com", "secret1");
        // An sdRemain of 400 out of an sdInfo of 1000 is shown on the detail screen as 40%.
        server.addCamera("CAM-D", Map.of("userAccount", user, "imei", "863500000000042", "model", "OE-4G",
                "sdInfo", "1000", "sdRemain", "400", "lastDspVer", "V3.0.0"));
        server.addCamera("CAM-E", Map.of("userAccount", user, "lastDspVer", "V3.0.0"));
        MyDeviceFragment tab = cameraTab(2);
        card(tab, 0).performClick();
        DeviceDetailActivity detail = next(tab.getActivity(), DeviceDetailActivity.class);
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("CAM-D\n") && shown.contains("863500000000042") && shown.contains("OE-4G")
                && shown.contains("40%") && !shown.contains("Carrier")); // nothing fills a carrier row
        assertEquals(View.VISIBLE, detail.deviceUpdate.getVisibility());
        detail.deviceUpdate.performClick();
        // The button turning disabled marks the update request as answered, after which the toast
        // can be read.
        waitFor(() -> !detail.deviceUpdate.isEnabled());
        assertEquals("The module update is in progress.", latestToast());
        // a session that ended asks to log in again
        card(tab, 1).performClick();
        DeviceDetailActivity second = next(tab.getActivity(), DeviceDetailActivity.class);
        // Logging in again through the API ends the app's session just before the second screen's
        // update is tapped.
        ApiProvider.getApi().loginByPasswd("detail@example.com", "OutdoorEXP", "secret1", "86").blockingFirst();
        second.deviceUpdate.performClick();
        waitFor(() -> CameraAddTest.dialogShows(second.getString(R.string.please_login)));
        // The please-login dialog opens on top of the detail screen, which itself stays open.
        assertFalse(second.isFinishing());
    }
}

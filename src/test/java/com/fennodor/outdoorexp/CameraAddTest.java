/*
 * Drives the add-camera flow end to end on the test server. openAdd taps the camera tab's add
 * button, and bind types an ID and submits it. The app then polls the server until the camera
 * leaves its pending state; waitWithClock moves the main looper's clock so those delayed polls
 * come due. dialogShows and confirmDialog read and accept the latest dialog. The tests chain these
 * steps into the plan and payment screens, into the QR scan screen and back through its result,
 * and through each refusal a bind can meet. The helpers are static so other test classes, such as
 * CameraDetailTest, reuse them.
 */
package com.fennodor.outdoorexp;

import static com.fennodor.outdoorexp.CameraListTest.cameraTab;
import static com.fennodor.outdoorexp.CameraListTest.card;
import static com.fennodor.outdoorexp.CameraListTest.dialogText;
import static com.fennodor.outdoorexp.CameraListTest.later;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;

import com.fennodor.outdoorexp.core.activity.PaymentActivity;
import com.fennodor.outdoorexp.core.main.account.addDevice.AddDeviceStep1withInputDeviceIDActivity;
import com.fennodor.outdoorexp.core.main.account.addDevice.AddDeviceStep2SelectPlanActivity;
import com.fennodor.outdoorexp.core.main.fragment.MyDeviceFragment;
import com.fennodor.outdoorexp.tools.qr_codescan.ZxingScanActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import app.net.ApiProvider;

/** Add a camera by its ID or its QR code; the plan step and the payment screen after it. */
@Config(qualifiers = "h2000dp")
public class CameraAddTest extends AppTestBase {

    /**
     * Returns the add screen that the tap starts; the fragment must be attached to a running
     * activity, since both its view and its activity are used.
     */
    static AddDeviceStep1withInputDeviceIDActivity openAdd(MyDeviceFragment tab) {
        tab.getView().findViewById(R.id.add_device_button).performClick();
        return next(tab.getActivity(), AddDeviceStep1withInputDeviceIDActivity.class);
    }

    /** Types the ID and taps the button (after the half second the app's click guard wants). */
    static void bind(AddDeviceStep1withInputDeviceIDActivity add, String id) {
        // bindRefusals calls bind back to back, so each call first lets the guard's half second
        // pass.
        later();
        add.editTextDeviceID.setText(id);
        add.compatButton.performClick();
    }

    /** Runs the main looper with its clock going forward (the bind is polled every 5 s). */
    static void waitWithClock(java.util.function.BooleanSupplier condition) {
        waitFor(() -> {
            // Each check moves the clock one second, so a poll due every 5 s comes after about
            // five checks; without moving the clock a delayed poll would not come due.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return condition.getAsBoolean();
        });
    }

    static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // False when no dialog has been shown yet or the latest one is closed, so it can be polled
        // before any dialog exists.
        return d != null && d.isShowing() && dialogText().contains(text);
    }

    static void confirmDialog() {
        // Assumes the latest dialog has a btn_confirm view, as the success and already-bound
        // dialogs do.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void addByIdWaitsForTheCameraThenOffersAPlan() {
        storedLogin("add@example.com", "secret1");
        // bindPending set to true keeps the camera waiting, so the first polls find it not ready
        // and the polling dialog stays up.
        server.addCamera("CAM-N", Map.of("nick", "New camera", "bindPending", "true"));
        MyDeviceFragment tab = cameraTab(0);
        AddDeviceStep1withInputDeviceIDActivity add = openAdd(tab);
        bind(add, "CAM-N");
        waitFor(() -> add.checkingBind && add.pollingDialog.isShowing());
        waitWithClock(() -> true); // one poll more: still waiting for the camera
        // Only from here on can a poll succeed; the success dialog is awaited with the clock
        // running.
        server.setBindPending("CAM-N", false);
        waitWithClock(() -> dialogShows("The device was added successfully."));
        confirmDialog();
        assertTrue(add.isFinishing());
        AddDeviceStep2SelectPlanActivity plan = next(add, AddDeviceStep2SelectPlanActivity.class);
        assertEquals("CAM-N", plan.deviceId);
        plan.findViewById(R.id.btn_select_plan).performClick();
        PaymentActivity payment = next(plan, PaymentActivity.class);
        assertEquals("CAM-N", payment.deviceId);
        // From the add flow the payment screen gets type 0; from a camera's card it gets 1, as
        // CameraDetailTest checks.
        assertEquals(0, payment.type);
        // no purchase can succeed: the screen says so and closes
        assertTrue(dialogText().contains("No plan has been purchased."));
        payment.paymentDialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(payment.isFinishing());
        tab.refreshLayout.autoRefresh();
        // Two adapter items for one camera: the list always holds one item more than there are
        // cameras.
        waitFor(() -> tab.adapter.getItemCount() == 2 && tab.recyclerview.getChildCount() == 2);
        assertTrue(texts(card(tab, 0)).startsWith("New camera\n"));
    }

    @Test
    public void addByQrCode() {
        storedLogin("qr@example.com", "secret1");
        server.addCamera("CAM-Q", Map.of());
        AddDeviceStep1withInputDeviceIDActivity add = openAdd(cameraTab(0));
        // without the camera permission the app points to the settings
        add.findViewById(R.id.deviceIDSignPoint).performClick();
        assertTrue(dialogText(), dialogText().contains("设置"));
        ShadowDialog.getLatestDialog().dismiss();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        later();
        add.findViewById(R.id.deviceIDSignPoint).performClick();
        Intent request = Shadows.shadowOf(add).peekNextStartedActivityForResult().intent;
        // The result is handed back below with this same request intent, so the add screen takes
        // it as the answer to its scan.
        assertEquals(10, Shadows.shadowOf(add).peekNextStartedActivityForResult().requestCode);
        ZxingScanActivity scan = next(add, ZxingScanActivity.class);
        // the camera sees a blank frame, then the code
        Camera.Size size = scan.camera.getParameters().getPreviewSize();
        // A preview frame in NV21 holds a full-size brightness plane and a half-size colour part,
        // width × height × 3 / 2 bytes; for example, a 640 × 480 preview gives 460800 bytes.
        // Filling the frame with 255 makes the brightness plane white, so there is nothing to
        // decode.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        // A copy is delivered so that the array drawn on below is not the buffer already handed to
        // the scanner.
        Shadows.shadowOf(scan.camera).invokePreviewCallback(frame.clone());
        assertTrue(!scan.isFinishing());
        BitMatrix code;
        try {
            // A square as wide as the preview is high, which fits within the brightness plane as
            // long as the width is at least the height.
            code = new QRCodeWriter().encode("CAM-Q", BarcodeFormat.QR_CODE, size.height, size.height);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        for (int y = 0; y < size.height; y++)
            for (int x = 0; x < size.height; x++)
                if (code.get(x, y)) frame[y * size.width + x] = 0;
        Shadows.shadowOf(scan.camera).invokePreviewCallback(frame);
        assertTrue(scan.isFinishing());
        Intent result = Shadows.shadowOf(scan).getResultIntent();
        assertEquals("CAM-Q", result.getStringExtra("scanResult"));
        // The scan screen's own result code and intent are fed back, just as the platform would
        // deliver them.
        Shadows.shadowOf(add).receiveResult(request, Shadows.shadowOf(scan).getResultCode(), result);
        assertEquals("CAM-Q", add.editTextDeviceID.getText().toString());
        waitFor(() -> dialogShows("This device is already bound to your account."));
        confirmDialog();
        assertTrue(add.isFinishing());
    }

    @Test
    public void bindRefusals() {
        String user = storedLogin("refuse@example.com", "secret1");
        String other = server.addEmailAccount("other@example.com", "secret2");
        server.addCamera("CAM-O", Map.of("userAccount", other));
        server.addCamera("CAM-P", Map.of("bindPending", "true"));
        AddDeviceStep1withInputDeviceIDActivity add = openAdd(cameraTab(0));
        // An empty ID is refused on the phone with a toast before anything is sent.
        bind(add, "");
        assertEquals("Please enter the device ID.", latestToast());
        bind(add, "NO-SUCH");
        waitFor(() -> "An unexpected error occurred.".equals(latestToast()));
        bind(add, "CAM-O");
        waitFor(() -> "Binding failed. Please check the QR code.".equals(latestToast()));
        // while the app polls, the camera is bound to another account: polling stops
        bind(add, "CAM-P");
        // Only checkingBind is awaited, so the camera gets bound to the other account while
        // polling is still running.
        waitFor(() -> add.checkingBind);
        server.bindCamera("CAM-P", other);
        waitWithClock(() -> "The device could not be bound.".equals(latestToast()));
        assertTrue(!add.checkingBind && !add.pollingDialog.isShowing());
        // the session ended
        ApiProvider.getApi().loginByPasswd("refuse@example.com", "OutdoorEXP", "secret1", "86").blockingFirst();
        bind(add, "CAM-P");
        waitFor(() -> dialogShows(add.getString(R.string.please_login)));
    }
}

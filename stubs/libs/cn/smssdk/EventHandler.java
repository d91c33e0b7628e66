// Stand-in for the Mob SMS SDK's cn.smssdk.EventHandler (not served).
package cn.smssdk;

/**
 * Receives the results of SMSSDK requests, on the SDK's own thread. event is the request
 * (SMSSDK.EVENT_GET_VERIFICATION_CODE); result is SMSSDK.RESULT_COMPLETE with the request's data,
 * or SMSSDK.RESULT_ERROR with a Throwable whose text holds {"status":N}.
 */
public class EventHandler {

    public void afterEvent(int event, int result, Object data) {
    }
}

// Stand-in for Meizu push's com.meizu.cloud.pushsdk.platform.message.RegisterStatus (not served).
package com.meizu.cloud.pushsdk.platform.message;

/**
 * The result of registering for push: the push id, "" when registering failed.
 */
public class RegisterStatus {

    private final String pushId;

    /**
     * The library's status also carries a result code and message.
     */
    public RegisterStatus(String pushId) {
        this.pushId = pushId;
    }

    public String getPushId() {
        return pushId;
    }
}

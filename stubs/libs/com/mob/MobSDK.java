// Stand-in for the Mob SDK's com.mob.MobSDK (not served): the user's answer to the privacy policy, which the SMS SDK stand-in obeys.
package com.mob;

/**
 * Holds whether the user granted the SDK's privacy policy. Without the grant no SMS is
 * requested.
 */
public class MobSDK {

    private static volatile boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    public static boolean isPolicyGranted() {
        return policyGranted;
    }
}

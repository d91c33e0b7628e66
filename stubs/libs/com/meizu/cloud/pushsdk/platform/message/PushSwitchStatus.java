// Stand-in for Meizu push's com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus (not served): a type only, the app reads nothing from it.
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus {
}

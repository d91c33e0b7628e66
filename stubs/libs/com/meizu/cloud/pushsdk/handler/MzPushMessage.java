// Stand-in for Meizu push's com.meizu.cloud.pushsdk.handler.MzPushMessage (not served): a type only, the app reads nothing from it.
package com.meizu.cloud.pushsdk.handler;

public class MzPushMessage {
}

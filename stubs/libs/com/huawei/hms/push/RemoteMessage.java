// Stand-in for HMS Core's com.huawei.hms.push.RemoteMessage (not served): the app reads nothing from it.
package com.huawei.hms.push;

/**
 * A downstream data message.
 */
public class RemoteMessage {
}

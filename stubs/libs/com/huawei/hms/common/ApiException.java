// Stand-in for HMS Core's com.huawei.hms.common.ApiException (not served).
package com.huawei.hms.common;

/**
 * A failed HMS Core call.
 */
public class ApiException extends Exception {

    /**
     * Takes a message here. The library's version takes a Status with a status code.
     */
    public ApiException(String message) {
        super(message);
    }
}

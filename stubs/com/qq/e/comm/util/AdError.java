// Stand-in for the GDT ad SDK (no registry here serves it): only what the adapter uses.
package com.qq.e.comm.util;

/**
 * Why an ad failed: a code and a message.
 */
public class AdError {

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}

package com.bridetra.alone.ssp.listener;

/**
 * Result of the SDK init: code 0 on success, otherwise an error code with its message.
 */
public interface InitListener {
    void onBack(int code, String msg);
}

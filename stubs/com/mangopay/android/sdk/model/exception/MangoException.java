// Stand-in for the MANGOPAY Android SDK (not served here): a failed call.
package com.mangopay.android.sdk.model.exception;

public class MangoException extends Exception {
    public MangoException(String message) {
        super(message);
    }
}

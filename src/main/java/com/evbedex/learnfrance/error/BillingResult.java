package com.evbedex.learnfrance.error;

/**
 * A billing service's response code with a message for the user.
 */
public class BillingResult {
    private final int responseCode;
    private final String message;

    public BillingResult(int responseCode, String message) {
        this.responseCode = responseCode;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

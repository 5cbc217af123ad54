/*
 * Wraps a BillingResult in a checked exception whose message is the result's message, keeping the
 * result itself available through getError.
 */
package com.evbedex.learnfrance.error;

public class AppException extends Exception {
    BillingResult error;

    public AppException(int response, String message) {
        this(new BillingResult(response, message));
    }

    public AppException(int response, String message, Exception cause) {
        this(new BillingResult(response, message), cause);
    }

    public AppException(BillingResult error){
        this(error, null);
    }

    /**
     * Every other constructor ends here; error must be non-null, because its message is read
     * before the field is set.
     */
    public AppException(BillingResult error, Exception cause) {
        super(error.getMessage(), cause);
        this.error = error;
    }

    public BillingResult getError() {
        return error;
    }
}

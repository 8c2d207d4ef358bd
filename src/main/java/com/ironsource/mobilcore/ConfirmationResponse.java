/*
 * Callback for the user's answer to a dialog, the agreement or the offer wall. The answer is one
 * of AGREE, DECLINE or BACK.
 */
package com.ironsource.mobilcore;

/**
 * The answer from a dialog, the agreement or the offer wall. The page gets the result's name.
 */
public interface ConfirmationResponse {
    public static enum ConfirmationResult {
        AGREE, DECLINE, BACK
    }

    void onConfirmation(ConfirmationResult result);
}

/*
 * Receives a request's outcome: the response body on success, or error text.
 */
package com.jalrenix.lalitbaldaniya.interfaces;

public interface VolleyCallback {
    void onSuccessResponse(String result);
    void onErrorResponse(String result);
}

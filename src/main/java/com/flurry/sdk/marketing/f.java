package com.flurry.sdk.marketing;

/**
 * Callback for marketing events: integration type and notification status
 *
 * @param <T> type of message handled by the dispatcher the callback is registered at
 */
public interface f<T> {

    /**
     * @param isIntegrationAuto true for auto integration, false for manual integration
     */
    void a(boolean isIntegrationAuto);

    /**
     * @param isNotificationAllowed true if notifications are allowed for app
     */
    void b(boolean isNotificationAllowed);
}

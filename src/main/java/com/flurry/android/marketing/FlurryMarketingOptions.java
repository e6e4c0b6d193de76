package com.flurry.android.marketing;

import com.flurry.android.marketing.messaging.FlurryMessagingListener;

/**
 * Options of the marketing module
 */
public final class FlurryMarketingOptions {

    private final boolean autoIntegration;
    private final String token;
    private final FlurryMessagingListener flurryMessagingListener;
    private final String notificationChannelId;
    private final int defaultNotificationIconResourceId;
    private final int defaultNotificationIconAccentColor;

    /**
     * @param autoIntegration true when Flurry takes FCM tokens and messages itself
     * @param token           FCM token for manual integration, else null
     * @param listener        app's messaging listener, or null
     * @param channelId       notification channel id, or null for the default one
     * @param iconResourceId  notification icon, or -1 for the app's icon
     * @param iconAccentColor notification accent color, or -1 for none
     */
    public FlurryMarketingOptions(boolean autoIntegration, String token, FlurryMessagingListener listener,
                                  String channelId, int iconResourceId, int iconAccentColor) {
        this.autoIntegration = autoIntegration;
        this.token = token;
        this.flurryMessagingListener = listener;
        this.notificationChannelId = channelId;
        this.defaultNotificationIconResourceId = iconResourceId;
        this.defaultNotificationIconAccentColor = iconAccentColor;
    }

    public boolean isAutoIntegration() {
        return autoIntegration;
    }

    public String getToken() {
        return token;
    }

    public FlurryMessagingListener getFlurryMessagingListener() {
        return flurryMessagingListener;
    }

    public String getNotificationChannelId() {
        return notificationChannelId;
    }

    public int getDefaultNotificationIconResourceId() {
        return defaultNotificationIconResourceId;
    }

    public int getDefaultNotificationIconAccentColor() {
        return defaultNotificationIconAccentColor;
    }
}

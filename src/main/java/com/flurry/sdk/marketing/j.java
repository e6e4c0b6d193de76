package com.flurry.sdk.marketing;

import androidx.annotation.NonNull;

import com.flurry.sdk.eo;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class for notification callbacks managing
 *
 * @param <T> can be notification message ({@link com.google.firebase.messaging.RemoteMessage})
 *            or {@link android.content.Intent}
 */
abstract class j<T> {

    static final String a = j.class.getCanonicalName();

    /**
     * Map for filters that can be passed to trigger callback
     */
    Map<String, d<T>> b = new ConcurrentHashMap<>();

    /**
     * Map for registered through {@link #a(String, f)} callbacks,
     * including type of notification integration and notification status callback
     */
    Map<String, f<T>> c = new ConcurrentHashMap<>();

    /**
     * Add callback for marketing events, like integration type and
     * notification status
     *
     * @param tag      tag for external use, can be used to remove callback
     * @param callback {@link f}
     */
    public void a(@NonNull String tag, @NonNull f<T> callback) {
        c.put(tag, callback);
    }

    /**
     * Remove callback for given tag, was passed earlier through
     * {@link #a(String, f)}
     *
     * @param tag of callback to remove
     */
    public void b(@NonNull String tag) {
        c.remove(tag);
    }


    /**
     * Add filter that is matched against the message converted to json
     *
     * @param filter given it is met, message callback will be triggered
     * @return generated filter id, can be used to remove callback later
     */
    public String a(@NonNull d<T> filter) {
        String id = UUID.randomUUID().toString();
        b.put(id, filter);
        return id;
    }

    /**
     * Remove filter for given id, was generated earlier through
     * {@link #a(d)}
     *
     * @param filterId to remove callback and filter
     */
    public void a(@NonNull String filterId) {
        b.remove(filterId);
    }

    /**
     * Convert message object to json
     *
     * @param messageObject {@link com.google.firebase.messaging.RemoteMessage} or {@link android.content.Intent}
     * @return message object converted to json
     */
    abstract JSONObject a(T messageObject);

    /**
     * Call integration callback - receive auto or manual after init
     *
     * @param isIntegrationAuto true for auto integration, false for manual integration
     */
    protected final void a(final boolean isIntegrationAuto) {
        l.a(new eo() {
            @Override
            public final void a() {
                for (Map.Entry<String, f<T>> callbackEntry : j.this.c.entrySet()) {
                    callbackEntry.getValue().a(isIntegrationAuto);
                }
            }
        });
    }

    /**
     * Call notification status callback - allowed or not
     *
     * @param isNotificationAllowed true if notifications are allowed for app
     */
    protected final void b(final boolean isNotificationAllowed) {
        l.a(new eo() {
            @Override
            public final void a() {
                for (Map.Entry<String, f<T>> callbackEntry : j.this.c.entrySet()) {
                    callbackEntry.getValue().b(isNotificationAllowed);
                }
            }
        });
    }

    /**
     * Recursively drills down to the deepest json element of the json tree, trying to find the
     * value described by this filter.
     *
     * @param o          the json element to check
     * @param filter     the filter to apply
     * @param filterPart the zero based position of the filter to apply
     * @return true if the filter was satisfied
     */
    final boolean a(final JSONObject o,
                    final @NonNull d<T> filter,
                    final int filterPart) {
        if (o == null) {
            return false;
        }
        final List<String> filterParts = filter.a;
        if (filterParts == null || filterParts.isEmpty() || filterPart >= filterParts.size()) {
            return false;
        }

        String currentPart = filterParts.get(filterPart);
        boolean isLeaf = filterPart == filterParts.size() - 1;
        if (isLeaf) {
            String value = o.optString(currentPart, null);
            return value != null && (filter.b == null || filter.b.equals(value));
        } else {
            // Descend into a nested object, or into every object of a nested array
            final JSONArray asArray = o.optJSONArray(currentPart);
            if (asArray != null) {
                for (int i = 0; i < asArray.length(); ++i) {
                    if (a(asArray.optJSONObject(i), filter, filterPart + 1)) {
                        return true;
                    }
                }
                return false;
            }
            final JSONObject asObject = o.optJSONObject(currentPart);
            if (asObject != null) {
                return a(asObject, filter, filterPart + 1);
            }
            return false;
        }
    }
}

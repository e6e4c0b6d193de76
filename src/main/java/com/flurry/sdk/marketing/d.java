package com.flurry.sdk.marketing;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Filter for received messages, converted to json: its callback gets each message that matches
 *
 * @param <T> type of message, see {@link j}
 */
public abstract class d<T> {

    /**
     * Path of json keys to the matched value
     */
    final List<String> a;

    /**
     * Wanted value, or null for any value
     */
    final String b;

    public d(@NonNull List<String> path, String value) {
        a = path;
        b = value;
    }

    /**
     * Callback for a message that matched this filter
     *
     * @param message matched message
     */
    public abstract void a(T message);
}

/*
 * Immutable key/value pair that SdkLog.event copies into a report intent as a string extra. A null
 * value is put as it is.
 */
package com.ironsource.mobilcore;

/**
 * One extra of an analytics event (see SdkLog): a key and a value, which may be null.
 */
public final class EventExtra {
    final String key;
    final String value;

    public EventExtra(String key, String value) {
        this.key = key;
        this.value = value;
    }
}

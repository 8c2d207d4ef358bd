package com.ironsource.mobilcore;

/**
 * One extra of an analytics event (see j): a key and a value, which may be null.
 */
public final class p {
    final String a;
    final String b;

    public p(String key, String value) {
        this.a = key;
        this.b = value;
    }
}

// Stand-in for a piece of Firebase's common library, which no registry here serves: a small working
// replacement with only the members that com.google.firebase.l and .n call.
package com.google.firebase.components;

import com.google.firebase.m.b_2;

/** A lazy provider: asks the given provider once, on the first get(), and keeps the value. */
public class y<T> implements b_2<T> {
    private b_2<T> provider;
    private T value;

    public y(b_2<T> provider) {
        this.provider = provider;
    }

    @Override
    public synchronized T get() {
        if (provider != null) {
            value = provider.get();
            provider = null;
        }
        return value;
    }
}

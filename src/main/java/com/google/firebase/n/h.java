package com.google.firebase.n;

import android.content.Context;

import com.google.firebase.components.m;
import com.google.firebase.components.t;

public class h {

    public interface a<T> {
        String a(T t);
    }

    /**
     * Name and version are known up front, so the component is a fixed value.
     */
    public static m<?> a(String str, String str2) {
        return m.g(g.a(str, str2), g.class);
    }

    /**
     * The version is computed from the Context only when the factory lambda runs.
     */
    public static m<?> b(String str, a<Context> extractor) {
        m.b_2 builder = m.h(g.class);
        builder.b(t.h(Context.class));
        builder.e(container -> g.a(str, extractor.a(container.a(Context.class))));
        return builder.c();
    }
}

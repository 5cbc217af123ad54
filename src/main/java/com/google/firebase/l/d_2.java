package com.google.firebase.l;

import android.content.Context;

import com.google.firebase.components.m;
import com.google.firebase.components.t;
import com.google.firebase.components.y;
import com.google.firebase.m.b_2;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Turns the two boolean results taken at one timestamp into a single f.a value.
 */
public class d_2 implements f {
    private static final ThreadFactory b = runnable -> new Thread(runnable, "heartbeat-information-executor");

    private b_2<g> a_4;

    private d_2(Context context, Set<e> set) {
        // Core size 0 with a maximum of 1 allows at most one worker thread, which ends after 30
        // idle seconds.
        this(new y(() -> g.a(context)), set, new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue(), b));
    }

    d_2(b_2<g> provider, Set<e> set, Executor executor) {
        this.a_4 = provider;
    }

    public static m<f> b() {
        m.b_2 builder = m.a(f.class);
        builder.b(t.h(Context.class));
        builder.b(t.i(e.class));
        builder.e(container -> new d_2(container.a(Context.class), container.b(e.class)));
        return builder.c();
    }

    @Override
    public f.a a(String str) {
        // Both checks get the same timestamp, so they judge the same instant.
        long currentTimeMillis = System.currentTimeMillis();
        boolean d = this.a_4.get().d(str, currentTimeMillis);
        boolean c = this.a_4.get().c(currentTimeMillis);
        // Both true gives COMBINED, only c gives GLOBAL, only d gives SDK, and neither gives NONE.
        return (d && c) ? f.a.COMBINED : c ? f.a.GLOBAL : d ? f.a.SDK : f.a.NONE;
    }
}

package com.google.firebase.n;

import com.google.firebase.components.m;
import com.google.firebase.components.t;

import java.util.Iterator;
import java.util.Set;

public class d_2 implements i {
    private final String a;
    private final e b;

    d_2(Set<g> set, e collector) {
        // The injected set is joined once here, but the entries from b are read again on every
        // call to a().
        this.a = d(set);
        this.b = collector;
    }

    public static m<i> b() {
        m.b_2 builder = m.a(i.class);
        builder.b(t.i(g.class));
        builder.e(container -> new d_2(container.b(g.class), e.a()));
        return builder.c();
    }

    // Joins the entries as "name/version" pairs separated by spaces.
    private static String d(Set<g> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<g> it = set.iterator();
        while (it.hasNext()) {
            g next = it.next();
            sb.append(next.b());
            sb.append('/');
            sb.append(next.c());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public String a() {
        if (this.b.b().isEmpty()) {
            return this.a;
        }
        String str = this.a;
        // For example, "x/1 y/2" plus an entry "z/3" from b gives "x/1 y/2 z/3".
        return str + " " + d(this.b.b());
    }
}

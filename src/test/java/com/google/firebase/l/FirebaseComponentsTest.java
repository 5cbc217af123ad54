package com.google.firebase.l;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.n.e;
import com.google.firebase.n.g;
import com.google.firebase.n.h;
import com.google.firebase.n.i;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** The README's example run as a test: the runtime's part done by hand, through the four classes. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseComponentsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Set<g> versions = new LinkedHashSet<>();
    private final ComponentContainer container = new ComponentContainer() {
        @Override
        public <T> T a(Class<T> type) {
            return type.cast(context);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> Set<T> b(Class<T> type) {
            return type == g.class ? (Set<T>) versions : Collections.emptySet();
        }
    };

    @Test
    public void userAgentJoinsTheSetThenTheRegistrarAndHeartbeatsAreCombinedThenNoneThenSdk() {
        versions.add((g) h.a("fire-core", "20.0.0").getFactory().create(container));
        versions.add((g) h.b("fire-android", c -> String.valueOf(c.getApplicationInfo().targetSdkVersion))
                .getFactory().create(container));
        i userAgent = com.google.firebase.n.d_2.b().getFactory().create(container);
        assertEquals("fire-core/20.0.0 fire-android/34", userAgent.a());
        e.a().b().add(g.a("kotlin", "1.9"));
        assertEquals("fire-core/20.0.0 fire-android/34 kotlin/1.9", userAgent.a());
        e.a().b().clear();

        f heartbeat = d_2.b().getFactory().create(container);
        assertEquals(f.a.COMBINED, heartbeat.a("fire-iid"));
        assertEquals(f.a.NONE, heartbeat.a("fire-iid"));
        assertEquals(f.a.SDK, heartbeat.a("fire-fcm"));
    }

    @Test
    public void tagThatBeatTodayGivesGlobalForTheDaysFirstHeartbeat() {
        com.google.firebase.l.g.a(context).d("fire-iid", System.currentTimeMillis());
        assertEquals(f.a.GLOBAL, d_2.b().getFactory().create(container).a("fire-iid"));
    }
}

/*
 * Builds a Firebase ComponentRuntime by hand from a Context, two library-version components, the
 * user-agent publisher and the heartbeat component, then checks the user agent and the heartbeat
 * codes. JUnit makes a new instance per test, so each test gets its own runtime, while the
 * registrar singleton is shared and is cleared after use.
 */
package com.google.firebase.heartbeatinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;
import com.google.firebase.platforminfo.LibraryVersion;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.platforminfo.UserAgentPublisher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

/** The README's example run as a test: Firebase's component runtime builds the four classes' components. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseComponentsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ComponentRuntime runtime = ComponentRuntime.builder(Runnable::run)
            .addComponent(Component.of(context, Context.class))
            .addComponent(LibraryVersionComponent.create("fire-core", "20.0.0"))
            .addComponent(LibraryVersionComponent.fromContext("fire-android",
                    c -> String.valueOf(c.getApplicationInfo().targetSdkVersion)))
            .addComponent(DefaultUserAgentPublisher.component())
            .addComponent(DefaultHeartBeatInfo.component())
            .build();

    @Test
    public void userAgentJoinsTheSetThenTheRegistrarAndHeartbeatsAreCombinedThenNoneThenSdk() {
        UserAgentPublisher userAgent = runtime.get(UserAgentPublisher.class);
        // Compared as sets, so the order of the two pairs does not matter.
        assertEquals(new HashSet<>(Arrays.asList("fire-core/20.0.0", "fire-android/34")),
                new HashSet<>(Arrays.asList(userAgent.getUserAgent().split(" "))));
        GlobalLibraryVersionRegistrar.getInstance().getRegisteredVersions().add(LibraryVersion.create("kotlin", "1.9"));
        assertTrue(userAgent.getUserAgent().endsWith(" kotlin/1.9"));
        GlobalLibraryVersionRegistrar.getInstance().getRegisteredVersions().clear();

        HeartBeatInfo heartbeat = runtime.get(HeartBeatInfo.class);
        // The first fire-iid call is the tag's and the day's first heartbeat, so COMBINED; a
        // repeat gives NONE; fire-fcm is new for its tag but not for the day, so SDK.
        assertEquals(HeartBeatInfo.HeartBeat.COMBINED, heartbeat.getHeartBeatCode("fire-iid"));
        assertEquals(HeartBeatInfo.HeartBeat.NONE, heartbeat.getHeartBeatCode("fire-iid"));
        assertEquals(HeartBeatInfo.HeartBeat.SDK, heartbeat.getHeartBeatCode("fire-fcm"));
    }

    @Test
    public void tagThatBeatTodayGivesGlobalForTheDaysFirstHeartbeat() {
        // Today's fire-iid heartbeat is recorded beforehand, so the next call is only the day's
        // first global one.
        HeartBeatInfoStorage.getInstance(context).shouldSendSdkHeartBeat("fire-iid", System.currentTimeMillis());
        assertEquals(HeartBeatInfo.HeartBeat.GLOBAL, runtime.get(HeartBeatInfo.class).getHeartBeatCode("fire-iid"));
    }
}

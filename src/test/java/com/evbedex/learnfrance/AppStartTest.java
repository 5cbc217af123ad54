package com.evbedex.learnfrance;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.android.vending.billing.BillingServiceStandIn;
import com.evbedex.learnfrance.database.DatabaseManager;
import com.evbedex.learnfrance.util.AdManager;
import com.evbedex.learnfrance.util.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Start, ads and premium, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private Application app;
    private BillingServiceStandIn store;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        store = AppHost.installStore();
    }

    @After
    public void closeDatabase() {
        DatabaseManager.getInstance(app, AppUtils.backupFileName).close();
    }

    private int adsShown() {
        return (int) ShadowLog.getLogsForTag("TAG").stream().filter(l -> l.msg.equals("The ad was shown.")).count();
    }

    @Test
    public void splashOpensMainShowingTheInterstitialAndTheBanner() throws Exception {
        MainActivity main = AppHost.start();

        assertEquals(1, adsShown());
        assertEquals(1, AdManager.showCount);
        assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());
        assertFalse(AppUtils.isPremium(app));
    }

    @Test
    public void removeAdsRefusalIsShownAndNothingIsRecorded() throws Exception {
        MainActivity main = AppHost.start();
        ListView drawer = main.findViewById(R.id.drawer_list);
        drawer.performItemClick(null, 3, 0);

        assertEquals("The purchase could not be made (response 3).", ShadowToast.getTextOfLatestToast());
        assertFalse(AppUtils.isPremium(app));
    }

    @Test
    public void ownedRemoveAdsIsRecordedAndTheNextStartSkipsTheWaitAndTheAds() throws Exception {
        store.markOwned(MainActivity.REMOVE_ADS_ITEM);
        AppHost.start();
        assertTrue(AppUtils.isPremium(app));
        DatabaseManager.getInstance(app, AppUtils.backupFileName).close();
        ShadowLog.clear();

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // Opened at once, without running the main looper or waiting for the ad.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        MainActivity main = (MainActivity) AppHost.launch(next);
        shadowOf(getMainLooper()).idle();

        assertEquals(0, adsShown());
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
    }
}

/*
 * Opens the database, applies the saved night mode and resets the ad counter, then either goes
 * straight to MainActivity for premium users or loads an interstitial ad first. The ad load
 * callbacks set adLoaded or adFailed. LoadingTask polls those flags in the background, and once
 * one is set or about 3 seconds pass, onPostExecute calls openMainActivity. That method starts
 * MainActivity, tries showInterstitialAd and then finishes the splash; showInterstitialAd decides
 * from AdManager.showCount and showInterval.
 */
package com.evbedex.learnfrance;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.evbedex.learnfrance.database.DatabaseManager;
import com.evbedex.learnfrance.util.AdManager;
import com.evbedex.learnfrance.util.AppUtils;

public class SplashActivity extends AppCompatActivity {
    /**
     * Stays null on the premium path, which is why onDestroy checks it before cancelling.
     */
    LoadingTask loadingTask;
    private com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    private boolean premium = false;
    /**
     * Set by the load callback and read by the polling loop in doInBackground; either flag ends
     * the wait early.
     */
    private boolean adLoaded = false;
    private boolean adFailed = false;
    /**
     * Milliseconds waited so far, counted in steps of 100.
     */
    private int elapsedTime = 0;

    private class LoadingTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... numArr) {
            super.onProgressUpdate(numArr);
        }

        @Override
        protected void onPostExecute(String str) {
            elapsedTime = 0;
            openMainActivity();
            super.onPostExecute(str);
        }

        // Waits up to 3 seconds for the interstitial ad to load or fail.
        @Override
        protected String doInBackground(String... strArr) {
            // Each pass sleeps 100 ms and adds 100, so at most 30 passes run before the 3000 limit
            // stops the loop; an interrupted sleep still counts as a full step.
            while (!adLoaded && !adFailed && elapsedTime < 3000) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                AppUtils.logMessage("splash loading time = " + elapsedTime);
                elapsedTime += 100;
                // The progress value reaches onProgressUpdate, which only calls super.
                publishProgress(elapsedTime);
            }
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.splash_activity);

        // Calls DatabaseManager.getInstance with the backup file name before any other screen
        // runs; the returned value is not kept here.
        DatabaseManager.getInstance(this, AppUtils.backupFileName);

        if (AppUtils.isNightMode(this)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        // Starting at 0 means the first showInterstitialAd call sees 0 % showInterval == 0, so
        // only a missing ad or premium status can skip it.
        AdManager.showCount = 0;
        premium = AppUtils.isPremium(this);
        // Premium users get neither ad loading nor the wait task, so loadingTask stays null.
        if (premium) {
            openMainActivity();
            return;
        }
        initPopupAds();
        loadingTask = new LoadingTask();
        loadingTask.execute(new String[0]);
    }

    private void initPopupAds() {
        AppUtils.logMessage("init Popup Ads");
        MobileAds.initialize(this);
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(AdManager.testDeviceIds).build());
        AdRequest build = new AdRequest.Builder().build();
        // The load is asynchronous, and the callbacks below only write fields that the polling
        // loop reads.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, getString(R.string.popup_ad_unit_id), build, new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("ufo", loadAdError.getMessage());
                interstitialAd = null;
                adFailed = true;
            }

            @Override
            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                SplashActivity.this.interstitialAd = interstitialAd;
                adLoaded = true;
                Log.i("ufo", "onAdLoaded");
            }
        });
    }

    /**
     * finish() comes last, so this activity is still alive when it is passed to show(this).
     */
    public void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        showInterstitialAd();
        finish();
    }

    @Override
    protected void onDestroy() {
        if (loadingTask != null) {
            // cancel(true) means AsyncTask will not call onPostExecute, so a destroyed splash does
            // not open MainActivity a second time.
            loadingTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
    }

    // The ad is shown only when the count is a multiple of the interval; the count stays unchanged otherwise.
    public void showInterstitialAd() {
        AppUtils.logMessage("Splash.showInterstitialAs");
        // For example, with showCount 0 and a loaded ad, the ad is shown and the count becomes 1;
        // on a skip the decrement and the increment below cancel out.
        if (interstitialAd == null || AppUtils.isPremium(this) || AdManager.showCount % AdManager.showInterval != 0) {
            AdManager.showCount--;
        } else {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override 
                public void onAdDismissedFullScreenContent() {
                    Log.d("TAG", "The ad was dismissed.");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    Log.d("TAG", "The ad failed to show.");
                }

                @Override 
                public void onAdShowedFullScreenContent() {
                    // Drops the reference once shown, so the same ad object cannot be shown again.
                    interstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }
            });
            interstitialAd.show(this);
        }
        AdManager.showCount++;
    }
}

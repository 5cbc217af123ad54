/*
 * Shows banner, interstitial and native ads, and hides them for users flagged as premium in the
 * AppUtils preferences. create builds an instance for an Activity and immediately starts loading
 * an interstitial plus the banner found in that Activity's layout. The loaded interstitial is held
 * in a static field shared by all instances, and the static counters showCount and showInterval
 * throttle how often showInterstitial actually displays it. After an interstitial is shown and
 * dismissed, the next one is loaded so a later call has an ad ready.
 */
package com.evbedex.learnfrance.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.evbedex.learnfrance.R;

import java.util.Arrays;
import java.util.List;

public class AdManager {
    public interface DismissListener
    {
        void onDismissed();
    }

    /**
     * An interstitial is shown only on calls where showCount is a multiple of this value; with 2,
     * the first, third and fifth calls (showCount 0, 2, 4) can show an ad and the others go
     * straight to the listener.
     */
    public static int showInterval = 2;
    public static int showCount = 0;

    public static List<String> testDeviceIds = Arrays.asList(
            "C1439140D231312E5A9627E9D885924A",
            "7F25BC70647146E0E6E50365E4DE1E35",
            "E7E622B8FEA76FF21FCC217C0831F54C",
            "E7E622B8FEA76FF21FCC217C0831F54C"
    );


    private boolean adLoaded;
    /**
     * Static, so one loaded interstitial is shared by every AdManager; it is set when loading
     * succeeds and cleared on load failure, once shown, and on release.
     */
    private static InterstitialAd interstitialAd;
    private AdView adView;
    private DismissListener dismissListener;



    private Context context;
    private boolean premium = false;
    /**
     * Limits banner retries to one: the first load failure sets this and reloads, and later
     * failures are ignored.
     */
    private boolean adFailed = false;

    /**
     * The context must be an Activity, since initBanner and showInterstitial cast it to one.
     * premium is read only here, so a later change to the premium flag does not affect showBanner
     * on this instance.
     */
    private AdManager(Context context) {
        this.context = context;
        this.premium = AppUtils.isPremium(context);
        loadPopupAd();
        initBanner();
    }

    private void initBanner() {
        adView = ((Activity) context).findViewById(R.id.adView);
        if (adView == null)
            return;
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                if (!adFailed) {
                    adFailed = true;
                    loadBanner();
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adLoaded = true;
                // showBanner makes the view visible unless premium; this is also how a banner
                // becomes visible after an earlier showBanner call only started a load.
                showBanner();
            }
        });
        loadBanner();
    }

    /**
     * Static and independent of any instance. The template is looked up inside view by templateId
     * when the ad or the failure arrives, not at call time; for premium users the whole container
     * is hidden and no request is made.
     */
    public static void initNativeAds(Context context, final View view, int templateId) {
        if (AppUtils.isPremium(context)) {
            view.setVisibility(View.GONE);
            return;
        }
        AdLoader.Builder adLoader = new AdLoader.Builder(context, context.getString(R.string.native_ad_unit_id));
        adLoader.forNativeAd(nativeAd -> {
            NativeTemplateStyle styles =
                    new NativeTemplateStyle.Builder().build();
            com.google.android.ads.nativetemplates.TemplateView template =
                    (com.google.android.ads.nativetemplates.TemplateView) view.findViewById(templateId);
            AppUtils.logMessage("AdsUtils.initNativeAdvancedAds loaded template = " + template);
            if (template != null) {
                template.setStyles(styles);
                template.setNativeAd(nativeAd);
                template.setVisibility(View.VISIBLE);
            }
        });
        adLoader.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                AppUtils.logMessage("AdsUtils.initNativeAdvancedAds load fail");
                FrameLayout template =
                        (TemplateView) view.findViewById(templateId);
                if (template != null) {
                    template.setVisibility(View.GONE);
                }
            }
        });
        NativeAdOptions videoOptions = new NativeAdOptions.Builder()
                .build();
        adLoader.withNativeAdOptions(videoOptions);
        AdLoader adLoader2 =  adLoader.build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader2.loadAd(adRequest);
    }

    private void loadPopupAd() {
        AppUtils.logMessage("init Popup Ads");
        AdRequest adRequest = new AdRequest.Builder().build();
        String adUnitId = context.getString(R.string.popup_ad_unit_id);
        InterstitialAd.load(context, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("ufo", loadAdError.getMessage());
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                Log.i("ufo", "onAdLoaded");
            }
        });
    }

    private void loadBanner() {
        if (adView != null){
            AdRequest ar = new AdRequest.Builder().build();
            adView.loadAd(ar);
        }
    }

    public static AdManager create(Context context) {
        return new AdManager(context);
    }

    public void release() {
        interstitialAd = null;
        // After this the context is null, so the instance should not be used to show ads again.
        context = null;
    }

    public void hideBanner() {
        if (adView != null)
            adView.setVisibility(View.GONE);
    }

    public void showBanner() {
        if (adView != null && !premium) {
            if (adLoaded) {
                adView.setVisibility(View.VISIBLE);
            } else
                loadBanner();
        }
    }

    public void showInterstitial(final DismissListener dismissListener) {

        AppUtils.logMessage("AdsUtils.showInterstitialAs POPUP_SHOWING_TIME = " + showCount);
        // The frequency check uses showCount before it is incremented at the end, so every call
        // counts, whether or not an ad was shown.
        if (interstitialAd != null && !AppUtils.isPremium(context) && (showCount % showInterval == 0)) {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    Log.d("TAG", "The ad was dismissed.");
                    // The listener runs at most once per show and is then cleared, since a failed
                    // show also routes through this method.
                    if (AdManager.this.dismissListener != null){
                        AdManager.this.dismissListener.onDismissed();
                        AdManager.this.dismissListener = null;
                    }
                    loadPopupAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show.
                    Log.d("TAG", "The ad failed to show.");
                    // Treats a failed show like a dismissal so the caller still continues and a
                    // new ad is requested.
                    onAdDismissedFullScreenContent();
                }

                // Clearing the shared ad as soon as it is shown keeps it from being shown twice;
                // the next one arrives through loadPopupAd after dismissal.
                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    interstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }
            });
            this.dismissListener = dismissListener;
            interstitialAd.show((Activity) context);
        } else {
            // When no ad is ready, the user is premium or the interval skips this call, the
            // listener runs immediately so the caller's flow continues.
            dismissListener.onDismissed();
        }

        showCount++;
    }
}

package com.evbedex.learnfrance;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SearchView;

import com.evbedex.learnfrance.activity.PhraseDetailActivity;
import com.evbedex.learnfrance.activity.PolicyActivity;
import com.evbedex.learnfrance.adapter.PhraseItem;
import com.evbedex.learnfrance.database.DatabaseManager;
import com.evbedex.learnfrance.util.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The main screen's jobs: categories, drawer entries, search and navigation, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhraseListTest.LastSoundPool.class)
public class MainScreenTest {
    private Application app;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppHost.installStore();
        main = AppHost.start();
    }

    @After
    public void closeDatabase() {
        DatabaseManager.getInstance(app, AppUtils.backupFileName).close();
    }

    private void settle() {
        main.getFragmentManager().executePendingTransactions();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void pickDrawerEntry(int position) {
        ((ListView) main.findViewById(R.id.drawer_list)).performItemClick(null, position, 0);
        settle();
    }

    private List<String> listedEnglish() {
        ListView list = main.findViewById(R.id.list_phrase_detail);
        List<String> english = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            english.add(((PhraseItem) list.getItemAtPosition(i)).getEnglish());
        }
        return english;
    }

    private void goBack() {
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        settle();
    }

    @Test
    public void categoriesGridShowsTheDatabaseCategoriesUnderTheDrawerIcon() {
        GridView grid = main.findViewById(R.id.grid_view_phrase);

        assertEquals("Learn French", main.getTitle().toString());
        assertTrue(main.drawerToggle.isDrawerIndicatorEnabled());
        assertEquals(3, grid.getCount());
        assertEquals(R.drawable.ic_greetings, shadowOf(((ImageView) grid.getChildAt(0).findViewById(R.id.img_grid_item)).getDrawable()).getCreatedFromResId());
        // "Travel" names a thumbnail that is no drawable.
        assertEquals(R.drawable.ic_general_conversation, shadowOf(((ImageView) grid.getChildAt(2).findViewById(R.id.img_grid_item)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void categoryOpensItsPhrasesAfterTheInterstitialEveryOtherTime() throws Exception {
        GridView grid = main.findViewById(R.id.grid_view_phrase);
        ShadowLog.clear();

        grid.performItemClick(null, 1, 0);
        Intent first = shadowOf(app).getNextStartedActivity();
        assertEquals(PhraseDetailActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(2, first.getIntExtra(AppUtils.categoryIdKey, 0));
        assertEquals("Food", first.getStringExtra(AppUtils.titleKey));
        assertTrue(ShadowLog.getLogsForTag("TAG").isEmpty());

        grid.performItemClick(null, 0, 0);
        assertEquals("The ad was shown.", ShadowLog.getLogsForTag("TAG").get(0).msg);
        assertEquals("The ad was dismissed.", ShadowLog.getLogsForTag("TAG").get(1).msg);
        assertEquals("Greetings", shadowOf(app).getNextStartedActivity().getStringExtra(AppUtils.titleKey));
    }

    @Test
    public void favoritesListsTheFlaggedPhrasesAndBackReturnsToTheGrid() {
        DatabaseManager.getInstance(app, AppUtils.backupFileName).updateFavorite(2, 1);

        pickDrawerEntry(1);
        assertEquals("Favorites", main.getTitle().toString());
        assertFalse(main.drawerToggle.isDrawerIndicatorEnabled());
        assertEquals(List.of("Good evening"), listedEnglish());

        // A replay frees the pool of the sound before.
        ListView list = main.findViewById(R.id.list_phrase_detail);
        list.performItemClick(list.getChildAt(0), 0, 0);
        PhraseListTest.LastSoundPool first = PhraseListTest.LastSoundPool.last;
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(first.released);

        goBack();
        assertEquals("Learn French", main.getTitle().toString());
        assertTrue(main.drawerToggle.isDrawerIndicatorEnabled());
    }

    @Test
    public void searchListsPrefixMatchesFirstAndASecondQueryRefiltersTheScreen() {
        main.searchItem.expandActionView();
        SearchView searchView = (SearchView) main.searchItem.getActionView();

        searchView.setQuery("the", true);
        settle();
        assertEquals("Search for: the", main.getTitle().toString());
        assertEquals(List.of("The bill, please", "Where is the train station?", "What time does the train leave?", "Where are the toilets?"), listedEnglish());

        searchView.setQuery("please", true);
        settle();
        assertEquals("Search for: please", main.getTitle().toString());
        assertEquals(List.of("Please", "The bill, please", "Water, please", "A ticket, please"), listedEnglish());
        assertEquals(1, main.getFragmentManager().getBackStackEntryCount());

        pickDrawerEntry(0);
        assertEquals(0, main.getFragmentManager().getBackStackEntryCount());
        assertFalse(main.searchItem.isActionViewExpanded());
        assertEquals("", searchView.getQuery().toString());
        assertTrue(main.drawerToggle.isDrawerIndicatorEnabled());
    }

    @Test
    public void nightModeSwitchIsAppliedAndKeptForTheNextStart() throws Exception {
        // Switched on a list screen, which the recreated activity restores.
        pickDrawerEntry(1);
        pickDrawerEntry(2);
        assertTrue(AppUtils.isNightMode(app));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        DatabaseManager.getInstance(app, AppUtils.backupFileName).close();
        AppHost.start();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void privacyPolicyAndDeveloperPageOpen() throws Exception {
        pickDrawerEntry(4);
        Intent policy = shadowOf(app).getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), policy.getComponent().getClassName());
        Activity policyActivity = AppHost.launch(policy);
        WebView webView = policyActivity.findViewById(R.id.policy_webview);
        assertEquals("https://policy.example/privacy", shadowOf(webView).getLastLoadedUrl());
        policyActivity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(policyActivity.isFinishing());

        main.openDeveloperPage();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://developer.example/", page.getDataString());
    }
}

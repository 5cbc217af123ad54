package com.evbedex.learnfrance;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.media.SoundPool;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evbedex.learnfrance.activity.PhraseDetailActivity;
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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.time.Duration;

/** A category's phrase list, its rows and the favourite button, reached from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhraseListTest.LastSoundPool.class)
public class PhraseListTest {

    /** Keeps the pool that loaded last, so a test can finish its load and see what it played. */
    @Implements(SoundPool.class)
    public static class LastSoundPool extends ShadowSoundPool {
        static LastSoundPool last;
        boolean released;

        @Implementation
        protected void release() {
            released = true;
        }

        @Implementation
        @Override
        protected int load(Context context, int resId, int priority) {
            last = this;
            return super.load(context, resId, priority);
        }
    }

    private Application app;
    private MainActivity main;
    private PhraseDetailActivity phrases;
    private ListView list;

    @Before
    public void openGreetings() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppHost.installStore();
        main = AppHost.start();
        main.<GridView>findViewById(R.id.grid_view_phrase).performItemClick(null, 0, 0);
        phrases = (PhraseDetailActivity) AppHost.launch(AppHost.nextStarted());
        list = phrases.findViewById(R.id.list_phrase_detail);
    }

    @After
    public void closeDatabase() {
        DatabaseManager.getInstance(app, AppUtils.backupFileName).close();
    }

    private View tapRow(int position) {
        View row = list.getChildAt(position);
        list.performItemClick(row, position, 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return row;
    }

    private boolean played(int rawId) {
        LastSoundPool.last.notifyResourceLoaded(rawId, true);
        return LastSoundPool.last.wasResourcePlayed(rawId);
    }

    @Test
    public void listsTheCategoryPhrasesFrenchAboveEnglishWithTheAdRowAtFive() {
        assertEquals("Greetings", phrases.getTitle().toString());
        View first = list.getChildAt(0);
        TextView french = first.findViewById(R.id.txt_korea);
        TextView english = first.findViewById(R.id.txt_vietnam);
        assertEquals("Bonjour", french.getText().toString());
        assertEquals("Hello", english.getText().toString());
        assertTrue(french.getBottom() <= english.getTop());

        assertEquals(8, list.getCount());
        assertTrue(((PhraseItem) list.getItemAtPosition(5)).isFavorite());
        assertEquals(R.id.native_ad_detail, list.getAdapter().getView(5, null, list).getId());
    }

    @Test
    public void aCategoryOfFewerThanFivePhrasesListsThemWithTheAdRowLast() throws Exception {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath(AppUtils.backupFileName).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.delete(AppUtils.phraseTag, "category_id = 3 AND _id > ?", new String[]{"16"});
        db.close();

        main.<GridView>findViewById(R.id.grid_view_phrase).performItemClick(null, 2, 0);
        ListView travel = AppHost.launch(AppHost.nextStarted()).findViewById(R.id.list_phrase_detail);
        assertEquals(4, travel.getCount());
        assertTrue(((PhraseItem) travel.getItemAtPosition(3)).isFavorite());
    }

    @Test
    public void tappingARowExpandsItAndPlaysItsSoundAnotherRowCollapsesItAndTheSameRowReplays() {
        View first = tapRow(0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.item_hide).getVisibility());
        assertTrue(played(R.raw.bonjour_m));

        View second = tapRow(1);
        assertEquals(View.GONE, first.findViewById(R.id.item_hide).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.item_hide).getVisibility());
        assertTrue(played(R.raw.bonsoir_m));

        tapRow(1);
        assertTrue(played(R.raw.bonsoir_m));
    }

    @Test
    public void favoriteButtonTogglesTheFlagWhichTheFavoritesScreenShowsAfterARestart() throws Exception {
        ImageView button = tapRow(1).findViewById(R.id.imgVoice);
        button.performClick();
        assertTrue(button.isSelected());

        DatabaseManager.getInstance(app, AppUtils.backupFileName).close();
        MainActivity main = AppHost.start();
        main.<ListView>findViewById(R.id.drawer_list).performItemClick(null, 1, 0);
        main.getFragmentManager().executePendingTransactions();
        shadowOf(getMainLooper()).idle();
        ListView favorites = main.findViewById(R.id.list_phrase_detail);
        assertEquals(1, favorites.getCount());
        assertEquals("Good evening", ((PhraseItem) favorites.getItemAtPosition(0)).getEnglish());

        ImageView favoritesButton = favorites.getChildAt(0).findViewById(R.id.imgVoice);
        assertTrue(favoritesButton.isSelected());
        favoritesButton.performClick();
        assertFalse(favoritesButton.isSelected());
        assertTrue(DatabaseManager.getInstance(app, AppUtils.backupFileName).getFavoritePhrases().isEmpty());
    }
}

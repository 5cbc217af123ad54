/*
 * Checks DatabaseManager on Robolectric's application: where its database file lands, that a
 * favourite flag survives a reopen until the stored db_version preference changes, and that French
 * text is read in composed form. Each test takes the manager in @Before and closes one in @After;
 * reopen closes the current one and calls getInstance again.
 */
package com.evbedex.learnfrance.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import com.evbedex.learnfrance.adapter.PhraseItem;
import com.evbedex.learnfrance.util.AppUtils;
import com.evbedex.learnfrance.util.PhraseTextUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The rules the phrase data rests on: where the copy lands, when it is redone, NFC, the flag. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {
    private Application app;
    private DatabaseManager database;

    @Before
    public void open() {
        app = RuntimeEnvironment.getApplication();
        database = DatabaseManager.getInstance(app, AppUtils.backupFileName);
    }

    @After
    public void close() {
        DatabaseManager.getInstance(app, AppUtils.backupFileName).close();
    }

    private DatabaseManager reopen() {
        database.close();
        database = DatabaseManager.getInstance(app, AppUtils.backupFileName);
        return database;
    }

    @Test
    public void frenchTextIsReadInComposedForm() {
        PhraseItem phrase = database.getPhrasesByCategory(1).get(4);
        // Stored as "c" and a combining cedilla.
        assertEquals("Comment \u00e7a va ?", phrase.getFrench());
        // normalizeText gives null back for null instead of throwing.
        assertNull(PhraseTextUtils.normalizeText(null));
    }

    @Test
    public void favoriteFlagIsWrittenAndReadBack() {
        database.updateFavorite(3, 1);
        List<PhraseItem> favorites = database.getFavoritePhrases();
        assertEquals(1, favorites.size());
        assertEquals(3, favorites.get(0).getPosition());
        assertEquals(1, favorites.get(0).getFlag());

        // Writing 0 takes phrase 3 out of the favourites, leaving none.
        database.updateFavorite(3, 0);
        assertTrue(database.getFavoritePhrases().isEmpty());
    }

    @Test
    public void assetIsCopiedToTheOpenedPathAndCopiedAgainOnlyWhenTheStoredVersionDiffers() {
        assertTrue(app.getDatabasePath(AppUtils.backupFileName).isFile());
        assertEquals(3, database.getCategories().size());

        database.updateFavorite(3, 1);
        // With the stored version unchanged the open keeps the file, so the flag written before
        // the close is still there.
        assertEquals(1, reopen().getFavoritePhrases().size());

        // commit writes at once, so reopen sees the changed version, copies the asset again over
        // the file, and the favourite is lost.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("db_version", 5).commit();
        assertTrue(reopen().getFavoritePhrases().isEmpty());
    }
}

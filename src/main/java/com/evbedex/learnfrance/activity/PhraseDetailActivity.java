/*
 * Shows the phrases of one category, whose id and title arrive in the launching intent's extras,
 * as a list whose rows expand to reveal a hidden section and play the phrase's audio when tapped.
 * onCreate loads the phrases through the shared DatabaseManager and hands them to
 * PhraseListAdapter. The click listener then drives playSound, collapseView and expandView.
 * selectedPosition and expandedView track the single expanded row, so tapping that row again only
 * replays its sound. lastSoundPool holds the current audio pool until the next tap or onDestroy
 * releases it.
 */
package com.evbedex.learnfrance.activity;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.evbedex.learnfrance.R;
import com.evbedex.learnfrance.database.DatabaseManager;
import com.evbedex.learnfrance.adapter.PhraseItem;
import com.evbedex.learnfrance.adapter.PhraseListAdapter;
import com.evbedex.learnfrance.util.AppUtils;

import java.util.ArrayList;

public class PhraseDetailActivity extends AppCompatActivity {

    private int categoryId;
    private String categoryName;

    private DatabaseManager dbManager;
    private PhraseListAdapter adapter;
    private ArrayList<PhraseItem> phrases;
    /**
     * -1 means no row is selected yet, so the first tap on any position, including 0, takes the
     * expand branch.
     */
    private int selectedPosition = -1;
    private ListView listView;
    /**
     * The row view expanded last; the listener collapses it before expanding a newly tapped row.
     */
    private View expandedView;
    /**
     * Kept so the previous pool can be released on the next playSound call or in onDestroy.
     */
    private SoundPool lastSoundPool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phrase_detail);
        ActionBar ab = getSupportActionBar();
        if(ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
        }

        // getExtras() must not be null here, because this line is outside the try block; a missing
        // id key makes getInt return 0.
        categoryId = getIntent().getExtras().getInt(AppUtils.categoryIdKey);
        categoryName = getIntent().getExtras().getString(AppUtils.titleKey);
        // The title is optional; without it the activity keeps its default title.
        if(categoryName != null) {
            this.setTitle(categoryName);
        }
        // Any exception while loading the phrases or wiring the list lands in the catch below.
        try {
            dbManager = DatabaseManager.getInstance(this, AppUtils.backupFileName);
            phrases = dbManager.getPhrasesByCategory(categoryId);
            PhraseItem pi = new PhraseItem();
            pi.setFavorite(true);

            // Only non-premium users get a placeholder item flagged favorite at index 5, or last
            // when there are fewer than five phrases.
            if(!AppUtils.isPremium(PhraseDetailActivity.this)) {
                // With 3 phrases, min(5, 3) = 3 and the item is appended at the end. With 12
                // phrases it goes in at index 5, and the former sixth phrase moves to index 6.
                phrases.add(Math.min(5, phrases.size()), pi);
            }

            adapter = new PhraseListAdapter(PhraseDetailActivity.this, phrases, R.layout.phrase_detail_item_2, dbManager);
            listView = findViewById(R.id.list_phrase_detail);
            listView.setAdapter(adapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,  long id) {
                    // A newly tapped row is checked, its sound plays, the previous row collapses
                    // and this one expands. Its position is then stored both here and in the
                    // adapter.
                    if(selectedPosition != position) {
                        listView.setItemChecked(position, true);
                        playSound(position);
                        if(expandedView != null) {
                            collapseView(expandedView);
                        }
                        expandView(view);
                        selectedPosition = position;
                        // The adapter gets the same position, so its state matches
                        // selectedPosition.
                        adapter.setSelectedPosition(selectedPosition);
                        expandedView = view;
                    } else {
                        if(expandedView != null) {
                            playSound(position);
                        }
                    }
                }
            });
        }catch(Exception e) {
            e.printStackTrace();
            // On failure, phrases is replaced by a one-item list whose English text is "not
            // found".
            phrases = new ArrayList<PhraseItem>();
            PhraseItem pi = new PhraseItem();
            pi.setPosition(0);
            pi.setEnglish("not found");
            phrases.add(pi);
        }

        // Runs after both the success path and the failure path.
        afterDataLoad();
    }

    private void expandView(View view) {
        // Each row layout must contain an item_hide LinearLayout; it turns visible only once the
        // slide_down animation ends.
        final LinearLayout hiddenLayout = (LinearLayout) view.findViewById(R.id.item_hide);
        Animation bottomUp = AnimationUtils.loadAnimation(PhraseDetailActivity.this, R.anim.slide_down);
        bottomUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hiddenLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        hiddenLayout.startAnimation(bottomUp);
    }

    /**
     * Empty hook, called once at the end of onCreate.
     */
    public void afterDataLoad() {

    }
    public void playSound(int position) {
        AppUtils.logMessage("ExpandableFragment.playSoundPool");
        // The sound comes from a raw resource named after getVoice() plus "_m", e.g. "bonjour"
        // gives "bonjour_m". getIdentifier returns 0 when no such resource exists.
        String audio = adapter.getItem(position).getVoice() + "_m";
        final int resID = getResources().getIdentifier(audio, "raw", this.getPackageName());
        // Each call builds a new pool that can play up to 4 streams at once, and releases the one
        // before.
        if(lastSoundPool != null) {
            lastSoundPool.release();
        }
        final SoundPool soundPool = lastSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        // Loading is asynchronous, so playback waits for the OnLoadCompleteListener registered at
        // the end of this method.
        final int soundId = soundPool.load(this, resID, 1);

        final AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        final float volume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        SoundPool.OnLoadCompleteListener onLoadCompleteListener = new SoundPool.OnLoadCompleteListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                // play once loaded, at max volume and slightly slowed down
                soundPool.play(soundId, volume, volume, 1, 0, 0.85f);
            }
        };

        soundPool.setOnLoadCompleteListener(onLoadCompleteListener);
    }
    public void collapseView(View view) {
        // Mirrors expandView: the hidden section is set to GONE only after the slide_up animation
        // finishes.
        final LinearLayout hiddenLayout = (LinearLayout) view.findViewById(R.id.item_hide);
        Animation bottomUp = AnimationUtils.loadAnimation(PhraseDetailActivity.this, R.anim.slide_up);
        bottomUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hiddenLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        hiddenLayout.startAnimation(bottomUp);
    }

    @Override
    protected void onDestroy() {
        // Releases the last pool so its native resources do not outlive the activity.
        if(lastSoundPool != null) {
            lastSoundPool.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button finishes the activity, and the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

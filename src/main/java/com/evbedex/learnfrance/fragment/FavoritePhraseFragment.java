/*
 * Reuses the parent fragment's list, row selection and sound playback for favorite phrases,
 * loading them once in onCreate and setting the favorites title on each resume.
 */
package com.evbedex.learnfrance.fragment;

import android.os.Bundle;

import com.evbedex.learnfrance.R;
import com.evbedex.learnfrance.adapter.PhraseListAdapter;

import java.util.ArrayList;

public class FavoritePhraseFragment extends PhraseDetailFragment {
    String title = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first, since the parent's onCreate assigns the activity and database used
        // below.
        super.onCreate(savedInstanceState);
        title = activity.getResources().getString(R.string.favorite_title);
        try {
            phrases = database.getFavoritePhrases();
        } catch (Exception e) {
            phrases = new ArrayList<>();
        }
        activity.getResources().getString(R.string.no_favorites);
        adapter = new PhraseListAdapter(activity, phrases, R.layout.phrase_detail_item_2, database);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.showAds();
        activity.setTitle(title);
    }
}

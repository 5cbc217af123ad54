/*
 * Lists every phrase and narrows it with the adapter's filter, first with the "key_string"
 * argument and later through search. search also clears the open row in the list, the adapter and
 * the inherited selection fields, so no stale panel stays selected, and updates the title.
 */
package com.evbedex.learnfrance.fragment;

import android.os.Bundle;

import com.evbedex.learnfrance.R;
import com.evbedex.learnfrance.adapter.PhraseListAdapter;
import com.evbedex.learnfrance.util.AppUtils;

import java.util.ArrayList;

public class SearchFragment extends PhraseDetailFragment {

    String query = "";

    public void search(String s){
        adapter.filter(s);
        adapter.setSelectedPosition(-1);
		// Runs before selectedPosition is reset, so the previously checked row is the one that
		// gets unchecked.
		list.setItemChecked(selectedPosition, false);
        selectedPosition = -1;
		selectedView = null;
		activity.setTitle("Search for: " + s);
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
		if (bundle != null) {
			query = bundle.getString("key_string");
		}
		
		try {
			phrases = database.getAllPhrases();
		} catch (Exception e) {
			phrases = new ArrayList<>();
		}
		adapter = new PhraseListAdapter(activity, phrases, R.layout.phrase_detail_item_2, database);
        adapter.filter(query);
		activity.getResources().getString(R.string.no_result);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		activity.clearSearch();		
	}

	@Override
	public void onResume() {
        if(!AppUtils.isPremium(getActivity())){
		    activity.refreshAds();
        }
		super.onResume();
        activity.setTitle("Search for: " + query);
	}
}

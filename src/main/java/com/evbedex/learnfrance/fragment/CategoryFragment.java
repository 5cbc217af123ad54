/*
 * Shows the categories from the database as a grid and opens a phrase screen when one is tapped.
 * onCreate loads the list and builds the adapter once, before onCreateView attaches that adapter
 * to the grid, so the view relies on onCreate having run first. A tap either opens the developer
 * page or hands a callback to the activity's whenAdsReady, and that callback starts
 * PhraseDetailActivity with the item's order and title as extras. Each resume resets the host's
 * drawer indicator, title and ads.
 */
package com.evbedex.learnfrance.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.evbedex.learnfrance.MainActivity;
import com.evbedex.learnfrance.R;
import com.evbedex.learnfrance.activity.PhraseDetailActivity;
import com.evbedex.learnfrance.adapter.GridAdapter;
import com.evbedex.learnfrance.adapter.GridItem;
import com.evbedex.learnfrance.database.DatabaseManager;
import com.evbedex.learnfrance.util.AdManager;
import com.evbedex.learnfrance.util.AppUtils;

import java.util.ArrayList;

public class CategoryFragment extends Fragment {

	MainActivity activity;
	GridAdapter adapter;
	GridView grid;
	ArrayList<GridItem> categories;
	DatabaseManager database;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (MainActivity) getActivity();
		database = DatabaseManager.getInstance(activity, AppUtils.backupFileName);
		// If the database read throws, the grid is simply empty; categories is never null after
		// this block.
		try {
			categories = database.getCategories();
		} catch (Exception e) {
			categories = new ArrayList<>();
		}
		adapter = new GridAdapter(activity, categories, R.layout.item_grid_phrase);
		activity.getFragmentManager();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.phrase_fragment, container, false);

		grid = (GridView) view.findViewById(R.id.grid_view_phrase);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // position indexes categories directly, which is the same list the adapter was
                // built from.
                final GridItem item = categories.get(position);
                // the entry with order 100 links to the developer's page instead of a category
                if(item.order == 100){
                    activity.openDeveloperPage();
                } else {
                    activity.whenAdsReady(new AdManager.DismissListener() {
                        @Override
                        public void onDismissed() {
                            Intent intent = new Intent(activity, PhraseDetailActivity.class);
                            // The category id sent to the detail screen is the item's order value,
                            // not a separate id field.
                            intent.putExtra(AppUtils.categoryIdKey, item.getOrder());
                            intent.putExtra(AppUtils.titleKey, item.getTitle());
                            activity.startActivity(intent);
                        }
                    });
                }
			}
		});

		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onResume() {
		super.onResume();
		activity.showDrawerIndicator();
		activity.setTitle(getResources().getString(R.string.app_name));
        activity.showAds();
    }
}

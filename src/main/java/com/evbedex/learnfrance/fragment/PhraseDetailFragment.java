/*
 * Base screen for a list of phrases: subclasses fill phrases and adapter in their onCreate after
 * this one has set activity and database, and onCreateView then attaches that adapter to the list.
 * Tapping a row plays its sound and, for a new row, collapses the previously open row's hidden
 * panel and slides open the tapped one. selectedPosition and selectedView track the single open
 * row and are shared with subclasses that reset them. One SoundPool at a time is kept and released
 * on detach.
 */
package com.evbedex.learnfrance.fragment;

import android.app.Fragment;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evbedex.learnfrance.MainActivity;
import com.evbedex.learnfrance.R;
import com.evbedex.learnfrance.adapter.PhraseItem;
import com.evbedex.learnfrance.adapter.PhraseListAdapter;
import com.evbedex.learnfrance.database.DatabaseManager;
import com.evbedex.learnfrance.util.AppUtils;

import java.util.ArrayList;

public class PhraseDetailFragment extends Fragment {

    MainActivity activity;
	ArrayList<PhraseItem> phrases;
	PhraseListAdapter adapter;
	ListView list;
	DatabaseManager database;

	/**
	 * -1 matches no real position, so the first tap always takes the expand branch.
	 */
	int selectedPosition = -1;
	View selectedView = null;
    MediaPlayer player;
    SoundPool soundPool;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (MainActivity) getActivity();
		activity.showBackArrow();
		database = DatabaseManager.getInstance(activity, AppUtils.backupFileName);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.phrase_detail_fragment, container, false);

		list = (ListView) view.findViewById(R.id.list_phrase_detail);		
		list.setAdapter(adapter);       
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {				
				// For a new row: check it, play it, swap the open panel, then record the position
				// in both the fragment and the adapter. Tapping the already open row only replays
				// its sound.
				if (selectedPosition != position){
					list.setItemChecked(position, true);

                    playSound(position);

					// selectedView is null on the first tap or after a subclass clears the
					// selection, leaving nothing to collapse.
					if (selectedView != null) collapseDetail(selectedView);
					expandDetail(view);
					
					selectedPosition = position;
					adapter.setSelectedPosition(selectedPosition);					
					selectedView = view;
				} else if(selectedView != null) {
                    playSound(position);
				}
			}			
		});		
		
		return view;
	}
	
	private void expandDetail(View view){
		final LinearLayout itemHide = (LinearLayout)view.findViewById(R.id.item_hide);
		
		Animation slideDown = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
		slideDown.setAnimationListener(new Animation.AnimationListener() {			
			@Override
			public void onAnimationStart(Animation animation) {}			
			@Override
			public void onAnimationRepeat(Animation animation) {}			
			@Override
			public void onAnimationEnd(Animation animation) {
				itemHide.setVisibility(View.VISIBLE);
			}
		});
		itemHide.startAnimation(slideDown);		
	}
	
	/**
	 * Mirror of expandDetail; the panel is set to GONE only after the slide-up ends, so it stops
	 * taking layout space.
	 */
	public void collapseDetail(View view){
		final LinearLayout itemHide = (LinearLayout)view.findViewById(R.id.item_hide);
		Animation slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up);		
		slideUp.setAnimationListener(new Animation.AnimationListener() {			
			@Override
			public void onAnimationStart(Animation animation) {}			
			@Override
			public void onAnimationRepeat(Animation animation) {}			
			@Override
			public void onAnimationEnd(Animation animation) {
				itemHide.setVisibility(View.GONE);
			}
		});
		itemHide.startAnimation(slideUp);
	}

    public void playSound(int position){
        AppUtils.logMessage("ExpandableFragment.playSoundPool");
        // raw sound resources are named after the phrase with a "_m" suffix
        String baseName = adapter.getItem(position).getVoice() + "_m";
        int id = activity.getResources().getIdentifier(baseName, "raw", activity.getPackageName());
        // A new SoundPool is created on every call, and the one before is released. Playback
        // must wait for the load-complete callback, since play before loading finishes has
        // nothing to play.
        if (soundPool != null) soundPool.release();
        // Allows up to four streams on the music stream; sp stays bound to this pool for the
        // listener even if a later call replaces soundPool.
        final SoundPool sp = soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC,100);
        final int soundId = sp.load(getActivity(), id, 1);
        AudioManager audioManager = (AudioManager)getActivity().getSystemService(Context.AUDIO_SERVICE);
        final float volume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // The rate argument plays the sample at half speed, and loop 0 plays it once.
                sp.play(soundId, volume, volume, 1, 0, 0.5f);
            }
        });
    }

    /**
     * Stops playback only if it is active, then releases; any exception from the player is printed
     * and swallowed.
     */
    public void releasePlayer(){
        try{
            if (player != null){
                if (player.isPlaying()) player.stop();
                player.release();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

	@Override
	public void onDetach() {
		super.onDetach();
        releasePlayer();
        if (soundPool != null) soundPool.release();
	}
}

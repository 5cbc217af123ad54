/*
 * Backs a phrase list with two copies of the given items: allItems stays fixed, while filter
 * rebuilds filteredItems, which getCount, getItem and getView read. When the user is not premium,
 * getView returns one shared native ad view for rows whose favorite field is true. Every other row
 * is a recycled view that gets its hide panel, a red bold match highlight and a voice button whose
 * selected state mirrors the flag. A click on that button writes the new flag to the database
 * first and then to the item.
 */
package com.evbedex.learnfrance.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbedex.learnfrance.R;
import com.evbedex.learnfrance.database.DatabaseManager;
import com.evbedex.learnfrance.util.AdManager;
import com.evbedex.learnfrance.util.AppUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Filters phrases by their English text, highlights matches and toggles the flag through
 * DatabaseManager.
 */
public class PhraseListAdapter extends BaseAdapter {
    Context context;
    /**
     * Stored lowercased; empty means no filter, and getView highlights this text.
     */
    String filterText = "";
    ArrayList<PhraseItem> filteredItems;
    DatabaseManager listener;
    Handler mainHandler;
    int layoutResource;
    ArrayList<PhraseItem> allItems;
    View nativeAdView;
    /**
     * -1 means no row shows its hide panel.
     */
    int selectedPosition = -1;

    static class ViewHolder {
        View hideView;
        TextView frenchView;
        TextView englishView;
        ImageView voiceButton;
    }

    public PhraseListAdapter(Context context, ArrayList<PhraseItem> items, int layoutResource, DatabaseManager databaseManager) {
        this.context = context;
        this.filteredItems = new ArrayList<>(items);
        // Both lists are new copies, so clearing filteredItems in filter leaves allItems and the
        // caller's list intact.
        this.allItems = new ArrayList<>(items);
        this.layoutResource = layoutResource;
        this.listener = databaseManager;
        // Bound to the main looper so native ad setup is posted to the UI thread.
        this.mainHandler = new Handler(this.context.getMainLooper());
    }

    // Items starting with the text come first, then items that only contain it.
    public void filter(String str) {
        Log.d("ufo", "PhraseListAdapter.filter inputText = " + str);
        String lowerCase = str.toLowerCase();
        this.filteredItems.clear();
        // Empty input restores the full list and clears the highlight text.
        if (lowerCase.length() == 0) {
            this.filteredItems.addAll(this.allItems);
            this.filterText = "";
        } else {
            this.filterText = lowerCase;
            // The prefix pass runs first. The second pass skips prefix matches, so no item is
            // added twice. For example, "bon" lists "Bonjour" before "C'est bon". Items with a
            // null English text never match a non-empty filter.
            for (int i = 0; i < this.allItems.size(); i++) {
                PhraseItem phraseItem = this.allItems.get(i);
                if (phraseItem.getEnglish() != null && phraseItem.getEnglish().toLowerCase().startsWith(lowerCase)) {
                    this.filteredItems.add(phraseItem);
                }
            }
            for (int i2 = 0; i2 < this.allItems.size(); i2++) {
                PhraseItem phraseItem2 = this.allItems.get(i2);
                if (phraseItem2.getEnglish() != null && !phraseItem2.getEnglish().toLowerCase().startsWith(lowerCase) && phraseItem2.getEnglish().toLowerCase().contains(lowerCase)) {
                    this.filteredItems.add(phraseItem2);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public PhraseItem getItem(int i) {
        return this.filteredItems.get(i);
    }

    public void setSelectedPosition(int i) {
        this.selectedPosition = i;
    }

    @Override
    public int getCount() {
        return this.filteredItems.size();
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (getItem(i).isFavorite() && !AppUtils.isPremium(this.context)) {
            // Inflated once and reused, so every such row returns the same View instance, and each
            // call posts initNativeAds again.
            if (this.nativeAdView == null) {
                this.nativeAdView = LayoutInflater.from(this.context).inflate(R.layout.item_native_ads, viewGroup, false);
            }
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AdManager.initNativeAds(PhraseListAdapter.this.context, PhraseListAdapter.this.nativeAdView, R.id.native_ad_detail);
                }
            });
            return this.nativeAdView;
        }

        ViewHolder viewHolder;
        // A recycled view may be the native ad view, which this method never tags with a
        // ViewHolder, so it is inflated anew instead of cast.
        if (view == null || !(view.getTag() instanceof ViewHolder)) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(this.context).inflate(this.layoutResource, viewGroup, false);
            // French text goes to txt_korea and English to txt_vietnam.
            viewHolder.frenchView = (TextView) view.findViewById(R.id.txt_korea);
            viewHolder.englishView = (TextView) view.findViewById(R.id.txt_vietnam);
            viewHolder.voiceButton = (ImageView) view.findViewById(R.id.imgVoice);
            viewHolder.hideView = view.findViewById(R.id.item_hide);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        PhraseItem item = this.filteredItems.get(i);

        // Both branches set visibility because a recycled view keeps its old state; only
        // selectedPosition shows hideView.
        if (i != this.selectedPosition) {
            viewHolder.hideView.setVisibility(View.GONE);
        } else {
            viewHolder.hideView.setVisibility(View.VISIBLE);
        }

        ImageView imageView = viewHolder.voiceButton;
        String french = item.getFrench();
        String english = item.getEnglish();

        boolean selected = true;
        // Highlights the filter text in red.
        int indexOf = english.toLowerCase(Locale.US).indexOf(this.filterText.toLowerCase(Locale.US));
        int length = this.filterText.length() + indexOf;
        if (indexOf != -1) {
            Spannable spannable = new SpannableString(english);
            // Size -1 keeps the text size.
            ColorStateList colorStateList = new ColorStateList(new int[][]{new int[0]}, new int[]{Color.RED});
            spannable.setSpan(new TextAppearanceSpan(null, Typeface.BOLD, -1, colorStateList, null), indexOf, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.englishView.setText(spannable);
        } else {
            viewHolder.englishView.setText(english);
        }
        viewHolder.frenchView.setText(french);
        int flag = item.getFlag();
        // Captured by the click listener so it updates this phrase's database row, not the row's
        // list index.
        final int position3 = item.getPosition();
        // The button is selected only when flag is exactly 1.
        if (flag != 1) {
            selected = false;
        }
        imageView.setSelected(selected);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's current state picks the new value: unselected writes 1, selected
                // writes 0, then the item gets the same value.
                if (!imageView.isSelected()) {
                    PhraseListAdapter.this.listener.updateFavorite(position3, 1);
                    item.setFlag(1);
                } else {
                    PhraseListAdapter.this.listener.updateFavorite(position3, 0);
                    item.setFlag(0);
                }
                // Reads the state back from the item's flag, so the button matches what was just
                // written.
                imageView.setSelected(item.getFlag() != 0);
            }
        });
        return view;
    }
}

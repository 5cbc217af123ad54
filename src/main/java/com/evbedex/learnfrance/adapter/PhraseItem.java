package com.evbedex.learnfrance.adapter;

/**
 * flag 1 drives the selected state of the row's voice button and is the value passed to
 * updateFavorite. favorite is a separate field: PhraseListAdapter replaces a row with a native ad
 * view when it is true. position is the key sent to updateFavorite.
 */
public class PhraseItem {
    public String english;
    private boolean favorite = false;
    public int flag;
    public String korean;
    public int position;
    public String vietnamese;

    public int getFlag() {
        return this.flag;
    }

    public int getPosition() {
        return this.position;
    }

    public String getKorean() {
        return this.korean;
    }

    public String getVietnamese() {
        return this.vietnamese;
    }

    public String getEnglish() {
        return this.english;
    }

    public boolean isFavorite() {
        return this.favorite;
    }

    public void setFavorite(boolean z) {
        this.favorite = z;
    }

    public void setFlag(int i) {
        this.flag = i;
    }

    public void setPosition(int i) {
        this.position = i;
    }

    public void setVietnamese(String str) {
        this.vietnamese = str;
    }

    public void setKorean(String str) {
        this.korean = str;
    }

    public void setEnglish(String str) {
        this.english = str;
    }
}

/*
 * Holds one phrase with its French and English text, a voice string, a position and a flag.
 * PhraseListAdapter treats flag 1 as favorited and passes position to
 * DatabaseManager.updateFavorite.
 */
package com.evbedex.learnfrance.adapter;

public class PhraseItem {
    public String voice;
    /**
     * Kept apart from flag; PhraseListAdapter shows a native ad in place of any row where this is
     * true.
     */
    private boolean favorite = false;
    public int flag;
    public String french;
    public int position;
    public String english;

    public int getFlag() {
        return this.flag;
    }

    public int getPosition() {
        return this.position;
    }

    public String getFrench() {
        return this.french;
    }

    public String getEnglish() {
        return this.english;
    }

    public String getVoice() {
        return this.voice;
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

    public void setEnglish(String str) {
        this.english = str;
    }

    public void setFrench(String str) {
        this.french = str;
    }

    public void setVoice(String str) {
        this.voice = str;
    }
}

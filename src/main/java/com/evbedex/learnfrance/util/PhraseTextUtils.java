package com.evbedex.learnfrance.util;

import java.text.Normalizer;

public class PhraseTextUtils {

    /**
     * Returns the text in Unicode NFC form, so an accent stored as a separate mark shows as one
     * letter. null stays null.
     */
    public static String normalizeText(String text) {
        if (text == null) {
            return null;
        }
        return Normalizer.normalize(text, Normalizer.Form.NFC);
    }
}

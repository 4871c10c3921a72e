package com.dallelix.live.tv.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.dallelix.live.tv.App;

import java.util.Locale;
import java.util.Random;

public class HighlightUtils {
    private static final Random random = new Random();

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * A random index in [0, max].
     */
    public static int randomIndex(int max) {
        return random.nextInt(max + 1);
    }

    /**
     * The search keyword in upper case, so it matches upper-cased channel titles.
     */
    public static String normalizeKeyword(String keyword) {
        return keyword.toUpperCase(Locale.getDefault());
    }

    /**
     * Colours every occurrence of each word in text with the colour resource. Returns null when
     * the text is empty or a word is empty or not found in it.
     */
    public static SpannableString highlight(int colorRes, String text, String[] words) {
        if (isEmpty(text) || words == null) {
            return null;
        }
        int color = App.appContext.getResources().getColor(colorRes);
        SpannableString result = new SpannableString(text);
        for (String word : words) {
            if (isEmpty(word)) {
                return null;
            }
            int start = text.indexOf(word);
            if (start < 0) {
                return null;
            }
            while (start >= 0) {
                result.setSpan(new ForegroundColorSpan(color), start, start + word.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = text.indexOf(word, start + word.length());
            }
        }
        return result;
    }
}

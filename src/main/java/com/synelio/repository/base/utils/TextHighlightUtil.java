package com.synelio.repository.base.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

public class TextHighlightUtil {

    /**
     * The text with every occurrence of the keyword (taken literally, ignoring case) in the given
     * colour. An empty keyword leaves the text as it is.
     */
    public static CharSequence matcherSearchTitle(Context context, int color, String text, String keyword) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        int length = keyword.length();
        int start = 0;
        while (start + length <= text.length()) {
            if (text.regionMatches(true, start, keyword, 0, length)) {
                spannable.setSpan(new ForegroundColorSpan(color), start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start += length;
            } else {
                start++;
            }
        }
        return spannable;
    }
}

/*
 * Wraps content in a SpannableString and colours the first place where value appears with the
 * given colour resource. colorize must run before getText, which returns null until then.
 */
package com.tellevio.offerquest.ui.text;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours the first occurrence of a value inside a text.
 */
public class ColoredTextBuilder {
    private final Context context;
    private final String content;
    private final String value;
    private final int colorRes;
    private CharSequence text;

    public ColoredTextBuilder(Context context, String content, String value, int colorRes) {
        this.context = context;
        this.content = content;
        this.value = value;
        this.colorRes = colorRes;
    }

    public ColoredTextBuilder colorize() {
        SpannableString spannable = new SpannableString(content);
        // Only the first match is coloured. For content "Earn 50 of 50" and value "50", start is 5
        // and the span covers 5 to 7. If value is absent, indexOf gives -1 and the text stays
        // uncoloured.
        int start = content.indexOf(value);
        if (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)),
                    start, start + value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        text = spannable;
        return this;
    }

    public CharSequence getText() {
        return text;
    }
}

/*
 * Builds styled text by keeping a list of character ranges and adding spans to them. A highlight
 * or range call replaces the list; a style call such as bold, color or clickable then adds one
 * span per listed range. The list starts as the whole text, so styling before any highlight covers
 * everything. Spans already added stay when the list changes, so calls chain, e.g.
 * highlightFirst("Terms").underline().highlightAll("!").color(id).
 */
package com.lorvenor.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BulletSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SpanBuilder extends SpannableString {

    private final Context context;
    private final int spanFlags;
    /**
     * Each pair is a start index and an exclusive end index. Every style call reads these pairs,
     * and every highlight or range call rewrites them.
     */
    private final List<Pair<Integer, Integer>> ranges;
    private int defaultBulletGap;

    public SpanBuilder(@NotNull Context context,@NotNull CharSequence text) {
        super(text);
        this.context = context;
        // With exclusive-exclusive flags, text inserted right at a span's edge is not covered by
        // the span.
        spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        ranges = CollectionsKt.mutableListOf(
                new Pair<Integer,Integer>(0,text.length())
        );
    }

    /**
     * Adds a new StyleSpan per range, since one span object set again would move rather than copy.
     */
    private SpanBuilder applyStyle(SpanBuilder builder, int style) {
        for(Pair<Integer, Integer> range : builder.getRanges()) {
            builder.setSpan(new StyleSpan(style), range.getFirst(), range.getSecond(), builder.getSpanFlags());
        }

        return builder;
    }

    public final SpanBuilder underline() {
        return this.applySpan(this, () -> new UnderlineSpan());
    }

    /**
     * Matching resumes one character after each hit, so overlapping matches count: "aa" in "aaa"
     * gives ranges (0,2) and (1,3). No match leaves the list empty, so later style calls do
     * nothing.
     */
    public final SpanBuilder highlightAll(String word) {
        this.getRanges().clear();
        for(int index : this.indexesOf(this.toString(), word)) {
            this.getRanges().add(new Pair<>(index, index + word.length()));
        }

        return this;
    }

    /**
     * Applies a span made by the given factory to every range of the given builder, a new one per
     * range, since setting one span object again moves it.
     */
    public final SpanBuilder applySpan(SpanBuilder builder, Function0<Object> span) {
        for(Pair<Integer, Integer> range : builder.getRanges()) {
            builder.setSpan(span.invoke(), range.getFirst(), range.getSecond(), builder.getSpanFlags());
        }

        return builder;
    }

    public final SpanBuilder highlightBetween(String start, String end) {
        this.getRanges().clear();
        int startIndex = StringsKt.indexOf(this.toString(), start, 0, false);
        // Covers all the text between the first start and the last end: in "[ab]" with "[" and
        // "]", s is 1 and e is 3, covering "ab". A missing marker, or an end before the start,
        // leaves the range list empty.
        int s = startIndex + start.length();
        int endIndex = StringsKt.lastIndexOf(this.toString(), end, StringsKt.getLastIndex(this.toString()), false);
        int e = endIndex;
        Pair<Integer, Integer> range = new Pair<>(s, e);
        if (startIndex >= 0 && e >= s) {
            this.getRanges().add(range);
        }
        return this;
    }

    public final SpanBuilder bold() {
        return this.applyStyle(this, Typeface.BOLD);
    }

    public final SpanBuilder boldItalic() {
        return this.applyStyle(this, Typeface.BOLD_ITALIC);
    }

    public final SpanBuilder bullet(int gap, @ColorInt @Nullable Integer color) {
        // With no color the bullet takes the text's color.
        return this.applySpan(this, () -> color == null ? new BulletSpan(gap) : new BulletSpan(gap, color));
    }

    public final SpanBuilder highlightFirst(String word) {
        this.getRanges().clear();
        // If word is absent, index is -1 and the range list stays empty, as with highlightAll.
        int index = StringsKt.indexOf(this.toString(), word, 0, false);
        Pair<Integer, Integer> range = new Pair<>(index, index + word.length());
        if (index >= 0) {
            this.getRanges().add(range);
        }
        return this;
    }

    public final SpanBuilder typeface(String name) {
        return this.applySpan(this, () -> new TypefaceSpan(name));
    }

    @NotNull
    public final List<Pair<Integer, Integer>> getRanges() {
        return ranges;
    }

    public final int getSpanFlags() {
        return spanFlags;
    }

    /**
     * In "abab" with "ab" the loop finds 0, resumes at 1, finds 2, resumes at 3 and stops, giving
     * [0, 2].
     */
    public final List<Integer> indexesOf(String text, String word) {
        List<Integer> indexes = new ArrayList<>();
        int index = StringsKt.indexOf(text, word, 0, false);

        while (index >= 0) {
            indexes.add(index);
            index = StringsKt.indexOf(text, word, index + 1, false);
        }

        return indexes;
    }

    public final SpanBuilder italic() {
        return this.applyStyle(this, Typeface.ITALIC);
    }

    /**
     * The search starts at the last index and moves back, so "ab" in "abab" gives the range (2,4).
     * An absent word leaves the list empty.
     */
    public final SpanBuilder highlightLast(String word) {
        this.getRanges().clear();
        int index = StringsKt.lastIndexOf(this.toString(), word, StringsKt.getLastIndex(this.toString()), false);
        Pair<Integer, Integer> range = new Pair<>(index, index + word.length());
        if (index >= 0) {
            this.getRanges().add(range);
        }
        return this;
    }

    public final SpanBuilder normal() {
        return this.applyStyle(this, Typeface.NORMAL);
    }

    /**
     * The TextView's movement method and highlight color are replaced. This affects the whole
     * view, not just these ranges.
     */
    public final SpanBuilder clickable(final TextView textView, final Function0<Unit> action) {
        this.applySpan(this, () -> new ClickSpan(action));
        // A transparent highlight color means tapping shows no highlight. LinkMovementMethod
        // is what delivers clicks to ClickableSpan.
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    /**
     * The end is inclusive: range(2, 4) stores (2, 5) and covers characters 2, 3 and 4.
     */
    public final SpanBuilder range(int start, int end) {
        this.getRanges().clear();
        Pair<Integer, Integer> range = new Pair<>(start, end + 1);
        this.getRanges().add(range);
        return this;
    }

    /**
     * The pairs are copied into the internal list, so later edits to the passed list have no
     * effect. Passing getRanges() itself leaves the list empty, because it is cleared before the
     * copy.
     */
    public final SpanBuilder setRanges(List<Pair<Integer, Integer>> range) {
        this.getRanges().clear();
        this.getRanges().addAll(range);
        return this;
    }

    /**
     * The factor multiplies the text size: 2 gives double-size text.
     */
    public final SpanBuilder relativeSize(int proportion) {
        return this.applySpan(this, () -> new RelativeSizeSpan(proportion));
    }

    /**
     * The true flag makes the size read as dp rather than pixels.
     */
    public final SpanBuilder absoluteSize(int size) {
        return this.applySpan(this, () -> new AbsoluteSizeSpan(size, true));
    }

    public final SpanBuilder strikethrough() {
        return this.applySpan(this, () -> new StrikethroughSpan());
    }

    public final SpanBuilder subscript() {
        return this.applySpan(this, () -> new SubscriptSpan());
    }

    public final SpanBuilder superscript() {
        return this.applySpan(this, () -> new SuperscriptSpan());
    }

    /**
     * The color resource is resolved through the stored context once per range.
     */
    public final SpanBuilder color(@ColorRes int color) {
        return this.applySpan(this, () -> new ForegroundColorSpan(ContextCompat.getColor(this.context, color)));
    }

    public static void reserve() {
    }

    public static void reserveAlt() {
    }
}

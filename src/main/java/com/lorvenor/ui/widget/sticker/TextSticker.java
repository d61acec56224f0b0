/*
 * Draws a sticker made of a background drawable with wrapped text over it, both inside the
 * sticker's transform matrix. Setters store the text, sizes, spacing, alignment and the region the
 * text may fill, but none of them builds the text layout; those changes show only after
 * resizeText() picks a fitting size and builds the layout that draw() uses. The size shrinks in
 * 2-pixel steps from the maximum toward the minimum, and text that still overflows at the minimum
 * is cut and given an ellipsis. Sizes are kept in pixels, converted from sp with the display's
 * scaled density.
 */
package com.lorvenor.ui.widget.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.ui.AppResources;

public class TextSticker extends Sticker {

    /**
     * Single-character ellipsis appended when text is cut to fit.
     */
    private static final String ELLIPSIS = "\u2026";

    private final Context context;
    @Nullable private Drawable drawable;
    /**
     * Bounds the background is drawn into; always the drawable's full intrinsic size starting at
     * the origin.
     */
    private final Rect drawableBounds;
    /**
     * Region, in the drawable's coordinates, that the text is fitted into; it equals
     * drawableBounds unless a region is passed to setDrawable(Drawable, Rect).
     */
    private final Rect textBounds;
    /**
     * Largest text size in pixels, where resizeText() starts.
     */
    private float maxTextSize;
    /**
     * Built by resizeText(); null until then, and draw() skips the text while it is null.
     */
    private StaticLayout textLayout;
    /**
     * Smallest size in pixels resizeText() shrinks to before it cuts the text.
     */
    private float minTextSize;
    private final TextPaint textPaint;
    @Nullable private String text;
    private Layout.Alignment alignment;
    private float lineSpacingMultiplier;
    private float lineSpacingExtra;

    /**
     * Uses the scaled density, so the user's font scale is included; e.g. 32 sp at scaled density
     * 2.0 gives 64 px.
     */
    private float spToPx(final float sp) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public TextSticker(@NonNull final Context context) {
        this(context, null);
    }

    public TextSticker(@NonNull final Context context, @Nullable final Drawable drawable) {
        this.lineSpacingMultiplier = 1.0F;
        this.lineSpacingExtra = 0.0F;
        this.context = context;
        this.drawable = drawable;
        if (this.drawable == null) {
            this.drawable = ContextCompat.getDrawable(context, AppResources.Icons.text_sticker_background);
        }
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // getDrawableWidth() and getDrawableHeight() read the drawable, so the fallback above must
        // be assigned before both rectangles are sized.
        this.drawableBounds = new Rect(0, 0, this.getDrawableWidth(), this.getDrawableHeight());
        this.textBounds = new Rect(0, 0, this.getDrawableWidth(), this.getDrawableHeight());
        this.minTextSize = this.spToPx(6.0F);
        final float textSize = this.spToPx(32.0F);
        this.maxTextSize = textSize;
        this.alignment = Layout.Alignment.ALIGN_CENTER;
        this.textPaint.setTextSize(textSize);
    }

    /**
     * Background and text are each drawn between their own save and restore, so the matrix is
     * applied once per part and the canvas is left as it was found.
     */
    @Override
    public void draw(@NonNull final Canvas canvas) {
        final Matrix matrix = this.getMatrix();
        canvas.save();
        canvas.concat(matrix);
        if (this.drawable != null) {
            this.drawable.setBounds(this.drawableBounds);
            this.drawable.draw(canvas);
        }

        canvas.restore();
        // Without a layout (null or empty text, see resizeText()) only the background is drawn.
        if (this.textLayout == null) {
            return;
        }
        canvas.save();
        canvas.concat(matrix);
        // Center the text vertically, either in the whole drawable or inside the custom text bounds.
        if (this.textBounds.width() == this.getDrawableWidth()) {
            // Uses integer halves: a 200 px tall drawable with a 61 px tall layout is shifted down
            // by 100 - 30 = 70.
            canvas.translate(0.0F, this.getDrawableHeight() / 2 - this.textLayout.getHeight() / 2);
        } else {
            // Moves to the region's top-left corner and centers within the region's height; the
            // layout was built at the region's width, so the text stays horizontally inside it.
            canvas.translate(this.textBounds.left, this.textBounds.top + this.textBounds.height() / 2 - this.textLayout.getHeight() / 2);
        }

        this.textLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    @NonNull
    public Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public int getDrawableHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public int getDrawableWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public void release() {
        super.release();
        if (this.drawable != null) {
            this.drawable = null;
        }

    }

    public float getMinTextSize() {
        return this.minTextSize;
    }

    @Nullable
    public String getText() {
        return this.text;
    }

    /**
     * Sets the shared textPaint to textSize as a side effect, so after a call the paint holds the
     * last size measured; the alignment is irrelevant here because only the height is used.
     */
    public int measureTextHeight(@NonNull CharSequence source, int availableWidth, float textSize) {
        this.textPaint.setTextSize(textSize);
        StaticLayout layout = new StaticLayout(source, this.textPaint, availableWidth, Layout.Alignment.ALIGN_NORMAL, this.lineSpacingMultiplier, this.lineSpacingExtra, true);
        return layout.getHeight();
    }

    /**
     * Returns without touching the layout when the text is null or empty, the region has no area,
     * or the maximum size is not positive. Example: max 64 px, min 12 px, and text 300 px tall at
     * 64 px in a 200 px region; it tries 62, 60, and so on, stopping at the first size that fits
     * or at 12.
     */
    @NonNull
    public TextSticker resizeText() {
        int availableHeight = this.textBounds.height();
        int availableWidth = this.textBounds.width();
        String content = this.getText();
        if (content == null) {
            return this;
        } else if (content.length() > 0 && availableHeight > 0 && availableWidth > 0 && !(this.maxTextSize <= 0.0F)) {
            float textSize = this.maxTextSize;
            int textHeight = this.measureTextHeight(content, availableWidth, textSize);

            StaticLayout layout;
            // Shrink the text until it fits the bounds or the minimum size is reached.
            while(textHeight > availableHeight && textSize > this.minTextSize) {
                // Math.max keeps the last step from going under the minimum, e.g. 13 px goes to 12
                // rather than 11, so the equality check below can tell that the minimum was
                // reached.
                textSize = Math.max(textSize - 2.0F, this.minTextSize);
                textHeight = this.measureTextHeight(content, availableWidth, textSize);
            }

            // Still too tall at the minimum size: cut the last visible line and append an ellipsis.
            if (textSize == this.minTextSize && textHeight > availableHeight) {
                // A copy of the paint at the minimum size measures the cut without disturbing
                // textPaint; this layout is built without extra top and bottom padding.
                TextPaint paint = new TextPaint(this.textPaint);
                paint.setTextSize(textSize);
                StaticLayout fullLayout = new StaticLayout(content, paint, availableWidth, Layout.Alignment.ALIGN_NORMAL, this.lineSpacingMultiplier, this.lineSpacingExtra, false);
                if (fullLayout.getLineCount() > 0) {
                    int lastLine = fullLayout.getLineForVertical(availableHeight) - 1;
                    // A region shorter than the first line gives -1, and then the text is left
                    // uncut.
                    if (lastLine >= 0) {
                        int lineStart = fullLayout.getLineStart(lastLine);
                        int lineEnd = fullLayout.getLineEnd(lastLine);
                        float lineWidth = fullLayout.getLineWidth(lastLine);
                        float ellipsisWidth = paint.measureText(ELLIPSIS);

                        // Drops characters from the end of the kept line until the remaining line
                        // plus the ellipsis fits the available width.
                        while(availableWidth < lineWidth + ellipsisWidth) {
                            --lineEnd;
                            lineWidth = paint.measureText(content.subSequence(lineStart, lineEnd + 1).toString());
                        }

                        // Replaces the stored text, not just what is shown, so later calls start
                        // from the cut text plus ellipsis.
                        this.setText(content.subSequence(0, lineEnd) + ELLIPSIS);
                    }
                }
            }

            // Restores the chosen size on the shared paint, which measureTextHeight left at the
            // last size it measured, then builds the layout at the region's width with the
            // configured alignment.
            this.textPaint.setTextSize(textSize);
            layout = new StaticLayout(this.text, this.textPaint, this.textBounds.width(), this.alignment, this.lineSpacingMultiplier, this.lineSpacingExtra, true);
            this.textLayout = layout;
            return this;
        } else {
            return this;
        }
    }

    @Override
    @NonNull
    public TextSticker setAlpha(@IntRange(from = 0L,to = 255L) int alpha) {
        // Changes only the text paint; the background drawable keeps its own alpha.
        this.textPaint.setAlpha(alpha);
        return this;
    }

    @Override
    public TextSticker setDrawable(@NonNull Drawable drawable) {
        // Resets the text region to the whole new drawable and drops any region set earlier; the
        // text layout is not rebuilt.
        this.drawable = drawable;
        this.drawableBounds.set(0, 0, this.getDrawableWidth(), this.getDrawableHeight());
        this.textBounds.set(0, 0, this.getDrawableWidth(), this.getDrawableHeight());
        return this;
    }

    @NonNull
    public TextSticker setDrawable(@NonNull Drawable drawable, @Nullable Rect region) {
        this.drawable = drawable;
        this.drawableBounds.set(0, 0, this.getDrawableWidth(), this.getDrawableHeight());
        if (region == null) {
            this.textBounds.set(0, 0, this.getDrawableWidth(), this.getDrawableHeight());
        } else {
            this.textBounds.set(region.left, region.top, region.right, region.bottom);
        }

        return this;
    }

    @NonNull
    public TextSticker setLineSpacing(float extra, float multiplier) {
        this.lineSpacingMultiplier = multiplier;
        this.lineSpacingExtra = extra;
        return this;
    }

    @NonNull
    public TextSticker setTextSize(@Dimension(unit = Dimension.SP) float sp) {
        // Also becomes the maximum size that resizeText() starts shrinking from, read back in
        // pixels from the paint.
        this.textPaint.setTextSize(this.spToPx(sp));
        this.maxTextSize = this.textPaint.getTextSize();
        return this;
    }

    @NonNull
    public TextSticker setMinTextSize(float sp) {
        this.minTextSize = this.spToPx(sp);
        return this;
    }

    @NonNull
    public TextSticker setText(@Nullable String text) {
        this.text = text;
        return this;
    }

    @NonNull
    public TextSticker setAlignment(@NonNull Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    @NonNull
    public TextSticker setTextColor(@ColorInt int color) {
        this.textPaint.setColor(color);
        return this;
    }

    @NonNull
    public TextSticker setTypeface(@Nullable Typeface typeface) {
        this.textPaint.setTypeface(typeface);
        return this;
    }
}

/*
 * Builds styled text for TextViews: it colours, bolds or strikes through the first occurrence of a
 * substring, draws bracketed tags such as "[gem]" or "[prime]" as inline icons, turns HTML-like
 * tags into styles, and makes clickable links to legal pages. Every apply* icon helper only picks
 * the tags, a drawable and a dp size, then calls replaceTextWithIcon, which reads the view's
 * current text and writes a styled copy back. Because each call starts from the text the previous
 * one set, consecutive calls on one view stack their icons. Fonts, and the drawables used by
 * imageSpan and appendImage, are loaded through CCApplication.getInstance().
 */
package com.quasaza.chacha.app.util;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.FontRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.HtmlCompat;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.mvp.webview.WebLauncher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.ref.WeakReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SpannableUtil {
    private final static Logger logger = LoggerFactory.getLogger("SpannableUtil");

    /**
     * Null or empty text gives an empty SpannableString. Otherwise one UnderlineSpan covers every
     * character, so "Help" is underlined over 0..4.
     */
    public static SpannableString underlineText(String text) {
        if (TextUtils.isEmpty(text)) {
            return new SpannableString("");
        }

        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new UnderlineSpan(), 0, text.length(), 0);
        return spannableString;
    }

    /**
     * Only the first occurrence is bolded, using the bold style of the sf_pro font. When the
     * substring is absent, the plain original String comes back rather than a Spannable. For "Pay
     * 5 now" and "5" the span covers 4..5.
     */
    @NonNull
    public static CharSequence boldSubstring(@NonNull String original, @NonNull String substring) {
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(original);
        Typeface typeface = Typeface.create(ResourcesCompat.getFont(CCApplication.getInstance(), R.font.sf_pro), Typeface.BOLD);
        int substringStart = original.indexOf(substring);
        if (substringStart < 0) {
            return original;
        }
        // From API 28 (P) the span comes from TypefaceSpanUtil, since that is the first level
        // where TypefaceSpan accepts a Typeface. Older versions use CompatTypefaceSpan below for
        // the same effect.
        spannableBuilder.setSpan(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? TypefaceSpanUtil.createTypefaceSpan(typeface) : new CompatTypefaceSpan(typeface), substringStart, substringStart + substring.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableBuilder;
    }

    /**
     * Null or empty input, or a substring that does not occur, returns original as it is.
     * Otherwise the first occurrence gets a colour span and a bold sf_pro span over the same
     * range. For example, "Save 20% now" with "20%" is styled over 5..8.
     */
    public static CharSequence colorAndBoldSubstring(String original, String substring, @ColorInt int color) {
        if (TextUtils.isEmpty(original) || TextUtils.isEmpty(substring) || !original.contains(substring)) {
            return original;
        }
        SpannableString spannableString = new SpannableString(original);
        int substringStart = original.indexOf(substring);
        if (substringStart < 0) {
            return spannableString;
        }
        spannableString.setSpan(new ForegroundColorSpan(color), substringStart, substringStart + substring.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Typeface typeface = Typeface.create(ResourcesCompat.getFont(CCApplication.getInstance(), R.font.sf_pro), Typeface.BOLD);
        spannableString.setSpan(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? TypefaceSpanUtil.createTypefaceSpan(typeface) : new CompatTypefaceSpan(typeface), substringStart, substringStart + substring.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Only the first occurrence is coloured; later repeats stay plain. For "Total: 100" and "100"
     * the span covers 7..10. Any empty argument, or a substring that does not occur, returns
     * original unchanged.
     */
    public static CharSequence colorSubstring(String original, String substring, @ColorInt int color) {
        if (TextUtils.isEmpty(original) || TextUtils.isEmpty(substring) || !original.contains(substring)) {
            return original;
        }
        SpannableString spannableString = new SpannableString(original);
        spannableString.setSpan(new ForegroundColorSpan(color), original.indexOf(substring), original.indexOf(substring) + substring.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Both substrings must be present, or the original comes back with no styling at all. The
     * first occurrence of substring1 is coloured and the first occurrence of substring2 is struck
     * through. For "$4.99 $9.99" with "$4.99" and "$9.99", 0..5 is coloured and 6..11 is struck.
     */
    public static CharSequence colorAndStrikethrough(String original, String substring1, @ColorInt int color, String substring2) {
        if (TextUtils.isEmpty(original)
                || TextUtils.isEmpty(substring1) || !original.contains(substring1)
                || TextUtils.isEmpty(substring2) || !original.contains(substring2)) {
            return original;
        }

        SpannableString spannableString = new SpannableString(original);
        spannableString.setSpan(new ForegroundColorSpan(color), original.indexOf(substring1), original.indexOf(substring1) + substring1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StrikethroughSpan(), original.indexOf(substring2), original.indexOf(substring2) + substring2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * The rules match colorAndStrikethrough: both substrings must occur or nothing is styled, and
     * each colour covers only the first occurrence of its substring. The two ranges may overlap,
     * and both spans are kept.
     */
    public static CharSequence colorTwoSubstrings(String original, String substring1, String substring2, int color1, int color2) {
        if (TextUtils.isEmpty(original)
                || TextUtils.isEmpty(substring1) || !original.contains(substring1)
                || TextUtils.isEmpty(substring2) || !original.contains(substring2)) {
            return original;
        }

        SpannableString spannableString = new SpannableString(original);
        spannableString.setSpan(new ForegroundColorSpan(color1), original.indexOf(substring1), original.indexOf(substring1) + substring1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(color2), original.indexOf(substring2), original.indexOf(substring2) + substring2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Currency tags are drawn at 20x20 dp first, then every "[sale]" tag becomes a 38x16 dp badge.
     * Each step re-reads the text that the previous step set.
     */
    public static void applySaleIcons(TextView priceView) {
        applyGemIcons(priceView, DensityUtil.dpToPx(20.0F), DensityUtil.dpToPx(20.0F));
        replaceTextWithIcon(priceView, "[sale]", R.drawable.ic_sale_active_level_background, DensityUtil.dpToPx(38.0F), DensityUtil.dpToPx(16.0F));
    }

    /**
     * Each pass wraps the previous result. A SpannableString built from a Spanned copies its
     * spans, so icons from earlier tags survive later passes. "[coin]" does not occur inside
     * "[coins]", so the two passes never match the same characters. All four tags use the same
     * drawable and size.
     */
    public static CharSequence replaceCurrencyIcons(CharSequence original, int resId, int width, int height) {
        CharSequence result = original;
        result = replaceWithIcon(result, "[gem]", resId, width, height);
        result = replaceWithIcon(result, "[bgem]", resId, width, height);
        result = replaceWithIcon(result, "[coins]", resId, width, height);
        result = replaceWithIcon(result, "[coin]", resId, width, height);
        return result;
    }

    public static void applyDefaultGemIcons(TextView priceView) {
        applyGemIcons(priceView, DensityUtil.dpToPx(16.0F), DensityUtil.dpToPx(16.0F));
    }

    public static void applyGemIcons(TextView priceView, int width, int height) {
        applyGemIconsWithSize(priceView, R.drawable.ic_top_up_gem, width, height);
    }

    /**
     * All four currency tags map to the one resId. Each call rebuilds the view's text from what
     * the previous call set.
     */
    public static void applyGemIconsWithSize(TextView priceView, int resId, int width, int height) {
        replaceTextWithIcon(priceView, "[gem]", resId, width, height);
        replaceTextWithIcon(priceView, "[bgem]", resId, width, height);
        replaceTextWithIcon(priceView, "[coins]", resId, width, height);
        replaceTextWithIcon(priceView, "[coin]", resId, width, height);
    }

    public static void applyActiveLevelIcon(TextView activeLevelView) {
        replaceTextWithIcon(activeLevelView, "[active_level]", R.drawable.ic_active_level_label, DensityUtil.dpToPx(20.0F), DensityUtil.dpToPx(20.0F));
    }

    /**
     * "[point]" is not contained in "[points]", so the two passes cover distinct tags. Both use
     * the same 16 dp drawable.
     */
    public static void applyPointsIcons(TextView pointsView) {
        replaceTextWithIcon(pointsView, "[points]", R.drawable.ic_levels_points, DensityUtil.dpToPx(16.0F), DensityUtil.dpToPx(16.0F));
        replaceTextWithIcon(pointsView, "[point]", R.drawable.ic_levels_points, DensityUtil.dpToPx(16.0F), DensityUtil.dpToPx(16.0F));
    }

    /**
     * Draws the icon of every currency and membership marker ([gem], [coin], [prime], [vcp]...)
     * found in the view's current text, at the default sizes.
     */
    public static void applySpannable(TextView textView) {
        // Gem tags are replaced before prime tags. The second call copies the spans the first one
        // left on the view, so both kinds of icon remain.
        applyDefaultGemIcons(textView);
        applyDefaultPrimeIcons(textView);
    }

    /**
     * The text with the drawable resId drawn, at width x height and centred on the line, over the
     * characters from start to end (exclusive). A range outside the text leaves it plain.
     */
    public static SpannableStringBuilder imageSpan(String text, int start, int end, @DrawableRes int resId, int width, int height) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        // Null text has become "" above, and any range then fails. A zero resId, or an empty or
        // reversed range, also returns the builder unstyled. For example, on "abc" the range 2..4
        // fails because 4 exceeds the length 3.
        if (resId == 0 || start < 0 || end > builder.length() || start >= end) {
            return builder;
        }
        Drawable drawable = ContextCompat.getDrawable(CCApplication.getInstance(), resId);
        if (drawable == null) {
            return builder;
        }
        // ImageSpan measures and draws with the drawable's bounds, which start empty. Without this
        // line the icon would take no width and draw nothing.
        drawable.setBounds(0, 0, width, height);
        builder.setSpan(new CenteredImageSpan(drawable), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * The text with the drawable resId drawn over its one character at start, e.g. the leading
     * space of " text".
     */
    public static SpannableStringBuilder imageSpanBuilder(String text, int start, @DrawableRes int resId, int width, int height) {
        // A start equal to the text length puts end past the text, so the text comes back plain.
        return imageSpan(text, start, start + 1, resId, width, height);
    }

    public static void applyDefaultPrimeIcons(TextView primeView) {
        applyPrimeIcons(primeView, DensityUtil.dpToPx(41.0F), DensityUtil.dpToPx(20.0F));
    }

    public static void applyPrimeIcons(TextView primeView, int width, int height) {
        applyPrimeIconsWithSize(primeView, R.drawable.small_prime_indicator, width, height);
    }

    public static void applyPrimeIconsWithSize(TextView primeView, int resId, int width, int height) {
        replaceTextWithIcon(primeView, "[prime]", resId, width, height);
        replaceTextWithIcon(primeView, "[vcp]", resId, width, height);
    }

    /**
     * Returns src itself when resId is 0 or either text is empty. Otherwise every non-overlapping
     * occurrence of replaceText gets its own CenteredImageSpan, and all of them share one Drawable
     * whose bounds are set once. The tag characters stay in the text; the span only draws over
     * them. For "[gem]10[gem]" the spans cover 0..5 and 7..12.
     */
    public static CharSequence replaceWithIcon(CharSequence src, String replaceText, int resId, int width, int height) {
        if (resId == 0 || TextUtils.isEmpty(replaceText) || TextUtils.isEmpty(src)) {
            return src;
        }
        SpannableString spannableString = new SpannableString(src);
        Drawable drawable = ResourceUtil.getDrawable(resId);
        drawable.setBounds(0, 0, width, height);

        int startFrom = 0;
        int index = -1;
        do {
            // The search runs on the plain string. Its indices equal those of the SpannableString
            // because both hold the same characters.
            index = src.toString().indexOf(replaceText, startFrom);
            if (index == -1) {
                break;
            }
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
            spannableString.setSpan(imageSpan, index, index + replaceText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Searching resumes after the match, so a tag is never spanned twice. This depends on
            // replaceText being non-empty, which the check above ensures: indexOf of "" returns
            // startFrom itself, and the loop would never end.
            startFrom = index + replaceText.length();
        } while (true);
        return spannableString;
    }


    /**
     * This is the TextView counterpart of replaceWithIcon, and the view must not be null. Nothing
     * changes when resId is 0, the tag is empty or the view has no text. Otherwise the view's text
     * is replaced by a copy in which each occurrence of replaceText is drawn as the icon.
     */
    public static void replaceTextWithIcon(TextView textView, String replaceText, int resId, int width, int height) {
        if (resId == 0 || TextUtils.isEmpty(replaceText) || TextUtils.isEmpty(textView.getText())) {
            return;
        }
        // Copying the view's current text keeps the spans already on it. This is how successive
        // tag replacements on one view accumulate.
        SpannableString spannableString = new SpannableString(textView.getText());
        Drawable drawable = textView.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, width, height);

        int startFrom = 0;
        int index = -1;
        do {
            // Icon spans never remove characters, so indices in the view's plain text line up with
            // the copy made above.
            index = textView.getText().toString().indexOf(replaceText, startFrom);
            if (index == -1) {
                break;
            }
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
            spannableString.setSpan(imageSpan, index, index + replaceText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            startFrom = index + replaceText.length();
        } while (true);

        textView.setText(spannableString);
    }

    // Other names callers use for the helpers above.

    /** Same as {@link #colorSubstring}: the first occurrence of part in the given colour. */
    public static CharSequence highlight(String original, String part, @ColorInt int color) {
        return colorSubstring(original, part, color);
    }

    /** Same as {@link #colorSubstring}. */
    public static CharSequence highlightPart(String original, String part, @ColorInt int color) {
        return colorSubstring(original, part, color);
    }

    /** Same as {@link #colorSubstring}. */
    public static CharSequence colorText(String original, String part, @ColorInt int color) {
        return colorSubstring(original, part, color);
    }

    /** Same as {@link #colorTwoSubstrings}. */
    public static CharSequence highlightTwoParts(String original, String part1, String part2, int color1, int color2) {
        return colorTwoSubstrings(original, part1, part2, color1, color2);
    }

    /** Same as {@link #replaceTextWithIcon}: each tag in the view's text drawn as the icon. */
    public static void setImageSpan(TextView textView, String tag, int resId, int width, int height) {
        replaceTextWithIcon(textView, tag, resId, width, height);
    }

    /** Same as {@link #replaceTextWithIcon}. */
    public static void insertImageSpan(TextView textView, String tag, int resId, int width, int height) {
        replaceTextWithIcon(textView, tag, resId, width, height);
    }

    /** Same as {@link #replaceTextWithIcon}. */
    public static void replaceWithImage(TextView textView, String tag, int resId, int width, int height) {
        replaceTextWithIcon(textView, tag, resId, width, height);
    }

    /** Same as {@link #replaceTextWithIcon}. */
    public static void replaceTagWithImage(TextView textView, String tag, int resId, int width, int height) {
        replaceTextWithIcon(textView, tag, resId, width, height);
    }

    /** Same as {@link #replaceWithIcon}: the text with each tag drawn as the icon. */
    public static CharSequence buildImageSpan(String text, String tag, int resId, int width, int height) {
        return replaceWithIcon(text, tag, resId, width, height);
    }

    /**
     * The [prime]/[vcp] marks of the view's text drawn as the membership indicator at the given
     * size (see {@link #applyPrimeIcons}).
     */
    public static void adjustSpanSize(TextView textView, int width, int height) {
        applyPrimeIcons(textView, width, height);
    }

    /**
     * The [prime]/[vcp] marks of the view's text drawn as the given label drawable (a keyword
     * background) at width x height.
     */
    public static void applyKeywordBackground(TextView textView, int resId, int width, int height) {
        applyPrimeIconsWithSize(textView, resId, width, height);
    }

    /** The currency and membership marks of the view's text drawn as icons: see {@link #applySpannable}. */
    public static void formatText(TextView textView) {
        applySpannable(textView);
    }

    /**
     * Style tags in the view's text (&lt;b&gt;, &lt;i&gt;, &lt;u&gt;, Android's HTML subset) are
     * shown as styles instead of text. A text without tags is left as it is.
     */
    public static void applyStyleTags(TextView textView) {
        renderTags(textView);
    }

    /**
     * Colour tags in the view's text (&lt;font color="#rrggbb"&gt;) are shown as colours instead of
     * text. A text without tags is left as it is.
     */
    public static void applyColorTags(TextView textView) {
        renderTags(textView);
    }

    /**
     * Does nothing for a null view, empty text, or text that lacks either '<' or '>', so such text
     * keeps its existing spans. Otherwise the text is flattened to a String, which drops earlier
     * spans, and parsed as HTML. Newlines become <br> first, because HTML parsing treats them as
     * whitespace; "a\n<b>b</b>" keeps its line break and bolds the second "b".
     */
    private static void renderTags(TextView textView) {
        if (textView == null || TextUtils.isEmpty(textView.getText())) {
            return;
        }
        String text = textView.getText().toString();
        if (text.indexOf('<') < 0 || text.indexOf('>') < 0) {
            return;
        }
        textView.setText(HtmlCompat.fromHtml(text.replace("\n", "<br>"), HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    /**
     * Appends the drawable resId, at width x height and centred on the line, to the builder and
     * returns it. A missing drawable appends nothing.
     */
    public static SpannableStringBuilder appendImage(SpannableStringBuilder builder, @DrawableRes int resId, int width, int height) {
        // A zero resId skips the lookup. When a drawable is found, one space is appended as a
        // placeholder, because a span must cover at least one character, and the icon is drawn
        // over it. On "Price" (length 5) the space lands at 5 and the span covers 5..6.
        Drawable drawable = resId == 0 ? null : ContextCompat.getDrawable(CCApplication.getInstance(), resId);
        if (drawable == null) {
            return builder;
        }
        drawable.setBounds(0, 0, width, height);
        int start = builder.length();
        builder.append(" ");
        builder.setSpan(new CenteredImageSpan(drawable), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /** Same as {@link #appendImage}. */
    public static SpannableStringBuilder appendImageSpan(SpannableStringBuilder builder, @DrawableRes int resId, int width, int height) {
        return appendImage(builder, resId, width, height);
    }

    /**
     * A null view is ignored. The font resource is loaded through the application context and
     * applied in its normal style, replacing the view's previous typeface.
     */
    public static void setViewFont(TextView view, @FontRes int fontRes) {
        if (view == null) {
            return;
        }
        Typeface typeface = Typeface.create(ResourcesCompat.getFont(CCApplication.getInstance(), fontRes), Typeface.NORMAL);
        view.setTypeface(typeface);
    }

    /**
     * Image span that is drawn vertically centered within the line.
     */
    public static class CenteredImageSpan extends ImageSpan {
        /**
         * Weakly holds the drawable last returned by getDrawable so that draw and getSize can
         * reuse it. Once the reference is cleared, the drawable is fetched again.
         */
        private WeakReference<Drawable> drawableRef;

        public CenteredImageSpan(@NonNull Drawable drawable) {
            super(drawable);
        }

        private Drawable getCachedDrawable() {
            WeakReference<Drawable> wr = drawableRef;
            Drawable d = null;
            if (wr != null) {
                d = wr.get();
            }
            if (d == null) {
                d = getDrawable();
                drawableRef = new WeakReference<>(d);
            }

            return d;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable drawable = getCachedDrawable();
            // Saving and restoring around the translation keeps it from shifting whatever is drawn
            // after this span.
            canvas.save();
            // Centres the icon between the line's top and bottom, ignoring the baseline y. For top
            // 0, bottom 60 and a 40 px icon, transY is 30 - 20 = 10, so the icon spans 10..50.
            int transY = top + (bottom - top) / 2 - drawable.getBounds().height() / 2;
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            Drawable drawable = getCachedDrawable();
            Rect rect = drawable.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;
                int centerY = fontHeight / 4;
                int halfDrHeight = drHeight / 2;
                fm.descent = halfDrHeight - centerY;
                fm.ascent = -(halfDrHeight + centerY);
                fm.bottom = fm.descent;
                fm.top = fm.ascent;
            }
            return rect.right;
        }
    }

    /**
     * Used below API 28 for a Typeface-based span. It applies the typeface both when drawing and
     * when measuring, so text width and line breaks are computed with the same font that is drawn.
     */
    private static class CompatTypefaceSpan extends MetricAffectingSpan {
        private final Typeface typeface;

        public CompatTypefaceSpan(@NonNull Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (ds != null) {
                ds.setTypeface(typeface);
            }
        }

        @Override
        public void updateMeasureState(@NonNull TextPaint paint) {
            paint.setTypeface(typeface);
        }
    }

    /**
     * When tapped, this link span opens the terms-of-service page through
     * WebLauncher.launchWithTitle, titled with the web_text_terms_of_service string. The launch
     * sits between paired instrumentation enter and exit calls.
     */
    @NBSInstrumented
    public static class TermsServiceClickSpan extends ClickableSpan {

        private Activity activity;
        /**
         * This is a colour resource id, not a colour value: updateDrawState resolves it through
         * ResourceUtil.getColor on each draw.
         */
        private int colorRes = R.color.color_b8903c;

        public TermsServiceClickSpan(Activity activity) {
            this.activity = activity;
        }

        public TermsServiceClickSpan(Activity activity, int colorRes) {
            this.activity = activity;
            this.colorRes = colorRes;
        }

        @Override
        public void onClick(View widget) {
            NBSActionInstrumentation.onClickEventEnter(widget);
            widget.setBackgroundColor(Color.TRANSPARENT);
            WebLauncher.launchWithTitle(activity, "https://legal.example/terms.html", ResourceUtil.getString(R.string.web_text_terms_of_service));
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // ClickableSpan's default draw state sets the link colour and an underline. Only the
            // colour is replaced here, so the underline stays.
            super.updateDrawState(ds);

            ds.setColor(ResourceUtil.getColor(colorRes));
        }

    }

    /**
     * Behaves like TermsServiceClickSpan but opens the EULA page, and it has no default colour, so
     * colorRes must be passed.
     */
    @NBSInstrumented
    public static class EULAClickSpan extends ClickableSpan {

        private Activity activity;
        private int colorRes;

        public EULAClickSpan(Activity activity, int colorRes) {
            this.activity = activity;
            this.colorRes = colorRes;
        }

        @Override
        public void onClick(View widget) {
            NBSActionInstrumentation.onClickEventEnter(widget);
            widget.setBackgroundColor(Color.TRANSPARENT);
            WebLauncher.launchWithTitle(activity, "https://legal.example/eula.html", ResourceUtil.getString(R.string.web_text_eula));
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);

            ds.setColor(ResourceUtil.getColor(colorRes));
        }

    }

    /**
     * Opens the privacy-policy page the same way. Unlike the other two spans, it leaves the
     * clicked view's background untouched.
     */
    @NBSInstrumented
    public static class PrivacyPolicyClickSpan extends ClickableSpan {

        private final Activity activity;
        private int colorRes = R.color.color_b8903c;

        public PrivacyPolicyClickSpan(Activity context) {
            super();
            activity = context;
        }

        public PrivacyPolicyClickSpan(Activity context, int colorRes) {
            super();
            this.activity = context;
            this.colorRes = colorRes;
        }

        @Override
        public void onClick(View widget) {
            NBSActionInstrumentation.onClickEventEnter(widget);
            WebLauncher.launchWithTitle(activity, "https://legal.example/privacy.html", ResourceUtil.getString(R.string.soc_privacy_policy));
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ResourceUtil.getColor(colorRes));
            ds.setUnderlineText(true);
        }

    }

}

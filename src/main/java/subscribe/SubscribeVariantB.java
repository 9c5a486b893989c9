/*
 * Subscription screen variant that sells the weekly plan and builds its price line, button label
 * and clickable notice text. bindPriceText takes the configured price, falls back to a resource
 * string when none is set, and picks the after-trial or cancel-anytime wording from the free-trial
 * check. showSubscribeDetails shows only the notice rows, parses the notice as HTML and turns each
 * styled run into an ActionSpan, numbered in span order. The dialog and error hooks only log
 * analytics events, while dismissDialogs, hideProgress and onPageLoaded do nothing.
 */
package subscribe;

import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.View;

import binding.DetailScreenBinding;

import presenter.SubscribeBasePresenter;

import common.PathUtils;

import app.billing.SubsConfig;

import compat.ColorResolver;

import helpers.ViewUtils;

import html.HtmlHelper;

import whatsapp.scan.whatscan.ui.activity.subscribe.SubsAbType;
import whatsapp.scan.whatscan.ui.activity.subscribe.SubscribeActivity;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class SubscribeVariantB extends SubscribeBasePresenter {

    /** The one plan this screen sells: the weekly one. */
    public static final String WEEKLY_PLAN = "weekly";

    public SubscribeVariantB(SubscribeActivity activity, DetailScreenBinding binding) {
        super(activity, binding);
    }

    @Override
    public String getPlanId() {
        return WEEKLY_PLAN;
    }

    @Override
    public void bindPrices() {
        // Prices are bound only through bindPriceText, which reads a single price.
        bindPriceText();
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void bindPriceText() {
        String price = SubsConfig.getPrice(activity, common.Strings.decode("", ""));
        // The trial check reads the Sub_A type, and its result drives both the price wording and
        // the button label below.
        boolean isGetFreeTrial = SubsConfig.isFreeTrial(activity, SubsAbType.Sub_A);
        // A null or empty configured price falls back to the weekly price string from resources.
        if (TextUtils.isEmpty(price)) {
            price = getFormattedString(R.string.whatscan_subs_a_price_week);
        }
        view.textEleven
                .setText(isGetFreeTrial ? activity.getString(R.string.whatscan_week_money_after_trial, price) :
                        activity.getString(R.string.whatscan_week_money_cancel_anytime, price));
        // The resource-id overload is used here: a trial shows the start-free-trial label, and
        // otherwise the continue label.
        view.textFive.setText(isGetFreeTrial ? R.string.whatscan_start_free_trial : R.string.btn_continue);
    }


    @Override
    public void showSubscribeDetails() {
        view.textEleven.setVisibility(View.VISIBLE);
        view.textSix.setVisibility(View.VISIBLE);
        view.textEight.setVisibility(View.VISIBLE);
        view.contentRowSix.setVisibility(View.GONE);
        view.bodyPanel.setVisibility(View.GONE);
        view.headerPanel.setVisibility(View.GONE);
        view.textTwo.setVisibility(View.GONE);
        view.iconEnd.setVisibility(View.GONE);
        // LinkMovementMethod passes taps on to the ClickableSpans, and the transparent highlight
        // color hides the tap highlight.
        view.textEight.setClickable(true);
        view.textEight.setMovementMethod(LinkMovementMethod.getInstance());
        view.textEight.setHighlightColor(ColorResolver.ColorCompat.getColor(activity, R.color.transparent));
        String font = getFormattedString(R.string.whatscan_iap_notice);
        if (font.contains(common.Strings.decode("", ""))) {
            font = font.replace(common.Strings.decode("", ""), common.Strings.decode("", ""));
        }
        if (font.contains(common.Strings.decode("", ""))) {
            font = font.replace(common.Strings.decode("", ""), common.Strings.decode("", ""));
        }
        // The notice and the recovery text are joined into one HTML string, so the recovery markup
        // is parsed together with the notice's own markup.
        StringBuilder htmlText = PathUtils.newBuilder(font)
                .append(common.Strings.decode("", ""));
        String tosText = getFormattedString(R.string.recovery_purchase);
        String html = htmlText.append(tosText).append("").append("").toString();
        int style = Html.FROM_HTML_MODE_COMPACT;
        // Copied into a mutable builder so that spans can be added below.
        SpannableStringBuilder spannableText = new SpannableStringBuilder(HtmlHelper.fromHtml(html, style));
        StyleSpan[] spans = spannableText.getSpans(0, spannableText.length(), StyleSpan.class);
        // With no styled runs, the parsed text is shown as it is, with nothing clickable.
        if (spans == null || spans.length == 0) {
            view.textEight.setText(spannableText);
            return;
        }
        // Numbers spans in the order getSpans returns them. For example, three styled runs become
        // ActionSpan 0 (terms), 1 (privacy) and 2 (recovery); a fourth run gets a span that does
        // nothing on click.
        int count = 0;
        for (StyleSpan span : spans) {
            int start = spannableText.getSpanStart(span);
            int end = spannableText.getSpanEnd(span);
            // A span with no position is skipped and does not use up an index.
            if (start == -1 || end == -1) {
                continue;
            }
            // The TypefaceSpan constructor that takes a Typeface exists only from API 28, hence
            // the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                spannableText.setSpan(
                        new TypefaceSpan(Typeface.defaultFromStyle(Typeface.NORMAL)), start,
                        end, (Spannable.SPAN_INCLUSIVE_EXCLUSIVE));
            }
            ActionSpan clickSpan = new ActionSpan(this, count++);
            spannableText.setSpan(clickSpan, start, end, (Spannable.SPAN_EXCLUSIVE_EXCLUSIVE));
        }
        view.textEight.setText(spannableText);
    }

    @Override
    public void showLoadingDialog() {
        // Only logs an event; this variant shows no dialog.
        ViewUtils.logEvent(activity, common.Strings.decode("", ""), common.Strings.decode("", ""));
    }

    @Override
    public void dismissDialogs() {

    }

    @Override
    public void showPurchaseError() {
        ViewUtils.logEvent(activity, common.Strings.decode("", ""), common.Strings.decode("", ""));
        // A failed purchase logs both an event and an action.
        ViewUtils.logAction(activity, common.Strings.decode("", ""));
    }

    @Override
    public void showRetryDialog() {
        ViewUtils.logEvent(activity, common.Strings.decode("", ""), common.Strings.decode("", ""));

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showNetworkError() {
        ViewUtils.logEvent(activity, common.Strings.decode("", ""), common.Strings.decode("", ""));
    }

    @Override
    public void showErrorDialog() {
        ViewUtils.logEvent(activity, common.Strings.decode("", ""), common.Strings.decode("", ""));
    }

    @Override
    public void showGenericError() {
        ViewUtils.logEvent(activity, common.Strings.decode("", ""), common.Strings.decode("", ""));
    }

    @Override
    public String getScreenName() {
        return common.Strings.decode("", "");
    }
}

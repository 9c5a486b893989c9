/*
 * Drives a subscription detail screen that shares its DetailScreenBinding layout with other
 * presenters. The constructor restyles the layout once and moves a row from the footer into the
 * scrolling content. selectWeekly and selectYearly set selectedIndex and planId; updateViews,
 * onPurchaseClick, onRestore and getPlanId then read those two fields. showContent builds the
 * legal-links line from HTML and turns each styled span into a numbered LinkSpan, so a click opens
 * the terms, the privacy policy or purchase recovery. bindPrices fills the plan labels from
 * SubsConfig prices and falls back to string resources when a price is missing; the lifecycle
 * callbacks only log events.
 */
package subscribe;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import binding.DetailScreenBinding;

import java.math.BigDecimal;
import java.math.RoundingMode;

import whatsapp.scan.whatscan.ui.activity.subscribe.SubsAbType;
import whatsapp.scan.whatscan.ui.activity.subscribe.SubscribeActivity;
import whatsapp.scan.whatscan.util.LogHelper;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

import app.billing.SubsConfig;
import common.PathUtils;
import common.Strings;
import compat.ColorResolver;
import res.FontLoader;
import html.HtmlHelper;
import presenter.SubscribeBasePresenter;
import runnables.PostRunnable;
import androidx.core.widget.AutoSizeableTextView;
import androidx.core.widget.TextViewCompat;
import androidx.constraintlayout.widget.ConstraintSet;
import helpers.ViewUtils;

// This class extends the base presenter to implement specific logic for the Subscribe Detail Screen
public class SubscribeDetailPresenter extends SubscribeBasePresenter {

    // Index to track the selected subscription plan (0 = weekly plan)
    public int selectedIndex = defaultPlan;
    // Product id of the selected plan
    public String planId = Strings.decode("", "");

    /**
     * Index of the weekly plan: selectedIndex starts here and updateViews compares against it,
     * while the yearly plan is always index 1.
     */
    public static final int defaultPlan = 0;

    // Constructor to initialize presenter with the activity and view binding
    // Auto-size configuration on AppCompatTextView is a restricted API
    @SuppressLint("RestrictedApi")
    public SubscribeDetailPresenter(SubscribeActivity activity, DetailScreenBinding view) {
        super(activity, view); // Call parent constructor
        // Auto-size shrinks text to fit its bounds, so capping textNine at two lines makes long
        // text get smaller, down to minSize, instead of wrapping onto more lines.
        view.textNine.setMaxLines(2);
        // Any failure while setting up auto-size is logged and swallowed, so the layout changes
        // below still run.
        try {
            AppCompatTextView crucialText = view.textNine;

            // Bounds for auto-size text
            int minSize = activity.getResources().getDimensionPixelOffset(R.dimen.sp_22);
            // Both bounds are read as pixel offsets, which is why the calls below pass
            // COMPLEX_UNIT_PX; candidate sizes step by 4 px from the sp_22 value up to the sp_30
            // value.
            int maxSize = activity.getResources().getDimensionPixelOffset(R.dimen.sp_30);

            // Perform auto-size text based on SDK version
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                // From O_MR1 on, the TextViewCompat helper is used; on older versions the call
                // goes straight to the view only if it implements AutoSizeableTextView, and
                // otherwise no auto-size is set.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(crucialText, minSize, maxSize, 4, TypedValue.COMPLEX_UNIT_PX);
            } else if (crucialText instanceof AutoSizeableTextView) {
                crucialText.setAutoSizeTextTypeUniformWithConfiguration(minSize, maxSize, 4, TypedValue.COMPLEX_UNIT_PX);
            }
        } catch (Exception e) {
            LogHelper.logError(e);
        }

        // Adjust constraints, then move the row from the footer into contentRowSeven
        ConstraintSet constraintSet = new ConstraintSet();
        // The footer's current constraints are cloned, scrollBody's bottom is anchored to the
        // parent bottom and contentRowTwo's bottom constraint is cleared, and all of this is
        // applied before the row is taken out of footerPanel.
        constraintSet.clone(view.footerPanel);
        int viewId = view.scrollBody.getId();
        constraintSet.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.clear(view.contentRowTwo.getId(), ConstraintSet.BOTTOM);
        constraintSet.applyTo(view.footerPanel);
        LinearLayoutCompat row = view.contentRowTwo;
        // The row must be removed from its old parent first, because adding a view that still has
        // a parent throws IllegalStateException; it is re-added full width and as tall as its
        // content.
        view.footerPanel.removeView(row);
        view.contentRowSeven.addView(row, new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));

        // Adjust text size for yearly and weekly subscription texts
        view.textSixteen.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelOffset(R.dimen.sp_14));
        // All four plan labels get the same sp_14 size, set in pixels because the dimension is
        // read as a pixel offset; only the two price lines, textFifteen and textThirteen, are
        // recoloured white.
        view.textFifteen.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelOffset(R.dimen.sp_14));
        view.textFifteen.setTextColor(ColorResolver.Compat.getColor(activity, R.color.white));
        view.textFourteen.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelOffset(R.dimen.sp_14));
        view.textThirteen.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelOffset(R.dimen.sp_14));
        view.textThirteen.setTextColor(ColorResolver.Compat.getColor(activity, R.color.white));

        // Set custom fonts for text fields
        view.textSixteen.setTypeface(FontLoader.getFont(activity, R.font.rhd_bold));
        // The same bold font goes on the four plan labels, so the titles and price lines match in
        // weight.
        view.textFourteen.setTypeface(FontLoader.getFont(activity, R.font.rhd_bold));
        view.textFifteen.setTypeface(FontLoader.getFont(activity, R.font.rhd_bold));
        view.textThirteen.setTypeface(FontLoader.getFont(activity, R.font.rhd_bold));

        // Deferred setup posted to the scroll body
        view.scrollBody.post(new PostRunnable(view, activity, 7));
    }

    @Override
    public void onStart() {
        // Each lifecycle callback only logs a fixed pair of event strings and changes no state.
        ViewUtils.logEvent(activity, Strings.decode("", ""), Strings.decode("", ""));
    }

    @Override
    public void onResume() {
        ViewUtils.logEvent(activity, Strings.decode("", ""), Strings.decode("", ""));
    }

    @Override
    public void onPause() {
        ViewUtils.logEvent(activity, Strings.decode("", ""), Strings.decode("", ""));
    }

    @Override
    public void onStop() {
        ViewUtils.logEvent(activity, Strings.decode("", ""), Strings.decode("", ""));
    }

    @Override
    public void selectWeekly() {
        // Only the selection state changes here; the cards show it only after updateViews runs,
        // and planId is the value that onPurchaseClick and onRestore match.
        selectedIndex = defaultPlan;

        planId = Strings.decode("", "");
    }

    @Override
    public void selectYearly() {
        // Index 1 is the value updateViews tests for the yearly card.
        selectedIndex = 1;

        planId = Strings.decode("", "");
    }

    @Override
    public void onPurchaseClick() {
        // planId is checked against two fixed ids in turn, and only a match logs the event and the
        // purchase click; a planId that matches neither logs nothing.
        if (Strings.decode("", "").equals(planId)) {
            ViewUtils.logEvent(activity, Strings.decode("", ""), Strings.decode("", ""));
            ViewUtils.logPurchaseClick(activity, Strings.decode("", ""));
        } else if (Strings.decode("", "").equals(planId)) {
            ViewUtils.logEvent(activity, Strings.decode("", ""), Strings.decode("", ""));
            ViewUtils.logPurchaseClick(activity, Strings.decode("", ""));
        }
    }

    @Override
    public void onRestore() {
        // Restore only logs an event for whichever plan id matches and does no other work.
        if (Strings.decode("", "").equals(planId)) {
            ViewUtils.logEvent(activity, Strings.decode("", ""), Strings.decode("", ""));
        } else if (Strings.decode("", "").equals(planId)) {
            ViewUtils.logEvent(activity, Strings.decode("", ""), Strings.decode("", ""));
        }
    }

    @Override
    public void updateViews() {
        // Check if the weekly plan is selected
        boolean weeklySelected = selectedIndex == defaultPlan;
        // The weekly plan drives subViewSecond, iconBottom and rightPanel, and the yearly plan
        // drives subViewFirst, iconTop and leftPanel. The selected card gets the checked icon and
        // the 26302b background, the other the unchecked icon and 282828; an index other than 0 or
        // 1 leaves both cards unselected.
        view.subViewSecond.setSubViewSelect(weeklySelected);

        // Update icon
        view.iconBottom.setImageResource(
                weeklySelected ? R.drawable.ic_subscribe_checked : R.drawable.ic_subscribe_uncheck
        );

        // Update background
        view.rightPanel.setBackgroundResource(
                weeklySelected ? R.drawable.shape_26302b_radius_12 : R.drawable.shape_282828_radius_12
        );

        // Update views based on if yearly plan is selected
        boolean yearlySelected = selectedIndex == 1;
        view.subViewFirst.setSubViewSelect(yearlySelected);

        // Update icon
        view.iconTop.setImageResource(
                yearlySelected ? R.drawable.ic_subscribe_checked : R.drawable.ic_subscribe_uncheck
        );

        // Update background
        view.leftPanel.setBackgroundResource(
                yearlySelected ? R.drawable.shape_26302b_radius_12 : R.drawable.shape_282828_radius_12
        );

        // On this screen the action button always reads continue, whichever plan or A/B group is
        // active.
        view.textFive.setText(R.string.btn_continue);
    }

    @Override
    public void showContent() {
        // The links line textEight is shown while contentRowSix is hidden, which is the opposite
        // of SubscribePresenter.showContent.
        view.textEleven.setVisibility(View.GONE);

        view.textSix.setVisibility(View.GONE);

        // Show privacy policy and terms of service text
        view.textEight.setVisibility(View.VISIBLE);

        view.contentRowSix.setVisibility(View.GONE);

        view.bodyPanel.setVisibility(View.VISIBLE);

        view.headerPanel.setVisibility(View.VISIBLE);

        // Get the ab test flag
        boolean abConSubB = SubsConfig.isAbType(activity, SubsAbType.Sub_B);
        // textTwo is shown only for the Sub_B A/B group; bindPrices applies the same rule again.
        view.textTwo.setVisibility(abConSubB ? View.VISIBLE : View.GONE);

        view.iconEnd.setVisibility(View.VISIBLE);

        // Configure and enable terms of service and privacy links
        view.textEight.setClickable(true); // Enable links within the TextView
        // Without LinkMovementMethod, touches never reach the ClickableSpan.onClick of the
        // LinkSpans set below; the transparent highlight stops a pressed link from getting a
        // coloured background.
        view.textEight.setMovementMethod(LinkMovementMethod.getInstance()); // Enable link click events
        view.textEight.setHighlightColor(ColorResolver.Compat.getColor(activity, R.color.transparent)); // Set highlight color to transparent

        // The terms and privacy labels, each with a fixed prefix, fill the two placeholders of the
        // detail string, and the recovery label is appended after them with its own prefix, so the
        // line carries three link texts in that order.
        String terms = getFormattedString(R.string.auth_subscription_detail_gpt,
                new StringBuilder().append(Strings.decode("", "")).append(getFormattedString(R.string.terms_of_service)).append("").append("").toString(),
                new StringBuilder().append(Strings.decode("", "")).append(getFormattedString(R.string.privacy_policy)).append("").append("").toString());
        // Each replacement runs only when its target substring is present in the built string.
        if (terms.contains(Strings.decode("", "")))
            terms = terms.replace(Strings.decode("", ""), Strings.decode("", ""));
        if (terms.contains(Strings.decode("", "")))
            terms = terms.replace(Strings.decode("", ""), Strings.decode("", ""));
        terms = PathUtils.builderOf(terms).append(Strings.decode("", "")).append(getFormattedString(R.string.recovery_purchase)).append("").append("").toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(HtmlHelper.fromHtml(terms, 63));
        // Turn each styled span into a clickable link, numbered in order
        StyleSpan[] spans = builder.getSpans(0, builder.length(), StyleSpan.class);
        // Only spans with valid bounds increase spanIndex, so in the order getSpans returns them
        // the first becomes 0 (terms), the second 1 (privacy) and the third 2 (recover purchase)
        // in LinkSpan.onClick; any later span gets an index that LinkSpan ignores.
        if (spans != null && spans.length > 0) {
            int spanIndex = 0;
            for (StyleSpan span : spans) {
                int start = builder.getSpanStart(span);
                int end = builder.getSpanEnd(span);
                if (start != -1 && end != -1) {
                    // The TypefaceSpan(Typeface) constructor exists only from API 28, so older
                    // devices keep the styled look; from 28 on, the normal typeface is laid over
                    // each link range.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                        builder.setSpan(new TypefaceSpan(Typeface.defaultFromStyle(Typeface.NORMAL)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // The LinkSpan holds this presenter so it can reach the activity when clicked
                    // and read its link colour when drawn.
                    builder.setSpan(new LinkSpan(this, spanIndex++), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        view.textEight.setText(builder);
    }

    @Override
    public String getPlanId() {
        // Returns the id set by the last selectWeekly or selectYearly call, or the initial value
        // if neither has run.
        return planId;
    }

    @Override
    public void bindPrices() {
        // Formatted price of the yearly plan
        String yearlyFormatted = SubsConfig.getFormattedPrice(activity, Strings.decode("", ""));

        // Price of the yearly plan in micros
        long yearlyMicros = SubsConfig.getPriceMicros(activity, Strings.decode("", ""));

        // Get the ab test flag for free trial
        boolean abConstantSubB = SubsConfig.isAbType(activity, SubsAbType.Sub_B);

        // Visibility follows the same Sub_B rule as showContent, so it stays correct even if
        // prices are bound alone.
        view.textTwo.setVisibility(abConstantSubB ? View.VISIBLE : View.GONE);

        // Store prices are used only when the yearly formatted price is non-empty and its micros
        // are non-zero. textSixteen shows the free-trial text for Sub_B and otherwise the
        // pay-yearly label; textFifteen shows the billed-yearly line with the store price, or with
        // the resource price when store prices are missing.
        if (!TextUtils.isEmpty(yearlyFormatted) && yearlyMicros != 0L) {
            // Weekly equivalent of the yearly price
            BigDecimal yearly = new BigDecimal(yearlyMicros);
            BigDecimal weeklyPrice = yearly.divide(new BigDecimal(365000000), 5, RoundingMode.HALF_UP)
                    .multiply(new BigDecimal(7))
                    .divide(new BigDecimal(1), 2, RoundingMode.HALF_UP);

            yearlyFormatted.replaceAll(Strings.decode("", ""), "")
                    .replaceAll(Strings.decode("", ""), "")
                    .replaceAll(Strings.decode("", ""), "");
            weeklyPrice.toString();

            // Set free trial text
            view.textSixteen.setText(
                    abConstantSubB
                            ? activity.getString(R.string.whatscan_days_free_trial, Strings.decode("", ""))
                            : getFormattedString(R.string.enhance_pay_yearly)
            );

            // Set Yearly price information
            view.textFifteen.setText(
                    getFormattedString(R.string.whatscan_billed_yearly_gpt, yearlyFormatted)
            );
        } else {
            // Set free trial text
            view.textSixteen.setText(
                    abConstantSubB
                            ? getFormattedString(R.string.whatscan_days_free_trial, Strings.decode("", ""))
                            : getFormattedString(R.string.enhance_pay_yearly)
            );

            // Set Yearly price information
            view.textFifteen.setText(
                    getFormattedString(R.string.whatscan_billed_yearly_gpt,
                            getFormattedString(R.string.whatscan_subs_b_price_year))
            );
        }

        // Get formatted weekly price string for weekly plan
        String weeklyFormatted = SubsConfig.getFormattedPrice(activity, Strings.decode("", ""));

        // If weekly price string is not empty, display the actual weekly price
        if (!TextUtils.isEmpty(weeklyFormatted)) {
            // Set Weekly price information
            view.textFourteen.setText(getFormattedString(R.string.enhance_pay_weekly));
            // A non-empty store weekly price fills the per-week string; otherwise the resource
            // price below is used.
            view.textThirteen.setText(getFormattedString(R.string.money_per_week, weeklyFormatted));
        } else {
            // Set Weekly price information
            view.textFourteen.setText(getFormattedString(R.string.enhance_pay_weekly));
            view.textThirteen.setText(getFormattedString(R.string.money_per_week, getFormattedString(R.string.whatscan_subs_b_price_week)));
        }
    }
}

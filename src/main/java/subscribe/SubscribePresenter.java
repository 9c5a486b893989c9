/*
 * Drives the subscribe screen's two plan cards, action button and price labels on a
 * DetailScreenBinding layout. selectWeekly and selectYearly set selectedIndex and planId, which
 * updateViews uses to mark the selected card and choose the button text, and which the purchase
 * and restore handlers match to log events. showContent reveals contentRowSix and the panels, and
 * bindPrices writes the yearly price as a per-week amount next to its full price, with
 * string-resource fallbacks when the store has no price.
 */
package subscribe;

import android.text.TextUtils;
import android.view.View;

import binding.DetailScreenBinding;

import java.math.BigDecimal;
import java.math.RoundingMode;

import whatsapp.scan.whatscan.ui.activity.subscribe.SubsAbType;
import whatsapp.scan.whatscan.ui.activity.subscribe.SubscribeActivity;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

import app.billing.SubsConfig;
import common.PathUtils;
import common.Strings;
import presenter.SubscribeBasePresenter;
import helpers.ViewUtils;

// Presenter for the subscribe screen's plan cards and prices
public class SubscribePresenter extends SubscribeBasePresenter {

    // Index to track the currently selected subscription plan (0 = weekly, 1 = yearly)
    public int selectedIndex = 0;

    // Product id of the selected plan
    public String planId = Strings.decode("", "");

    // Constructor to initialize the presenter with activity and view binding
    public SubscribePresenter(SubscribeActivity activity, DetailScreenBinding view) {
        // Unlike SubscribeDetailPresenter, this constructor makes no layout changes, so the
        // binding keeps its inflated arrangement.
        super(activity, view);
    }

    @Override
    public void onStart() {
        // Lifecycle callbacks only log a fixed pair of event strings.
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
        // Only the state changes here; the cards and button update once updateViews runs.
        selectedIndex = 0;

        planId = Strings.decode("", "");
    }

    @Override
    public void selectYearly() {
        // Index 1 is what updateViews tests for the yearly card.
        selectedIndex = 1;

        planId = Strings.decode("", "");
    }

    @Override
    public void onPurchaseClick() {
        // Logs only when planId matches one of the two fixed ids, and does nothing for any other
        // value.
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
        // Restore only logs the event for the matching plan.
        if (Strings.decode("", "").equals(planId)) {
            ViewUtils.logEvent(activity, Strings.decode("", ""), Strings.decode("", ""));
        } else if (Strings.decode("", "").equals(planId)) {
            ViewUtils.logEvent(activity, Strings.decode("", ""), Strings.decode("", ""));
        }
    }

    @Override
    public void updateViews() {
        // Check if weekly plan is selected
        boolean weeklySelected = selectedIndex == 0;
        // Weekly maps to subViewSecond, iconBottom and rightPanel, and yearly to subViewFirst,
        // iconTop and leftPanel; selected cards get the checked icon and the 26302b background.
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

        boolean abConstantSubB = SubsConfig.isAbType(activity, SubsAbType.Sub_B);

        // The button reads start free trial only when the weekly card is selected and the user is
        // in the Sub_B group; every other case reads continue.
        if (weeklySelected) {
            view.textFive.setText(
                    abConstantSubB ? R.string.whatscan_start_free_trial : R.string.btn_continue
            );
        } else {
            view.textFive.setText(R.string.btn_continue);
        }
    }

    @Override
    public void showContent() {
        view.textEleven.setVisibility(View.GONE);

        view.textSix.setVisibility(View.GONE);

        // Here the links line is hidden and contentRowSix is shown instead.
        view.textEight.setVisibility(View.GONE);

        view.contentRowSix.setVisibility(View.VISIBLE);

        view.bodyPanel.setVisibility(View.VISIBLE);

        view.headerPanel.setVisibility(View.VISIBLE);

        // Get the ab test flag
        boolean abConSubB = SubsConfig.isAbType(activity, SubsAbType.Sub_B);
        // textTwo appears only for the Sub_B group, the same rule bindPrices applies.
        view.textTwo.setVisibility(abConSubB ? View.VISIBLE : View.GONE);

        view.iconEnd.setVisibility(View.VISIBLE);
    }

    @Override
    public String getPlanId() {
        // Returns the id from the last selection call, or the initial value.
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

        // Visibility follows the Sub_B flag, matching showContent.
        view.textTwo.setVisibility(abConstantSubB ? View.VISIBLE : View.GONE);

        // The computed price is used only when the formatted price is non-empty and the micros are
        // non-zero; otherwise both yearly labels come from string resources.
        if (!TextUtils.isEmpty(yearlyFormatted) && yearlyMicros != 0L) {
            // Weekly equivalent of the yearly price
            BigDecimal yearly = new BigDecimal(yearlyMicros);
            // Micros divided by 365,000,000 give the daily price in currency units (5 decimals);
            // times 7, rounded half-up to 2 decimals, this gives the weekly figure. For example,
            // 29,990,000 micros → 0.08216 per day → 0.57512 per week → 0.58.
            BigDecimal weeklyPrice = yearly.divide(new BigDecimal(365000000), 5, RoundingMode.HALF_UP)
                    .multiply(new BigDecimal(7))
                    .divide(new BigDecimal(1), 2, RoundingMode.HALF_UP);

            // Because replaceAll treats its first argument as a regex, three patterns are removed
            // from the formatted price, and the weekly figure is appended to what is left.
            String newPrice = yearlyFormatted.replaceAll(Strings.decode("", ""), "")
                    .replaceAll(Strings.decode("", ""), "")
                    .replaceAll(Strings.decode("", ""), "");

            // Weekly price text for the yearly plan
            String yearPriceStr = PathUtils.builderOf(newPrice).append(weeklyPrice.toString()).toString();

            // Set free trial text
            view.textSixteen.setText(
                    abConstantSubB
                            ? activity.getString(R.string.whatscan_days_free_trial, Strings.decode("", ""))
                            : getFormattedString(R.string.enhance_pay_yearly)
            );

            // Set Yearly price information
            view.textFifteen.setText(
                    getFormattedString(R.string.whatscan_then_x_per_week, yearPriceStr, yearlyFormatted)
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
                    getFormattedString(R.string.whatscan_then_x_per_week,
                            getFormattedString(R.string.whatscan_subs_b_price_week_of_year),
                            getFormattedString(R.string.whatscan_subs_b_price_year))
            );
        }

        // Get formatted weekly price string for weekly plan
        String weeklyFormatted = SubsConfig.getFormattedPrice(activity, Strings.decode("", ""));

        // If weekly price string is not empty, display the actual weekly price
        if (!TextUtils.isEmpty(weeklyFormatted)) {
            // Set Weekly price information
            view.textFourteen.setText(getFormattedString(R.string.enhance_pay_weekly));
            // A non-empty store weekly price is used as is; otherwise the resource weekly price
            // fills the same per-week string.
            view.textThirteen.setText(getFormattedString(R.string.money_per_week, weeklyFormatted));
        } else {
            // Set Weekly price information
            view.textFourteen.setText(getFormattedString(R.string.enhance_pay_weekly));
            view.textThirteen.setText(getFormattedString(R.string.money_per_week, getFormattedString(R.string.whatscan_subs_b_price_week)));
        }
    }
}

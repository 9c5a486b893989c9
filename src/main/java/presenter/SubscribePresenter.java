package presenter;

/**
 * What the subscribe screen asks of its presenter. The presenters of the offer variants each fill in a part of
 * it; the rest does nothing. {@link #init()} runs once the views are bound: it lays the screen out for the
 * variant (the plan cards, or the single offer).
 */
public interface SubscribePresenter {

    default void init() {
        showContent();
        showSubscribeDetails();
    }

    default void onStart() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void selectWeekly() {
    }

    default void selectYearly() {
    }

    default void onPurchaseClick() {
    }

    default void onRestore() {
    }

    default void updateViews() {
    }

    default void showContent() {
    }

    default String getPlanId() {
        return null;
    }

    default void bindPrices() {
    }

    default void onPageLoaded() {
    }

    default void bindPriceText() {
    }

    default void showSubscribeDetails() {
    }

    default void showLoadingDialog() {
    }

    default void dismissDialogs() {
    }

    default void showPurchaseError() {
    }

    default void showRetryDialog() {
    }

    default void hideProgress() {
    }

    default void showNetworkError() {
    }

    default void showErrorDialog() {
    }

    default void showGenericError() {
    }

    default String getScreenName() {
        return null;
    }
}

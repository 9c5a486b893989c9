package rating;

/** What the star rating dialog tells its caller. */
public interface StarRatingListener {
    /** The store page could not be opened. */
    void onError(Throwable t);

    /** The store page was opened: the app's version name, the page's address and the result ("" when it opened). */
    void onResult(String version, String url, String status);

    void onDismissed();

    /** The user chose this many stars (1 to 5). */
    void onRated(int stars);
}

package sizing;

/** Told the height that the measured views share (the tallest of them). */
public interface HeightCallback {
    void onHeightChanged(int newHeight);
}

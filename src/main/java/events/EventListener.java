package events;

/** Told of an event: its code and two texts. */
public interface EventListener {
    void onEvent(int code, String first, String second);
}

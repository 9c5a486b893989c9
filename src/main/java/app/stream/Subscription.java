package app.stream;

/**
 * The link between a stream and the observer it feeds, handed over in onSubscribe.
 */
public interface Subscription {
}

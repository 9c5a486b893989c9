package app.ads;

public abstract class SimpleAdProvider extends AdProvider {
}

package host;

/** A screen that holds ad containers and hides them when an ad is shown over it (or none is to be shown). */
public interface AdHost {

    void hideAdContainers(boolean isShowAd);
}

/*
 * Base for subscribe-screen presenters; it keeps the activity and its view binding and runs init
 * once both are present.
 */
package presenter;

import binding.DetailScreenBinding;

import whatsapp.scan.whatscan.ui.activity.subscribe.SubscribeActivity;

import common.Strings;

public abstract class SubscribeBasePresenter implements SubscribePresenter {
    public static final int defaultAction = 0;

    static {
        Strings.decode("", "");
    }

    public SubscribeActivity activity;
    public DetailScreenBinding view;

    public SubscribeBasePresenter(SubscribeActivity activity, DetailScreenBinding view) {
        this.activity = activity;
        this.view = view;
        // init runs from this constructor, before a subclass's own constructor body and field
        // initializers, so an override cannot rely on subclass fields.
        if(view != null && activity != null){
            init();
        }
    }

    /**
     * Resources.getString substitutes args into the format specifiers of the string resource named
     * by id.
     */
    public final String getFormattedString(int id, Object... args) {
        return this.activity.getResources().getString(id, args);
    }
}

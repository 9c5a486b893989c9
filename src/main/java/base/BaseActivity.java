/*
 * Base screen that builds its view from a view binding, sends each lifecycle callback as an
 * ActivityEvent on a relay, and passes policy broadcasts on to screens that listen for them.
 * onCreate emits CREATE, then inflates the binding through createBinding and sets layout and text
 * direction from the RTL check. It then installs the root view, registers for the broadcast when
 * the screen is a PolicyStateListener, and only then calls initViews, so subclasses can use
 * binding there. The other lifecycle methods emit their event and keep the resumed flag up to
 * date.
 */
package base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.trello.rxlifecycle2.android.ActivityEvent;

import androidx.viewbinding.ViewBinding;

import host.LifecycleHost;

import lifecycle.LifecycleObservable;
import lifecycle.SubjectRelay;

import policy.PolicyStateListener;

import whatsapp.scan.whatscan.base.event.Event;
import whatsapp.scan.whatscan.base.event.EventListener;
import whatsapp.scan.whatscan.util.AppUtils;
import whatsapp.scan.whatscan.util.PolicyUtils;

public abstract class BaseActivity<T extends ViewBinding> extends BaseAppCompatActivity implements LifecycleHost, EventListener {

    /**
     * Null until onCreate calls createBinding; subclasses can rely on it from initViews onward.
     */
    public T binding;

    /**
     * Returned by lifecycleEvents. START and RESUME are emitted after the super call, while PAUSE,
     * STOP and DESTROY are emitted before it.
     */
    public final SubjectRelay<ActivityEvent> lifecycleSubject = new SubjectRelay<>();

    public abstract void initViews(Bundle savedInstanceState);

    public abstract T createBinding(LayoutInflater inflater);

    public int getDefaultValue() {
        return 0;
    }

    @Override
    public void onReceive(String action, Intent intent) {
        // Uses the same decode call as the registration in onCreate, so only that broadcast makes
        // the screen read the policy state again.
        if (common.Strings.decode("", "").equals(action)) {
            boolean isAccept = PolicyUtils.isPolicyAccepted(this);
            if (this instanceof PolicyStateListener) {
                ((PolicyStateListener) this).onPolicyStateChanged(isAccept);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        binding = createBinding(getLayoutInflater());
        boolean isRtlLayout = AppUtils.isRtlLayout(this);
        binding.getRoot().setLayoutDirection(isRtlLayout ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        // 设置根视图的文本方向
        binding.getRoot().setTextDirection(isRtlLayout ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
        setContentView(binding.getRoot());
        // Only listener screens register, so any broadcast that reaches onReceive has a
        // PolicyStateListener to call.
        if (this instanceof PolicyStateListener) {
            Event.getInstance().registerFragmentReceiver(this, this,
                    common.Strings.decode("", ""));
        }
        initViews(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
        // Cleared after super.onPause and set after the RESUME event, so it reads true only
        // between onResume and the next onPause.
        resumed = false;
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    public boolean resumed;

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
        resumed = true;
    }

    @Override
    public LifecycleObservable<ActivityEvent> lifecycleEvents() {
        return lifecycleSubject;
    }

    /** Whether the app-open ad may show over this screen; a screen that must not be covered answers false. */
    public boolean allowOpenAd() {
        return true;
    }


}

/*
 * Fragment base that inflates its view binding in onCreateView, emits each lifecycle callback as a
 * FragmentEvent on a relay, and puts off data loading until the first resume. The view path runs
 * onCreateView, which builds the binding, then onViewCreated, which emits CREATE_VIEW and calls
 * initViews. loadData runs once per instance on the first onResume, by which point initViews has
 * already run. getHostFragmentManager returns the host activity, which is null while the fragment
 * is detached.
 */
package base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.trello.rxlifecycle2.android.FragmentEvent;

import androidx.viewbinding.ViewBinding;

import host.ActivityHolder;
import host.FragmentLifecycleHost;

import lifecycle.LifecycleObservable;
import lifecycle.SubjectRelay;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment implements FragmentLifecycleHost, ActivityHolder {

    public T binding;
    /**
     * Set on the first onResume and never reset here, so loadData does not run again when the
     * fragment resumes later or its view is rebuilt.
     */
    public boolean loaded = false;
    public final SubjectRelay<FragmentEvent> lifecycleSubject = new SubjectRelay<>();

    public abstract T createBinding(LayoutInflater inflater);

    public abstract void loadData();

    public abstract void initViews(Bundle savedInstanceState);

    @Override
    public FragmentActivity getHostFragmentManager() {
        return getActivity();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Replaced each time the view is recreated; nothing clears it in onDestroyView, so it
        // keeps pointing at the last view.
        binding = createBinding(inflater);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        if (!loaded) {
            loaded = true;
            loadData();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        initViews(savedInstanceState);
    }

    @Override
    public void onPause() {
        // Teardown events go out before the super call, mirroring start and resume, which emit
        // after it.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public LifecycleObservable<FragmentEvent> lifecycleEvents() {
        return lifecycleSubject;
    }
}

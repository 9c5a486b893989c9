package base;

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            loadData();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(savedInstanceState);
    }

    @Override
    public LifecycleObservable<FragmentEvent> lifecycleEvents() {
        return lifecycleSubject;
    }
}

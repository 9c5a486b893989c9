/*
 * Hosts a debug preference screen: createBinding inflates the layout and looks up each child view
 * it needs, and initViews makes the toolbar the action bar, closes the screen from its navigation
 * button and places a DebugPreferenceFragment in the settings container. After the transaction is
 * committed, the fragment is handed three views from the binding (an anchor view, a message
 * container and its text view) through public fields.
 */
package whatsapp.scan.whatscan.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.debug.DebugPreferenceFragment;

import base.BaseActivity;

import binding.ActivityDebugBinding;


import common.Strings;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

import helpers.ViewUtils;

public class DebugActivity extends BaseActivity<ActivityDebugBinding> {

    @Override
    public ActivityDebugBinding createBinding(@NonNull LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.activity_debug, null, false);
        // id always holds the id of the view being looked up, so if a lookup fails the thrown
        // exception can name that missing view.
        int id = R.id.fl_setting;
        FrameLayout flSetting = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_setting);
        if (flSetting != null) {
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewUtils.findChildViewById(view, R.id.toolbar);
            if (toolbar != null) {
                id = R.id.top_toast;
                LinearLayout topToast = (LinearLayout) ViewUtils.findChildViewById(view, R.id.top_toast);
                if (topToast != null) {
                    id = R.id.tv_toast;
                    TextView tvToast = (TextView) ViewUtils.findChildViewById(view, R.id.tv_toast);
                    if (tvToast != null) {
                        id = R.id.view_taget;
                        View viewTaget = ViewUtils.findChildViewById(view, R.id.view_taget);
                        if (viewTaget != null) {
                            // The layout root is cast to ConstraintLayout, so the root element of
                            // activity_debug must be that type or this throws ClassCastException.
                            return new ActivityDebugBinding((ConstraintLayout) view, flSetting, toolbar, topToast,
                                    tvToast, viewTaget);
                        }
                    }
                }
            }
        }
        // a required child view is missing from the inflated layout
        String resourceName = view.getResources().getResourceName(id);
        // The resource name of the first child that was not found is appended to the message, so a
        // layout mismatch fails at once with the view named.
        throw new NullPointerException(Strings.decrypt("", "")
                .concat(resourceName));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        //初始化设置
        setSupportActionBar(binding.toolbar);
        setTheme(R.style.BaseLightTheme);
        // The toolbar's navigation button ends the activity instead of relying on the action bar's
        // home handling.
        binding.toolbar.setNavigationOnClickListener(v -> finish());

        DebugPreferenceFragment boxPreferenceFragment = new DebugPreferenceFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The id passed to replace must be the same container that createBinding checked; replace
        // removes any fragment already in it.
        transaction.replace(R.id.fl_setting, boxPreferenceFragment, null);
        transaction.commit();

        ActivityDebugBinding debugBinding = binding;
        // commit() only schedules the transaction, so these fields are set before the fragment's
        // own lifecycle callbacks run on the main thread.
        boxPreferenceFragment.anchorView = debugBinding.viewTaget;
        boxPreferenceFragment.messageContainer = debugBinding.topToast;
        boxPreferenceFragment.messageView = debugBinding.tvToast;

    }

}

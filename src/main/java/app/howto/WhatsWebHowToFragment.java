/*
 * First how-to page: a ViewPager2 of two pages with ids 0 and 1, fed by HowToPagerAdapter in type
 * 0 and linked to a TabLayout, plus a next button. initViews rebuilds pageIds and pageBindings in
 * step, so index i of pageBindings is the inflated binding for page i. The page-change callback
 * relies on that to show the selected binding at full alpha and to dim the previous one to 0.7.
 * Clicking next asks the host WhatsWebHowToActivity to show its guide fragment. onDestroyView
 * unregisters the callback.
 */
package app.howto;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import base.BaseFragment;

import binding.FragmentWebHowToBinding;
import binding.TabAndroidBinding;
import binding.TabIosBinding;

import actions.ActionHolder;

import common.Strings;

import helpers.ViewUtils;

import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebHowToActivity;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

import java.util.ArrayList;
import java.util.List;

public class WhatsWebHowToFragment extends BaseFragment<FragmentWebHowToBinding> implements View.OnClickListener {

    public static final int TAB_INDEX = 0;

    /**
     * Null before the first selection, so the first callback only brightens the new page and dims
     * nothing.
     */
    public ViewBinding previousPage = null;

    public final List<Integer> pageIds = new ArrayList();
    public final List<ViewBinding> pageBindings = new ArrayList();

    // Highlights the selected page and dims the previously selected one
    public final ViewPager2.OnPageChangeCallback pageChangeListener

    = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int i) {
            // Positions index pageBindings directly, so this list must match the adapter's list in
            // length and order.
            ViewBinding scanQrCodeBinding = WhatsWebHowToFragment.this.pageBindings.get(i);
            scanQrCodeBinding.getRoot().setAlpha(1.0f);
            ViewBinding viewBinding = WhatsWebHowToFragment.this.previousPage;
            if (viewBinding != null) {
                viewBinding.getRoot().setAlpha(0.7f);
            }
            WhatsWebHowToFragment.this.previousPage = scanQrCodeBinding;
        }
    }

    ;@Override
    public FragmentWebHowToBinding createBinding(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.fragment_layout_whats_web_howto_1, null, false);
        int i = R.id.tab_layout;
        TabLayout tabLayout = (TabLayout) ViewUtils.findView(inflate, i);
        if (tabLayout != null) {
            i = R.id.tv_next;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewUtils.findView(inflate, i);
            if (appCompatTextView != null) {
                i = R.id.view_pager;
                ViewPager2 viewPager2 = (ViewPager2) ViewUtils.findView(inflate, i);
                if (viewPager2 != null) {
                    return new FragmentWebHowToBinding((ConstraintLayout) inflate, tabLayout, appCompatTextView, viewPager2);
                }
            }
        }
        throw new NullPointerException(Strings.text("", "").concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void initViews(Bundle bundle) {
        // Cleared first so that a repeated call does not append duplicate pages.
        this.pageIds.clear();
        this.pageBindings.clear();
        this.pageIds.add(Integer.valueOf(0));
        this.pageBindings.add(TabAndroidBinding.inflate(getLayoutInflater()));
        this.pageIds.add(Integer.valueOf(1));
        this.pageBindings.add(TabIosBinding.inflate(getLayoutInflater()));
        HowToPagerAdapter howToPagerAdapter = new HowToPagerAdapter(this, this.pageIds);
        // Saving is turned off so the pager neither saves nor restores its own state. An offscreen
        // limit of 2 keeps both pages created.
        this.binding.viewPager.setSaveEnabled(false);
        this.binding.viewPager.setAdapter(howToPagerAdapter);
        this.binding.viewPager.setOffscreenPageLimit(2);
        // The two true flags are TabLayoutMediator's autoRefresh and smoothScroll;
        // ActionHolder(this, 0) is the strategy that configures each tab.
        new TabLayoutMediator(this.binding.tabLayout, this.binding.viewPager, true, true, new ActionHolder(this, 0)).attach();
        // pageBindings is already filled above, before this callback can fire.
        this.binding.viewPager.registerOnPageChangeCallback(this.pageChangeListener);
        this.binding.nextText.setOnClickListener(this);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View view) {
        // Does nothing unless the click is on the next button and the host is a
        // WhatsWebHowToActivity.
        if (view == this.binding.nextText && (getActivity() instanceof WhatsWebHowToActivity)) {
            WhatsWebHowToActivity whatsWebHowToActivity = (WhatsWebHowToActivity) getActivity();
            whatsWebHowToActivity.showFragmentForTag(whatsWebHowToActivity.guideTag);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Checked because binding may already be null at this point.
        if (this.binding != null && this.binding.viewPager != null) {
            this.binding.viewPager.unregisterOnPageChangeCallback(this.pageChangeListener);
        }
    }
}

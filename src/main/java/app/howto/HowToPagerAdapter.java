/*
 * Pager adapter that creates a new fragment for each page, chosen from pageType and the position.
 * pageType is fixed at construction: the Fragment constructor sets 0, and the FragmentActivity
 * constructor takes the caller's value. Type 0 gives a WebHowToUseFragment at position 0 and a
 * ReminderFragment at every other position. Type 1 gives a WebScanTipsFragment that carries the
 * list item. Types 2 and 3 give a LinkedDevicesFragment or a QrTipsFragment that carries the
 * position. Any other type gives a LorreTroChatFragment at position 0 and a ScanTipsFragment
 * elsewhere.
 */
package app.howto;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import pager.PagerAdapterBase;

import app.deleted.chat.LorreTroChatFragment;

import common.Strings;

import status.LinkedDevicesFragment;

import java.util.List;

import status.QrTipsFragment;

import tips.ScanTipsFragment;

import webscan.WebScanTipsFragment;

public class HowToPagerAdapter extends PagerAdapterBase {

    public final int pageType;

    public HowToPagerAdapter(Fragment fragment, List list) {
        super(fragment, list);
        this.pageType = 0;
    }

    /**
     * Each item is cast by pageType: to Integer for types 0 and 1, and to String for every other
     * type. A list holding the wrong element type throws ClassCastException at that cast.
     */
    @Override
    public Fragment createItemFragment(Object obj, int i) {
        switch (this.pageType) {
            case 0:
                Integer pageKey = (Integer) obj;
                return createPageFragment(i);
            case 1:
                Integer tipKey = (Integer) obj;
                int i2 = WebScanTipsFragment.ARG_KEY;
                Bundle bundle = new Bundle();
                // Only type 1 stores the list element itself; types 2 and 3 store the page
                // position instead.
                bundle.putInt(Strings.text("", ""), tipKey);
                Fragment webScanTipsFragment = new WebScanTipsFragment();
                webScanTipsFragment.setArguments(bundle);
                return webScanTipsFragment;
            case 2:
                String deviceKey = (String) obj;
                String str = LinkedDevicesFragment.ARG_KEY;
                Bundle bundle2 = new Bundle();
                Fragment linkedDevicesFragment = new LinkedDevicesFragment();
                bundle2.putInt(LinkedDevicesFragment.ARG_KEY, i);
                linkedDevicesFragment.setArguments(bundle2);
                return linkedDevicesFragment;
            case 3:
                String qrKey = (String) obj;
                String str2 = QrTipsFragment.ARG_KEY;
                Bundle bundle3 = new Bundle();
                Fragment qrTipsFragment = new QrTipsFragment();
                bundle3.putInt(QrTipsFragment.ARG_KEY, i);
                qrTipsFragment.setArguments(bundle3);
                return qrTipsFragment;
            default:
                String otherKey = (String) obj;
                return createPageFragment(i);
        }
    }

    /**
     * Position 0, versus any other position, chooses between the two fragments of a family. Each
     * fragment here gets an empty arguments Bundle.
     */
    public Fragment createPageFragment(int i) {
        switch (this.pageType) {
            case 0:
                if (i == 0) {
                    int i2 = WebHowToUseFragment.PAGE_INDEX;
                    Bundle bundle = new Bundle();
                    Fragment webHowToUseFragment = new WebHowToUseFragment();
                    webHowToUseFragment.setArguments(bundle);
                    return webHowToUseFragment;
                }
                int i3 = ReminderFragment.ARG_KEY;
                Bundle bundle2 = new Bundle();
                Fragment reminderFragment = new ReminderFragment();
                reminderFragment.setArguments(bundle2);
                return reminderFragment;
            default:
                if (i == 0) {
                    int i4 = LorreTroChatFragment.DEFAULT_FILTER;
                    Bundle bundle3 = new Bundle();
                    Fragment lorreTroChatFragment = new LorreTroChatFragment();
                    lorreTroChatFragment.setArguments(bundle3);
                    return lorreTroChatFragment;
                }
                int i5 = ScanTipsFragment.ARG_KEY;
                Bundle bundle4 = new Bundle();
                Fragment scanTipsFragment = new ScanTipsFragment();
                scanTipsFragment.setArguments(bundle4);
                return scanTipsFragment;
        }
    }

    /**
     * Used when the caller picks the page family; the other constructor always uses type 0.
     */
    public HowToPagerAdapter(FragmentActivity fragmentActivity, List list, int i) {
        super(fragmentActivity, list);
        this.pageType = i;
    }
}

/*
 * Switches the visible fragment in a container within a single transaction. Every other
 * BaseFragment is hidden and capped at STARTED, and the target is shown or added and allowed to
 * reach RESUMED. Hidden fragments stay attached, so switching back later only needs a show.
 * Returns true only when a commit was issued.
 */
package whatsapp.scan.whatscan.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import java.util.List;

import base.BaseFragment;
import helpers.ViewUtils;

public class FragmentUtils {

    public static boolean replaceFragment(FragmentManager fm, int viewId, Fragment fragment, String tag) {
        // A null fragment returns false without starting a transaction.
        if (fragment == null) return false;

        boolean bSucess = false;
        List<Fragment> lstFragments = null;
        try {
            FragmentTransaction transaction = fm.beginTransaction();

            lstFragments = fm.getFragments();

            if (ViewUtils.isNotEmpty(lstFragments)) {
                // every other screen fragment is capped at STARTED and taken out of view
                for (Fragment oldFragment : lstFragments) {
                    if (oldFragment instanceof BaseFragment && oldFragment != fragment) {
                        transaction.setMaxLifecycle(oldFragment, Lifecycle.State.STARTED);
                        transaction.hide(oldFragment);
                        oldFragment.setMenuVisibility(false);
                    }
                }
            }

            // An already-added fragment is shown again with its state kept. A new one is added to
            // viewId under tag.
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(viewId, fragment, tag);
            }
            // Only the target may reach RESUMED, so it alone is resumed while the hidden ones stay
            // at STARTED.
            transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            fragment.setMenuVisibility(true);

            if (!transaction.isEmpty()) {
                // Committing with state loss allowed lets the switch run even after the activity
                // has saved its state; the change may then be lost if the activity is restored.
                transaction.commitAllowingStateLoss();
                bSucess = true;
            }
        } catch (Exception ex) {
            bSucess = false;
            LogHelper.logError(ex);
        }
        return bSucess;
    }
}

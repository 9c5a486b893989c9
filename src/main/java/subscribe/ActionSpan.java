/*
 * Clickable span for the subscribe notice text that maps its index to an action: 0 opens the terms
 * of service, 1 the privacy policy, and 2 starts purchase recovery. Any other index does nothing.
 * A click also does nothing when the owner has no activity. The span text is drawn in the white_60
 * color.
 */
package subscribe;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import compat.ColorResolver;

import whatsapp.scan.whatscan.ui.activity.subscribe.SubscribeActivity;
import whatsapp.scan.whatscan.util.PolicyUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class ActionSpan extends ClickableSpan {

    public final int action;
    public final SubscribeVariantB owner;
    public ActionSpan( SubscribeVariantB owner,int action) {
        super();
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onClick(View widget) {
        SubscribeActivity activity = owner.activity;
        if (activity == null) {
            return;
        }
        if (action == 0) {
            PolicyUtils.openTermsOfService(activity);
        } else if (action == 1) {
            PolicyUtils.openPrivacyPolicy(activity);
        } else if (action == 2) {
            activity.recoverPurchase();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // The color is looked up through owner.activity, the same field that onClick checks for
        // null.
        ds.setColor(ColorResolver.ColorCompat.getColor(owner.activity, R.color.white_60));
    }
}

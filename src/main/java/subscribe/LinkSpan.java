package subscribe;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import whatsapp.scan.whatscan.util.PolicyUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

import compat.ColorResolver;

public class LinkSpan extends ClickableSpan {
    public final int spanIndex;

    public final SubscribeDetailPresenter owner; // Presenter whose activity handles the clicks

    public LinkSpan(SubscribeDetailPresenter owner, int spanIndex) {
        this.owner = owner;
        this.spanIndex = spanIndex;
    }

    @Override
    public void onClick(View widget) {
        if (owner.activity == null)
            return; // Exit if activity is null

        // Handle click based on the index of the link (0 for Terms, 1 for Privacy, 2 for Recover Purchase)
        if (spanIndex == 0) {
            PolicyUtils.openTermsOfService(owner.activity);
        } else if (spanIndex == 1) {
            PolicyUtils.openPrivacyPolicy(owner.activity);
        } else if (spanIndex == 2) {
            owner.activity.recoverPurchase();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(ColorResolver.Compat.getColor(owner.activity, R.color.white_60));
    }
}

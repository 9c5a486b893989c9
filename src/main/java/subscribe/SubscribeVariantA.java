package subscribe;

import binding.DetailScreenBinding;

import whatsapp.scan.whatscan.ui.activity.subscribe.SubscribeActivity;

/** The Sub_A variant of the subscribe screen: the single weekly offer with its Sub_A price and free-trial text. */
public class SubscribeVariantA extends SubscribeVariantB {

    public SubscribeVariantA(SubscribeActivity activity, DetailScreenBinding binding) {
        super(activity, binding);
    }
}

/*
 * A Runnable that, when run, sets the bannerView of the held ScanViewBinding to the dark banner ad
 * background color resource, replacing any earlier background.
 */
package whatsapp.scan.whatscan.ui.activity.whatsweb;

import binding.ScanViewBinding;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class WhatsWebBannerDarkTask implements Runnable {
    public final ScanViewBinding binding;

    public WhatsWebBannerDarkTask(app.callback2.AttachCallback listener, ScanViewBinding binding) {
        this.binding = binding;
    }

    @Override
    public void run() {
        binding.bannerView.setBackgroundResource(R.color.common_banner_ad_bg_color_dark);
    }
}

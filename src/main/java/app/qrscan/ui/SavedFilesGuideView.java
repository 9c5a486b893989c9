package app.qrscan.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.binioter.guideview.MaskView;

import e2.ViewBinding;
import binding.SavedFilesGuideBinding;
import i0.ColorResolver;
import l9.ViewUtils;
import app.callback2.AttachCallback;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Guide component showing the tip about downloaded files.
 */
public class SavedFilesGuideView extends com.binioter.guideview.b_2 {
    @Override
    public View c(LayoutInflater inflater) {
        Context context = inflater.getContext();
        View view = inflater.inflate(R.layout.component_whats_web_saved_files_guide, null, false);
        int i = R.id.card_view;
        CardView cardView = (CardView) ViewUtils.findViewById(view, R.id.card_view);
        if (cardView != null) {
            i = R.id.iv_icon;
            ImageView ivIcon = (ImageView) ViewUtils.findViewById(view, R.id.iv_icon);
            if (ivIcon != null) {
                LinearLayoutCompat llContent = (LinearLayoutCompat) view;
                i = R.id.tv_content;
                TextView tvContent = (TextView) ViewUtils.findViewById(view, R.id.tv_content);
                if (tvContent != null) {
                    i = R.id.tv_dismiss;
                    TextView tvDismiss = (TextView) ViewUtils.findViewById(view, R.id.tv_dismiss);
                    if (tvDismiss != null) {
                        i = R.id.tv_title;
                        TextView tvTitle = (TextView) ViewUtils.findViewById(view, R.id.tv_title);
                        if (tvTitle != null) {
                            SavedFilesGuideBinding binding = new SavedFilesGuideBinding(llContent, cardView, ivIcon, llContent, tvContent, tvDismiss, tvTitle);

                            tvContent.setText(String.format(context.getString(R.string.whatscan_check_downloaded_files_tip)));
                            MaskView.a_2 layoutParams = new MaskView.a_2(-1, -2);
                            layoutParams.c = 0;
                            layoutParams.d = 0;
                            layoutParams.a = 4;
                            layoutParams.b = 64;
                            llContent.setLayoutParams(layoutParams);
                            tvDismiss.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.a.j_2(this, 13));
                            ThemeStyle.dispatchCallback(context, binding, new AttachCallback() {
                                @Override
                                public void onAttach(ViewBinding viewBinding) {
                                    SavedFilesGuideBinding binding2 = (SavedFilesGuideBinding) viewBinding;
                                    Object lock = ColorResolver.lock;
                                    binding2.tvTitle.setTextColor(ColorResolver.ColorCompat.getColor(context, R.color.white));
                                    binding2.tvContent.setTextColor(ColorResolver.ColorCompat.getColor(context, R.color.white));
                                    binding2.cardView.setCardBackgroundColor(ColorResolver.ColorCompat.getColor(context, R.color.bg_drawer_dark));
                                    binding2.ivIcon.setImageResource(R.drawable.ic_img_tips_corner_night);
                                }

                                @Override
                                public void onDetach(ViewBinding viewBinding) {
                                    SavedFilesGuideBinding binding2 = (SavedFilesGuideBinding) viewBinding;
                                    Object lock = ColorResolver.lock;
                                    binding2.tvTitle.setTextColor(ColorResolver.ColorCompat.getColor(context, R.color.black));
                                    binding2.tvContent.setTextColor(ColorResolver.ColorCompat.getColor(context, R.color.black));
                                    binding2.cardView.setCardBackgroundColor(ColorResolver.ColorCompat.getColor(context, R.color.white));
                                    binding2.ivIcon.setImageResource(R.drawable.ic_img_tips_corner);
                                }
                            });

                            return llContent;
                        }
                    }
                }
            }
        }
        String customResourceName = view.getResources().getResourceName(i);
        throw new NullPointerException(((a.Strings) null).text("JGkJcwVuFiAYZRB1H3JRZBF2DmUiIAFpGWhzST06IA==", "XYizlqgk").concat(customResourceName));
    }

    @Override
    public int a() {
        return 4;
    }

    @Override
    public int b() {
        return 64;
    }

    @Override
    public int d() {
        return 0;
    }

    @Override
    public int e() {
        return 0;
    }
}

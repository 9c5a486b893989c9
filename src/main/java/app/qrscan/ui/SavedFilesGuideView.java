/*
 * Builds the guide overlay card that points the user to downloaded files, for the guideview
 * library's mask. getView inflates the layout, checks that every child view exists and sets the
 * tip text, layout params and dismiss action. It also registers a pair of callbacks that switch
 * the card between two colour sets. The anchor, fit position and offsets returned by the getters
 * match the values written into the layout params.
 */
package app.qrscan.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.binioter.guideview.MaskView;

import androidx.viewbinding.ViewBinding;
import binding.SavedFilesGuideBinding;
import compat.ColorResolver;
import helpers.ViewUtils;
import app.callback2.AttachCallback;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Guide component showing the tip about downloaded files.
 */
public class SavedFilesGuideView implements com.binioter.guideview.Component {
    /**
     * Each lookup first stores its id in i, so if the layout lacks a child the
     * NullPointerException names the first one not found; for example, a missing tv_dismiss ends
     * the message with that resource's name.
     */
    @Override
    public View getView(LayoutInflater inflater) {
        Context context = inflater.getContext();
        View view = inflater.inflate(R.layout.component_whats_web_saved_files_guide, null, false);
        int i = R.id.card_view;
        CardView cardView = (CardView) ViewUtils.findViewById(view, R.id.card_view);
        if (cardView != null) {
            i = R.id.iv_icon;
            ImageView ivIcon = (ImageView) ViewUtils.findViewById(view, R.id.iv_icon);
            if (ivIcon != null) {
                // The layout root itself serves as the content view and is passed to the binding
                // twice, as root and as content.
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
                            // -1 and -2 are the platform's MATCH_PARENT and WRAP_CONTENT, so the
                            // card spans the width and wraps its height.
                            MaskView.LayoutParams layoutParams = new MaskView.LayoutParams(-1, -2);
                            layoutParams.offsetX = 0;
                            layoutParams.offsetY = 0;
                            // Anchor 4 and position 64 must stay equal to getAnchor and
                            // getFitPosition below.
                            layoutParams.targetAnchor = 4;
                            layoutParams.targetParentPosition = 64;
                            llContent.setLayoutParams(layoutParams);
                            // The view's context is cast to an Activity, so the component must be
                            // inflated with an activity context; dismissing goes through the back
                            // action.
                            tvDismiss.setOnClickListener(v -> ((android.app.Activity) v.getContext()).onBackPressed());
                            // onAttach sets white text, the dark drawer background and the night
                            // icon; onDetach restores black text, a white card and the plain icon,
                            // so the two must stay mirror images.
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
        // Reached only when a lookup above returned null; i then holds that view's id.
        String customResourceName = view.getResources().getResourceName(i);
        throw new NullPointerException(common.Strings.text("JGkJcwVuFiAYZRB1H3JRZBF2DmUiIAFpGWhzST06IA==", "XYizlqgk").concat(customResourceName));
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 64;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}

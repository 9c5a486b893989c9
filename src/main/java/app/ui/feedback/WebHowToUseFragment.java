/*
 * Guide page fragment that shows three how-to tips for linking a device, with marked parts of each
 * tip drawn bold and colored, and an underlined feedback link that opens FeedBackActivity.
 * initViews stores the Context, starts services and registers a theme callback: its attach branch
 * sets white text and its detach branch black, rebuilding the tips each time. An upward fling
 * while gpView is hidden runs the owning dialog's page runnable; onFinish shows gpView, which then
 * blocks further flings. createBinding inflates the layout and checks that each child view exists.
 */
package app.ui.feedback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.text.Spanned;
import android.graphics.Typeface;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;

import actions.ActionHolder;
import analytics.AnalyticsInit;
import app.callback2.AttachCallback;
import app.callback2.FinishCallback;
import app.dialogs.WebHowToUseDialog;
import app.qrscan.ui.ThemeStyle;
import base.BaseFragment;
import binding.GuideWebHowToUseBinding;
import listeners.OnFeedbackListener;
import services.ServiceInit;
import helpers.ViewUtils;

import whatsapp.scan.whatscan.ui.activity.FeedBackActivity;

import java.util.ArrayList;
import java.util.Iterator;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class WebHowToUseFragment extends BaseFragment<GuideWebHowToUseBinding> implements FinishCallback {

    public static final int defaultFlag;
    public Context context;

    /**
     * The start and end markers delimit highlighted sections in the tip strings; highlightText
     * expects each start marker to appear before its end marker.
     */
    public String startMarker = common.Strings.decode("","");

    public String endMarker = common.Strings.decode("","");

    /**
     * Set from outside; a fling casts it to ActionHolder whose owner must be a WebHowToUseDialog,
     * and while it is null flings do nothing.
     */
    public OnFeedbackListener.FeedbackAction listener;

    /**
     * Fills the second tip's two format arguments with the linked-devices and link-a-device
     * labels, removes one more substring, then highlights the marked parts in color i. It reads
     * fragment.context, so that field must be set before the call.
     */
    public static SpannableStringBuilder buildTipsText(WebHowToUseFragment fragment, int i) {
        String string = fragment.context.getString(R.string.whatscan_linked_devices);
        String string2 = fragment.context.getString(R.string.whatscan_link_a_device);
        return fragment.highlightText(fragment.context.getString(R.string.whatscan_how_to_use_tips2, string, string2).replace(common.Strings.decode("",""),""), i);
    }

    @Override
    public void onFinish() {
        binding.gpView.setVisibility(View.VISIBLE);
    }

    @Override
    public GuideWebHowToUseBinding createBinding(LayoutInflater inflater) {
        View inflate = inflater.inflate(R.layout.guide_web_how_to_use_1, null, false);
        // i always holds the id currently being looked up, so the exception below names the view
        // that was missing.
        int i = R.id.feedback_suggestion;
        LinearLayout linearLayout = (LinearLayout) ViewUtils.findChildViewById(inflate, R.id.feedback_suggestion);
        if (linearLayout != null) {
            i = R.id.gp_view;
            Group group = ( Group) ViewUtils.findChildViewById(inflate, R.id.gp_view);
            if (group != null) {
                i = R.id.iv_img_1;
                ImageView imageView = ( ImageView) ViewUtils.findChildViewById(inflate, R.id.iv_img_1);
                if (imageView != null) {
                    i = R.id.iv_img_2;
                    ImageView imageView2 = ( ImageView) ViewUtils.findChildViewById(inflate, R.id.iv_img_2);
                    if (imageView2 != null) {
                        i = R.id.ll_content_1;
                        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewUtils.findChildViewById(inflate, R.id.ll_content_1);
                        if (linearLayoutCompat != null) {
                            i = R.id.ll_content_2;
                            LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) ViewUtils.findChildViewById(inflate, R.id.ll_content_2);
                            if (linearLayoutCompat2 != null) {
                                i = R.id.ll_content_3;
                                LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat) ViewUtils.findChildViewById(inflate, R.id.ll_content_3);
                                if (linearLayoutCompat3 != null) {
                                    i = R.id.tv_content_1;
                                    TextView textView = ( TextView) ViewUtils.findChildViewById(inflate, R.id.tv_content_1);
                                    if (textView != null) {
                                        i = R.id.tv_content_2;
                                        TextView textView2 = ( TextView) ViewUtils.findChildViewById(inflate, R.id.tv_content_2);
                                        if (textView2 != null) {
                                            i = R.id.tv_content_3;
                                            TextView textView3 = ( TextView) ViewUtils.findChildViewById(inflate, R.id.tv_content_3);
                                            if (textView3 != null) {
                                                i = R.id.tv_feedback_suggestion;
                                                TextView textView4 = ( TextView) ViewUtils.findChildViewById(inflate, R.id.tv_feedback_suggestion);
                                                if (textView4 != null) {
                                                    return new GuideWebHowToUseBinding((NestedScrollView) inflate, linearLayout, group, imageView, imageView2, linearLayoutCompat, linearLayoutCompat2, linearLayoutCompat3, textView, textView2, textView3, textView4);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a child lookup returned null; the message ends with the resource name
        // of that id.
        throw new NullPointerException(common.Strings.decode("","") + inflate.getResources().getResourceName(i));
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initViews(Bundle bundle) {
        // context is stored first because highlightText, buildTipsText and the theme callback all
        // read it.
        this.context = getContext();
        ServiceInit.init(this.context);
        AnalyticsInit.init(this.context);

        // Both branches style the same four text views; attach uses 60% white text with white
        // highlights, detach the black equivalents, so the tips match the current theme.
        ThemeStyle.dispatchCallback(this.context, binding, new AttachCallback() {
            @Override
            public void onAttach(androidx.viewbinding.ViewBinding vb) {
                GuideWebHowToUseBinding bv = (GuideWebHowToUseBinding) vb;
                TextView textView = bv.tvContent1;
                textView.setTextColor(ContextCompat.getColor(context, R.color.white_60));
                bv.tvContent1.setText(highlightText(context.getString(R.string.whatscan_how_to_use_tips1), R.color.white));
                TextView textView2 = bv.tvContent2;
                textView2.setText(buildTipsText(WebHowToUseFragment.this, R.color.white));
                TextView textView3 = bv.tvContent3;
                textView3.setText(highlightText(context.getString(R.string.whatscan_how_to_use_tips3), R.color.white));
                TextView textView4 = bv.tvFeedbackSuggestion;
                textView4.setTextColor(ContextCompat.getColor(context, R.color.white_60));
            }

            @Override
            public void onDetach(androidx.viewbinding.ViewBinding vb) {
                GuideWebHowToUseBinding bv = (GuideWebHowToUseBinding) vb;
                TextView textView = bv.tvContent1;
                textView.setTextColor(ContextCompat.getColor(context, R.color.black_60));
                bv.tvContent1.setText(highlightText(context.getString(R.string.whatscan_how_to_use_tips1), R.color.black));
                TextView textView2 = bv.tvContent2;
                textView2.setText(buildTipsText(WebHowToUseFragment.this, R.color.black));
                TextView textView3 = bv.tvContent3;
                textView3.setText(highlightText(context.getString(R.string.whatscan_how_to_use_tips3), R.color.black));
                TextView textView4 = bv.tvFeedbackSuggestion;
                textView4.setTextColor(ContextCompat.getColor(context, R.color.black_60));
            }
        });
        // gpView starts hidden so flings can turn pages until onFinish shows it.
        binding.gpView.setVisibility(View.GONE);
        binding.feedbackSuggestion.setOnClickListener(v -> startActivity(new Intent(context, FeedBackActivity.class)));

        String string2 = this.context.getString(R.string.feedback_or_suggestion);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string2);
        spannableStringBuilder.setSpan(new UnderlineSpan(), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvFeedbackSuggestion.setText(spannableStringBuilder);

        GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // 0 is View.VISIBLE, so flings are ignored while gpView is shown.
                if (binding.gpView.getVisibility() == 0) {
                    return false;
                }

                // Swiping up advances to the next step
                if (velocityY < 0) {
                    // The double cast assumes the listener is an ActionHolder whose owner is the
                    // WebHowToUseDialog holding pageRunnable.
                    if (listener != null) {
                        ((WebHowToUseDialog) ((ActionHolder) listener).owner).pageRunnable.run();
                    }
                }
                // The fling is never reported as consumed, whatever the direction.
                return false;
            }
        });
        // Mode 0 forwards every touch on the root view to the detector without consuming it.
        binding.root.setOnTouchListener(new TouchForwarder(gestureDetector, 0));
    }

    @Override
    public void loadData() {
        // Sends one analytics event through ViewUtils each time data is loaded.
        ViewUtils.reportEvent(context, common.Strings.decode("",""),common.Strings.decode("",""));
    }

    // Strips the markers and styles each marked section bold and in the given color
    public final SpannableStringBuilder highlightText(String text, int i) {
        // The loop collects each marked section's inner text, taking the text between the first
        // start marker and the first end marker. It then replaces the whole marked span with that
        // inner text so the next pass finds the next pair. E.g. with start marker S and end marker
        // E, "aSbE cSdE" collects "b" and then "d".
        String str = text;
        ArrayList arrayList = new ArrayList();
        while (true) {
            boolean found = str.contains(this.startMarker) && str.contains(this.endMarker);
            if (found) {
                String marked = str.substring(str.indexOf(this.startMarker) + this.startMarker.length(), str.indexOf(this.endMarker));
                arrayList.add(marked);
                str = str.replace(str.substring(str.indexOf(this.startMarker), str.indexOf(this.endMarker) + this.endMarker.length()), marked);
            } else {
                break;
            }
        }
        // The markers are stripped from the original text, which gives the same plain string the
        // loop ends with.
        String replace = text.replace(this.startMarker, "").replace(this.endMarker, "");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(replace);
        if (arrayList.size() != 0) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                String part = ( String) it.next();
                // Empty sections, from a start marker directly followed by an end marker, get no
                // spans.
                if (!TextUtils.isEmpty(part)) {
                    // Each section is styled at its first occurrence in the plain text.
                    int indexOf = replace.indexOf(part);
                    // TypefaceSpan with a Typeface object needs API 28 (P), so older versions get
                    // only the bold style and the color.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        spannableStringBuilder.setSpan(new TypefaceSpan(ResourcesCompat.getFont(this.context, R.font.rhd_bold)), indexOf, part.length() + indexOf, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // INCLUSIVE_EXCLUSIVE makes text inserted at a section's start take its style,
                    // while text added at its end does not.
                    spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), indexOf, part.length() + indexOf, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.context, i)), indexOf, part.length() + indexOf, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannableStringBuilder;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    static {
        defaultFlag = 0;
    }
}

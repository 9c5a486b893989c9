/*
 * Lists languages as choice rows, each showing an emoji and a name. The row whose layout position
 * equals selectedPosition is drawn with a bold title, white text and the selected background. Row
 * layout direction and text gravity follow AppUtils.isRtlLayout. Taps go to
 * LanguageItemClickListener with this adapter, the holder and the item.
 */
package whatsapp.scan.whatscan.ui.adapter;

import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import binding.ItemLanguageChoiceBinding;

import helpers.ViewUtils;

import common.Strings;

import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.util.AppUtils;
import whatsapp.scan.whatscan.util.LanguageUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * @packageName: whatsapp.scan.whatscan.ui.adapter
 */
public class LanguageChoiceAdapter extends BaseAdapter<LanguageUtils.Language, ItemLanguageChoiceBinding> {

    /**
     * Index of the highlighted row, compared with each holder's layout position during bind; a new
     * value only shows once the affected rows are rebound.
     */
    public int selectedPosition = 0;
    public ChoiceListener choiceListener;

    /**
     * Uses the same ordered lookup as the other adapters: missingId tracks the child being
     * searched, so the exception names the first absent one. The row root must be a FrameLayout
     * for the cast to succeed.
     */
    @Override
    public ItemLanguageChoiceBinding createBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.item_language_choice, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        // 依次查找子 View,缺失时记录其 id 并抛出异常
        int missingId = R.id.ll_root;
        LinearLayoutCompat llRoot = (LinearLayoutCompat) ViewUtils.findChildViewById(view, R.id.ll_root);
        if (llRoot != null) {
            missingId = R.id.tv_icon;
            TextView tvIcon = (TextView) ViewUtils.findChildViewById(view, R.id.tv_icon);
            if (tvIcon != null) {
                missingId = R.id.tv_title;
                TextView tvTitle = (TextView) ViewUtils.findChildViewById(view, R.id.tv_title);
                if (tvTitle != null) {
                    return new ItemLanguageChoiceBinding((FrameLayout) view, llRoot, tvIcon, tvTitle);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(Strings.decode("", "").concat(resourceName));
    }

    @Override
    public void bindItem(BaseBindingViewHolder holder, ItemLanguageChoiceBinding binding, LanguageUtils.Language item) {
        binding.tvTitle.setText(item.name);
        binding.tvIcon.setText(item.emoji);

        // rtl ui
        binding.llRoot.setLayoutDirection(AppUtils.isRtlLayout(mContext) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        binding.tvTitle.setGravity(AppUtils.isRtlLayout(mContext) ? Gravity.RIGHT : Gravity.LEFT);
        binding.tvIcon.setGravity(AppUtils.isRtlLayout(mContext) ? Gravity.RIGHT : Gravity.LEFT);

        // Layout position is used, so the highlight follows the row's place on screen at bind
        // time.
        boolean isSelected = selectedPosition == holder.getLayoutPosition();

        // Resources.getFont exists only from API 26; on older versions the title keeps its layout
        // font, and only its color and the background change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.tvTitle.setTypeface(isSelected ? mContext.getResources().getFont(R.font.rhd_bold) : mContext.getResources().getFont(R.font.rhd_medium));
        }
        binding.tvTitle.setTextColor(ContextCompat.getColor(mContext, isSelected ? R.color.white : R.color.common_text_color));
        binding.llRoot.setBackgroundResource(isSelected ? R.drawable.shape_item_choice_language_select_bg : R.drawable.shape_item_choice_language_bg);
        binding.llRoot.setOnClickListener(new LanguageItemClickListener(this, holder, item));

        // A row counts as last when getItem yields null for the next position. In a 5-item list
        // the row at position 4 gets cm_dp_16 padding at top and bottom, while the others get it
        // only at the top.
        boolean lastItem = getItem(holder.getAbsoluteAdapterPosition() + 1) == null;
        int padding = (int) mContext.getResources().getDimension(R.dimen.cm_dp_16);
        binding.rootView.setPadding(0, padding, 0, lastItem ? padding : 0);
    }

    public interface ChoiceListener{}
}

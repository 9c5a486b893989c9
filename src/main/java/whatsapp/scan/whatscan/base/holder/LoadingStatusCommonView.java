/*
 * Full-size status overlay built from the common empty layout. The constructor binds its image and
 * title children, and setStatus picks the image, tip text and visibility for a status code from
 * values carried on the StatusHolder. Because onTouchEvent consumes every touch, a visible overlay
 * keeps touches from reaching the views beneath it.
 */
package whatsapp.scan.whatscan.base.holder;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.IncludeTitleBinding;

import app.storage.AppPreferences;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

@SuppressLint("ViewConstructor")
public class LoadingStatusCommonView extends RelativeLayout implements View.OnClickListener {
    
    public IncludeTitleBinding binding;
    public StatusHolderManager.StatusHolder holder;
    
    /**
     * Needs a non-null holder with a context; the background comes from holder.backgroundRes, so
     * that must be a valid resource.
     */
    public LoadingStatusCommonView(StatusHolderManager.StatusHolder holder) {
        super(holder.context);
        this.holder = holder;
        setBackgroundResource(holder.backgroundRes);
        View view = LayoutInflater.from(holder.context).inflate(R.layout.common_layout_empty, this, false);
        addView(view);
        // Tracks which required child is missing: it starts as the image id and switches to the
        // title id once the image is found, so the error names the first absent view.
        int missingId = R.id.iv_img;
        ImageView imageView = (ImageView) helpers.ViewUtils.findChildViewById(view, R.id.iv_img);
        if (imageView != null) {
            ConstraintLayout layout = (ConstraintLayout) view;
            TextView titleView = (TextView) helpers.ViewUtils.findChildViewById(view, R.id.tv_title);
            if (titleView != null) {
                binding = new IncludeTitleBinding(layout, imageView, layout, titleView);
                return;
            }
            missingId = R.id.tv_title;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Reached only when a child view is absent; the message is a prefix string joined with the
        // missing view's resource name.
        throw new NullPointerException(common.Strings.get("", "").concat(resourceName));
    }
    
    public void setStatus(int status) {
        int imgId = R.color.transparent;
        boolean show = true;
        String tip = null;
        // In night mode the image is drawn at 75% alpha; otherwise it is fully opaque.
        boolean isNight = AppPreferences.getInstance(getContext()).isNightMode();
        // 2 hides the view, 3 and 4 show an image with a tip
        switch (status) {
            case 2:
                show = false;
                break;
            
            case 3:
                imgId = R.color.white;
                tip = common.Strings.get("", "");
                break;
                
            case 4:
                // Example: imageRes 0 keeps the transparent color, while a non-zero id replaces
                // it; empty holder text gives no tip, so the title is hidden.
                imgId = holder.imageRes == 0 ? imgId : holder.imageRes;
                tip = TextUtils.isEmpty(holder.text) ? "" : holder.text;
                break;
                
            default:
                break;
        }
        
        ((ImageView) binding.ivImg).setImageResource(imgId);
        ((ImageView) binding.ivImg).setAlpha(isNight ? 0.75f : 1f);
        
        // An empty tip sets the title to GONE, so it takes up no space under the image.
        if (!TextUtils.isEmpty(tip)) {
            ((TextView) binding.tvTitle).setText(tip);
            ((TextView) binding.tvTitle).setVisibility(VISIBLE);
        } else {
            ((TextView) binding.tvTitle).setVisibility(GONE);
        }
        
        // GONE rather than INVISIBLE, so a hidden overlay neither draws nor receives touches.
        setVisibility(show ? VISIBLE : GONE);
    }
    
    @Override
    public void onClick(View view) {
        
    }
    
    /**
     * Returning true claims every touch event, so taps and scrolls on a visible overlay never
     * reach the content below it.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}

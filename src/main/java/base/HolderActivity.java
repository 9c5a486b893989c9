package base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.j_2;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

import whatsapp.scan.whatscan.base.holder.HolderHost;
import whatsapp.scan.whatscan.base.holder.StatusHolderManager;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public abstract class HolderActivity<T extends ViewBinding> extends BaseActivity<T> implements HolderHost {

    public StatusHolderManager.StatusHolder holder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        j_2.d(this);
    }

    @Override
    public void setHolder(StatusHolderManager.StatusHolder holder) {
        this.holder = holder;
    }

    @Override
    public void showLoading() {
        j_2.d(this);
        holder.showStatus(1);
    }

    @Override
    public void showError(Throwable throwable) {
        j_2.d(this);
        Objects.requireNonNull(holder).showStatus(3);
    }

    @Override
    public void showEmpty() {
        j_2.d(this);
        holder.showStatus(2);
    }

    @Override
    public StatusHolderManager.StatusHolder getHolder() {
        return holder;
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public int getState() {
        return R.color.common_background_color;
    }

    @Override
    public int getMode() {
        return R.color.white;
    }
}

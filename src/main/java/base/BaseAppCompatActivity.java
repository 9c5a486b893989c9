/*
 * Activity base that starts another screen by class with a plain explicit intent and hands itself
 * out as the FragmentActivity for ActivityHolder callers.
 */
package base;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import host.ActivityHolder;

public class BaseAppCompatActivity extends AppCompatActivity implements ActivityHolder {

    public final void openActivity(Class<?> activity) {
        Intent intent = new Intent(this, activity);
        startActivity(intent);
    }

    @Override
    public FragmentActivity getHostFragmentManager() {
        return this;
    }


}

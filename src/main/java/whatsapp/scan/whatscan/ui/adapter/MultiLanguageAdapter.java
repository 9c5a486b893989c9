/*
 * Adapter for a ListView-style list over a fixed array of language names, where the position
 * serves as the item id and as the key for the radio mark. The marked index is fixed at
 * construction, so changing it takes a new adapter.
 */
package whatsapp.scan.whatscan.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

/** The languages of the language dialog, the one in use marked. */
public class MultiLanguageAdapter extends BaseAdapter {
    public final Context context;
    public final String[] languages;
    public final int selected;

    /**
     * A selected value that matches no position, such as -1, leaves every radio button unchecked.
     */
    public MultiLanguageAdapter(Context context, String[] languages, int selected) {
        this.context = context;
        this.languages = languages;
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return languages.length;
    }

    @Override
    public Object getItem(int position) {
        return languages[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled through convertView, so both the text and the checked state are set on
        // every call; otherwise a reused row would keep the mark of the language it showed before.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_multi_language, parent, false);
        ((TextView) view.findViewById(R.id.tv_language)).setText(languages[position]);
        ((RadioButton) view.findViewById(R.id.rb_language)).setChecked(position == selected);
        return view;
    }
}

// The app's own ad waterfall list. It sits in the package its callers name (no served library holds it);
// it lives in src/ rather than stubs/ because it holds the app's own request type.
package com.google.ads;

import org.json.JSONArray;

import java.util.ArrayList;

import model.AdRequest2;

public class ADRequestList extends ArrayList<AdRequest2> {
    private final Object adListener;
    private JSONArray orderList;

    public ADRequestList(Object adListener) {
        this.adListener = adListener;
    }

    public Object getADListener() {
        return adListener;
    }

    /** The labels of the waterfall positions, one per request, or null when none were given. */
    public JSONArray getOrderList() {
        return orderList;
    }
}

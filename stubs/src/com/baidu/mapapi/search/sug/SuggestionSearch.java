// Stand-in for the Baidu search SDK (not served): there is no search service, so a request is answered, on the main thread, with
// what such a service would find: the keyword as a place in the requested city, at the location set in the system properties
// qingk.location.lat/lng (see com.baidu.location.BDLocation); no suggestion for an empty keyword, or when no location is set.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        final List<SuggestionResult.SuggestionInfo> suggestions = new ArrayList<>();
        String lat = System.getProperty("qingk.location.lat"), lng = System.getProperty("qingk.location.lng");
        if (option.mKeyword != null && !option.mKeyword.isEmpty() && lat != null && lng != null) {
            suggestions.add(new SuggestionResult.SuggestionInfo(option.mKeyword,
                    new LatLng(Double.parseDouble(lat), Double.parseDouble(lng))));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSuggestionResult(new SuggestionResult(suggestions));
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}

// Stand-in for the Google Maps SDK (not served here): a Fragment whose view is a plain, empty View and which hands getMapAsync callers one GoogleMap.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SupportMapFragment() {
    }

    /**
     * The callback runs on the main thread, posted, once the fragment has its view (as in the SDK);
     * each call gets the same GoogleMap.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (callback == null) throw new NullPointerException("callback must not be null.");
        if (map != null) {
            final GoogleMap ready = map;
            mainHandler.post(() -> callback.onMapReady(ready));
        } else {
            waiting.add(callback);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        if (map == null) map = new GoogleMap(context);
        return new MapSurface(context, map);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final GoogleMap ready = map;
        final List<OnMapReadyCallback> callbacks = new ArrayList<>(waiting);
        waiting.clear();
        for (OnMapReadyCallback cb : callbacks) mainHandler.post(() -> cb.onMapReady(ready));
    }

    @Override
    public void onDestroy() {
        if (map != null) map.onDestroy();
        super.onDestroy();
    }

    /** The map's view: draws nothing and reports its size to the map's projection. */
    static final class MapSurface extends View {
        private final GoogleMap map;

        MapSurface(Context context, GoogleMap map) {
            super(context);
            this.map = map;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            map.setViewSize(w, h);
        }
    }
}

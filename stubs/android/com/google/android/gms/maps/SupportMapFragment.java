// Stand-in for the Google Maps SDK's SupportMapFragment: the real one needs Google Play services on
// a device and never calls onMapReady here. Its view is a plain FrameLayout; getMapAsync hands
// over a working stand-in GoogleMap on the main looper once the view exists.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (OnMapReadyCallback callback : waiting) deliver(callback);
        waiting.clear();
    }

    /** Calls back with the map on the main looper, after the view exists, ahead of queued work. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (callback == null) throw new NullPointerException("callback must not be null.");
        if (getView() != null) deliver(callback);
        else waiting.add(callback);
    }

    private void deliver(final OnMapReadyCallback callback) {
        handler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                // A fragment whose view is gone no longer has a map to give.
                if (getView() != null) callback.onMapReady(map);
            }
        });
    }

    /** The map this fragment hands out, so tests can look at it and act on it. */
    public GoogleMap getMap() {
        return map;
    }
}

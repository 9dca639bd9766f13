package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's map controller, one per MapView. It keeps the map status, the
 * overlays and the info window, and tells the status listener about every change of status (from
 * setMapStatus, or from the user dragging the map). The loaded callback fires once the view has
 * been laid out.
 */
public class BaiduMap {

    /** Change reasons passed to OnMapStatusChangeListener.onMapStatusChangeStart(status, reason). */
    static final int REASON_GESTURE = 1;
    /**
     * The SDK declares these reason codes as public constants of OnMapStatusChangeListener, with
     * the same values. Here they sit package-private on BaiduMap, so code that reads them from the
     * listener interface will not compile against this stub.
     */
    static final int REASON_DEVELOPER_ANIMATION = 3;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final MapView mapView;
    private final Projection projection = new Projection(this);
    private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private final List<Overlay> overlays = new ArrayList<>();
    private InfoWindow infoWindow;
    private OnMapLoadedCallback loadedCallback;
    private OnMapStatusChangeListener statusChangeListener;
    private boolean loaded;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        changeStatus(update.applyTo(mapStatus), REASON_DEVELOPER_ANIMATION);
    }

    /** A whole change: start, the new status, finish. */
    void changeStatus(MapStatus newStatus, int reason) {
        startStatusChange(reason);
        moveTo(newStatus);
        finishStatusChange();
    }

    void startStatusChange(int reason) {
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeStart(mapStatus);
            statusChangeListener.onMapStatusChangeStart(mapStatus, reason);
        }
    }

    void moveTo(MapStatus newStatus) {
        mapStatus = newStatus;
        mapView.invalidate();
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChange(mapStatus);
        }
    }

    void finishStatusChange() {
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeFinish(mapStatus);
        }
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
        mapView.invalidate();
    }

    public void hideInfoWindow() {
        infoWindow = null;
        mapView.invalidate();
    }

    InfoWindow getInfoWindow() {
        return infoWindow;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay(this);
        overlays.add(overlay);
        mapView.invalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        mapView.invalidate();
    }

    /** Overlays in drawing order, lowest zIndex first. */
    List<Overlay> getOverlays() {
        List<Overlay> sorted = new ArrayList<>(overlays);
        Collections.sort(sorted, new Comparator<Overlay>() {
            @Override
            public int compare(Overlay a, Overlay b) {
                return Integer.compare(a.zIndex, b.zIndex);
            }
        });
        return sorted;
    }

    public Projection getProjection() {
        return projection;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        this.loadedCallback = callback;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusChangeListener = listener;
    }

    void onLaidOut() {
        if (!loaded) {
            loaded = true;
            if (loadedCallback != null) {
                loadedCallback.onMapLoaded();
            }
        }
    }

    /** Removes everything when the view is destroyed. */
    void clear() {
        for (Overlay overlay : new ArrayList<>(overlays)) {
            if (overlay instanceof Marker) {
                ((Marker) overlay).cancelAnimation();
            }
        }
        overlays.clear();
        infoWindow = null;
    }

    int viewWidth() {
        return mapView.getWidth();
    }

    int viewHeight() {
        return mapView.getHeight();
    }
}

package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

/**
 * Stand-in for the Baidu map SDK's map view: a plain view with no map tiles. It draws a grid that
 * moves with the map, the markers, the info window and the centre's coordinates; dragging it moves
 * the map (the status listener sees start, changes and finish), and a tap on the info window calls
 * its listener, between onResume and onPause. After onDestroy it is empty.
 */
public class MapView extends View {

    private static final int GRID = 64;

    private final BaiduMap map = new BaiduMap(this);
    private final Paint gridPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private boolean resumed;
    private boolean destroyed;
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setColor(Color.parseColor("#D8D2C4"));
        gridPaint.setStrokeWidth(1);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        setBackgroundColor(Color.parseColor("#F2EFE9"));
        setClickable(true);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        destroyed = true;
        resumed = false;
        map.clear();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!destroyed) {
            map.onLaidOut();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (destroyed) {
            return;
        }
        drawGrid(canvas);
        Context context = getContext();
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Marker) {
                Marker marker = (Marker) overlay;
                Point point = marker.fixedScreenPosition != null
                        ? marker.fixedScreenPosition : map.getProjection().toScreenLocation(marker.getPosition());
                Bitmap icon = marker.icon == null ? null : marker.icon.getBitmap(context);
                if (icon != null && !icon.isRecycled()) {
                    canvas.drawBitmap(icon, point.x - icon.getWidth() / 2f, point.y - icon.getHeight(), bitmapPaint);
                }
            }
        }
        Rect window = infoWindowRect();
        if (window != null) {
            Bitmap bitmap = map.getInfoWindow().bitmapDescriptor.getBitmap(context);
            if (bitmap != null && !bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, window.left, window.top, bitmapPaint);
            }
        }
        MapStatus status = map.getMapStatus();
        canvas.drawText(String.format(Locale.US, "%.6f, %.6f  zoom %.1f", status.target.latitude, status.target.longitude, status.zoom),
                8, getHeight() - 8, textPaint);
    }

    private void drawGrid(Canvas canvas) {
        Point origin = map.getProjection().toScreenLocation(new com.baidu.mapapi.model.LatLng(0, 0));
        int offsetX = ((origin.x % GRID) + GRID) % GRID;
        int offsetY = ((origin.y % GRID) + GRID) % GRID;
        for (int x = offsetX; x < getWidth(); x += GRID) {
            canvas.drawLine(x, 0, x, getHeight(), gridPaint);
        }
        for (int y = offsetY; y < getHeight(); y += GRID) {
            canvas.drawLine(0, y, getWidth(), y, gridPaint);
        }
    }

    /** Where the info window is drawn: centred above its point, moved down by its yOffset. */
    private Rect infoWindowRect() {
        InfoWindow window = map.getInfoWindow();
        if (window == null || window.bitmapDescriptor == null || window.position == null) {
            return null;
        }
        Bitmap bitmap = window.bitmapDescriptor.getBitmap(getContext());
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        Point point = map.getProjection().toScreenLocation(window.position);
        int left = point.x - bitmap.getWidth() / 2;
        int bottom = point.y + window.yOffset;
        return new Rect(left, bottom - bitmap.getHeight(), left + bitmap.getWidth(), bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a map on a resumed screen follows gestures.
        if (destroyed || !resumed) {
            return false;
        }
        int slop = (int) (8 * getResources().getDisplayMetrics().density);
        // Only one-finger drags are followed. A second finger's pointer events fall through to the
        // default case, and a two-finger move still drags by the first finger. Pinch zoom,
        // double-tap zoom and rotation, which the Baidu SDK map supports, do not happen here.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop)) {
                    dragging = true;
                    map.startStatusChange(BaiduMap.REASON_GESTURE);
                }
                if (dragging) {
                    dragBy(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragBy(event.getX() - lastX, event.getY() - lastY);
                    dragging = false;
                    map.finishStatusChange();
                } else {
                    // A tap is checked only against the info window. Markers get no click
                    // handling, unlike the Baidu SDK, whose BaiduMap takes an
                    // OnMarkerClickListener.
                    Rect window = infoWindowRect();
                    InfoWindow infoWindow = map.getInfoWindow();
                    if (window != null && infoWindow.listener != null && window.contains((int) event.getX(), (int) event.getY())) {
                        infoWindow.listener.onInfoWindowClick();
                    }
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    map.finishStatusChange();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The map follows the finger: the new centre is the point that was dx, dy away from it. */
    private void dragBy(float dx, float dy) {
        Point center = new Point(getWidth() / 2 - Math.round(dx), getHeight() / 2 - Math.round(dy));
        MapStatus status = map.getMapStatus();
        map.moveTo(new MapStatus(map.getProjection().fromScreenLocation(center), status.zoom));
    }
}

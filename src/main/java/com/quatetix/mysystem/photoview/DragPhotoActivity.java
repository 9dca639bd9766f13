/*
 * Shows a swipeable full-screen gallery of the image URLs from the list extra and closes it on a
 * tap or a downward drag. onCreate builds one ImageView per URL up front, and the pager adapter
 * only attaches and detaches these same views, so a picture's index in mPhotoViews equals its page
 * position. dispatchTouchEvent sees each touch before the pager: it records the down point and
 * takes over the gesture once it turns into a downward single-finger drag. While dragging, drag
 * moves and shrinks the current picture; on release the viewer either closes or the picture
 * animates back.
 */
package com.quatetix.mysystem.photoview;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatetix.mysystem.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen picture viewer. The picture URLs come in the "list" string-list extra; they page
 * sideways, the first one first, with "2/5" at the top.
 * A tap closes the viewer; so does dragging a picture down far enough, which shrinks it and fades
 * the black background as it goes (a short drag springs back).
 */
public class DragPhotoActivity extends AppCompatActivity {

    private ViewPager mViewPager;
    private View mRoot;
    /**
     * Built once in onCreate; currentPhoto and the adapter both index it by pager position.
     */
    private final List<ImageView> mPhotoViews = new ArrayList<>();

    private float mDownX;
    private float mDownY;
    /**
     * True from the moment a downward drag is recognised until the finger lifts or the gesture is
     * cancelled; reset on every ACTION_DOWN.
     */
    private boolean mDragging;
    private int mTouchSlop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before setContentView adds content.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_drag_photo);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        mTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        mRoot = findViewById(R.id.fl_drag_photo);
        mViewPager = findViewById(R.id.vp_drag_photo);
        final TextView tvIndex = findViewById(R.id.tv_drag_photo_index);

        ArrayList<String> photos = getIntent().getStringArrayListExtra("list");
        // A missing extra is treated as no pictures: count is 0 and the counter stays blank.
        if (photos == null) {
            photos = new ArrayList<>();
        }
        RequestOptions options = new RequestOptions().fitCenter().placeholder(R.mipmap.defaul_rectange);
        for (String photo : photos) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishViewer();
                }
            });
            Glide.with(this).load(photo).apply(options).into(imageView);
            mPhotoViews.add(imageView);
        }
        final int count = mPhotoViews.size();
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView view = mPhotoViews.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Only detaches the view; the ImageView stays in mPhotoViews and is added again
                // when its page comes back.
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvIndex.setText((position + 1) + "/" + count);
            }
        });
        tvIndex.setText(count == 0 ? "" : "1/" + count);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View current = currentPhoto();
        // With no pictures there is nothing to drag, so touches go straight through.
        if (current == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen-based, so moving the picture under the finger does
                // not change the measured distance.
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - mDownX;
                float dy = ev.getRawY() - mDownY;
                // Starts a drag only for one finger moving down by more than the touch slop and
                // more down than sideways. For example, dx 5 and dy 20 with a slop of 16 starts
                // it, while dx 30 and dy 20 stays a pager swipe.
                if (!mDragging && ev.getPointerCount() == 1 && dy > mTouchSlop && dy > Math.abs(dx)) {
                    mDragging = true;
                    // the pager lets go of the gesture once the picture is being dragged
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mDragging) {
                    // Negative dy is clamped to 0, so dragging back above the start point does not
                    // lift the picture above its place.
                    drag(current, dx, Math.max(0, dy));
                    // Consuming the move keeps it from the pager, which has already received the
                    // cancel.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    float moved = ev.getRawY() - mDownY;
                    // Closes only on a real lift past one sixth of the root height, e.g. 200 px on
                    // a 1200 px root. A cancel or a shorter drag springs back.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && moved > mRoot.getHeight() / 6f) {
                        finishViewer();
                    } else {
                        current.animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(200).start();
                        mRoot.setBackgroundColor(Color.BLACK);
                    }
                    // The ending event is not passed on; the children already had a cancel when
                    // the drag began.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void drag(View photo, float dx, float dy) {
        // At least 1, so a root that has not been laid out yet cannot cause a division by zero.
        float height = Math.max(1, mRoot.getHeight());
        // fraction is the drag distance as a share of the root height, capped at 1. With height
        // 1200 and dy 300 it is 0.25, giving scale 0.875 and background alpha 191; at full height
        // the picture is half size and the background clear.
        float fraction = Math.min(1f, dy / height);
        float scale = 1f - fraction * 0.5f;
        photo.setTranslationX(dx);
        photo.setTranslationY(dy);
        photo.setScaleX(scale);
        photo.setScaleY(scale);
        mRoot.setBackgroundColor(Color.argb((int) (255 * (1f - fraction)), 0, 0, 0));
    }

    private View currentPhoto() {
        int item = mViewPager == null ? -1 : mViewPager.getCurrentItem();
        // Null when the pager is missing or its index lies outside the built views.
        return item >= 0 && item < mPhotoViews.size() ? mPhotoViews.get(item) : null;
    }

    private void finishViewer() {
        finish();
        // Zero animations after finish, so the viewer closes without a transition.
        overridePendingTransition(0, 0);
    }
}

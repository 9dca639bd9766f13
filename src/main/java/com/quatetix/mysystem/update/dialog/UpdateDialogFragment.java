/*
 * Holds the update dialog's state (version, forced flag, network type, note lines, downloading
 * flag, progress) in fields, and each setter stores its value first and then redraws only if the
 * views exist. onCreateView replays all four show methods, so values set before the dialog is
 * shown appear once it is. onDestroyView clears the view references, so later setter calls update
 * only the stored state. Pressing the confirm button hides the buttons for good, because nothing
 * sets mDownloading back to false.
 */
package com.quatetix.mysystem.update.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quatetix.mysystem.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The "new version" dialog of UpdateManager: the version, what is new (one line each), and the
 * buttons 以后再说 / 立即更新. 立即更新 swaps the buttons for a progress bar and asks the listener to
 * download; 以后再说 asks it to cancel and closes the dialog. A forced update ("Y") has no way out.
 * The version, the lines and the progress may be set before the dialog shows.
 */
public class UpdateDialogFragment extends DialogFragment {

    public interface OnUpdateListener {
        void updateWidget();

        void cancel();
    }

    /**
     * The dialog's state lives in these fields rather than in the views, which exist only between
     * onCreateView and onDestroyView.
     */
    private OnUpdateListener mListener;
    private String mVersion = "";
    private boolean mForced;
    /**
     * Defaults to true, so until bindListData is called no line gets the warning color.
     */
    private boolean mWifi = true;
    private final List<String> mLines = new ArrayList<>();
    private boolean mDownloading;
    private float mProgress;

    private TextView mTvTitle;
    private LinearLayout mLlContent;
    private View mLlButtons;
    private View mTvCancel;
    private View mLlProgress;
    private ProgressBar mPbUpdate;
    private TextView mTvProgress;

    /**
     * Each call returns a new dialog with default state, so callers must keep the instance they
     * configure.
     */
    public static UpdateDialogFragment getInstance() {
        return new UpdateDialogFragment();
    }

    public void setOnUpdateListener(OnUpdateListener listener) {
        this.mListener = listener;
    }

    public void setVersionTitle(String version) {
        // A null version becomes an empty string, so the title reads "发现新版本 V" instead of
        // containing "null".
        mVersion = version == null ? "" : version;
        showTitle();
    }

    /**
     * @param isForcedUpdate "Y" for an update that cannot be put off
     */
    public void isFocusUpdate(String isForcedUpdate) {
        // Only the exact string "Y" forces the update; null, "y" or any other value leaves the
        // dialog cancelable.
        mForced = "Y".equals(isForcedUpdate);
        // Cancelability is applied here for calls made after creation, and again in onCreate for
        // calls made before it.
        setCancelable(!mForced);
        showButtons();
    }

    /**
     * The lines of what is new; isWifi false means the first line warns about mobile data.
     */
    public void bindListData(boolean isWifi, List<String> lines) {
        mWifi = isWifi;
        mLines.clear();
        if (lines != null) {
            mLines.addAll(lines);
        }
        showLines();
    }

    /**
     * The network changed while the dialog shows: the lines for the new network.
     */
    public void ChangeNet(boolean isWifi, List<String> lines) {
        bindListData(isWifi, lines);
    }

    /**
     * @param progress the download progress in percent, 0 to 100
     */
    public void setProgressBar(float progress) {
        // The value is clamped to 0–100 before it is stored; for example, 120.5 becomes 100 and -3
        // becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        showProgress();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(!mForced);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_update, container, false);
        mTvTitle = view.findViewById(R.id.tv_update_title);
        mLlContent = view.findViewById(R.id.ll_update_content);
        mLlButtons = view.findViewById(R.id.ll_update_buttons);
        mTvCancel = view.findViewById(R.id.tv_update_cancel);
        mLlProgress = view.findViewById(R.id.ll_update_progress);
        mPbUpdate = view.findViewById(R.id.pb_update);
        mTvProgress = view.findViewById(R.id.tv_update_progress);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.cancel();
                }
                // Closes the dialog even if it is clicked after the host has saved its state.
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.tv_update_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the redraw, so the buttons hide and the progress row
                // appears on the same click.
                mDownloading = true;
                showButtons();
                showProgress();
                if (mListener != null) {
                    mListener.updateWidget();
                }
            }
        });
        // Replays whatever the setters stored before the view existed.
        showTitle();
        showLines();
        showButtons();
        showProgress();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // The dialog window is made 80% of the screen width, so a 1080-pixel-wide screen gives
            // a width of 864 pixels.
            lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
            window.setAttributes(lp);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After the views are cleared, the null checks in the show methods turn later setter calls
        // into state-only updates.
        mTvTitle = null;
        mLlContent = null;
        mLlButtons = null;
        mTvCancel = null;
        mLlProgress = null;
        mPbUpdate = null;
        mTvProgress = null;
    }

    private void showTitle() {
        if (mTvTitle != null) {
            mTvTitle.setText("发现新版本 V" + mVersion);
        }
    }

    private void showLines() {
        if (mLlContent == null) {
            return;
        }
        // Clears the old lines first, so calling ChangeNet repeatedly replaces the list instead of
        // adding to it.
        mLlContent.removeAllViews();
        for (int i = 0; i < mLines.size(); i++) {
            TextView line = new TextView(getContext());
            line.setText(mLines.get(i));
            line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // the mobile-data warning stands out from the release notes
            line.setTextColor(!mWifi && i == 0 ? Color.parseColor("#F23030") : Color.parseColor("#666666"));
            // setPadding takes pixels, so the spacing between lines shrinks as screen density
            // rises.
            line.setPadding(0, 4, 0, 4);
            mLlContent.addView(line);
        }
    }

    private void showButtons() {
        if (mLlButtons == null) {
            return;
        }
        mLlButtons.setVisibility(mDownloading ? View.GONE : View.VISIBLE);
        // A forced update hides the cancel control, so together with setCancelable(false) the
        // dialog offers no way out.
        mTvCancel.setVisibility(mForced ? View.GONE : View.VISIBLE);
        mLlProgress.setVisibility(mDownloading ? View.VISIBLE : View.GONE);
    }

    private void showProgress() {
        if (mPbUpdate != null) {
            // The int cast truncates, so 99.9 shows as 99% and the bar reads 100% only when the
            // progress reaches 100.
            mPbUpdate.setProgress((int) mProgress);
            mTvProgress.setText((int) mProgress + "%");
        }
    }
}

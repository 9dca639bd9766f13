package com.netease.nim.uikit.business.session.viewholder;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;

/**
 * Stand-in for the NetEase NIM uikit's location message view holder: the address in the bubble; a
 * tap shows the place through the location provider's map.
 */
public class MsgViewHolderLocation extends MsgViewHolderBase {

    private TextView textView;

    public MsgViewHolderLocation(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        textView = new TextView(parent.getContext());
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setMaxWidth(dp(240));
        return textView;
    }

    @Override
    protected void inflateContentView() {
    }

    @Override
    protected void bindContentView() {
        textView.setText("[位置] " + ((LocationAttachment) message.getAttachment()).getAddress());
    }

    @Override
    protected void onItemClick() {
        LocationProvider provider = NimUIKit.getLocationProvider();
        if (provider != null) {
            LocationAttachment place = (LocationAttachment) message.getAttachment();
            provider.openMap(context, place.getLongitude(), place.getLatitude(), place.getAddress());
        }
    }
}

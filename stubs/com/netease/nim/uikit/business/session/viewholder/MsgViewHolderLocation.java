package com.netease.nim.uikit.business.session.viewholder;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;

/**
 * Stand-in for the NetEase NIM uikit's location message view holder: the address in the bubble; a
 * tap shows the place through the location provider's map.
 */
public class MsgViewHolderLocation extends MsgViewHolderText {

    public MsgViewHolderLocation(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String text() {
        return "[位置] " + ((LocationAttachment) message.getAttachment()).getAddress();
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

package com.netease.nim.uikit.api.model.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Stand-in for the NetEase NIM uikit's chat-screen customisation: the extra actions of the input
 * panel, whether stickers are offered, the buttons at the top, and hooks the chat screen calls.
 * Serializable, so a chat screen can receive it in its Intent.
 */
public class SessionCustomization implements Serializable {

    /** Extra actions of the input panel. */
    public ArrayList<BaseAction> actions;

    public boolean withSticker;

    /** Buttons at the top of the chat screen. */
    public ArrayList<OptionsButton> buttons;

    public abstract static class OptionsButton implements Serializable {
        public int iconId;

        public abstract void onClick(Context context, View view, String sessionId);
    }

    /** Passed on from the chat screen's onActivityResult. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /** Asked before each send; false keeps the message from being sent. */
    public boolean isAllowSendMessage(IMMessage message) {
        return true;
    }

    /** The attachment for a picked sticker; null when stickers are not supported. */
    public MsgAttachment createStickerAttachment(String category, String item) {
        return null;
    }
}

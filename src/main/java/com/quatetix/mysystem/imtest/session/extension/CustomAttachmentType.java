/*
 * Integer type ids for custom IM attachments. The attachment classes pass these to their base
 * class or packing call, and the parser switches on them.
 */
package com.quatetix.mysystem.imtest.session.extension;

/**
 * 云信SDK自定义消息类型常量
 */

public interface CustomAttachmentType {

    /**
     * 商品链接
     */
    public static final int GoodsLink = 1;

    public static final int SnapChat = 2;

    /**
     * 确认订单信息
     */
    public static final int OrderInfo = 3;

    public static final int RTS = 4;

    /**
     * 红包
     */
    public static final int RedPacket = 5;

    /**
     * 已领取的红包
     */
    public static final int OpenedRedPacket = 6;

    /**
     * Although it lacks the public modifier, an interface field is implicitly public, static and
     * final, like the others.
     */
    static final int Guess = 7;

    /**
     * 贴图消息
     */
    public static final int Sticker = 8;

    /**
     * Breaks the 1 to 8 sequence; any sender and receiver must agree on 110 for pre-goods links.
     */
    public static final int PreGoodsLink = 110;

}

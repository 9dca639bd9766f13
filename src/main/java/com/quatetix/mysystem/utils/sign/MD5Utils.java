package com.quatetix.mysystem.utils.sign;

import com.quatetix.mysystem.utils.ToolUtils;

/**
 * MD5 for the wallet service signature: sign = encrypt16(StringUtils.walletValueByKey(params)).
 */
public class MD5Utils {
    /**
     * 16位MD5：32位小写MD5的第9到第24个字符
     */
    public static String encrypt16(String text) {
        return ToolUtils.encrypt32(text).substring(8, 24);
    }
}

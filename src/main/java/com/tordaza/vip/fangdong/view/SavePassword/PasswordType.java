/*
 * Lists the input modes a password field can take, from digits only to visible and web-style text.
 */
package com.tordaza.vip.fangdong.view.SavePassword;

public enum PasswordType {

    /**
     * 纯数字（切换后为标准键盘）
     */
    NUMBER,

    /**
     * 纯字母（包含符号）（切换后为标准键盘）
     */
    TEXT,

    /**
     * 密码可见（为软键盘）
     */
    TEXTVISIBLE,

    /**
     * 网络密码（切换后为标准键盘）
     */
    TEXTWEB;
}

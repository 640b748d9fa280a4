/*
 * Declares what a grid-style password input offers: setting, reading and clearing the text,
 * switching visibility, choosing the input type and registering a change listener whose type is
 * nested in GridPasswordView.
 */
package com.tordaza.vip.fangdong.view.SavePassword;

/**
 * Package-private, so only classes in this package can refer to it.
 */
interface PasswordView {



    /**
     * 设置密码
     *
     * @param password
     */
    void setPassword(String password);

    /**
     * 清空密码
     */
    void clearPassword();

    /**
     * 设置密码可见或不可见
     *
     * @param isVisibility
     */
    void setPasswordVisibility(boolean isVisibility);

    /**
     * 切换密码显示眼睛的状态
     */
    void togglePasswordVisibility();

    /**
     * 设置输入状态的改变回调
     *
     * @param listener
     */
    void setOnPasswordChangedListener(GridPasswordView.OnPasswordChangedListener listener);

    /**
     * 设置密码输入类型
     *
     */
    void setPasswordType(PasswordType type);

    /**
     * 获取密码
     */
    public String getPassWord();


}

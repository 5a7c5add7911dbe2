package com.mellerel.common.listen;

/**
 * Answer of the super SDK's login: login_success or login_defeat with its data; defeat is a
 * general failure.
 */
public interface LoginListen {

    void defeat(String s);

    /**
     * s is JSON holding super_user_id, token, birthday and auth.
     */
    void login_success(String s);

    void login_defeat(String s);
}

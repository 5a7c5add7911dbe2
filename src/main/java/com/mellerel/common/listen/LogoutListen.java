package com.mellerel.common.listen;

/**
 * Answer of the super SDK's logout: logout_success or logout_defeat with its data; defeat is a
 * general failure.
 */
public interface LogoutListen {

    void defeat(String s);

    /**
     * Goes to the game's listener first, otherwise to the registered one.
     */
    void logout_success(String s);

    void logout_defeat(String s);
}

package com.mellerel.common.listen;

/**
 * Answer of the super SDK's pay: pay_success or pay_defeat with its data; defeat is a
 * general failure.
 */
public interface PayListen {

    void defeat(String s);

    /**
     * DoHandle passes the channel's text on to the game unchanged.
     */
    void pay_success(String s);

    void pay_defeat(String s);
}

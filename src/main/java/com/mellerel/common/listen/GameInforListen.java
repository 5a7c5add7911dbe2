package com.mellerel.common.listen;

/**
 * Answer of the super SDK's game info: game_info_success or game_info_defeat with its data; defeat is a
 * general failure.
 */
public interface GameInforListen {

    void defeat(String s);

    /**
     * DoHandle.setData answers here with the role's JSON text.
     */
    void game_info_success(String s);

    void game_info_defeat(String s);
}

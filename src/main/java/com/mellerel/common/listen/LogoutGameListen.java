package com.mellerel.common.listen;

/**
 * Answer of the exit dialog: confirm quits the game, cancel keeps it running.
 */
public interface LogoutGameListen {

    /**
     * confirm runs from the dialog's positive button, cancel from its negative one.
     */
    void confirm();

    void cancel();
}

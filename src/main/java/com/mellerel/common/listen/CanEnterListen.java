package com.mellerel.common.listen;

/**
 * Answer of the super SDK's server entry check.
 */
public interface CanEnterListen {

    /**
     * b is true only while the channel handler holds a logged-in user.
     */
    void canEnterListen(boolean b);
}

/*
 * Stand-in for the GM store SDK's top-up callback (the store is not rebuilt here).
 */
package com.qipa.gmsupersdk.base;

public interface IGmTopupListen {

    void onTopupClick();
}

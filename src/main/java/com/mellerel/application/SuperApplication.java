package com.mellerel.application;

import android.app.Application;

/**
 * The super SDK's application; a channel's application extends it.
 */
public class SuperApplication extends Application {
}

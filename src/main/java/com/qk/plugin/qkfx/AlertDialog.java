package com.qk.plugin.qkfx;

import android.app.Activity;

/**
 * The plug-in's notice that this server takes no new roles, with a button that closes it.
 */
public class AlertDialog {
	private final android.app.AlertDialog dialog;

	public AlertDialog(Activity activity) {
		// The dialog is not cancelable, so only the button closes it. A null click listener just
		// dismisses it.
		dialog = new android.app.AlertDialog.Builder(activity)
				.setTitle("提示")
				.setMessage("本服已停止创建新角色，请到新服创建角色")
				.setCancelable(false)
				.setPositiveButton("确定", null)
				.create();
	}

	public void show() {
		dialog.show();
	}
}

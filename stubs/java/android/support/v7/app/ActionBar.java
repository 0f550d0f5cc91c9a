/*
 * Stand-in for appcompat-v7's ActionBar, which no registry here serves:
 * each call the app makes is passed to the platform ActionBar.
 */
package android.support.v7.app;

import android.view.View;

/**
 * Appcompat's ActionBar is abstract; this stub is concrete.
 */
public class ActionBar {
	private final android.app.ActionBar actionBar;

	ActionBar(android.app.ActionBar actionBar) {
		this.actionBar = actionBar;
	}

	public void setDisplayShowCustomEnabled(boolean showCustom) {
		actionBar.setDisplayShowCustomEnabled(showCustom);
	}

	public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
		actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
	}

	public void setDisplayShowHomeEnabled(boolean showHome) {
		actionBar.setDisplayShowHomeEnabled(showHome);
	}

	public void setDisplayUseLogoEnabled(boolean useLogo) {
		actionBar.setDisplayUseLogoEnabled(useLogo);
	}

	public void setCustomView(View view) {
		actionBar.setCustomView(view);
	}
}

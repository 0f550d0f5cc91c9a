/*
 * Stand-in for appcompat-v7's ActionBarActivity, which no registry here serves:
 * a support-v4 FragmentActivity whose support action bar hands on the platform one.
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class ActionBarActivity extends FragmentActivity {

	public ActionBar getSupportActionBar() {
		return new ActionBar(getActionBar());
	}
}

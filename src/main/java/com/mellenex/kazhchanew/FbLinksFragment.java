/*
 * Shows a dialog fragment that lists two page names; tapping a row opens the matching web address
 * through an ACTION_VIEW intent, so any app that handles such links can show it.
 */
package com.mellenex.kazhchanew;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class FbLinksFragment extends DialogFragment {
	private static final String[] PAGES = { "Kazhcha", "Kazhcha Fans" };
	/**
	 * Matched to PAGES by index: the clicked row's position picks the link here, so both arrays
	 * must keep the same length and order.
	 */
	private static final String[] LINKS = { "https://www.facebook.com/PAGE_ID",
			"https://www.facebook.com/FANS_PAGE_ID" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Attach is false because the dialog fragment adds the returned view itself.
		ListView list = (ListView) inflater.inflate(R.layout.fb_links, container, false);
		list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, PAGES));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(LINKS[position])));
			}
		});
		return list;
	}
}

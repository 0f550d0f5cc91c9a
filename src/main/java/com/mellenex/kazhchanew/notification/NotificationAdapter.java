/*
 * Turns a list of NotificationEntity objects into list rows, each showing a formatted time and a
 * description. The count, the items and each row are read from the mEntities field rather than
 * from the base adapter, so setmEntities changes what later calls return. getView reuses recycled
 * rows and fills them in from the entity at the given position.
 */
package com.mellenex.kazhchanew.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mellenex.kazhchanew.R;
import com.mellenex.kazhchanew.util.AndroidUtils;
import com.mellenex.kazhchanew.util.DateInfo;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends ArrayAdapter<NotificationEntity> {
	List<NotificationEntity> mEntities;
	Context context;

	public NotificationAdapter(Context context, int resource,
			List<NotificationEntity> objects) {
		super(context, resource, objects);
		// The caller's list is kept as is, not copied, so later changes to it show up in the rows.
		this.mEntities = objects;
		this.context = context;
	}

	public List<NotificationEntity> getmEntities() {
		return mEntities;
	}

	public void setmEntities(ArrayList<NotificationEntity> mEntities) {
		this.mEntities = mEntities;
	}

	@Override
	public int getCount() {
		return mEntities.size();
	}

	@Override
	public NotificationEntity getItem(int position) {
		return mEntities.get(position);
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {

		// Only a null convertView is inflated; a recycled row already holds the layout and just
		// gets new text.
		if (convertView == null) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.notification_single, null);

		}

		TextView date = (TextView) convertView
				.findViewById(R.id.notification_tim);
		TextView desc = (TextView) convertView
				.findViewById(R.id.notification_tex);

		// A failure to set the font is ignored, so the row still gets its text.
		try{
			AndroidUtils.setRobotoFont(context, desc, AndroidUtils.ROBOTO_REGULAR);
			AndroidUtils.setRobotoFont(context, date, AndroidUtils.ROBOTO_REGULAR);
		}catch(Exception e){

		}


		// For example, a date of "1500000000" becomes 1500000000000 ms. A date that is null or not
		// all digits makes parseLong throw.
		NotificationEntity entity = mEntities.get(position);
		// the server sends seconds; append "000" to get milliseconds
		date.setText(DateInfo.getDateInfo(Long.parseLong(entity.date+"000")));
		desc.setText(entity.description);

		return (convertView);
	}
}

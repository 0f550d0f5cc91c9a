/*
 * Its constructor sets the title and path fields inherited from DonationActivity to the cataract
 * surgery values.
 */
package com.mellenex.kazhchanew.donation;

import com.mellenex.kazhchanew.notification.util.WebPath;
import com.mellenex.kazhchanew.reference.DonationActivity;

public class CataractSurgeryActivity extends DonationActivity {

	public CataractSurgeryActivity() {
		title = "Free Cataract Surgery";
		path = WebPath.CATRACT_SURGERY_PATH;
	}
}

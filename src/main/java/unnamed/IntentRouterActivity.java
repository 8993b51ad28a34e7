/*
 * Activity with no UI that passes its intent to IntentRouter and finishes immediately, both when
 * created and when it receives a new intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class IntentRouterActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		IntentRouter.route(this, getIntent());
		finish();
	}


	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		IntentRouter.route(this, getIntent());
		finish();
	}

}

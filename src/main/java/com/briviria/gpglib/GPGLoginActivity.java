/*
 * Hosts the interactive Google sign-in screen in a separate activity and passes its outcome back
 * to GPGLib. launchGPGLibIntent starts this activity with the sign-in intent as an extra; onStart
 * launches that intent, onActivityResult turns the result into GPGLib.onConnected or onLoginFailed
 * and finishes. A timer finishes the activity if nothing returns within TIMEOUT seconds, which
 * onDestroy reports as a failure.
 */
package com.briviria.gpglib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.Timer;
import java.util.TimerTask;

public class GPGLoginActivity extends Activity
{
	/**
	 * Seconds before the timer closes the activity; read when each instance is created, so a
	 * change applies from the next launch.
	 */
	public static int TIMEOUT = 15;
	private boolean timeOutResult;
	private Timer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		View view = new View(this);
		timeOutResult=false;
		view.setBackgroundColor(0x40FFFFFF);
		setContentView(view);

		super.onCreate(savedInstanceState);
		timer = new Timer();

		// Close the bridge activity if sign-in does not finish in time.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				// Set before finish so onDestroy can tell a timeout from a normal close.
				timeOutResult = true;
				finish();
			}
		}, TIMEOUT*1000);
	}

	@Override
	protected void onStart()
	{
		final Intent bridgedIntent = getIntent().getParcelableExtra("BRIDGED_INTENT");
		if( null != bridgedIntent )
		{
			startActivityForResult(bridgedIntent, 4673607);
			// Launched once: a later onStart, after the screen returns, must not launch it again.
			getIntent().removeExtra("BRIDGED_INTENT");
		}
		super.onStart();
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode)
	{
		super.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onDestroy()
	{
		// Cancelling keeps the timer from firing after a normal finish.
		timer.cancel();
		if (timeOutResult){
			GPGLib.onLoginFailed("SignIn Timeout 15 seconds!");
		}
		
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.d("GPGLib", "onActivityResult: " + resultCode +", Data:" + data );
		// Must match the request code used in onStart; any other code is treated as a sign-in
		// failure.
		if( requestCode == 4673607)
		{
			Task<GoogleSignInAccount> task =
					GoogleSignIn.getSignedInAccountFromIntent(data);
			try {
				GoogleSignInAccount account = task.getResult(ApiException.class);
				GPGLib.onConnected(account);
			} catch (ApiException apiException) {
				Log.d("GPGLib", "Try Catch Error Code: " + apiException.getStatusCode() + ", Message: " + apiException.getLocalizedMessage());
				GPGLib.onLoginFailed(apiException.getMessage());
			}
		}
		else
		{
			Log.d("GPGLib", "onActivityResult for unknown request code: " + requestCode + " calling finish()" );
			GPGLib.onLoginFailed("Error Code: " + resultCode );
		}
		super.onActivityResult(requestCode, resultCode, data);
		// Every result closes the activity and returns to the game; unless the timer already
		// fired, timeOutResult is false, so onDestroy reports nothing more.
		finish();
	}

	public static void launchGPGLibIntent(Activity parentActivity, Intent intent)
	{
		Log.d("GPGLib", "launchGPGLibIntent");
		final Intent bridgeIntent = new Intent(parentActivity, GPGLoginActivity.class);
		bridgeIntent.putExtra( "BRIDGED_INTENT", intent);
		
		parentActivity.startActivity(bridgeIntent);
	}
}

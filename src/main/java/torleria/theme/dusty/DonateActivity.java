/*
 * Shows a single-choice donation dialog and runs Google Play in-app billing purchases for the
 * chosen tier. onCreate builds the dialog, then creates the billing helper and binds it to the
 * Play billing service, sending a failure result straight to the setup listener when no service
 * answers the bind intent. startPurchase maps choices 1 to 4 onto product ids. Purchase results
 * come back through onActivityResult into the helper and then onPurchaseFinished, which consumes
 * the small donation on a background thread. onDestroy disposes the helper and sets it to null,
 * and the callbacks return early once it is null.
 */
package torleria.theme.dusty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import java.util.ArrayList;
import java.util.List;

import torleria.theme.dusty.util.ThemeManager;
import torleria.theme.dusty.util.billing.BillingPurchaseListener;
import torleria.theme.dusty.util.billing.BillingPurchaseResult;
import torleria.theme.dusty.util.billing.ConsumeRunnable;
import torleria.theme.dusty.util.billing.IabHelper;
import torleria.theme.dusty.util.billing.IabPurchase;
import torleria.theme.dusty.util.billing.IabServiceConnection;
import torleria.theme.dusty.util.billing.OnIabPurchaseListener;

public class DonateActivity extends Activity implements OnIabPurchaseListener {
	IabHelper billingHelper;
	String tag = "DonateActivity";
	Toast toast = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_donate);

		// A stored theme value of 0 selects the light dialog theme; any other value selects dark.
		final Theme theme =
				(ThemeManager.applyStoredTheme(DonateActivity.this) == 0) ? Theme.LIGHT
						: Theme.DARK;

		// Prepare dialog
		new MaterialDialog.Builder(this).title(
				getResources().getString(R.string.donate_title))
				.items(getResources().getStringArray(R.array.donate_options))
				.itemsCallbackSingleChoice(-1, new DonateChoiceListener(this))
				.dismissListener(new DonateDismissListener(this))
				.positiveText(R.string.donate).theme(theme).build().show();

		billingHelper = new IabHelper(this,
				"BASE64_PUBLIC_KEY_PLACEHOLDER"
		);
		IabHelper tHelper = billingHelper;
		tHelper.checkNotDisposed();
		tHelper.debugLog = true;

		IabHelper jHelper = billingHelper;
		BillingPurchaseListener billingPurchaseListener = new DonateBillingListener(this);

		// Setup may run only once per helper; a second setup on the same instance throws instead
		// of binding a second connection.
		jHelper.checkNotDisposed();
		if (jHelper.setupDone) {
			throw new IllegalStateException("IAB helper is already set up.");
		}
		jHelper.serviceConnection = new IabServiceConnection(jHelper, billingPurchaseListener);
		Intent billingIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		billingIntent.setPackage("com.android.vending");

		// Binds only when at least one service resolves for the intent restricted to the Play
		// Store package; otherwise the listener gets the failure result directly, so setup reports
		// to it either way.
		if (!jHelper.context.getPackageManager().queryIntentServices(billingIntent, 0).isEmpty()) {
			jHelper.context.bindService(billingIntent, jHelper.serviceConnection, Context.BIND_AUTO_CREATE);
		} else {
			billingPurchaseListener.onSetupFinished(new BillingPurchaseResult(3, "Billing service unavailable on device."));
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (billingHelper != null) {
			billingHelper.dispose();
			billingHelper = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		new StringBuilder().append("onActivityResult(").append(requestCode).append(",").append(resultCode).append(",").append(data);
		// After onDestroy the helper is null, so late results are dropped; a result the helper
		// does not claim falls through to the default handling.
		if (billingHelper == null) {
			return;
		}
		boolean result = billingHelper.handleActivityResult(requestCode, resultCode, data);
		if (!result) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public final void onPurchaseFinished(BillingPurchaseResult result, IabPurchase purchase) {
		new StringBuilder("Purchase finished: ").append(result).append(", purchase: ").append(purchase);
		if (billingHelper == null) {
			return;
		}
		// Response code -1005 ends the flow without a toast, unlike other failures, which show
		// their message.
		if (result.responseCode == -1005) {
			return;
		}
		if (!result.isSuccess()) {
			showToast("Error purchasing: " + result.message);
			return;
		}
		// Only donate_small is consumed, which lets it be bought again; purchases of the other
		// tiers are not consumed here.
		if (purchase.sku.equals("donate_small")) {
			IabHelper bHelper = billingHelper;
			DonateConsumeListener consumeListener = new DonateConsumeListener(this);
			bHelper.checkNotDisposed();
			bHelper.logDebug("consume");
			List purchases = new ArrayList();
			purchases.add(purchase);
			// The Handler binds to the current thread's looper and goes to the runnable with the
			// listener, while the consume work itself runs on a new thread.
			Handler handler = new Handler();
			billingHelper.logError("consume");
			(new Thread(new ConsumeRunnable(billingHelper, purchases, consumeListener, handler))).start();
		}
	}


	/**
	 * Values outside 1 to 4 match no case and start no purchase; each tier passes this activity as
	 * the purchase listener and an empty payload string.
	 */
	public final void startPurchase(int result) {
		switch (result) {
			case 1:
				billingHelper.launchPurchaseFlow(DonateActivity.this, "donate_small", DonateActivity.this, "");
				System.out.println("small purchase");
				break;
			case 2:
				billingHelper.launchPurchaseFlow(DonateActivity.this, "donate_medium", DonateActivity.this, "");
				System.out.println("medium purchase");
				break;
			case 3:
				billingHelper.launchPurchaseFlow(DonateActivity.this, "donate_large", DonateActivity.this, "");
				System.out.println("large purchase");
				break;
			case 4:
				System.out.println("xl purchase");
				billingHelper.launchPurchaseFlow(DonateActivity.this, "donate_xlarge", DonateActivity.this, "");
				break;
		}
	}

	/**
	 * Goes through runOnUiThread so the toast can be requested from any thread.
	 */
	void showToast(final String message) {
		runOnUiThread(new DonateToastRunnable(this, message));
	}
}

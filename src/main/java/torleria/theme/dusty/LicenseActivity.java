package torleria.theme.dusty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.android.gms.analytics.HitBuilders;

import torleria.theme.dusty.licensing.AesObfuscator;
import torleria.theme.dusty.licensing.LicenseCallback;
import torleria.theme.dusty.licensing.LicenseChecker;
import torleria.theme.dusty.licensing.LicensePolicy;
import torleria.theme.dusty.util.Settings2;
import torleria.theme.dusty.util.ThemeManager;

public class LicenseActivity extends Activity implements LicenseCallback {

	Theme theme;
	// Placeholder salt; replace with 20 random bytes
	private static final byte[] salt =
			new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
					0, 0, 0 };

	private LicenseChecker licenseChecker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_donate);
		if (ThemeManager.applyStoredTheme(this) == 0) {
			theme = Theme.LIGHT;
		} else {
			theme = Theme.DARK;
		}

		// Check for license
		Boolean license = Settings2.getLicenseCheck(this);

		// Any value other than 1 skips licensing entirely; in the forwarding branches CLEAR_TOP
		// closes activities above an existing MainActivity, and finish removes this screen from
		// the stack.
		if (getResources().getInteger(R.integer.license) == 1) {
			if (!license) {
				checkLicense();
			} else {
				Intent i = new Intent(this, MainActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
			}
		} else {
			Intent i = new Intent(this, MainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
		}
	}

	// Track the license screen in Analytics
	@Override
	public void onStart() {
		super.onStart();
		AnalyticsManager.getInstance().getTracker(ApplyTarget.APP)
				.send(new HitBuilders.EventBuilder("UI", "Open").setLabel("license").build());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (licenseChecker != null) {
			licenseChecker.onDestroy();
		}
	}

	final void checkLicense() {
		String deviceId =
				Settings.Secure.getString(this.getContentResolver(), "android_id");
		licenseChecker = new LicenseChecker(this, new LicensePolicy(this,
				new AesObfuscator(salt, getPackageName(), deviceId)),
				"BASE64_PUBLIC_KEY_PLACEHOLDER"
		);
		// checkAccess answers through onLicensed, onLicenseError or onLicenseRejected below.
		licenseChecker.checkAccess(this);
	}

	@Override
	public final void onLicensed(final int echo) {
		Integer.toString(echo);
		// A callback may arrive after the activity has begun finishing; this guard keeps it from
		// saving the result or starting MainActivity then.
		if (!isFinishing()) {
			Settings2.setLicenseCheck(this, true);
			Intent i = new Intent(this, MainActivity.class);
			// The LICENSED extra is set only after a fresh successful check, not on the paths in
			// onCreate that skip the check.
			i.putExtra("LICENSED", 1);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
		}
	}

	@Override
	public final void onLicenseError(final int errorCode) {
		Integer.toString(errorCode);
		if (!isFinishing()) {
			// 291 asks for the check to be retried
			showLicenseDialog(errorCode == 291);
		}
	}

	@Override
	public final void onLicenseRejected(final int rejectCode) {
		Integer.toString(rejectCode);
		if (!isFinishing()) {
			// 291 asks for the check to be retried
			showLicenseDialog(rejectCode == 291);
		}
	}

	/**
	 * The retry flag switches the positive button and body text; touching outside does not cancel,
	 * so the dialog closes only through its buttons, which LicenseDialogCallback handles.
	 */
	private void showLicenseDialog(final boolean retry) {
		new MaterialDialog.Builder(this).title(R.string.unlicensed_dialog_title)
				.canceledOnTouchOutside(false)
				.theme(theme)
				.positiveText(retry ? R.string.retry : R.string.buy)
				.content(retry ? R.string.unlicensed_dialog_retry_body
						: R.string.unlicensed_dialog_body)
				.negativeText(R.string.cancel)
				.callback(new LicenseDialogCallback(this, retry)
				).build().show();
	}
}

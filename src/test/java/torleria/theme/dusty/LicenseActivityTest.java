/*
 * Builds LicenseActivity, which starts a licence check on setup and answers it through
 * MaterialDialogs; dialog and press read and click the latest of these, idling the looper after
 * each press. The tests feed answers by hand to the LicenseChecker held in the activity's
 * licenseChecker field. They then check whether the gate opens the store, starts MainActivity,
 * checks again or finishes. The licence flag stored through Settings2 decides whether the check
 * runs at all.
 */
package torleria.theme.dusty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import torleria.theme.dusty.licensing.LicenseChecker;
import torleria.theme.dusty.util.Settings2;

/** The licence gate: the stand-in server refuses; a retry answer; a stored success. */
public class LicenseActivityTest extends AppTest {

    /**
     * Always returns the most recent dialog, so after a press that opens a new dialog it returns
     * the new one.
     */
    static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    static void press(DialogAction action) {
        dialog().getActionButton(action).performClick();
        // Idling lets the work posted by the click run before the next assertion.
        idle();
    }

    @Test
    public void refusalDialogBuysOrCancels() {
        LicenseActivity gate = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        // The check started on setup comes back refused, so the first dialog offers Buy.
        assertEquals("Buy", dialog().getActionButton(DialogAction.POSITIVE).getText().toString());
        press(DialogAction.POSITIVE);
        Intent store = shadowOf(gate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://market.android.com/details?id=torleria.theme.dusty",
                store.getDataString());
        assertTrue(gate.isFinishing());

        // A fresh gate is built for the cancel path, because the first one is already finishing.
        gate = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        press(DialogAction.NEGATIVE);
        assertNull(shadowOf(gate).getNextStartedActivity());
        assertTrue(gate.isFinishing());
    }

    @Test
    public void retryAnswerChecksAgain() {
        LicenseActivity gate = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        // Reads the private field by reflection so the test can call verifyLicense directly with a
        // response code, signed data and a signature.
        LicenseChecker checker = ReflectionHelpers.getField(gate, "licenseChecker");
        // A "licensed" answer that the placeholder key cannot verify does not pass
        checker.verifyLicense(0x0, "0|1|torleria.theme.dusty|1|0|0", "AAAA");
        assertNull(shadowOf(gate).getNextStartedActivity());
        // The answer is not verified, so no success is stored and MainActivity is not started.
        assertTrue(!Settings2.getLicenseCheck(gate));
        // The server could not be reached (0x101): the policy answers 291, retry
        checker.verifyLicense(0x101, null, null);
        MaterialDialog retry = dialog();
        assertEquals("Retry", retry.getActionButton(DialogAction.POSITIVE).getText().toString());
        press(DialogAction.POSITIVE);
        // Checked again: the stand-in refuses
        assertTrue(dialog() != retry);
        assertEquals("Buy", dialog().getActionButton(DialogAction.POSITIVE).getText().toString());
        assertTrue(!gate.isFinishing());
    }

    @Test
    public void storedSuccessSkipsTheCheck() {
        // The flag is stored before the activity is built, because the gate reads it on creation
        // and then goes straight to MainActivity.
        Settings2.setLicenseCheck(RuntimeEnvironment.getApplication(), true);
        LicenseActivity gate = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(),
                shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gate.isFinishing());
    }
}

/*
 * Runs DonateActivity first with no billing service, then with an IInAppBillingService.Stub bound
 * through Robolectric's package manager and application shadows. The first test expects the
 * unavailable snackbar and a not-set-up toast once a size is chosen. The second expects the stub
 * to refuse the buy intent. It then expects two paid purchases to consume only donate_small's
 * token, show the thank-you snackbar and finish.
 */
package torleria.theme.dusty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.vending.billing.IInAppBillingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import torleria.theme.dusty.util.billing.BillingPurchaseResult;
import torleria.theme.dusty.util.billing.IabPurchase;

/** Donations: without the billing service, with the stand-in, and the consume step. */
public class DonateActivityTest extends AppTest {

    static DonateActivity start() {
        DonateActivity donate = Robolectric.buildActivity(DonateActivity.class).setup().get();
        // Runs the work posted to the main thread during setup, so the snackbar or dialog is in
        // place before the test looks.
        idle();
        return donate;
    }

    static TextView snackbar(DonateActivity donate) {
        // Null while no snackbar is shown.
        return donate.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
    }

    /** Picks a size in the dialog and presses Donate. */
    static void choose(int which) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // Clicking the row at position which selects that size before the positive button submits
        // it.
        list.performItemClick(list.getAdapter().getView(which, null, list), which, which);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    static IabPurchase purchase(String sku, String token) throws Exception {
        // Only the two fields IabPurchase reads; no signature is needed because the purchase goes
        // straight to onPurchaseFinished.
        return new IabPurchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token + "\"}");
    }

    @Test
    public void withoutBillingServiceChoiceFails() {
        DonateActivity donate = start();
        assertEquals("In-app billing is not available.", snackbar(donate).getText().toString());
        choose(0);
        assertEquals("Error purchasing: Billing is not set up.", ShadowToast.getTextOfLatestToast());
        assertTrue(donate.isFinishing());
    }

    @Test
    public void standInServiceAnswersUnpaidAndConsumesSmall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IInAppBillingService.Stub store = new IInAppBillingService.Stub();
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND")
                .setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "Billing";
        // Makes the bind intent resolvable and binds it to the stub, so the activity's billing
        // setup reaches the stub instead of failing.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, info);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "Billing"), store);

        DonateActivity donate = start();
        // No snackbar means setup succeeded against the stub.
        assertNull(snackbar(donate));
        choose(1);
        // The stub's buy intent answer is non-zero, which IabHelper reports as "Unable to buy
        // item".
        assertEquals("Error purchasing: Unable to buy item", ShadowToast.getTextOfLatestToast());

        // A paid purchase, handed over by the test: only donate_small is consumed
        DonateActivity paid = start();
        // Both tokens start owned; afterwards only "m" remains in the stub's owned set, so only
        // "s" was consumed.
        store.setOwned("m");
        store.setOwned("s");
        paid.onPurchaseFinished(new BillingPurchaseResult(0, "Success"), purchase("donate_medium", "m"));
        paid.onPurchaseFinished(new BillingPurchaseResult(0, "Success"), purchase("donate_small", "s"));
        // Keeps running main-thread work until the activity is finishing, since consuming reports
        // back through it.
        waitFor(paid::isFinishing);
        // Runs what is still posted before the snackbar is read.
        idle();
        assertEquals(paid.getString(R.string.donate_thankyou), snackbar(paid).getText().toString());
        assertEquals(Collections.singleton("m"), ReflectionHelpers.getField(store, "owned"));
    }
}

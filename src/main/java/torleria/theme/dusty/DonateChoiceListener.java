package torleria.theme.dusty;

/**
 * Maps list positions 0 to 3 onto purchase tiers 1 to 4; other positions do nothing.
 */
final class DonateChoiceListener implements com.afollestad.materialdialogs.q {
    final DonateActivity activity;

    DonateChoiceListener(DonateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean a(com.afollestad.materialdialogs.f dialog, int which) {
        if (which == 0) {
            activity.startPurchase(1);
        }
        if (which == 1) {
            activity.startPurchase(2);
        }
        if (which == 2) {
            activity.startPurchase(3);
        }
        if (which == 3) {
            activity.startPurchase(4);
        }
        // Returning true confirms the selection to the dialog.
        return true;
    }
}

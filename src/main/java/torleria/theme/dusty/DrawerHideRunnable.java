/*
 * When run, calls setHidden(false) on MainActivity's drawer controller.
 */
package torleria.theme.dusty;

final class DrawerHideRunnable implements Runnable {
    final MainActivity activity;

    DrawerHideRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.drawerController.setHidden(false);
    }
}

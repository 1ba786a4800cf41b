/*
 * Helpers for the launcher chooser: one reports whether a package is installed as a localized
 * label, the other hands this app's package name to the launcher the user picked. applyTheme first
 * logs an analytics event, then compares target with the localized launcher names from resources
 * and runs the first branch that matches. Each branch uses that launcher's own mechanism: an
 * activity intent, a broadcast, or a broadcast followed by opening the launcher. startActivity
 * throws ActivityNotFoundException when nothing handles the intent, and the branches that do not
 * add FLAG_ACTIVITY_NEW_TASK need an Activity context.
 */
package torleria.theme.dusty.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.gms.analytics.HitBuilders;

import torleria.theme.dusty.AnalyticsManager;
import torleria.theme.dusty.ApplyTarget;
import torleria.theme.dusty.R;

public final class LauncherIntents {

    /**
     * Written on every call to getInstalledLabel and holds the last context passed in.
     */
    public static Context context;

    public static String getInstalledLabel(Context context, String packageName) {

        LauncherIntents.context = context;

        // Starts as installed, so a null PackageManager reports the app as installed.
        String appStatus = "1";

        PackageManager pm = context.getPackageManager();

        if (pm != null) {
            try {
                // Only whether the lookup throws NameNotFoundException matters; the returned info
                // is not used.
                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                appStatus = "1";
            } catch (PackageManager.NameNotFoundException eNotFound) {
                appStatus = "0";
            }
        }

        // Reference comparison works here only because appStatus always holds one of the literals
        // "1" or "0", and Java interns string literals.
        if (appStatus == "1") {
            appStatus = context.getResources().getString(R.string.installed);
        } else {
            appStatus = context.getResources().getString(R.string.notinstalled);
        }

        return appStatus;

    }

    public static void applyTheme(Context context, String target) {

        // The event is sent before any intent, so it is recorded even when the launch then fails
        // or no branch matches.
        AnalyticsManager.getInstance().getTracker(ApplyTarget.APP)
                .send(new HitBuilders.EventBuilder("Apply", "launcher").setLabel(target).build());

        // target has to equal one of the launcher name strings exactly; when none matches, nothing
        // is launched.
        if (target.equals(context.getString(R.string.launcher_action))) { // Action Launcher
            // The package must be installed: getLaunchIntentForPackage returns null otherwise, and
            // putExtra would throw.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.actionlauncher.playstore");
            intent.putExtra("apply_icon_pack", context.getPackageName());
            context.startActivity(intent);
        } else if (target.equals(context.getString(R.string.launcher_adw))) { // ADW
            // Same action and extra as the ADW Ex branch; only this one adds
            // FLAG_ACTIVITY_NEW_TASK.
            Intent adwIntent = new Intent("org.adw.launcher.SET_THEME");
            adwIntent.putExtra("org.adw.launcher.theme.NAME", context.getPackageName());
            adwIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(adwIntent);
        } else if (target.equals(context.getString(R.string.launcher_adwex))) { // ADW Ex
            Intent adwIntent = new Intent("org.adw.launcher.SET_THEME");
            adwIntent.putExtra("org.adw.launcher.theme.NAME", context.getPackageName());
            context.startActivity(adwIntent);
        } else if (target.equals(context.getString(R.string.launcher_apex))) { // Apex
            Intent apexIntent = new Intent("com.anddoes.launcher.SET_THEME");
            apexIntent.putExtra("com.anddoes.launcher.THEME_PACKAGE_NAME", context.getPackageName());
            apexIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(apexIntent);
        } else if (target.equals(context.getString(R.string.launcher_atom))) { // ATOM
            Intent atomIntent = new Intent("com.dlto.atom.launcher.intent.action.ACTION_VIEW_THEME_SETTINGS");
            // setPackage keeps the intent from resolving to any other app that declares the same
            // action.
            atomIntent.setPackage("com.dlto.atom.launcher");
            atomIntent.putExtra("packageName", context.getPackageName());
            atomIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(atomIntent);
        } else if (target.equals(context.getString(R.string.launcher_aviate))) { // Aviate
            Intent aviateIntent = new Intent("com.tul.aviate.SET_THEME");
            aviateIntent.putExtra("THEME_PACKAGE", context.getPackageName());
            aviateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(aviateIntent);
        } else if (target.equals(context.getString(R.string.launcher_cm12))) { // Theme Chooser CM 12
            Intent cm12Intent = new Intent(Intent.ACTION_MAIN);
            // An explicit component opens the theme chooser directly and passes this package as
            // pkgName.
            cm12Intent.setComponent(new ComponentName("org.cyanogenmod.theme.chooser", "org.cyanogenmod.theme.chooser.ChooserActivity"));
            cm12Intent.putExtra("pkgName", context.getPackageName());
            context.startActivity(cm12Intent);
        } else if (target.equals(context.getString(R.string.launcher_go))) {  // Go Launcher Ex
            // Fetched before the broadcast but started after it, so the launcher receives the
            // theme package before it opens.
            Intent goIntentLauncher = context.getPackageManager().getLaunchIntentForPackage("com.gau.go.launcherex");
            Intent goIntent = new Intent("com.gau.go.launcherex.MyThemes.mythemeaction");
            // The theme type extra is fixed at 1, alongside this package name.
            goIntent.putExtra("type", 1);
            goIntent.putExtra("pkgname", context.getPackageName());
            context.sendBroadcast(goIntent);
            context.startActivity(goIntentLauncher);
        } else if (target.equals(context.getString(R.string.launcher_inspire))) { // Inspire Launcher
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.bam.android.inspirelauncher");
            // Same pattern as Go: a broadcast names the icon pack, then the launcher is opened.
            Intent inspireIntent = new Intent("com.bam.android.inspirelauncher.action.ACTION_SET_THEME");
            inspireIntent.putExtra("icon_pack_name", context.getPackageName());
            context.sendBroadcast(inspireIntent);
            context.startActivity(intent);
        } else if (target.equals(context.getString(R.string.launcher_kk))) { // KK Launcher
            Intent intent = new Intent("com.kk.launcher.APPLY_ICON_THEME");
            intent.putExtra("com.kk.launcher.theme.EXTRA_PKG", context.getPackageName());
            // KK also receives this app's display name from R.string.app_name.
            intent.putExtra("com.kk.launcher.theme.EXTRA_NAME", context.getString(R.string.app_name));
            context.startActivity(intent);
        } else if (target.equals(context.getString(R.string.launcher_lucid)) || target.equals(context.getString(R.string.launcher_lucidpro))) { // Lucid
            Intent lucidIntent = new Intent("com.powerpoint45.action.APPLY_THEME");
            lucidIntent.putExtra("icontheme", context.getPackageName());
            context.startActivity(lucidIntent);
        } else if (target.equals(context.getString(R.string.launcher_next))) { // Next Launcher
            Intent nextIntent = new Intent(Intent.ACTION_MAIN);
            nextIntent.setComponent(new ComponentName("com.gtp.nextlauncher", "com.gtp.nextlauncher.themeManager.ThemeManageActivity"));
            // No package extra is passed, so this only opens the launcher's theme manager screen.
            context.startActivity(nextIntent);
        } else if (target.equals(context.getString(R.string.launcher_nine)) || target.equals(context.getString(R.string.launcher_ninepro))) { // Nine Launcher
            // Nine gets a broadcast only, with launch set to true; no activity is started from
            // here.
            Intent nineIntent = new Intent("com.gridappsinc.launcher.action.THEME");
            nineIntent.putExtra("iconpkg", context.getPackageName());
            nineIntent.putExtra("launch", true);
            context.sendBroadcast(nineIntent);
        } else if (target.equals(context.getString(R.string.launcher_nova))) { // Nova Launcher
            Intent novaIntent = new Intent("com.teslacoilsw.launcher.APPLY_ICON_THEME");
            novaIntent.setPackage("com.teslacoilsw.launcher");
            // Nova receives the theme type "GO" together with this package name.
            novaIntent.putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_TYPE", "GO");
            novaIntent.putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE", context.getPackageName());
            novaIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(novaIntent);
        } else if (target.equals(context.getString(R.string.launcher_solo))) { // Solo Launcher
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("home.solo.launcher.free");
            // Solo gets the package and display name by broadcast, after which the launcher is
            // started.
            Intent apply = new Intent("home.solo.launcher.free.APPLY_THEME");
            apply.putExtra("EXTRA_PACKAGENAME", context.getPackageName());
            apply.putExtra("EXTRA_THEMENAME", context.getString(R.string.app_name));
            context.sendBroadcast(apply);
            context.startActivity(intent);
        } else if (target.equals(context.getString(R.string.launcher_smart)) || target.equals(context.getString(R.string.launcher_smartpro))) { // Smart Launcher
            // Free and pro share one action, with this package passed under the key "package".
            Intent smartIntent = new Intent("ginlemon.smartlauncher.setGSLTHEME");
            smartIntent.putExtra("package", context.getPackageName());
            context.startActivity(smartIntent);
        } else if (target.equals(context.getString(R.string.launcher_themer))) { // Themer
            // Themer and Unicon only open the app's launcher activity and pass no package.
            Intent themerIntent = new Intent("android.intent.action.MAIN");
            themerIntent.addCategory("android.intent.category.LAUNCHER");
            themerIntent.setPackage("com.mycolorscreen.themer");
            context.startActivity(themerIntent);
        } else if (target.equals(context.getString(R.string.launcher_tsf))) { // TSF Shell
            Intent tsfIntentLauncher = context.getPackageManager().getLaunchIntentForPackage("com.tsf.shell");
            Intent tsfIntent = new Intent("android.intent.action.MAIN");
            // The explicit MAIN intent is sent as a broadcast, not started as an activity; the
            // launch intent fetched above is what opens TSF Shell.
            tsfIntent.setComponent(new ComponentName("com.tsf.shell", "com.tsf.shell.ShellActivity"));
            context.sendBroadcast(tsfIntent);
            context.startActivity(tsfIntentLauncher);
        } else if (target.equals(context.getString(R.string.launcher_unicon))) { // Unicon
            Intent uniconIntent = new Intent("android.intent.action.MAIN");
            uniconIntent.addCategory("android.intent.category.LAUNCHER");
            uniconIntent.setPackage("sg.ruqqq.IconThemer");
            context.startActivity(uniconIntent);
        }

    }

}

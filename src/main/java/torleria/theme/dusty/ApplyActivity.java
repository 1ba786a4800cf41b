package torleria.theme.dusty;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.afollestad.materialdialogs.Theme;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;

import torleria.theme.dusty.fragments.model.ApplyAdapter;
import torleria.theme.dusty.fragments.model.ApplyItem;
import torleria.theme.dusty.util.LauncherIntents;
import torleria.theme.dusty.util.ThemeManager;

/**
 * Detail screen for one launcher. The launcher is picked by the "extra_name" intent extra, which
 * must be present, because appName.equals() below is called on it.
 */
public class ApplyActivity extends AppCompatActivity {
	String appName;
	Boolean installed;
	String packageName;
	final ArrayList cards = new ArrayList();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme has to be applied before super.onCreate() and setContentView(), or the
		// inflated views would keep the default theme.
		ThemeManager.applyTheme(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply);

		Intent intent = getIntent();

		this.appName = intent.getStringExtra("extra_name");
		this.installed = intent.getBooleanExtra("extra_installed", false);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Translucent status bar is set only on KitKat and older; newer versions skip this block.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			WindowManager.LayoutParams attributeParams = window.getAttributes();
			attributeParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			window.setAttributes(attributeParams);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.primary_dark);
		}

		CollapsingToolbarLayout collapsingToolbar =
				(CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
		collapsingToolbar.setTitle(appName);

		// These resource arrays are parallel: index i in each one describes the same launcher. So
		// every array must be at least as long as launcher_titles.
		String[] titles = getResources().getStringArray(R.array.launcher_titles);
		String[] packages = getResources().getStringArray(R.array.launcher_packages);
		String[] abouts = getResources().getStringArray(R.array.launcher_about);
		String[] helpIcons = getResources().getStringArray(R.array.launcher_help_icons);
		String[] helpWallpaper = getResources().getStringArray(R.array.launcher_help_wallpaper);
		String[] helpFolders = getResources().getStringArray(R.array.launcher_help_folders);
		TypedArray icons = getResources().obtainTypedArray(R.array.launcher_icons);
		ImageView backdrop = (ImageView) findViewById(R.id.backdrop);
		FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab1);

		// Each matching title adds five cards in a fixed order: install status, about, icons,
		// wallpaper, folders. If no title matches, the list stays empty and packageName stays
		// null. A duplicated title adds ten cards, and the last match sets packageName and the
		// icon.
		for (int i = 0; i < titles.length; i++) {
			if (appName.equals(titles[i])) {

				// Bind package name to class
				packageName = packages[i];

				// Set icon preview
				backdrop.setImageResource(icons.getResourceId(i, -1));

				// Set FAB icon accordingly
				if (LauncherIntents.getInstalledLabel(this, packages[i])
						.equals(getString(R.string.installed))) {
					// Dark
					fab.setImageResource(R.drawable.app_ic_drawer_apply_dark);
					// Create cards
					ApplyItem card1 = new ApplyItem(
							getResources().getString(R.string.launcher_installed),
							getResources().getString(R.string.launcher_installed_note));
					// Dynamically add card to ArrayList
					cards.add(card1);

				} else {
					// Dark
					fab.setImageResource(R.drawable.app_ic_card_play_download_dark);
					// Create cards
					ApplyItem card1 = new ApplyItem(
							getResources().getString(R.string.launcher_notinstalled),
							getResources().getString(R.string.launcher_notinstalled_note));
					// Dynamically add card to ArrayList
					cards.add(card1);

				}

				// Create cards
				ApplyItem card2 =
						new ApplyItem(getString(R.string.launcher_card_title2), abouts[i]);
				// Dynamically add card to ArrayList
				cards.add(card2);
				// Create cards
				ApplyItem card3 =
						new ApplyItem(getString(R.string.launcher_card_title3), helpIcons[i]);
				// Dynamically add card to ArrayList
				cards.add(card3);
				// Create cards
				ApplyItem card4 =
						new ApplyItem(getString(R.string.launcher_card_title4), helpWallpaper[i]);
				// Dynamically add card to ArrayList
				cards.add(card4);
				// Create cards
				ApplyItem card5 = new ApplyItem(getString(R.string.launcher_card_title5), helpFolders[i]);
				// Dynamically add card to ArrayList
				cards.add(card5);

			}
		}

		// Get a reference to the RecyclerView
		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		// Improve performance if you know that changes in content
		// do not change the size of the RecyclerView
		recyclerView.setHasFixedSize(true);
		// Use a linear layout manager
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// Specify an adapter
		ApplyAdapter adapter = new ApplyAdapter(ApplyActivity.this);
		// The list is filled before it is handed to the adapter, so no change notification is
		// needed.
		adapter.items.addAll(cards);
		recyclerView.setAdapter(adapter);
		// Use the default item animator
		recyclerView.setItemAnimator(new DefaultItemAnimator());

		// Don't forget to recycle the TypedArray
		icons.recycle();

		// Fab click listener to apply or install the launcher
		fab.setOnClickListener(new LauncherButtonListener(this));

	}

	/**
	 * Dialog theme from the saved theme, as WallpaperFullActivity.getDialogTheme.
	 */
	static Theme dialogThemeOf(ApplyActivity activity) {
		return (ThemeManager.getSavedTheme(activity) == 0)
				? Theme.LIGHT : Theme.DARK;
	}

	/**
	 * The toolbar home arrow just closes this screen.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}
}

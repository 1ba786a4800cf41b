/*
 * Shows a list of WallpaperData in a RecyclerView. Each bind attaches a row click listener
 * carrying the position, and an apply-button listener that loads the full image from the
 * wallpaper's url. It then starts an ImageLoader request that shows the thumbUrl image in the row,
 * with a CardImageListener attached. The adapter keeps the list reference it is given, so its size
 * and contents follow the caller's list.
 */
package torleria.theme.dusty.fragments.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import torleria.theme.dusty.R;
import torleria.theme.dusty.core.wallpaper.WallpaperData;
import torleria.theme.dusty.util.ThemeManager;

import java.util.List;

public final class WallpaperAdapter extends RecyclerView.Adapter<WallpaperHolder> {

    Context context;
    /**
     * Elements are cast to WallpaperData on bind.
     */
    private final List wallpapers;
    public ItemClickListener listener;
    MaterialDialog dialog;
    Bitmap bitmap;

    private final String logTag;

    public WallpaperAdapter(Context context, List wallpapers) {
        logTag = "WallListAdapter";
        this.context = context;
        this.wallpapers = wallpapers;
    }

    // Dialog theme chosen from the app's stored theme setting
    static Theme getDialogTheme(WallpaperAdapter adapter) {
        // A saved value of 0 maps to LIGHT; any other value, such as 1, maps to DARK.
        return ThemeManager.getSavedTheme(adapter.context) == 0 ? Theme.LIGHT
                : Theme.DARK;
    }

    @Override
    public WallpaperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_wall_list_item, null);
        return new WallpaperHolder(view);
    }

    @Override
    public void onBindViewHolder(WallpaperHolder holder, int position) {

        holder.itemView.setOnClickListener(new WallpaperClickListener(this, position));

        final WallpaperData wallpaper = (WallpaperData) wallpapers.get(position);
        // The shared ImageLoader singleton, and the same instance goes to the apply listener.
        final ImageLoader loader = ImageLoader.getInstance();

        // apply/full size load
        holder.applyButton.setOnClickListener(new WallpaperApplyListener(this, loader, wallpaper, holder));

        // Load low-res image to show in list
        loader.displayImage(wallpaper.thumbUrl, new ImageViewAware(holder.wallImage), null, new CardImageListener(this, holder, wallpaper), null);
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }

}

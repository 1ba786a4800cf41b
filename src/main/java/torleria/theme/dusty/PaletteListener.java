/*
 * Tints the apply, back and save buttons with the vibrant color of a loaded wallpaper once its
 * palette has been generated in the background.
 */
package torleria.theme.dusty;

import android.support.v7.graphics.Palette;

final class PaletteListener implements Palette.PaletteAsyncListener {

    final WallpaperLoadListener parent;

    PaletteListener(WallpaperLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onGenerated(Palette palette) {
        Palette.Swatch swatch = palette.getVibrantSwatch();
        // Without a vibrant swatch, the buttons keep their current color.
        if (swatch != null) {
            parent.applyButton.setColorNormal(swatch.getRgb());
            parent.backButton.setColorNormal(swatch.getRgb());
            parent.saveButton.setColorNormal(swatch.getRgb());
        }
    }
}

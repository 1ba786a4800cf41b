package torleria.theme.dusty.fragments.model;

import android.support.v7.graphics.Palette;

/**
 * Colours a card's bar from the image palette.
 */
final class PalettePopulateListener implements Palette.PaletteAsyncListener
{
    final CardImageListener parent;

    PalettePopulateListener(CardImageListener cardImageListener)
    {
        parent = cardImageListener;
    }

    @Override
    public final void onGenerated(Palette palette)
    {
        Palette.Swatch vibrant = palette.getVibrantSwatch();

        // Generating the background color
        if (vibrant != null)
        {
            // Set the background color of a layout based on the vibrant color
            parent.holder.barView.setBackgroundColor(vibrant.getRgb());

        }
    }
}

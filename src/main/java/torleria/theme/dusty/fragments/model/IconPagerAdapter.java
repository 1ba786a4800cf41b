/*
 * Supplies a six-page fragment pager of icon sections. Page i takes its title from the i-th
 * icon_section string resource and its content from a new IconGridFragment whose arguments carry
 * the matching IconSections list under the key "IconsGrid". getCount fixes the count at 6, so the
 * pager only asks for positions 0 through 5. The title switch and the item switch must stay in
 * step with that count and with each other.
 */
package torleria.theme.dusty.fragments.model;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import torleria.theme.dusty.R;
import torleria.theme.dusty.core.icon.IconSections;
import torleria.theme.dusty.fragments.IconGridFragment;

public final class IconPagerAdapter extends FragmentPagerAdapter {

    FragmentManager fragmentManager;
    /**
     * Used only to resolve the page title strings.
     */
    Context context;

    public IconPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.fragmentManager = fm;
        this.context = context;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.icon_section1);
            case 1:
                return context.getString(R.string.icon_section2);
            case 2:
                return context.getString(R.string.icon_section3);
            case 3:
                return context.getString(R.string.icon_section4);
            case 4:
                return context.getString(R.string.icon_section5);
            case 5:
                return context.getString(R.string.icon_section6);
            // Positions outside 0 to 5 get no title.
            default:
                return null;
        }
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        // Stays null for a position outside 0 to 5 and is returned as null; the pager only
        // requests positions below getCount.
        Fragment fragment = null;
        // A fresh Bundle per call, so each fragment gets its own arguments.
        Bundle bundle = new Bundle();
        switch (position) {
            case 0:
                fragment = new IconGridFragment();
                // The list is stored as a Serializable, so IconGridFragment has to read it back
                // under the same "IconsGrid" key.
                bundle.putSerializable("IconsGrid", IconSections.section1Icons);
                fragment.setArguments(bundle);
                break;

            case 1:
                fragment = new IconGridFragment();
                bundle.putSerializable("IconsGrid", IconSections.section2Icons);
                fragment.setArguments(bundle);
                break;

            case 2:
                fragment = new IconGridFragment();
                bundle.putSerializable("IconsGrid", IconSections.section3Icons);
                fragment.setArguments(bundle);
                break;

            case 3:
                fragment = new IconGridFragment();
                bundle.putSerializable("IconsGrid", IconSections.section4Icons);
                fragment.setArguments(bundle);
                break;

            case 4:
                fragment = new IconGridFragment();
                bundle.putSerializable("IconsGrid", IconSections.section5Icons);
                fragment.setArguments(bundle);
                break;

            case 5:
                fragment = new IconGridFragment();
                bundle.putSerializable("IconsGrid", IconSections.section6Icons);
                fragment.setArguments(bundle);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the number of cases in getPageTitle and getItem.
        return 6;
    }

}

/*
 * Callback receiving the adapter position of a clicked row.
 */
package torleria.theme.dusty.fragments.model;

public interface ItemClickListener {

    void onItemClick(int position);

}

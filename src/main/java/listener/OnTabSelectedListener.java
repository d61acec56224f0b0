/*
 * Receives a tab bar's selection changes: first the old tab, then the new one.
 */
package listener;

/**
 * Tab selection callback of the bottom tab bar; prePosition is -1 when no tab was selected.
 */
public interface OnTabSelectedListener {

    void onTabSelected(int position, int prePosition);

    void onTabUnselected(int position);
}

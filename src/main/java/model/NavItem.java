/*
 * An immutable holder whose three fields are set once in the constructor and never change.
 */
package model;

/**
 * One bottom-navigation entry: its title and the icons for the normal and the selected state.
 */
public final class NavItem {
    public final String title;
    public final int normalIcon;
    public final int selectedIcon;

    public NavItem(String title, int normalIcon, int selectedIcon) {
        this.title = title;
        this.normalIcon = normalIcon;
        this.selectedIcon = selectedIcon;
    }
}

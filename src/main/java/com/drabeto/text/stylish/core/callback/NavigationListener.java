/*
 * Implemented by the hosting context; TabAdapter calls it after each tab tap.
 */
package com.drabeto.text.stylish.core.callback;

/**
 * Opens the screen of a tab, by its position in the tab bar.
 */
public interface NavigationListener {
    void showFragment(int position);
}

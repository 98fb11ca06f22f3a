/*
 * An immutable pair of a label and a target class, both set once in the constructor.
 */
package com.torterel.mapapp.receiver;

/**
 * A navigation entry: its label and the screen it opens.
 */
public class NavItem {

    final String title;
    final Class target;

    public NavItem(String title, Class target) {
        this.title = title;
        this.target = target;
    }
}

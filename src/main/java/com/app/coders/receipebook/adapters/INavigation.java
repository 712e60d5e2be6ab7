package com.app.coders.receipebook.adapters;

/**
 * Callback that list rows use to report a tapped position to their host.
 */
public interface INavigation {
    void onViewClick(int position);

    void onIconClick(int position);
}

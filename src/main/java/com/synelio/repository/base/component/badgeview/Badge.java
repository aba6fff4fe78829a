package com.synelio.repository.base.component.badgeview;

/**
 * A small mark drawn on a target view: a number, a dot, or nothing. Every setter returns the badge,
 * so calls can be chained.
 */
public interface Badge {

    /** Above 0 shows the number (99+ beyond 99), 0 hides the badge, below 0 shows a plain dot. */
    Badge setBadgeNumber(int badgeNum);

    /** Where the badge sits on the target, e.g. Gravity.TOP | Gravity.END. */
    Badge setBadgeGravity(int gravity);

    Badge setShowShadow(boolean showShadow);

    /** Space between the number and the badge's edge, in dp when isDpValue, else in pixels. */
    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setBadgeBackgroundColor(int color);
}

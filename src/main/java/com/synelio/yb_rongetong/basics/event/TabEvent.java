/*
 * EventBus message carrying a single int type, set by sendMainTab.
 */
package com.synelio.yb_rongetong.basics.event;

public class TabEvent {
    public int type;
}

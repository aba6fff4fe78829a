/*
 * Holds a single certification state string, with no other logic.
 */
package com.synelio.yb_rongetong.main.entity;

public class ZfbFace {
    public String certifyState;
}

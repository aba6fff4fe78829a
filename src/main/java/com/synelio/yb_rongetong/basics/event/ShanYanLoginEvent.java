/*
 * EventBus message carrying an int type; a new instance starts at 1.
 */
package com.synelio.yb_rongetong.basics.event;

public class ShanYanLoginEvent {

    /**
     * 如果type为1的话，只完成了关闭授权页面的操作,请处理面前正在进行的Login页面即可。
     */
    public int type = 1;
}

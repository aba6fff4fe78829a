/*
 * EventBus message carrying a checkNextDialog int that its only constructor makes the caller
 * supply.
 */
package com.synelio.yb_rongetong.basics.event;

/**
 * 当前类注释:  前向检查所有的ad Dialog显示流程的通知消息
 */
public class ProcessForwardAllDialogEvent {

    public int checkNextDialog = 0;

    public ProcessForwardAllDialogEvent(int checkNextDialog) {
        this.checkNextDialog = checkNextDialog;
    }
}

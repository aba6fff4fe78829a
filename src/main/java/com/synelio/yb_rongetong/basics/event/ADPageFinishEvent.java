package com.synelio.yb_rongetong.basics.event;

/**
 * 当前类注释:  校验整个检查页面所有的ad Dialog显示流程已经全部结束的通知消息
 */
public class ADPageFinishEvent {

}

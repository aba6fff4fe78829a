package com.synelio.yb_rongetong.basics.event;

/**
 * 当前类注释:  校验整个检查页面所有的ad Dialog显示流程的通知消息，注意这里仅仅是提示消息检查ad Dialog显示流程是否结束，
 *            而不携带上次展示了哪个Dialog的信息，所以该消息并不代表开始检查下一个ad Dialog。
 */
public class ADCheckRequest {

}

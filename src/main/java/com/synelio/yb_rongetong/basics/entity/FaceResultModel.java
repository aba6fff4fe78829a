package com.synelio.yb_rongetong.basics.entity;

/**
 * Flags, score and quality are all kept as strings, so numeric comparisons need parsing first.
 */
public class FaceResultModel {

    /**
     * 1	可信；0	不可信
     */
    public String attack_flag;

    /**
     * T	通过 F	不通过 N	未活体 ,不通过
     */
    public String certify_state;

    /**
     * 返回码
     */
    public String code;

    /**
     * 返回信息
     */
    public String msg;

    /**
     * 评分
     */
    public String score;

    /**
     * 图片质量
     */
    public String quality;

}

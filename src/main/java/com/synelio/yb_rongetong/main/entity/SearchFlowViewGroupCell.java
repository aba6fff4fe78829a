/*
 * Search tag cell whose fields fastjson maps from the searchKey and picUrl JSON keys.
 */
package com.synelio.yb_rongetong.main.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class SearchFlowViewGroupCell {
    @JSONField(name = "searchKey")
    public String label;
    @JSONField(name = "picUrl")
    public String iconUrl;
}

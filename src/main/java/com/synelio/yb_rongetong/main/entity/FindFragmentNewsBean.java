/*
 * One find-feed article: text fields, two labels and an image list that all start non-null, plus
 * the innerAppId and h5Info used to open it on click.
 */
package com.synelio.yb_rongetong.main.entity;

import java.util.ArrayList;
import java.util.List;

public class FindFragmentNewsBean {
    public String time;
    public String title;
    public String author;
    public String type;
    public String mId;
    public FindFragmentNewsBeanLabel label1 = new FindFragmentNewsBeanLabel();
    public FindFragmentNewsBeanLabel label2 = new FindFragmentNewsBeanLabel();
    public List<String> imgUrls = new ArrayList<>(3);
    public String innerAppId;
    public String h5Info;
}

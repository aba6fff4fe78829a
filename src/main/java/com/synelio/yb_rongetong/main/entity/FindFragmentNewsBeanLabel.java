/*
 * A label's text and color pair; the no-argument constructor leaves both null.
 */
package com.synelio.yb_rongetong.main.entity;

public class FindFragmentNewsBeanLabel {
    public String text;
    public String color;

    public FindFragmentNewsBeanLabel() {
    }

    public FindFragmentNewsBeanLabel(String text, String color) {
        this.text = text;
        this.color = color;
    }
}

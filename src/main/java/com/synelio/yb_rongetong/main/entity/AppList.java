/*
 * A named group of InnerApp entries, held as plain public fields.
 */
package com.synelio.yb_rongetong.main.entity;

import java.util.List;

public class AppList {

    public String groupName;

    public List<InnerApp> members;
}

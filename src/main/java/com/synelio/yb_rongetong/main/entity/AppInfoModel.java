/*
 * One named group of apps; each member carries display data, an h5Info string and a canDel flag.
 */
package com.synelio.yb_rongetong.main.entity;

import java.util.List;

public class AppInfoModel {
    public String groupName;
    public List<MembersDTO> members;

    public static class MembersDTO {

        public boolean canDel;
        public String h5Info;
        public String innerAppId;
        public String labelUrl;
        public String picUrl;
        public String subTitle;
        public String title;
    }
}

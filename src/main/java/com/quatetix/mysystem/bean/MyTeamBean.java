/*
 * Wraps a team reply as code, msg and a DataBean whose list of GroupInfoDTOListBean describes each
 * group with its name, url and two GroupMemberDTO lists. Reaching a member takes getData(), then
 * getGroupInfoDTOList(), then a group, then one of its lists, and any of these steps may return
 * null when the reply lacks that part.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class MyTeamBean {
    /**
     * code is a String, so checking it needs equals, not ==.
     */
    private String code;
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private List<GroupInfoDTOListBean> groupInfoDTOList;

        public List<GroupInfoDTOListBean> getGroupInfoDTOList() {
            return groupInfoDTOList;
        }

        public static class GroupInfoDTOListBean {
            /**
             * groupId is an int and reads 0 when absent. memberName sits on the group as well as
             * on each GroupMemberDTO.
             */
            private int groupId;
            /**
             * Leaders and members share the GroupMemberDTO type, so the same handling code can
             * take either list.
             */
            private List<GroupMemberDTO> groupLeaderDTOList;
            private List<GroupMemberDTO> groupMemberDTOList;
            private String groupName;
            private String groupUrl;
            private String memberName;

            public int getGroupId() {
                return groupId;
            }

            public List<GroupMemberDTO> getGroupLeaderDTOList() {
                return groupLeaderDTOList;
            }

            public List<GroupMemberDTO> getGroupMemberDTOList() {
                return groupMemberDTOList;
            }

            public String getGroupName() {
                return groupName;
            }

            public String getGroupUrl() {
                return groupUrl;
            }

            public String getMemberName() {
                return memberName;
            }

            /**
             * One person in a group; roleCode and auroraCode are Strings kept as received.
             */
            public static class GroupMemberDTO {
                private String auroraCode;
                private String createTime;
                private String memberName;
                private String roleCode;

                public String getAuroraCode() {
                    return auroraCode;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getMemberName() {
                    return memberName;
                }

                public String getRoleCode() {
                    return roleCode;
                }
            }
        }
    }
}

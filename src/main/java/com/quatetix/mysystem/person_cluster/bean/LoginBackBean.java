/*
 * Holds a login response as a tree of plain mutable holders with no logic. The outer object
 * carries a code, a message and one DataBean. DataBean groups level info, member info, a medal
 * list and three untyped values, and MemberInfoBean in turn nests an ArrangementBean with
 * parent-member records and detailed rows. No type declares a constructor, initializer or check,
 * so every field starts null and each getter returns exactly what its setter last stored. Callers
 * choose the order of filling and must null-check each level while walking down, for example
 * getData().getMemberInfo().getArrangement().getRows().
 */
package com.quatetix.mysystem.person_cluster.bean;

import java.util.List;

/**
 * Outer holder whose code and msg stay as raw strings with no parsing, so a success check must
 * compare code text with equals rather than ==, because two equal strings need not be the same
 * instance.
 */
public class LoginBackBean {

    /**
     * Null until setData is called; a reader must check it before descending, or the first chained
     * getter throws NullPointerException.
     */
    private DataBean data;
    private String msg;
    /**
     * Kept as text rather than a number, so "200" and " 200" count as different values and nothing
     * here trims or converts them.
     */
    private String code;

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference as passed, with no copy, so later changes made to that DataBean show
     * through getData.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Static nested class, so it can be built on its own with new LoginBackBean.DataBean() and
     * needs no enclosing LoginBackBean instance.
     */
    public static class DataBean {

        /**
         * Untyped and separate from MemberInfoBean.arrangement, which is typed ArrangementBean;
         * setting one never changes the other, and this one can hold any object at all.
         */
        private Object arrangement;
        private LevelInfoBean levelInfo;
        private MemberInfoBean memberInfo;
        /**
         * Both list-like fields here are declared Object, so no element type is enforced; a reader
         * must test with instanceof before casting, or the cast throws ClassCastException.
         */
        private Object qyProofList;
        private Object personalDevoteList;
        /**
         * Typed medal list that may be null as well as empty, so a loop over it needs a null check
         * before the for-each.
         */
        private List<MedalListBean> medalList;

        public Object getArrangement() {
            return arrangement;
        }

        public void setArrangement(Object arrangement) {
            this.arrangement = arrangement;
        }

        public LevelInfoBean getLevelInfo() {
            return levelInfo;
        }

        public void setLevelInfo(LevelInfoBean levelInfo) {
            this.levelInfo = levelInfo;
        }

        public MemberInfoBean getMemberInfo() {
            return memberInfo;
        }

        public void setMemberInfo(MemberInfoBean memberInfo) {
            this.memberInfo = memberInfo;
        }

        public Object getQyProofList() {
            return qyProofList;
        }

        public void setQyProofList(Object qyProofList) {
            this.qyProofList = qyProofList;
        }

        public Object getPersonalDevoteList() {
            return personalDevoteList;
        }

        public void setPersonalDevoteList(Object personalDevoteList) {
            this.personalDevoteList = personalDevoteList;
        }

        public List<MedalListBean> getMedalList() {
            return medalList;
        }

        /**
         * Keeps the caller's list object itself; adding or removing medals on that list afterwards
         * changes what getMedalList returns.
         */
        public void setMedalList(List<MedalListBean> medalList) {
            this.medalList = medalList;
        }

        /**
         * Only levelImg has a concrete type; the other three fields are Object and carry whatever
         * value was last set.
         */
        public static class LevelInfoBean {

            private Object levelContent;
            private Object levelName;
            private String levelImg;
            private Object levelTask;

            public Object getLevelContent() {
                return levelContent;
            }

            public void setLevelContent(Object levelContent) {
                this.levelContent = levelContent;
            }

            /**
             * Returns Object, so showing the name as text needs a cast or String.valueOf, and
             * String.valueOf on a null Object yields the four-letter text "null" rather than an
             * empty string.
             */
            public Object getLevelName() {
                return levelName;
            }

            public void setLevelName(Object levelName) {
                this.levelName = levelName;
            }

            public String getLevelImg() {
                return levelImg;
            }

            public void setLevelImg(String levelImg) {
                this.levelImg = levelImg;
            }

            public Object getLevelTask() {
                return levelTask;
            }

            public void setLevelTask(Object levelTask) {
                this.levelTask = levelTask;
            }
        }

        /**
         * Member record mixing String fields with Object fields; the declared type only limits
         * what can be passed to a setter without a cast, and no field is checked against another.
         */
        public static class MemberInfoBean {

            private String gradeName;
            private Object personalContribution;
            /**
             * The totals in this class (freeze, in, available, out) are all untyped, so arithmetic
             * on them needs an instanceof Number test and a conversion first; nothing here keeps
             * them consistent with one another.
             */
            private Object freezeTotal;
            private String communityNode;
            private String nickName;
            /**
             * Status held as free text; with no enum or check, any string is accepted and
             * comparisons must use equals.
             */
            private String signStatus;
            private Object inTotal;
            private String memberAddress;
            private String memberName;
            private Object availableTotal;
            /**
             * Typed holder, distinct from DataBean's Object field of the same name; the two are
             * set and read separately and one being null says nothing about the other.
             */
            private ArrangementBean arrangement;
            private Object systemPerfectDegree;
            private Object uabValuable;
            private String cityName;
            /**
             * Declared Object, not a List type, so iterating it needs a type check and cast first.
             */
            private Object memberUnitList;
            private String regionalLeader;
            private String areaName;
            private Object outTotal;
            private String provinceName;
            private String auroraCode;
            private String myWaiter;
            /**
             * Identifier kept as text, so leading zeros survive and equality must use equals, not
             * ==.
             */
            private String memberId;
            private String memberPhone;
            private String memberHead;

            public String getGradeName() {
                return gradeName;
            }

            public void setGradeName(String gradeName) {
                this.gradeName = gradeName;
            }

            public Object getPersonalContribution() {
                return personalContribution;
            }

            public void setPersonalContribution(Object personalContribution) {
                this.personalContribution = personalContribution;
            }

            public Object getFreezeTotal() {
                return freezeTotal;
            }

            public void setFreezeTotal(Object freezeTotal) {
                this.freezeTotal = freezeTotal;
            }

            public String getCommunityNode() {
                return communityNode;
            }

            public void setCommunityNode(String communityNode) {
                this.communityNode = communityNode;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getSignStatus() {
                return signStatus;
            }

            public void setSignStatus(String signStatus) {
                this.signStatus = signStatus;
            }

            public Object getInTotal() {
                return inTotal;
            }

            public void setInTotal(Object inTotal) {
                this.inTotal = inTotal;
            }

            public String getMemberAddress() {
                return memberAddress;
            }

            public void setMemberAddress(String memberAddress) {
                this.memberAddress = memberAddress;
            }

            public String getMemberName() {
                return memberName;
            }

            public void setMemberName(String memberName) {
                this.memberName = memberName;
            }

            public Object getAvailableTotal() {
                return availableTotal;
            }

            public void setAvailableTotal(Object availableTotal) {
                this.availableTotal = availableTotal;
            }

            public ArrangementBean getArrangement() {
                return arrangement;
            }

            /**
             * Replaces the whole nested structure; parent infos and rows held by the old
             * ArrangementBean are not merged into the new one.
             */
            public void setArrangement(ArrangementBean arrangement) {
                this.arrangement = arrangement;
            }

            public Object getSystemPerfectDegree() {
                return systemPerfectDegree;
            }

            public void setSystemPerfectDegree(Object systemPerfectDegree) {
                this.systemPerfectDegree = systemPerfectDegree;
            }

            public Object getUabValuable() {
                return uabValuable;
            }

            public void setUabValuable(Object uabValuable) {
                this.uabValuable = uabValuable;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public Object getMemberUnitList() {
                return memberUnitList;
            }

            public void setMemberUnitList(Object memberUnitList) {
                this.memberUnitList = memberUnitList;
            }

            public String getRegionalLeader() {
                return regionalLeader;
            }

            public void setRegionalLeader(String regionalLeader) {
                this.regionalLeader = regionalLeader;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public Object getOutTotal() {
                return outTotal;
            }

            public void setOutTotal(Object outTotal) {
                this.outTotal = outTotal;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }

            public String getAuroraCode() {
                return auroraCode;
            }

            public void setAuroraCode(String auroraCode) {
                this.auroraCode = auroraCode;
            }

            public String getMyWaiter() {
                return myWaiter;
            }

            public void setMyWaiter(String myWaiter) {
                this.myWaiter = myWaiter;
            }

            public String getMemberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public String getMemberPhone() {
                return memberPhone;
            }

            public void setMemberPhone(String memberPhone) {
                this.memberPhone = memberPhone;
            }

            public String getMemberHead() {
                return memberHead;
            }

            public void setMemberHead(String memberHead) {
                this.memberHead = memberHead;
            }

            /**
             * Groups an error message, a total count and two lists; nothing ties totalCount to the
             * size of rows, so rows.size() and the parsed count can disagree and neither should be
             * assumed from the other.
             */
            public static class ArrangementBean {

                /**
                 * The field name keeps its leading capital while the accessors are the usual
                 * getErrorMessage and setErrorMessage pair, so code that reaches the field by name
                 * must use the capitalized form.
                 */
                private String ErrorMessage;
                /**
                 * A count stored as text: Integer.parseInt("12") gives 12, but parseInt throws
                 * NumberFormatException on null, empty or non-digit text such as "12 ", so parse
                 * it defensively.
                 */
                private String totalCount;
                private List<ParentMemberInfosBean> parentMemberInfos;
                /**
                 * Element order is whatever the list was given; nothing here sorts or
                 * de-duplicates rows, so two equal RowsBean entries can both appear.
                 */
                private List<RowsBean> rows;

                public String getErrorMessage() {
                    return ErrorMessage;
                }

                public void setErrorMessage(String ErrorMessage) {
                    this.ErrorMessage = ErrorMessage;
                }

                public String getTotalCount() {
                    return totalCount;
                }

                public void setTotalCount(String totalCount) {
                    this.totalCount = totalCount;
                }

                public List<ParentMemberInfosBean> getParentMemberInfos() {
                    return parentMemberInfos;
                }

                public void setParentMemberInfos(List<ParentMemberInfosBean> parentMemberInfos) {
                    this.parentMemberInfos = parentMemberInfos;
                }

                public List<RowsBean> getRows() {
                    return rows;
                }

                public void setRows(List<RowsBean> rows) {
                    this.rows = rows;
                }

                /**
                 * Small record of five strings; each element of parentMemberInfos is independent,
                 * and its gradeName is unrelated to the member's own gradeName field.
                 */
                public static class ParentMemberInfosBean {

                    private String number;
                    private String gradeName;
                    private String realName;
                    private String phone;
                    /**
                     * Grade type stays a string with no check; parsing it as a number needs the
                     * same guard as any other text count.
                     */
                    private String gradeType;

                    public String getNumber() {
                        return number;
                    }

                    public void setNumber(String number) {
                        this.number = number;
                    }

                    public String getGradeName() {
                        return gradeName;
                    }

                    public void setGradeName(String gradeName) {
                        this.gradeName = gradeName;
                    }

                    public String getRealName() {
                        return realName;
                    }

                    public void setRealName(String realName) {
                        this.realName = realName;
                    }

                    public String getPhone() {
                        return phone;
                    }

                    public void setPhone(String phone) {
                        this.phone = phone;
                    }

                    public String getGradeType() {
                        return gradeType;
                    }

                    public void setGradeType(String gradeType) {
                        this.gradeType = gradeType;
                    }
                }

                /**
                 * Flat record of forty-two String fields with plain accessors; numbers, flags,
                 * versions and links all arrive as text, so any typed use needs conversion by the
                 * caller.
                 */
                public static class RowsBean {

                    /**
                     * Versions as strings compare by characters, not numerically:
                     * "10".compareTo("9") is negative, so "10" sorts before "9" unless the parts
                     * are split and parsed first.
                     */
                    private String iosMaxVersion;
                    private String androidCurrentVersion;
                    private String androidMaxNew;
                    private String headUrl;
                    private String bankName;
                    private String appPicture;
                    private String roleType;
                    /**
                     * Flag kept as a string, not a boolean; Boolean.parseBoolean treats anything
                     * except case-insensitive "true" as false, so convert only once the stored
                     * values are known.
                     */
                    private String isAllowAddCustomer;
                    private String teaPersonId;
                    /**
                     * Underscores in these field names carry over into the accessors, giving names
                     * such as getAllowViewMenu_mldzCashCoupon.
                     */
                    private String allowViewMenu_mldzCashCoupon;
                    private String serviceCommissionerName;
                    private String number;
                    private String isAgent;
                    private String bankAddressHometown;
                    private String customerId;
                    /**
                     * Because the getter is named getMCity, the JavaBeans Introspector reports the
                     * property as "MCity", since two leading capitals are left unchanged, not
                     * "mCity"; the same holds for mProvince and mHometown.
                     */
                    private String mCity;
                    /**
                     * id, customerId and teaPersonId are separate fields with no link enforced
                     * between them; setting one leaves the others untouched.
                     */
                    private String id;
                    private String mProvince;
                    private String superNodeName;
                    private String allowViewMenu_auditMgpIntegral;
                    private String bankAccountName;
                    /**
                     * Account number as text, so leading zeros and long digit runs are kept
                     * exactly instead of being cut or overflowing a numeric type.
                     */
                    private String bankAccount;
                    /**
                     * Per-row grade name, independent of MemberInfoBean.gradeName and
                     * ParentMemberInfosBean.gradeName; changing one never updates the others.
                     */
                    private String gradeName;
                    private String isAllowSetMemberExpireTime;
                    private String expressUrl;
                    private String bankAddressProvince;
                    private String allowViewMenu_mldzCashCouponAdvance;
                    private String weixinPicture;
                    private String isAuthenticate;
                    private String luxuryId;
                    private String allowViewMenu_IndustryCluster;
                    private String bankAddress;
                    private String url;
                    private String mHometown;
                    private String weiGuanType;
                    private String phone;
                    private String qrcodePath;
                    private String defaultSuperMarketId;
                    private String defaultSuperMarketName;
                    private String iosCurrentVersion;
                    private String shareUrl;
                    private String bankAddressCity;

                    public String getIosMaxVersion() {
                        return iosMaxVersion;
                    }

                    public void setIosMaxVersion(String iosMaxVersion) {
                        this.iosMaxVersion = iosMaxVersion;
                    }

                    public String getAndroidCurrentVersion() {
                        return androidCurrentVersion;
                    }

                    public void setAndroidCurrentVersion(String androidCurrentVersion) {
                        this.androidCurrentVersion = androidCurrentVersion;
                    }

                    public String getAndroidMaxNew() {
                        return androidMaxNew;
                    }

                    public void setAndroidMaxNew(String androidMaxNew) {
                        this.androidMaxNew = androidMaxNew;
                    }

                    public String getHeadUrl() {
                        return headUrl;
                    }

                    public void setHeadUrl(String headUrl) {
                        this.headUrl = headUrl;
                    }

                    public String getBankName() {
                        return bankName;
                    }

                    public void setBankName(String bankName) {
                        this.bankName = bankName;
                    }

                    public String getAppPicture() {
                        return appPicture;
                    }

                    public void setAppPicture(String appPicture) {
                        this.appPicture = appPicture;
                    }

                    public String getRoleType() {
                        return roleType;
                    }

                    public void setRoleType(String roleType) {
                        this.roleType = roleType;
                    }

                    public String getIsAllowAddCustomer() {
                        return isAllowAddCustomer;
                    }

                    public void setIsAllowAddCustomer(String isAllowAddCustomer) {
                        this.isAllowAddCustomer = isAllowAddCustomer;
                    }

                    public String getTeaPersonId() {
                        return teaPersonId;
                    }

                    public void setTeaPersonId(String teaPersonId) {
                        this.teaPersonId = teaPersonId;
                    }

                    public String getAllowViewMenu_mldzCashCoupon() {
                        return allowViewMenu_mldzCashCoupon;
                    }

                    public void setAllowViewMenu_mldzCashCoupon(String allowViewMenu_mldzCashCoupon) {
                        this.allowViewMenu_mldzCashCoupon = allowViewMenu_mldzCashCoupon;
                    }

                    public String getServiceCommissionerName() {
                        return serviceCommissionerName;
                    }

                    public void setServiceCommissionerName(String serviceCommissionerName) {
                        this.serviceCommissionerName = serviceCommissionerName;
                    }

                    public String getNumber() {
                        return number;
                    }

                    public void setNumber(String number) {
                        this.number = number;
                    }

                    public String getIsAgent() {
                        return isAgent;
                    }

                    public void setIsAgent(String isAgent) {
                        this.isAgent = isAgent;
                    }

                    public String getBankAddressHometown() {
                        return bankAddressHometown;
                    }

                    public void setBankAddressHometown(String bankAddressHometown) {
                        this.bankAddressHometown = bankAddressHometown;
                    }

                    public String getCustomerId() {
                        return customerId;
                    }

                    public void setCustomerId(String customerId) {
                        this.customerId = customerId;
                    }

                    public String getMCity() {
                        return mCity;
                    }

                    public void setMCity(String mCity) {
                        this.mCity = mCity;
                    }

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getMProvince() {
                        return mProvince;
                    }

                    public void setMProvince(String mProvince) {
                        this.mProvince = mProvince;
                    }

                    public String getSuperNodeName() {
                        return superNodeName;
                    }

                    public void setSuperNodeName(String superNodeName) {
                        this.superNodeName = superNodeName;
                    }

                    public String getAllowViewMenu_auditMgpIntegral() {
                        return allowViewMenu_auditMgpIntegral;
                    }

                    public void setAllowViewMenu_auditMgpIntegral(String allowViewMenu_auditMgpIntegral) {
                        this.allowViewMenu_auditMgpIntegral = allowViewMenu_auditMgpIntegral;
                    }

                    public String getBankAccountName() {
                        return bankAccountName;
                    }

                    public void setBankAccountName(String bankAccountName) {
                        this.bankAccountName = bankAccountName;
                    }

                    public String getBankAccount() {
                        return bankAccount;
                    }

                    public void setBankAccount(String bankAccount) {
                        this.bankAccount = bankAccount;
                    }

                    public String getGradeName() {
                        return gradeName;
                    }

                    public void setGradeName(String gradeName) {
                        this.gradeName = gradeName;
                    }

                    public String getIsAllowSetMemberExpireTime() {
                        return isAllowSetMemberExpireTime;
                    }

                    public void setIsAllowSetMemberExpireTime(String isAllowSetMemberExpireTime) {
                        this.isAllowSetMemberExpireTime = isAllowSetMemberExpireTime;
                    }

                    public String getExpressUrl() {
                        return expressUrl;
                    }

                    public void setExpressUrl(String expressUrl) {
                        this.expressUrl = expressUrl;
                    }

                    public String getBankAddressProvince() {
                        return bankAddressProvince;
                    }

                    public void setBankAddressProvince(String bankAddressProvince) {
                        this.bankAddressProvince = bankAddressProvince;
                    }

                    public String getAllowViewMenu_mldzCashCouponAdvance() {
                        return allowViewMenu_mldzCashCouponAdvance;
                    }

                    public void setAllowViewMenu_mldzCashCouponAdvance(String allowViewMenu_mldzCashCouponAdvance) {
                        this.allowViewMenu_mldzCashCouponAdvance = allowViewMenu_mldzCashCouponAdvance;
                    }

                    public String getWeixinPicture() {
                        return weixinPicture;
                    }

                    public void setWeixinPicture(String weixinPicture) {
                        this.weixinPicture = weixinPicture;
                    }

                    public String getIsAuthenticate() {
                        return isAuthenticate;
                    }

                    public void setIsAuthenticate(String isAuthenticate) {
                        this.isAuthenticate = isAuthenticate;
                    }

                    public String getLuxuryId() {
                        return luxuryId;
                    }

                    public void setLuxuryId(String luxuryId) {
                        this.luxuryId = luxuryId;
                    }

                    public String getAllowViewMenu_IndustryCluster() {
                        return allowViewMenu_IndustryCluster;
                    }

                    public void setAllowViewMenu_IndustryCluster(String allowViewMenu_IndustryCluster) {
                        this.allowViewMenu_IndustryCluster = allowViewMenu_IndustryCluster;
                    }

                    public String getBankAddress() {
                        return bankAddress;
                    }

                    public void setBankAddress(String bankAddress) {
                        this.bankAddress = bankAddress;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public String getMHometown() {
                        return mHometown;
                    }

                    public void setMHometown(String mHometown) {
                        this.mHometown = mHometown;
                    }

                    public String getWeiGuanType() {
                        return weiGuanType;
                    }

                    public void setWeiGuanType(String weiGuanType) {
                        this.weiGuanType = weiGuanType;
                    }

                    public String getPhone() {
                        return phone;
                    }

                    public void setPhone(String phone) {
                        this.phone = phone;
                    }

                    public String getQrcodePath() {
                        return qrcodePath;
                    }

                    public void setQrcodePath(String qrcodePath) {
                        this.qrcodePath = qrcodePath;
                    }

                    public String getDefaultSuperMarketId() {
                        return defaultSuperMarketId;
                    }

                    public void setDefaultSuperMarketId(String defaultSuperMarketId) {
                        this.defaultSuperMarketId = defaultSuperMarketId;
                    }

                    public String getDefaultSuperMarketName() {
                        return defaultSuperMarketName;
                    }

                    public void setDefaultSuperMarketName(String defaultSuperMarketName) {
                        this.defaultSuperMarketName = defaultSuperMarketName;
                    }

                    public String getIosCurrentVersion() {
                        return iosCurrentVersion;
                    }

                    public void setIosCurrentVersion(String iosCurrentVersion) {
                        this.iosCurrentVersion = iosCurrentVersion;
                    }

                    public String getShareUrl() {
                        return shareUrl;
                    }

                    public void setShareUrl(String shareUrl) {
                        this.shareUrl = shareUrl;
                    }

                    public String getBankAddressCity() {
                        return bankAddressCity;
                    }

                    public void setBankAddressCity(String bankAddressCity) {
                        this.bankAddressCity = bankAddressCity;
                    }
                }
            }
        }

        /**
         * Medal record of three strings and one untyped task; accessors come in a different order
         * from the fields, which changes nothing in Java.
         */
        public static class MedalListBean {

            private String medalImg;
            private String medalContent;
            private String medalName;
            /**
             * Untyped like levelTask, so a caller must check the runtime type before treating it
             * as text or a collection.
             */
            private Object medalTask;

            public String getMedalContent() {
                return medalContent;
            }

            public void setMedalContent(String medalContent) {
                this.medalContent = medalContent;
            }

            public String getMedalName() {
                return medalName;
            }

            public void setMedalName(String medalName) {
                this.medalName = medalName;
            }

            public Object getMedalTask() {
                return medalTask;
            }

            public void setMedalTask(Object medalTask) {
                this.medalTask = medalTask;
            }

            public String getMedalImg() {
                return medalImg;
            }

            public void setMedalImg(String medalImg) {
                this.medalImg = medalImg;
            }
        }
    }
}

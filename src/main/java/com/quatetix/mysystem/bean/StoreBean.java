/*
 * Holds a tree of plain data holders rooted at StoreBean, nested entirely as static member classes
 * that only store and return values. The root and its two branch holders each pair a String msg, a
 * boolean success and an obj payload. The payload under ObjBean splits into a businessService
 * branch (a BusinessBean plus a ServiceBean) and a businessSupply branch (a BusinessBeanSupply, a
 * ResClusterPortDTOEntityBean and a list of licence entries). No class validates, converts or
 * derives anything, so whatever a caller sets is exactly what a later getter returns. Each class
 * implements Serializable, so serializing a StoreBean writes the whole reachable graph.
 */
package com.quatetix.mysystem.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the graph. A new instance has msg null, obj null and success false, so a reader cannot
 * tell "not set" from an explicit false without extra information. Serializing it also serializes
 * whatever ObjBean and nested objects are reachable from obj, so each of them must stay
 * serializable.
 */
public class StoreBean implements Serializable{

    /**
     * Free-form text with no length or format checks. It sits beside success here, and the same
     * pair is repeated one level down in each branch holder. Nothing links this value to the inner
     * msg fields, so the outer and inner values can differ.
     */
    private String msg;
    /**
     * Only link from the root to the rest of the tree. It stays null until setObj is called, so
     * chained reads such as getObj().getBusinessService() throw NullPointerException on a fresh
     * root.
     */
    private ObjBean obj;
    /**
     * Primitive flag that defaults to false. It is never computed from the two nested success
     * flags, so the root can read true while getObj().getBusinessService().isSuccess() reads
     * false, or the other way round.
     */
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    /**
     * Stores the given reference without copying it. Later changes a caller makes through that
     * same ObjBean reference are therefore visible through this root. Passing null is accepted and
     * simply clears the link.
     */
    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Groups the two branch results side by side. Being a static nested class, it carries no
     * hidden reference to a StoreBean, so it can be created with new StoreBean.ObjBean() and
     * serialized on its own. Either branch may be null independently of the other.
     */
    public static class ObjBean implements Serializable{

        /**
         * Branch whose payload pairs a BusinessBean with a ServiceBean. It is null until set, and
         * nothing in this class requires it to be present when businessSupply is.
         */
        private BusinessServiceBean businessService;
        /**
         * Branch whose payload carries a BusinessBeanSupply, a ResClusterPortDTOEntityBean and a
         * licence list. It is independent of businessService: setting one never touches the other.
         */
        private BusinessSupplyBean businessSupply;

        public BusinessServiceBean getBusinessService() {
            return businessService;
        }

        public void setBusinessService(BusinessServiceBean businessService) {
            this.businessService = businessService;
        }

        public BusinessSupplyBean getBusinessSupply() {
            return businessSupply;
        }

        public void setBusinessSupply(BusinessSupplyBean businessSupply) {
            this.businessSupply = businessSupply;
        }

        /**
         * Repeats the root's shape of msg, success and obj, but types obj as ObjBeanService. Its
         * success flag and msg are kept apart from the root's, so callers that care about this
         * branch must read these fields rather than the outer ones.
         */
        public static class BusinessServiceBean implements Serializable{

            /**
             * Defaults to null. Like the root's msg, it carries no format rule and is not copied
             * anywhere else in the tree.
             */
            private String msg;
            /**
             * Payload of this branch, null until setObj is called. Reads of business or service
             * must guard for null at this level as well as at each level above it.
             */
            private ObjBeanService obj;
            /**
             * Defaults to false and is only ever changed through setSuccess.
             */
            private boolean success;

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public ObjBeanService getObj() {
                return obj;
            }

            /**
             * Keeps the passed reference as is, so the ObjBeanService and this holder share state
             * from then on.
             */
            public void setObj(ObjBeanService obj) {
                this.obj = obj;
            }

            public boolean isSuccess() {
                return success;
            }

            public void setSuccess(boolean success) {
                this.success = success;
            }

            /**
             * Payload for the service branch, joining one BusinessBean and one ServiceBean. The
             * two children are set separately and may be null on their own. Both are static nested
             * classes, so they can be built without this holder and attached later.
             */
            public static class ObjBeanService implements Serializable{

                /**
                 * The BusinessBean type here is distinct from BusinessBeanSupply in the supply
                 * branch, even though their fields match one for one. An instance of one cannot be
                 * assigned to a variable of the other, so moving data across branches means
                 * copying field by field.
                 */
                private BusinessBean business;
                /**
                 * Holds the two String fields of ServiceBean. It defaults to null.
                 */
                private ServiceBean service;

                public BusinessBean getBusiness() {
                    return business;
                }

                public void setBusiness(BusinessBean business) {
                    this.business = business;
                }

                public ServiceBean getService() {
                    return service;
                }

                public void setService(ServiceBean service) {
                    this.service = service;
                }

                /**
                 * Two-field record of Strings. Neither field is checked or normalised, so a blank
                 * string and null stay distinct values to any caller that compares them.
                 */
                public static class ServiceBean implements Serializable{
                    /**
                     * Stored as a String, not an enum. Any value, including an unexpected one, is
                     * accepted by setApplyStatus and returned unchanged, so any comparison against
                     * expected values has to happen in the caller.
                     */
                    private String applyStatus;
                    /**
                     * The same field name also appears in ResClusterPortDTOEntityBean, alongside
                     * parentAuroraCode. No code here copies or compares the values, so keeping
                     * them in step is up to whoever fills the beans.
                     */
                    private String auroraCode;

                    public String getApplyStatus() {
                        return applyStatus;
                    }

                    public void setApplyStatus(String applyStatus) {
                        this.applyStatus = applyStatus;
                    }

                    public String getAuroraCode() {
                        return auroraCode;
                    }

                    public void setAuroraCode(String auroraCode) {
                        this.auroraCode = auroraCode;
                    }
                }
                /**
                 * Flat record of 20 fields: numbers held as double or int, and text held as
                 * String. Primitive fields start at 0 or 0.0 and String fields start at null. Each
                 * getter returns exactly what the matching setter stored, with no rounding,
                 * scaling or cross-field checks.
                 */
                public static class BusinessBean implements Serializable{

                    /**
                     * Primitive double, so it can never be null. A fresh object reports 0.0, which
                     * looks the same as an explicit zero.
                     */
                    private double balance;
                    /**
                     * Declared int while most neighbouring amounts are double. Any fractional
                     * value must be turned into an int by the caller before setBond, and it is
                     * limited to the int range.
                     */
                    private int bond;
                    private String businessIcon;
                    private String businessId;
                    private String businessLicense;
                    private String businessName;
                    /**
                     * An int counter with no lower bound enforced. setFansNum(-1) is stored and
                     * returned as -1.
                     */
                    private int fansNum;
                    /**
                     * A double like the balance fields. The value is stored as given, with no
                     * currency or unit attached.
                     */
                    private double freight;
                    /**
                     * String fields with no content checks. The bean stores any text, including
                     * null, and returns it unchanged.
                     */
                    private String identityCardNegative;
                    private String identityCardPositive;
                    private double monthBalance;
                    private int portMemberNum;
                    private double serviceOrderTotalMoney;
                    private double servicePortBalance;
                    private double serviceUndeterminedBalance;
                    private double substitutionBalance;
                    /**
                     * Not derived from the other balance fields. For example, after
                     * setBalance(10.0) and setWalletBalance(5.0) on a new object,
                     * getTotalBalance() still returns 0.0 until setTotalBalance is called.
                     */
                    private double totalBalance;
                    private double uabBalance;
                    private double unsettledBalance;
                    /**
                     * Last of the numeric fields. Like the others, it is independent: setting it
                     * changes no other field.
                     */
                    private double walletBalance;

                    /**
                     * Returns the stored primitive directly, so callers never need a null check
                     * here. By contrast, the String getters such as getBusinessName can return
                     * null.
                     */
                    public double getBalance() {
                        return balance;
                    }

                    public void setBalance(double balance) {
                        this.balance = balance;
                    }

                    public int getBond() {
                        return bond;
                    }

                    /**
                     * Accepts any int, including zero and negatives. No checks are made.
                     */
                    public void setBond(int bond) {
                        this.bond = bond;
                    }

                    public String getBusinessIcon() {
                        return businessIcon;
                    }

                    public void setBusinessIcon(String businessIcon) {
                        this.businessIcon = businessIcon;
                    }

                    public String getBusinessId() {
                        return businessId;
                    }

                    public void setBusinessId(String businessId) {
                        this.businessId = businessId;
                    }

                    public String getBusinessLicense() {
                        return businessLicense;
                    }

                    public void setBusinessLicense(String businessLicense) {
                        this.businessLicense = businessLicense;
                    }

                    public String getBusinessName() {
                        return businessName;
                    }

                    public void setBusinessName(String businessName) {
                        this.businessName = businessName;
                    }

                    public int getFansNum() {
                        return fansNum;
                    }

                    /**
                     * Stores the count as given. An increment must be done by the caller as
                     * setFansNum(getFansNum() + 1), and that read-then-write is not atomic if two
                     * threads share the object.
                     */
                    public void setFansNum(int fansNum) {
                        this.fansNum = fansNum;
                    }

                    public double getFreight() {
                        return freight;
                    }

                    public void setFreight(double freight) {
                        this.freight = freight;
                    }

                    public String getIdentityCardNegative() {
                        return identityCardNegative;
                    }

                    public void setIdentityCardNegative(String identityCardNegative) {
                        this.identityCardNegative = identityCardNegative;
                    }

                    public String getIdentityCardPositive() {
                        return identityCardPositive;
                    }

                    public void setIdentityCardPositive(String identityCardPositive) {
                        this.identityCardPositive = identityCardPositive;
                    }

                    public double getMonthBalance() {
                        return monthBalance;
                    }

                    public void setMonthBalance(double monthBalance) {
                        this.monthBalance = monthBalance;
                    }

                    public int getPortMemberNum() {
                        return portMemberNum;
                    }

                    public void setPortMemberNum(int portMemberNum) {
                        this.portMemberNum = portMemberNum;
                    }

                    public double getServiceOrderTotalMoney() {
                        return serviceOrderTotalMoney;
                    }

                    public void setServiceOrderTotalMoney(double serviceOrderTotalMoney) {
                        this.serviceOrderTotalMoney = serviceOrderTotalMoney;
                    }

                    public double getServicePortBalance() {
                        return servicePortBalance;
                    }

                    public void setServicePortBalance(double servicePortBalance) {
                        this.servicePortBalance = servicePortBalance;
                    }

                    public double getServiceUndeterminedBalance() {
                        return serviceUndeterminedBalance;
                    }

                    public void setServiceUndeterminedBalance(double serviceUndeterminedBalance) {
                        this.serviceUndeterminedBalance = serviceUndeterminedBalance;
                    }

                    public double getSubstitutionBalance() {
                        return substitutionBalance;
                    }

                    public void setSubstitutionBalance(double substitutionBalance) {
                        this.substitutionBalance = substitutionBalance;
                    }

                    public double getTotalBalance() {
                        return totalBalance;
                    }

                    /**
                     * Plain assignment. If the caller wants this to equal some sum of other
                     * balances, it must compute that sum itself and call this again whenever those
                     * inputs change.
                     */
                    public void setTotalBalance(double totalBalance) {
                        this.totalBalance = totalBalance;
                    }

                    public double getUabBalance() {
                        return uabBalance;
                    }

                    public void setUabBalance(double uabBalance) {
                        this.uabBalance = uabBalance;
                    }

                    public double getUnsettledBalance() {
                        return unsettledBalance;
                    }

                    public void setUnsettledBalance(double unsettledBalance) {
                        this.unsettledBalance = unsettledBalance;
                    }

                    public double getWalletBalance() {
                        return walletBalance;
                    }

                    public void setWalletBalance(double walletBalance) {
                        this.walletBalance = walletBalance;
                    }
                }
            }
        }

        /**
         * Same envelope as BusinessServiceBean (msg, obj, success), but obj is typed as
         * ObjBeanSupply. Its success flag is separate from the root's and from the service
         * branch's.
         */
        public static class BusinessSupplyBean implements Serializable{

            /**
             * Independent of every other msg in the tree. It defaults to null.
             */
            private String msg;
            /**
             * Payload of the supply branch. It is null until set, so callers must guard before
             * reading business, resClusterPortDTOEntity or the licence list.
             */
            private ObjBeanSupply obj;
            /**
             * Defaults to false. Nothing here sets it from the contents of obj.
             */
            private boolean success;

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public ObjBeanSupply getObj() {
                return obj;
            }

            /**
             * Keeps the caller's reference, so later changes through that ObjBeanSupply show up
             * here.
             */
            public void setObj(ObjBeanSupply obj) {
                this.obj = obj;
            }

            public boolean isSuccess() {
                return success;
            }

            public void setSuccess(boolean success) {
                this.success = success;
            }

            /**
             * Payload for the supply branch, with three independent children. Any of them may be
             * null, and the licence list may also be present but empty.
             */
            public static class ObjBeanSupply implements Serializable{

                /**
                 * Typed as BusinessBeanSupply, not BusinessBean. An object taken from the service
                 * branch cannot be placed here without building a new BusinessBeanSupply and
                 * copying each of its 20 fields.
                 */
                private BusinessBeanSupply business;
                /**
                 * Holds the large record of text, numeric and Object-typed fields. It defaults to
                 * null.
                 */
                private ResClusterPortDTOEntityBean resClusterPortDTOEntity;
                /**
                 * Declared as the List interface, so the concrete list type is whatever the caller
                 * passes in. Because the class is Serializable, that list and each element in it
                 * must also be serializable, or ObjectOutputStream throws
                 * NotSerializableException. null and an empty list are distinct states here.
                 */
                private List<LsBuinessLicenceDTOListEntityBean> lsBuinessLicenceDTOListEntity;

                public BusinessBeanSupply getBusiness() {
                    return business;
                }

                public void setBusiness(BusinessBeanSupply business) {
                    this.business = business;
                }

                public ResClusterPortDTOEntityBean getResClusterPortDTOEntity() {
                    return resClusterPortDTOEntity;
                }

                public void setResClusterPortDTOEntity(ResClusterPortDTOEntityBean resClusterPortDTOEntity) {
                    this.resClusterPortDTOEntity = resClusterPortDTOEntity;
                }

                /**
                 * Hands back the held list itself, not a copy. A caller that adds or removes
                 * entries on the returned list changes what this bean holds, and a read-only list
                 * passed to the setter will reject such changes.
                 */
                public List<LsBuinessLicenceDTOListEntityBean> getLsBuinessLicenceDTOListEntity() {
                    return lsBuinessLicenceDTOListEntity;
                }

                /**
                 * Keeps the given list reference without copying or checking it. Duplicate entries
                 * and null elements are stored as given.
                 */
                public void setLsBuinessLicenceDTOListEntity(List<LsBuinessLicenceDTOListEntityBean> lsBuinessLicenceDTOListEntity) {
                    this.lsBuinessLicenceDTOListEntity = lsBuinessLicenceDTOListEntity;
                }

                /**
                 * Field-for-field the same layout as BusinessBean, with the same defaults (0, 0.0
                 * or null) and the same rule that no field is derived from another. Two instances
                 * of this class, one under each branch, can hold different values for the same
                 * business, and nothing here reconciles them.
                 */
                public static class BusinessBeanSupply implements Serializable{

                    /**
                     * Defaults to 0.0. It is never null, so an unset value reads the same as a
                     * real zero.
                     */
                    private double balance;
                    /**
                     * An int, unlike the double amounts around it. Callers must convert fractional
                     * values before setting it.
                     */
                    private int bond;
                    private String businessIcon;
                    private String businessId;
                    private String businessLicense;
                    private String businessName;
                    private int fansNum;
                    private double freight;
                    private String identityCardNegative;
                    private String identityCardPositive;
                    private double monthBalance;
                    private int portMemberNum;
                    private double serviceOrderTotalMoney;
                    private double servicePortBalance;
                    private double serviceUndeterminedBalance;
                    private double substitutionBalance;
                    /**
                     * Independent of balance and walletBalance. For example, setting only those
                     * two on a new instance leaves this field at 0.0.
                     */
                    private double totalBalance;
                    private double uabBalance;
                    private double unsettledBalance;
                    /**
                     * Stored and returned as given. No rounding is applied.
                     */
                    private double walletBalance;

                    public double getBalance() {
                        return balance;
                    }

                    public void setBalance(double balance) {
                        this.balance = balance;
                    }

                    public int getBond() {
                        return bond;
                    }

                    /**
                     * Plain assignment with no checks on sign or range beyond what int itself
                     * allows.
                     */
                    public void setBond(int bond) {
                        this.bond = bond;
                    }

                    public String getBusinessIcon() {
                        return businessIcon;
                    }

                    public void setBusinessIcon(String businessIcon) {
                        this.businessIcon = businessIcon;
                    }

                    public String getBusinessId() {
                        return businessId;
                    }

                    public void setBusinessId(String businessId) {
                        this.businessId = businessId;
                    }

                    public String getBusinessLicense() {
                        return businessLicense;
                    }

                    public void setBusinessLicense(String businessLicense) {
                        this.businessLicense = businessLicense;
                    }

                    public String getBusinessName() {
                        return businessName;
                    }

                    public void setBusinessName(String businessName) {
                        this.businessName = businessName;
                    }

                    public int getFansNum() {
                        return fansNum;
                    }

                    public void setFansNum(int fansNum) {
                        this.fansNum = fansNum;
                    }

                    public double getFreight() {
                        return freight;
                    }

                    public void setFreight(double freight) {
                        this.freight = freight;
                    }

                    public String getIdentityCardNegative() {
                        return identityCardNegative;
                    }

                    public void setIdentityCardNegative(String identityCardNegative) {
                        this.identityCardNegative = identityCardNegative;
                    }

                    public String getIdentityCardPositive() {
                        return identityCardPositive;
                    }

                    public void setIdentityCardPositive(String identityCardPositive) {
                        this.identityCardPositive = identityCardPositive;
                    }

                    public double getMonthBalance() {
                        return monthBalance;
                    }

                    public void setMonthBalance(double monthBalance) {
                        this.monthBalance = monthBalance;
                    }

                    public int getPortMemberNum() {
                        return portMemberNum;
                    }

                    public void setPortMemberNum(int portMemberNum) {
                        this.portMemberNum = portMemberNum;
                    }

                    public double getServiceOrderTotalMoney() {
                        return serviceOrderTotalMoney;
                    }

                    public void setServiceOrderTotalMoney(double serviceOrderTotalMoney) {
                        this.serviceOrderTotalMoney = serviceOrderTotalMoney;
                    }

                    public double getServicePortBalance() {
                        return servicePortBalance;
                    }

                    public void setServicePortBalance(double servicePortBalance) {
                        this.servicePortBalance = servicePortBalance;
                    }

                    public double getServiceUndeterminedBalance() {
                        return serviceUndeterminedBalance;
                    }

                    public void setServiceUndeterminedBalance(double serviceUndeterminedBalance) {
                        this.serviceUndeterminedBalance = serviceUndeterminedBalance;
                    }

                    public double getSubstitutionBalance() {
                        return substitutionBalance;
                    }

                    public void setSubstitutionBalance(double substitutionBalance) {
                        this.substitutionBalance = substitutionBalance;
                    }

                    public double getTotalBalance() {
                        return totalBalance;
                    }

                    /**
                     * Overwrites the stored value. It recalculates nothing and notifies nothing.
                     */
                    public void setTotalBalance(double totalBalance) {
                        this.totalBalance = totalBalance;
                    }

                    public double getUabBalance() {
                        return uabBalance;
                    }

                    public void setUabBalance(double uabBalance) {
                        this.uabBalance = uabBalance;
                    }

                    public double getUnsettledBalance() {
                        return unsettledBalance;
                    }

                    public void setUnsettledBalance(double unsettledBalance) {
                        this.unsettledBalance = unsettledBalance;
                    }

                    public double getWalletBalance() {
                        return walletBalance;
                    }

                    public void setWalletBalance(double walletBalance) {
                        this.walletBalance = walletBalance;
                    }
                }

                /**
                 * Wide record made mostly of Strings, plus four numeric fields (postage,
                 * registeredCapital, cardImg1, cardImg2, resClusterLogo among them) and three
                 * Object fields. Its getters and setters appear in a different order from the
                 * field declarations, so find a field's accessor by name rather than by position.
                 */
                public static class ResClusterPortDTOEntityBean implements Serializable{

                    /**
                     * Text fields like these are stored with no trimming, format checks or
                     * masking. Whatever the setter receives is what the getter returns.
                     */
                    private String actualManager;
                    private String actualManagerMobile;
                    /**
                     * The two approval stages are parallel sets of four fields (cause, status,
                     * time, user id). Nothing links the second stage to the first: approval2Status
                     * can be set while approval1Status is still null.
                     */
                    private String approval1Cause;
                    private String approval1Status;
                    /**
                     * Typed as Object, so any value, such as a String, a number or a date object,
                     * is accepted and returned as is. Callers must check its runtime type before
                     * casting. To keep the bean serializable, the value stored must itself be
                     * Serializable.
                     */
                    private Object approval1Time;
                    private String approval1UserId;
                    private String approval2Cause;
                    private String approval2Status;
                    /**
                     * Same Object typing and serialization rule as approval1Time. The two fields
                     * can hold different runtime types.
                     */
                    private Object approval2Time;
                    private String approval2UserId;
                    private String areaId;
                    private String areaName;
                    /**
                     * Sits beside parentAuroraCode. There is no check that the two differ, nor any
                     * link to the field of the same name in ServiceBean.
                     */
                    private String auroraCode;
                    /**
                     * Start and end times are both Strings. No ordering between them is enforced,
                     * and no parsing is done.
                     */
                    private String businessEndTime;
                    private String businessStartTime;
                    private String cardFrontImg;
                    /**
                     * Declared int, while cardFrontImg and cardReverseImg are Strings. The bean
                     * does not connect the int and String fields in any way.
                     */
                    private int cardImg1;
                    private int cardImg2;
                    private String cardReverseImg;
                    private String cityId;
                    private String cityName;
                    private String companyName;
                    private String competitiveAdvantage;
                    /**
                     * Object-typed like the approval times. Whatever is stored must be
                     * Serializable for the whole StoreBean graph to serialize.
                     */
                    private Object createTime;
                    private String customerServicePhone;
                    private String foundTime;
                    private String id;
                    private String idCardEndTime;
                    private String idCardNo;
                    private String idCardStartTime;
                    private String industryId;
                    private String industryName;
                    /**
                     * Stored as a String rather than a boolean, so any text is accepted.
                     * Interpreting the value is left to the caller.
                     */
                    private String isValid;
                    private String legalPerson;
                    private String logoImage;
                    private String mainBusiness;
                    private String parentAuroraCode;
                    private String pickUpAddress;
                    private String portType;
                    /**
                     * Primitive double that defaults to 0.0. It is independent of the freight
                     * fields in the business records.
                     */
                    private double postage;
                    private String provinceId;
                    private String provinceName;
                    private String recheckStatus;
                    /**
                     * A double that defaults to 0.0. It is stored exactly as given, with no
                     * rounding or scaling.
                     */
                    private double registeredCapital;
                    private String remark;
                    /**
                     * An int beside the String logoImage. Each is set on its own.
                     */
                    private int resClusterLogo;
                    private String resClusterName;
                    private String unifiedSocialCreditCode;
                    private String upgradeStatus;

                    /**
                     * The accessors start with the last-declared fields and then follow the
                     * declaration order. Every declared field has a getter and a setter pair.
                     */
                    public String getPickUpAddress() {
                        return pickUpAddress;
                    }

                    public void setPickUpAddress(String pickUpAddress) {
                        this.pickUpAddress = pickUpAddress;
                    }

                    public String getUpgradeStatus() {
                        return upgradeStatus;
                    }

                    public void setUpgradeStatus(String upgradeStatus) {
                        this.upgradeStatus = upgradeStatus;
                    }

                    public String getPortType() {
                        return portType;
                    }

                    public void setPortType(String portType) {
                        this.portType = portType;
                    }

                    public String getActualManager() {
                        return actualManager;
                    }

                    public void setActualManager(String actualManager) {
                        this.actualManager = actualManager;
                    }

                    public String getActualManagerMobile() {
                        return actualManagerMobile;
                    }

                    public void setActualManagerMobile(String actualManagerMobile) {
                        this.actualManagerMobile = actualManagerMobile;
                    }

                    public String getApproval1Cause() {
                        return approval1Cause;
                    }

                    public void setApproval1Cause(String approval1Cause) {
                        this.approval1Cause = approval1Cause;
                    }

                    public String getApproval1Status() {
                        return approval1Status;
                    }

                    public void setApproval1Status(String approval1Status) {
                        this.approval1Status = approval1Status;
                    }

                    /**
                     * Returns the stored Object without conversion. Casting it to a specific type
                     * throws ClassCastException if a different type was set.
                     */
                    public Object getApproval1Time() {
                        return approval1Time;
                    }

                    /**
                     * Accepts any reference, including null, with no check on its type.
                     */
                    public void setApproval1Time(Object approval1Time) {
                        this.approval1Time = approval1Time;
                    }

                    public String getApproval1UserId() {
                        return approval1UserId;
                    }

                    public void setApproval1UserId(String approval1UserId) {
                        this.approval1UserId = approval1UserId;
                    }

                    public String getApproval2Cause() {
                        return approval2Cause;
                    }

                    public void setApproval2Cause(String approval2Cause) {
                        this.approval2Cause = approval2Cause;
                    }

                    public String getApproval2Status() {
                        return approval2Status;
                    }

                    public void setApproval2Status(String approval2Status) {
                        this.approval2Status = approval2Status;
                    }

                    public Object getApproval2Time() {
                        return approval2Time;
                    }

                    public void setApproval2Time(Object approval2Time) {
                        this.approval2Time = approval2Time;
                    }

                    public String getApproval2UserId() {
                        return approval2UserId;
                    }

                    public void setApproval2UserId(String approval2UserId) {
                        this.approval2UserId = approval2UserId;
                    }

                    public String getAreaId() {
                        return areaId;
                    }

                    public void setAreaId(String areaId) {
                        this.areaId = areaId;
                    }

                    public String getAreaName() {
                        return areaName;
                    }

                    public void setAreaName(String areaName) {
                        this.areaName = areaName;
                    }

                    public String getAuroraCode() {
                        return auroraCode;
                    }

                    public void setAuroraCode(String auroraCode) {
                        this.auroraCode = auroraCode;
                    }

                    public String getBusinessEndTime() {
                        return businessEndTime;
                    }

                    public void setBusinessEndTime(String businessEndTime) {
                        this.businessEndTime = businessEndTime;
                    }

                    public String getBusinessStartTime() {
                        return businessStartTime;
                    }

                    public void setBusinessStartTime(String businessStartTime) {
                        this.businessStartTime = businessStartTime;
                    }

                    public String getCardFrontImg() {
                        return cardFrontImg;
                    }

                    public void setCardFrontImg(String cardFrontImg) {
                        this.cardFrontImg = cardFrontImg;
                    }

                    /**
                     * Returns 0 when unset, which looks the same as an explicit 0.
                     */
                    public int getCardImg1() {
                        return cardImg1;
                    }

                    public void setCardImg1(int cardImg1) {
                        this.cardImg1 = cardImg1;
                    }

                    public int getCardImg2() {
                        return cardImg2;
                    }

                    public void setCardImg2(int cardImg2) {
                        this.cardImg2 = cardImg2;
                    }

                    public String getCardReverseImg() {
                        return cardReverseImg;
                    }

                    public void setCardReverseImg(String cardReverseImg) {
                        this.cardReverseImg = cardReverseImg;
                    }

                    public String getCityId() {
                        return cityId;
                    }

                    public void setCityId(String cityId) {
                        this.cityId = cityId;
                    }

                    public String getCityName() {
                        return cityName;
                    }

                    public void setCityName(String cityName) {
                        this.cityName = cityName;
                    }

                    public String getCompanyName() {
                        return companyName;
                    }

                    public void setCompanyName(String companyName) {
                        this.companyName = companyName;
                    }

                    public String getCompetitiveAdvantage() {
                        return competitiveAdvantage;
                    }

                    public void setCompetitiveAdvantage(String competitiveAdvantage) {
                        this.competitiveAdvantage = competitiveAdvantage;
                    }

                    public Object getCreateTime() {
                        return createTime;
                    }

                    /**
                     * Any Object is accepted. Storing a value that is not Serializable does not
                     * fail here, but it will fail later when the graph is serialized.
                     */
                    public void setCreateTime(Object createTime) {
                        this.createTime = createTime;
                    }

                    public String getCustomerServicePhone() {
                        return customerServicePhone;
                    }

                    public void setCustomerServicePhone(String customerServicePhone) {
                        this.customerServicePhone = customerServicePhone;
                    }

                    public String getFoundTime() {
                        return foundTime;
                    }

                    public void setFoundTime(String foundTime) {
                        this.foundTime = foundTime;
                    }

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getIdCardEndTime() {
                        return idCardEndTime;
                    }

                    public void setIdCardEndTime(String idCardEndTime) {
                        this.idCardEndTime = idCardEndTime;
                    }

                    public String getIdCardNo() {
                        return idCardNo;
                    }

                    public void setIdCardNo(String idCardNo) {
                        this.idCardNo = idCardNo;
                    }

                    public String getIdCardStartTime() {
                        return idCardStartTime;
                    }

                    public void setIdCardStartTime(String idCardStartTime) {
                        this.idCardStartTime = idCardStartTime;
                    }

                    public String getIndustryId() {
                        return industryId;
                    }

                    public void setIndustryId(String industryId) {
                        this.industryId = industryId;
                    }

                    public String getIndustryName() {
                        return industryName;
                    }

                    public void setIndustryName(String industryName) {
                        this.industryName = industryName;
                    }

                    public String getIsValid() {
                        return isValid;
                    }

                    /**
                     * Free text is accepted. There is no check against a fixed set of values.
                     */
                    public void setIsValid(String isValid) {
                        this.isValid = isValid;
                    }

                    public String getLegalPerson() {
                        return legalPerson;
                    }

                    public void setLegalPerson(String legalPerson) {
                        this.legalPerson = legalPerson;
                    }

                    public String getLogoImage() {
                        return logoImage;
                    }

                    public void setLogoImage(String logoImage) {
                        this.logoImage = logoImage;
                    }

                    public String getMainBusiness() {
                        return mainBusiness;
                    }

                    public void setMainBusiness(String mainBusiness) {
                        this.mainBusiness = mainBusiness;
                    }

                    public String getParentAuroraCode() {
                        return parentAuroraCode;
                    }

                    public void setParentAuroraCode(String parentAuroraCode) {
                        this.parentAuroraCode = parentAuroraCode;
                    }

                    public double getPostage() {
                        return postage;
                    }

                    public void setPostage(double postage) {
                        this.postage = postage;
                    }

                    public String getProvinceId() {
                        return provinceId;
                    }

                    public void setProvinceId(String provinceId) {
                        this.provinceId = provinceId;
                    }

                    public String getProvinceName() {
                        return provinceName;
                    }

                    public void setProvinceName(String provinceName) {
                        this.provinceName = provinceName;
                    }

                    public String getRecheckStatus() {
                        return recheckStatus;
                    }

                    public void setRecheckStatus(String recheckStatus) {
                        this.recheckStatus = recheckStatus;
                    }

                    public double getRegisteredCapital() {
                        return registeredCapital;
                    }

                    public void setRegisteredCapital(double registeredCapital) {
                        this.registeredCapital = registeredCapital;
                    }

                    public String getRemark() {
                        return remark;
                    }

                    public void setRemark(String remark) {
                        this.remark = remark;
                    }

                    public int getResClusterLogo() {
                        return resClusterLogo;
                    }

                    public void setResClusterLogo(int resClusterLogo) {
                        this.resClusterLogo = resClusterLogo;
                    }

                    public String getResClusterName() {
                        return resClusterName;
                    }

                    public void setResClusterName(String resClusterName) {
                        this.resClusterName = resClusterName;
                    }

                    public String getUnifiedSocialCreditCode() {
                        return unifiedSocialCreditCode;
                    }

                    public void setUnifiedSocialCreditCode(String unifiedSocialCreditCode) {
                        this.unifiedSocialCreditCode = unifiedSocialCreditCode;
                    }
                }

                /**
                 * One entry of the supply branch's licence list. It mixes int ids, String text and
                 * two Object-typed timestamps. A fresh instance has both int fields at 0 and every
                 * reference field at null.
                 */
                public static class LsBuinessLicenceDTOListEntityBean implements Serializable{

                    /**
                     * Object-typed, so its type is unchecked. It must be Serializable for a list
                     * containing this entry to serialize.
                     */
                    private Object createTime;
                    /**
                     * An int id, whereas the id in ResClusterPortDTOEntityBean is a String.
                     * Comparing the two needs an explicit conversion by the caller.
                     */
                    private int id;
                    private String isValid;
                    private int licenseImgId;
                    private String licenseImgPath;
                    /**
                     * A String with no link to any other bean here. Matching it against
                     * ResClusterPortDTOEntityBean's id is left to the caller.
                     */
                    private String resPortId;
                    /**
                     * Same Object typing and serialization rule as createTime. No ordering between
                     * the two times is enforced.
                     */
                    private Object updateTime;

                    public Object getCreateTime() {
                        return createTime;
                    }

                    public void setCreateTime(Object createTime) {
                        this.createTime = createTime;
                    }

                    /**
                     * Returns 0 on a fresh entry, so two unset entries report equal ids.
                     */
                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public String getIsValid() {
                        return isValid;
                    }

                    public void setIsValid(String isValid) {
                        this.isValid = isValid;
                    }

                    public int getLicenseImgId() {
                        return licenseImgId;
                    }

                    public void setLicenseImgId(int licenseImgId) {
                        this.licenseImgId = licenseImgId;
                    }

                    public String getLicenseImgPath() {
                        return licenseImgPath;
                    }

                    public void setLicenseImgPath(String licenseImgPath) {
                        this.licenseImgPath = licenseImgPath;
                    }

                    public String getResPortId() {
                        return resPortId;
                    }

                    public void setResPortId(String resPortId) {
                        this.resPortId = resPortId;
                    }

                    public Object getUpdateTime() {
                        return updateTime;
                    }

                    /**
                     * Stores any reference unchanged. The value is not compared with createTime.
                     */
                    public void setUpdateTime(Object updateTime) {
                        this.updateTime = updateTime;
                    }
                }
            }
        }
    }
}

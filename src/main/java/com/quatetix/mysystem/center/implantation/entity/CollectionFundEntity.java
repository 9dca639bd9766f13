/*
 * Carries one member's code, name and phone together with province, city and district ids and a
 * free-text note. Every field is a String with no checks, so each may be null or empty until set.
 */
package com.quatetix.mysystem.center.implantation.entity;

/**
 * 代收款提交的会员与地区信息，转成 JSON 后作为 entityJson 参数发送
 */
public class CollectionFundEntity {

    private String memberCode;
    private String memberName;
    private String memberPhone;
    /**
     * The three region ids are independent strings, and nothing here checks that the city belongs
     * to the province or the district to the city. Because they are strings, they keep any leading
     * zeros.
     */
    private String provinceId;
    private String cityId;
    private String districtId;
    private String note;

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}

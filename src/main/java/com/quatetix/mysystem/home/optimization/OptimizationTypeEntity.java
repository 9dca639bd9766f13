/*
 * A TypeBean that also carries a second, separate TypeBean, read and written through getEntity and
 * setEntity.
 */
package com.quatetix.mysystem.home.optimization;

import com.quatetix.mysystem.bean.TypeBean;

public class OptimizationTypeEntity extends TypeBean {
    private TypeBean mEntity;

    public TypeBean getEntity() {
        return mEntity;
    }

    public void setEntity(TypeBean typeBean) {
        this.mEntity = typeBean;
    }
}

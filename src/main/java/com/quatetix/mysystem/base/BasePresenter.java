/*
 * Each presenter owns its own BaseModel and passes setting the tag and cancelling requests
 * straight to it. Subclasses reach the model through modelNew.
 */
package com.quatetix.mysystem.base;

public class BasePresenter implements IBasePresenterNew {
    public IBaseModelNew modelNew;
    public BasePresenter(){
        modelNew=new BaseModel();
    }
    @Override
    public void cancelRequest(String tag) {
        modelNew.cancelRequest(tag);
    }

    @Override
    public void setTag(String tag){
        modelNew.setTag(tag);
    }
}

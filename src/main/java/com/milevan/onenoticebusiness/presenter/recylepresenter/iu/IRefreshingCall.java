/*
 * Called with false at the end of every addHotProductionItems call, even for a null page.
 */
package com.milevan.onenoticebusiness.presenter.recylepresenter.iu;

/**
 * The list screen whose refresh indicator RecyclePresenter turns off.
 */
public interface IRefreshingCall {
    void setRefreshing(boolean isRefreshing);
}

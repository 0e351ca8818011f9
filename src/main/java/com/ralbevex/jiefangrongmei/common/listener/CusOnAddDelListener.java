package com.ralbevex.jiefangrongmei.common.listener;

/**
 * Cart row add / remove callbacks with the row's position, and the end of a cart edit (the cart
 * popup closing).
 */
public interface CusOnAddDelListener {

    void onAddSuccess(int position, int selNum);

    void onDelSuccess(int position, int selNum);

    void onFinish();
}

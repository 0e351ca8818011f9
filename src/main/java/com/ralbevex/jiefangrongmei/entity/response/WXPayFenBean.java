package com.ralbevex.jiefangrongmei.entity.response;

/**
 * 微信支付分子订单（只看返回码，不读字段）
 */
public class WXPayFenBean {

}

package com.bravirel.creditapply.domain;

/**
 * 电话服务
 */
public class TelService extends BankServiceAdapterModel {
}

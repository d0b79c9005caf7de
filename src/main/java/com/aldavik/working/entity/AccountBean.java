package com.aldavik.working.entity;

import java.math.BigDecimal;

/**
 * Wallet summary. Callers read it both as properties and through getBalance().
 */
public class AccountBean {
    private BigDecimal balance = new BigDecimal("0");          // 账户总额
    private BigDecimal todayIncome = new BigDecimal("0");      // 今日收入
    private BigDecimal withdrawAble = new BigDecimal("0");     // 可提现
    private BigDecimal withdrawIng = new BigDecimal("0");      // 提现中

    public BigDecimal getBalance() {
        return balance;
    }

    public BigDecimal getTodayIncome() {
        return todayIncome;
    }

    public BigDecimal getWithdrawAble() {
        return withdrawAble;
    }

    public BigDecimal getWithdrawIng() {
        return withdrawIng;
    }
}

/*
 * Public-field state of one red packet as RedPacketActivity shows it. totalMoney defaults to 50,
 * and the activity divides currentMoney by 100 but uses totalMoney as it is.
 */
package com.calvomex.coupon.bean;

public class RedPacket {
    // 初始金额
    public int initMoney;
    // 当前金额
    public int currentMoney;
    public int totalMoney = 50;
    public String id;
    public String uid;
    public long startTime;
    public long endTime;
    // 是否完成
    public int finish;
    public long finishTime;
    public long receiveEndTime;
    // 新用户数量
    public int newUserCount;
    public float todaySendMoney;
    public int hasExtraReward;
    public int receiveExtraReward;

    /**
     * 领取状态
     * 0 待领取 1 已过期 2已领取
     */
    public int receiveRewardStatus;
    public String kouLing;
}

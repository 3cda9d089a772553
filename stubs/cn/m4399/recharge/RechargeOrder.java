package cn.m4399.recharge;

/** Stand-in for the 4399 single-player SDK's order (a billing service, not served by any registry). */
public class RechargeOrder {
}

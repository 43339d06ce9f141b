package cn.beecloud.entity;

/** Stand-in for BeeCloud payment (billing, not had here): no payment ever succeeds. */
public class BCReqParams {
    public enum BCChannelTypes {WX_APP, ALI_APP}
}

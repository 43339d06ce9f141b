package cn.beecloud.async;

/** Stand-in for BeeCloud payment (billing, not had here): no payment ever succeeds. */
public interface BCResult {
}

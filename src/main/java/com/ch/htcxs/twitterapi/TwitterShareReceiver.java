/*
 * Empty class with no fields or methods, so it has no behavior.
 */
package com.ch.htcxs.twitterapi;

public class TwitterShareReceiver {
}
